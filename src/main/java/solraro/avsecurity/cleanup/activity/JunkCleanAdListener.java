/*
 * Forwards the ad listener callback c() to the junk clean activity, where handleAdClosed decides
 * what happens next.
 */
package solraro.avsecurity.cleanup.activity;

import com.google.android.gms.ads.AdListener;

class JunkCleanAdListener extends AdListener {
    final JunkCleanActivity activity;

    JunkCleanAdListener(JunkCleanActivity junkCleanActivity) {
        activity = junkCleanActivity;
    }

    @Override
    public void c() {
        this.activity.handleAdClosed();
    }
}
