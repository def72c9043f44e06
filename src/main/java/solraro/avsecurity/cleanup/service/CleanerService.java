package solraro.avsecurity.cleanup.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import solraro.avsecurity.cleanup.model.AppInfo;
import solraro.avsecurity.cleanup.utility.CleanerUtils;

/**
 * Bound service of the junk screen: it finds the installed apps whose cache is not empty and
 * clears the caches.
 */
public class CleanerService extends Service {

	public interface OnActionListener {
		/** The apps with cache, on the main thread, once every package has answered. */
		void onScanCompleted(List<AppInfo> apps);
	}

	public class CleanerServiceBinder extends Binder {
		public CleanerService getService() {
			return CleanerService.this;
		}
	}

	private final IBinder binder = new CleanerServiceBinder();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnActionListener listener;
	private boolean running = false;
	private int pending;
	private List<AppInfo> apps = new ArrayList<AppInfo>();

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	public void setOnActionListener(OnActionListener listener) {
		this.listener = listener;
	}

	public boolean isRunning() {
		return running;
	}

	/**
	 * Asks the cache size of every installed package through the hidden getPackageSizeInfo; a
	 * package whose size can't be had counts as answered with no cache.
	 */
	public void start() {
		running = true;
		apps = new ArrayList<AppInfo>();
		PackageManager pm = getPackageManager();
		List<PackageInfo> packages = pm.getInstalledPackages(0);
		pending = packages.size();
		for (PackageInfo info : packages) {
			try {
				pm.getPackageSizeInfo(info.packageName, new StatsObserver());
			}
			catch (Exception e) {
				handler.post(new StatsResult(null));
			}
		}
	}

	/** Clears every app's cache as the cache screen does and returns the bytes the scan found. */
	public long clean() {
		CleanerUtils.clearJunk();
		long size = sizeOf(apps);
		apps = new ArrayList<AppInfo>();
		return size;
	}

	/** The cache bytes of the apps together. */
	public static long sizeOf(List<AppInfo> apps) {
		long size = 0;
		for (AppInfo app : apps) {
			size += app.getSize();
		}
		return size;
	}

	private class StatsObserver extends IPackageStatsObserver.Stub {
		@Override
		public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
			// Answers may come on a binder thread: they are counted on the main thread.
			handler.post(new StatsResult(succeeded ? stats : null));
		}
	}

	private class StatsResult implements Runnable {
		final PackageStats stats;

		StatsResult(PackageStats stats) {
			this.stats = stats;
		}

		@Override
		public void run() {
			if (stats != null && stats.cacheSize > 0) {
				PackageManager pm = getPackageManager();
				try {
					ApplicationInfo info = pm.getApplicationInfo(stats.packageName, 0);
					apps.add(new AppInfo(info.loadLabel(pm).toString(), stats.packageName, info.loadIcon(pm), stats.cacheSize));
				}
				catch (PackageManager.NameNotFoundException e) {
				}
			}
			pending--;
			if (pending == 0) {
				running = false;
				if (listener != null) {
					listener.onScanCompleted(apps);
				}
			}
		}
	}
}
