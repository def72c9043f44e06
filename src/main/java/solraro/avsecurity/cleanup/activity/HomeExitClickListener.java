/*
 * Click handler for the exit button of the home activity's rateDialog. It dismisses the dialog
 * first and then finishes the home activity.
 */
package solraro.avsecurity.cleanup.activity;

import android.view.View;

class HomeExitClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeExitClickListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.rateDialog.dismiss();
        this.activity.finish();
    }
}
