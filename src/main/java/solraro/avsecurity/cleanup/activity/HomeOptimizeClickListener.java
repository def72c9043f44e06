/*
 * Click handler that opens the rate link through BatteryOptimizer and then dismisses the home
 * activity's rateDialog. Unlike the exit handler, it leaves the activity open.
 */
package solraro.avsecurity.cleanup.activity;

import android.view.View;

import solraro.avsecurity.cleanup.utility.BatteryOptimizer;

class HomeOptimizeClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeOptimizeClickListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        BatteryOptimizer.openRateLink(this.activity);
        this.activity.rateDialog.dismiss();
    }
}
