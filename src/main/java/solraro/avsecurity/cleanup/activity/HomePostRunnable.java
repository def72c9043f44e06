/*
 * Posts the home activity's ramUpdater to uiHandler so it runs on that handler's thread.
 */
package solraro.avsecurity.cleanup.activity;

class HomePostRunnable implements Runnable {

	final HomeActivity activity;

	HomePostRunnable(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.uiHandler.post(activity.ramUpdater);
	}
}
