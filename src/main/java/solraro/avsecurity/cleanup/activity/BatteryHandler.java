/*
 * Sets the battery donut and the wave view to each step value that BatteryProgressRunnable sends.
 */
package solraro.avsecurity.cleanup.activity;

import android.os.Handler;
import android.os.Message;

class BatteryHandler extends Handler {

	final BatteryActivity activity;

	BatteryHandler(BatteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		// The value stored under "dpObject" is parsed through its string form, so it must be an
		// integer, as each step sent is.
		activity.batteryDonut.setProgress(Integer.parseInt(message.getData().getSerializable("dpObject").toString()));
		activity.waveView.setProgressValue(Integer.parseInt(message.getData().getSerializable("dpObject").toString()));
	}
	
}
