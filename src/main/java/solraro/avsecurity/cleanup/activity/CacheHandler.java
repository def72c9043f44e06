/*
 * Receives the running total from CacheStatsObserver and shows it in the status text. While the
 * total is still exactly zero, it shows the searching text instead.
 */
package solraro.avsecurity.cleanup.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import solraro.avsecurity.cleanup.R;
import solraro.avsecurity.cleanup.utility.JunkSize;
import solraro.avsecurity.cleanup.utility.SizeFormatter;

class CacheHandler extends Handler {

	final CacheActivity activity;

	CacheHandler(CacheActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		// A cancelled scan ends through cancelRunnable and leaves the text unchanged.
		if (activity.cancelled) {
			activity.uiHandler.post(activity.cancelRunnable);
		}
		else {
			// The payload is a JunkSize holding the total so far, not one package's size, so each
			// message replaces the previous text.
			float fileSize = ((JunkSize)message.getData().getSerializable("dpObject")).getValue();
			if (fileSize != 0) {
				activity.statusText.setText(activity.getString(R.string.cache_activity_junkfound) + SizeFormatter.formatSize(fileSize, true), TextView.BufferType.SPANNABLE);
			}
			else {
				activity.statusText.setText(activity.getString(R.string.cache_activity_searchingjunk));
			}
		}
	}
	
}
