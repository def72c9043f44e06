/*
 * Calls the activity's scanPackages on whichever thread runs it.
 */
package solraro.avsecurity.cleanup.activity;

class CacheUpdateRunnable implements Runnable {

	final CacheActivity activity;

	CacheUpdateRunnable(CacheActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.scanPackages();
	}
	
}
