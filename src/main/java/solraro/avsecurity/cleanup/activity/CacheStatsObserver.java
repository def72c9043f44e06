/*
 * Receives package stats callbacks. It adds each package's cache size, in kilobytes, to the
 * activity's totalSize and sends the new total to updateHandler as a JunkSize message.
 */
package solraro.avsecurity.cleanup.activity;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;
import android.os.Bundle;
import android.os.Message;

import solraro.avsecurity.cleanup.utility.JunkSize;

class CacheStatsObserver extends IPackageStatsObserver.Stub {

	final CacheActivity activity;

	CacheStatsObserver(CacheActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetStatsCompleted(PackageStats stats, boolean success) {
		// Exceptions are caught and dropped here, so a failed callback sends no message and posts
		// nothing.
		try {
			if (activity.cancelled) {
				activity.uiHandler.post(activity.cancelRunnable);
			}
			else {
				// cacheSize is in bytes, so 2048 bytes adds 2.0 to totalSize.
				activity.totalSize += (stats.cacheSize / 1024.0F);

				JunkSize junkSize = new JunkSize(activity.totalSize);
				Message message = Message.obtain();
				Bundle bundle = new Bundle();
				bundle.putSerializable("dpObject", junkSize);
				message.setData(bundle);
				activity.updateHandler.sendMessage(message);

				// A callback for lastPackage is treated as the end of the scan and posts
				// finishRunnable.
				if (activity.lastPackage.equals(stats.packageName)) {
					activity.uiHandler.post(activity.finishRunnable);
				}
			}
		}
		catch (Exception e) {
		}
	}
}
