/*
 * Forwards the ad listener callback c() to the home activity, which then requests another ad load.
 */
package solraro.avsecurity.cleanup.activity;

import com.google.android.gms.ads.AdListener;

class HomeAdListener extends AdListener {
    final HomeActivity activity;

    HomeAdListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void c() {
        this.activity.requestAdLoad();
    }
}
