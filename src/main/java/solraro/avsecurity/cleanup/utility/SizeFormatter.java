package solraro.avsecurity.cleanup.utility;

import java.text.DecimalFormat;

public final class SizeFormatter {

	/**
	 * A size as text in KB, MB or GB with at most two decimals. The size is in KB when inKB is
	 * true and in MB when it is false: 12288 KB and 12 MB both give "12 MB".
	 */
	public static String formatSize(float size, boolean inKB) {
		float mb = inKB ? size / 1024 : size;
		DecimalFormat decimals = new DecimalFormat("#.##");
		if (mb >= 1024) {
			return decimals.format(mb / 1024) + " GB";
		}
		if (mb >= 1) {
			return decimals.format(mb) + " MB";
		}
		return decimals.format(mb * 1024) + " KB";
	}

	/** Used internal storage, in KB. */
	public static float getUsed() {
		StorageInfo info = StorageUtils.getPrimaryStorage(MyApplication.getInstance());
		return (info.total - info.free) / 1024f;
	}

	/** Internal storage size, in KB. */
	public static float getTotal() {
		return StorageUtils.getPrimaryStorage(MyApplication.getInstance()).total / 1024f;
	}
}
