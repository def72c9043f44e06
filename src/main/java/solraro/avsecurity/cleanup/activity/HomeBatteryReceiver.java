/*
 * Takes the level extra from a battery broadcast, clamps it to 0..100 and shows it on the home
 * activity's batteryView. A missing extra shows 0.
 */
package solraro.avsecurity.cleanup.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HomeBatteryReceiver extends BroadcastReceiver {

	final HomeActivity activity;

	HomeBatteryReceiver(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int level = intent.getIntExtra("level", 0);
		if (level > 100) level = 100;
		if (level < 0) level = 0;

		activity.batteryView.setProgress(level);
	}
	
}
