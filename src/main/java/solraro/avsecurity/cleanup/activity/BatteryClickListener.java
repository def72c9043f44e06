/*
 * Handles a tap on the boost control. It marks the activity as boosting, disables the button, and
 * starts the level animation on a new thread.
 */
package solraro.avsecurity.cleanup.activity;

import android.view.View;

class BatteryClickListener implements View.OnClickListener {

	final BatteryActivity activity;

	BatteryClickListener(BatteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.boosting = true;
		activity.setBoostEnabled(false);

		try {
			Thread thread = new Thread(new BatteryProgressRunnable(this));
			thread.start();
		}
		catch (Exception e) {
		}
	}
	
}
