/*
 * Applies each progress step. It parses the integer under "dpObject", sets ramView to it, copies
 * ramView's progress into storageWaveView and redraws ramView.
 */
package solraro.avsecurity.cleanup.activity;

import android.os.Handler;
import android.os.Message;

class HomeScanHandler extends Handler {

	final HomeScanRunnable runnable;

	HomeScanHandler(HomeScanRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		runnable.activity.ramView.setProgress(Integer.parseInt(message.getData().getSerializable("dpObject").toString()));
		runnable.activity.storageWaveView.setProgressValue(runnable.activity.ramView.getProgress());
		runnable.activity.ramView.invalidate();
	}
	
}
