/*
 * Drives the clean button through three states kept on CacheActivity. After a finished scan it
 * clears junk, shows the recovered size and resets the status text. During a scan it opens the
 * cancel dialog. Otherwise it starts a new scan on scanThread.
 */
package solraro.avsecurity.cleanup.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import solraro.avsecurity.cleanup.R;
import solraro.avsecurity.cleanup.utility.CleanerUtils;
import solraro.avsecurity.cleanup.utility.SizeFormatter;

class CacheCleanClickListener implements View.OnClickListener {

	final CacheActivity activity;

	CacheCleanClickListener(CacheActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.scanDone) {
			// Both flags are cleared first, so the next tap starts a fresh scan.
			activity.scanDone = false;
			activity.scanning = false;
			CleanerUtils.clearJunk();
			activity.updateProgress();
			Toast.makeText(activity, activity.getString(R.string.cache_activity_spacerecovered) + SizeFormatter.formatSize(activity.totalSize, true), Toast.LENGTH_LONG).show();
			activity.statusText.setTextColor(Color.parseColor("#ffffff"));
			activity.statusText.setText(activity.getString(R.string.home_activity_free));
		}
		else if (activity.scanning) {
			activity.showCancelDialog();
		}
		else {
			// scanning marks a scan as running; cancelled is reset so new stats are not dropped.
			activity.scanning = true;
			activity.cancelled = false;
			activity.progressWheel.d();

			try {
				// The new thread only posts scanRunnable back to uiHandler.
				activity.scanThread = new Thread(new CacheCleanRunnable(this));
				activity.scanThread.start();
			}
			catch (Exception e) {
			}
		}
	}
	
}
