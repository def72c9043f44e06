/*
 * Calls c() on progressWheel, sets the status text to the free string and refreshes progress.
 */
package solraro.avsecurity.cleanup.activity;

import solraro.avsecurity.cleanup.R;

class CacheFreeRunnable implements Runnable {

	final CacheActivity activity;

	CacheFreeRunnable(CacheActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.progressWheel.c();
		activity.statusText.setText(activity.getString(R.string.home_activity_free));
		activity.updateProgress();
	}
	
}
