/*
 * Forwards the ad listener callback c() to the scanner activity, which issues a fresh interstitial
 * load request.
 */
package solraro.avsecurity.cleanup.activity;

import com.google.android.gms.ads.AdListener;

class ScannerAdListener extends AdListener {
    final ScannerActivity activity;

    ScannerAdListener(ScannerActivity scannerActivity) {
        activity = scannerActivity;
    }

    @Override
    public void c() {
        this.activity.loadInterstitial();
    }
}
