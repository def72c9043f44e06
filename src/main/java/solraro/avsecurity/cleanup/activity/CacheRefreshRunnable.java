/*
 * Sets up the activity's handler and refreshes progress, then initializes ads unless Preferences
 * reports them removed.
 */
package solraro.avsecurity.cleanup.activity;

import solraro.avsecurity.cleanup.prefs.Preferences;

class CacheRefreshRunnable implements Runnable {

	final CacheActivity activity;

	CacheRefreshRunnable(CacheActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.initHandler();
		activity.updateProgress();
		if (!Preferences.isAdRemoved()) activity.initAds();
	}
}
