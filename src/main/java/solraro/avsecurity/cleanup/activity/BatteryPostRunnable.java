/*
 * Posts the activity's updateRunnable to uiHandler, so it runs on that handler's thread and not on
 * the caller's.
 */
package solraro.avsecurity.cleanup.activity;

class BatteryPostRunnable implements Runnable {

	final BatteryActivity activity;

	BatteryPostRunnable(BatteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.uiHandler.post(activity.updateRunnable);
	}
	
}
