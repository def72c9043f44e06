/*
 * Posts the activity's progressRunnable to uiHandler so it runs on that handler's thread.
 */
package solraro.avsecurity.cleanup.activity;

class CachePostRunnable implements Runnable {

	final CacheActivity activity;

	CachePostRunnable(CacheActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.uiHandler.post(activity.progressRunnable); 
	}
	
}
