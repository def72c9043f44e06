/*
 * Disables the boost button, then asks the home activity to refresh RAM asynchronously.
 */
package solraro.avsecurity.cleanup.activity;

import android.view.View;

class HomeClickListener implements View.OnClickListener {

	final HomeActivity activity;

	HomeClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.boostButton.setEnabled(false);
		activity.refreshRamAsync();
	}
}
