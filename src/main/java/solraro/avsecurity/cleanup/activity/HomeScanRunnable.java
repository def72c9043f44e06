/*
 * Installs a new HomeScanHandler as progressHandler and updates the RAM display. It then
 * initializes ads unless Preferences says they were removed.
 */
package solraro.avsecurity.cleanup.activity;

import solraro.avsecurity.cleanup.prefs.Preferences;

class HomeScanRunnable implements Runnable {

	final HomeActivity activity;

	HomeScanRunnable(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.progressHandler = new HomeScanHandler(this);
		activity.updateRamDisplay();
		if (!Preferences.isAdRemoved()) activity.initAds();
	}
	
}
