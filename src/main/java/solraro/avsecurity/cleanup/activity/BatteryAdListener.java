/*
 * Forwards the ad listener callback c() to the battery activity, which then requests another
 * interstitial.
 */
package solraro.avsecurity.cleanup.activity;

import com.google.android.gms.ads.AdListener;

class BatteryAdListener extends AdListener {
    final BatteryActivity activity;

    BatteryAdListener(BatteryActivity batteryActivity) {
        activity = batteryActivity;
    }

    @Override
    public void c() {
        this.activity.requestInterstitial();
    }
}
