/*
 * Cancels a running cache scan. It clears scanning, sets cancelled, interrupts and drops
 * scanThread, posts cancelRunnable and dismisses the dialog.
 */
package solraro.avsecurity.cleanup.activity;

import android.view.View;

class CacheCancelClickListener implements View.OnClickListener {

	final CacheActivity activity;

	CacheCancelClickListener(CacheActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.scanning = false;
		activity.cancelled = true;
		// A null scanThread throws inside the try, so the post and dismiss still run.
		try {
			activity.scanThread.interrupt();
			activity.scanThread = null;
		}
		catch (Exception e) {
		}

		activity.uiHandler.post(activity.cancelRunnable);
		activity.dialog.dismiss();
	}
	
}
