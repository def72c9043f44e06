/*
 * Closes the cache activity's dialog when tapped and leaves the scan state as it is.
 */
package solraro.avsecurity.cleanup.activity;

import android.view.View;

class CacheDismissClickListener implements View.OnClickListener {

	final CacheActivity activity;

	CacheDismissClickListener(CacheActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.dialog.dismiss();
	}
	
}
