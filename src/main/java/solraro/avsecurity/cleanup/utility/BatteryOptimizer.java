package solraro.avsecurity.cleanup.utility;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import solraro.avsecurity.cleanup.prefs.Preferences;
import solraro.avsecurity.cleanup.service.CoreService;

public final class BatteryOptimizer {

	/** Memory available to apps, in MB. */
	public static float getFreeMemory() {
		return getMemoryInfo().availMem / 1048576f;
	}

	/** The device's memory, in MB. */
	public static float getTotalMemory() {
		return getMemoryInfo().totalMem / 1048576f;
	}

	private static ActivityManager.MemoryInfo getMemoryInfo() {
		ActivityManager am = (ActivityManager) MyApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(info);
		return info;
	}

	/** True while the device has a network connection, which an ad needs. */
	public static boolean shouldShowAds(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		return network != null && network.isConnected();
	}

	/** Opens this app's store page and remembers that the user went to rate it. */
	public static void openRateLink(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		Preferences.setRateButtonClick(true);
	}

	/** Tells the lists bound on ScanActions.ACTION that they changed. */
	public static void notifyChanged() {
		MyApplication.getInstance().sendBroadcast(new Intent(ScanActions.ACTION));
	}

	/** Ends the background processes of the other running apps, as the memory cleaner does. */
	public static void optimize() {
		MyApplication app = MyApplication.getInstance();
		CoreService.end(app, CoreService.getRunningApps(app));
	}

	/** An installed app that is not part of the system image. */
	public static boolean isScannable(ApplicationInfo info) {
		return (info.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
	}
}
