/*
 * Initializes the activity's updater, then its ads unless Preferences reports that ads were
 * removed.
 */
package solraro.avsecurity.cleanup.activity;

import solraro.avsecurity.cleanup.prefs.Preferences;

class BatteryRefreshRunnable implements Runnable {

	final BatteryActivity activity;

	BatteryRefreshRunnable(BatteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.initUpdater();
		if (!Preferences.isAdRemoved()) activity.initAds();
	}
	
}
