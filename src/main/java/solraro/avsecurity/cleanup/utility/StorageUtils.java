package solraro.avsecurity.cleanup.utility;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

public final class StorageUtils {

	/** The internal storage that holds the apps and their data. */
	public static StorageInfo getPrimaryStorage(Context context) {
		return getStorage(Environment.getDataDirectory().getPath());
	}

	/** A removable card named by SECONDARY_STORAGE, or null when the device has none. */
	public static StorageInfo getSecondaryStorage() {
		String path = System.getenv("SECONDARY_STORAGE");
		if (path == null || path.isEmpty()) {
			return null;
		}
		return getStorage(path.split(":")[0]);
	}

	/** Bytes as text, for example 1610612736 gives "1.5 GB". */
	public static String formatSize(long bytes) {
		return SizeFormatter.formatSize(bytes / 1024f, true);
	}

	private static StorageInfo getStorage(String path) {
		StatFs stat = new StatFs(path);
		return new StorageInfo(stat.getAvailableBytes(), stat.getTotalBytes());
	}
}
