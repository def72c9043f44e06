/*
 * Ends a scan on the UI side. It picks the status text from totalSize, clears scanning, closes any
 * open dialog, refreshes progress and lets the activity toggle its interstitial.
 */
package solraro.avsecurity.cleanup.activity;

import android.text.Html;
import android.widget.TextView;

import solraro.avsecurity.cleanup.R;
import solraro.avsecurity.cleanup.utility.SizeFormatter;

class CacheFinishRunnable implements Runnable {

	final CacheActivity activity;

	CacheFinishRunnable(CacheActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// A total of zero or less means there is nothing to clean. scanDone stays false, so the
		// next tap starts a new scan instead of cleaning.
		if (activity.totalSize <= 0) {
			activity.scanDone = false;
			activity.statusText.setText(Html.fromHtml(" <font color='" + activity.getResources().getColor(R.color.skyblue_color) + "'>" + activity.getString(R.string.cache_activity_phoneisclean) + "</font>"), TextView.BufferType.SPANNABLE);
		}
		else {
			activity.scanDone = true;
			String cleanText = activity.getString(R.string.cache_activity_clean) + SizeFormatter.formatSize(activity.totalSize, true);
			activity.statusText.setText(cleanText);
		}

		activity.scanning = false;
		activity.progressWheel.c();

		if (activity.dialog != null) {
			activity.dialog.dismiss();
		}

		activity.updateProgress();
		activity.toggleInterstitial();
	}
}
