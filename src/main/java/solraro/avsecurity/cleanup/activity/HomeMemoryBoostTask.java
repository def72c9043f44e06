package solraro.avsecurity.cleanup.activity;

import android.widget.Toast;

import solraro.avsecurity.cleanup.R;
import solraro.avsecurity.cleanup.prefs.Preferences;
import solraro.avsecurity.cleanup.utility.BatteryOptimizer;

/**
 * Runs after a memory boost and reports the difference between freePercentAfter and
 * freePercentBefore.
 */
class HomeMemoryBoostTask implements Runnable {
    final HomeActivity activity;

    HomeMemoryBoostTask(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void run() {
        activity.updateRamDisplay();
        activity.ramView.invalidate();
        // Example: freePercentAfter 72 and freePercentBefore 58 give "14%". Zero or a negative
        // value shows the already-good message.
        int cleared = activity.freePercentAfter - activity.freePercentBefore; // calculate amount cleared
        if (cleared > 0) { // if anything was cleared
            // show toast with memory released
            Toast.makeText(activity, this.activity.getString(R.string.home_activity_memoryboost) + ": " + String.valueOf(cleared) + "%", Toast.LENGTH_LONG).show();
        } else { // show memory free
            Toast.makeText(activity, this.activity.getString(R.string.home_activity_memoryisalreadygood), Toast.LENGTH_SHORT).show();
        }

        // notify list changes
        BatteryOptimizer.notifyChanged();
        activity.boostButton.setEnabled(true);
        // adShown flips on every boost while ads are not removed. The interstitial branch is
        // reached on alternate boosts, and b() runs only when a() returns true.
        if (!Preferences.isAdRemoved()) {
            if (activity.adShown) {
                activity.adShown = false;
            } else {
                if (activity.interstitialAd.a()) {
                    activity.interstitialAd.b();
                }
                activity.adShown = true;
            }
        }
    }
}
