/*
 * Finishes a boost on the thread it is posted to. It shows the optimized toast, calls
 * BatteryOptimizer.optimize, re-enables the boost button, clears boosting and then asks for an
 * interstitial.
 */
package solraro.avsecurity.cleanup.activity;

import android.widget.Toast;

import solraro.avsecurity.cleanup.R;
import solraro.avsecurity.cleanup.utility.BatteryOptimizer;

class BatteryOptimizeRunnable implements Runnable {

	final BatteryActivity activity;

	BatteryOptimizeRunnable(BatteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// BatteryProgressRunnable posts this runnable to uiHandler, so the toast is shown from
		// that handler's thread.
		Toast.makeText(activity, activity.getString(R.string.battery_activity_battery_optimized), Toast.LENGTH_LONG).show();
		BatteryOptimizer.optimize();
		activity.setBoostEnabled(true);
		// Clearing boosting lets BatteryReceiver update level again, after the boost button is
		// re-enabled.
		activity.boosting = false;
		activity.showInterstitial();
	}
	
}
