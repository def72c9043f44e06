/*
 * Started as scanThread, it only posts the activity's scanRunnable to uiHandler and then ends.
 */
package solraro.avsecurity.cleanup.activity;

class CacheCleanRunnable implements Runnable {

	final CacheCleanClickListener listener;

	CacheCleanRunnable(CacheCleanClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.uiHandler.post(listener.activity.scanRunnable);
	}
	
}
