package solraro.avsecurity.cleanup.activity;

import android.os.Bundle;
import android.os.Message;

import solraro.avsecurity.cleanup.utility.CleanerUtils;

class HomeGcRunnable implements Runnable {

	final HomeActivity activity;

	HomeGcRunnable(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		CleanerUtils.setCleaning(true);

		System.gc();
		activity.freePercentAfter = activity.getFreePercent();

		// Animates 0..freePercentAfter inclusive, 30 ms per step: 60 percent gives 61 messages,
		// about 1.8 s.
		for (int i=0; i<=activity.freePercentAfter; i++) {
			Message message = Message.obtain();
			Bundle bundle = new Bundle();
			bundle.putSerializable("dpObject", i);
			message.setData(bundle);
			activity.progressHandler.sendMessage(message);

			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
			}
		}

		// boostResultRunnable is posted only after every step has been queued.
		activity.uiHandler.post(activity.boostResultRunnable);
	}
	
}
