/*
 * Runs on the background thread that BatteryClickListener starts. It sends one message per step
 * from 0 to the activity's level through updater, 30 ms apart, and then posts optimizeRunnable to
 * uiHandler.
 */
package solraro.avsecurity.cleanup.activity;

import android.os.Bundle;
import android.os.Message;

import solraro.avsecurity.cleanup.utility.CleanerUtils;

class BatteryProgressRunnable implements Runnable {

	final BatteryClickListener listener;

	BatteryProgressRunnable(BatteryClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		CleanerUtils.setCleaning(true);
		
		// The bound is inclusive: a level of 80 gives 81 messages, or about 2.4 s.
		for (int i=0; i<=listener.activity.level; i++) {
			Message message = Message.obtain();
			Bundle bundle = new Bundle();
			bundle.putSerializable("dpObject", i);
			message.setData(bundle);
			listener.activity.updater.sendMessage(message);

			try {
				Thread.sleep(30);
			}
			catch (InterruptedException e) {
			}
		}

		// optimizeRunnable is posted only after the last step has been sent.
		listener.activity.uiHandler.post(listener.activity.optimizeRunnable);
	}
}
