package solraro.avsecurity.cleanup.activity;

import com.google.android.gms.ads.AdListener;

/**
 * Forwards each c() call to handleAdClosed on the memory screen.
 */
class MemoryClearAdListener extends AdListener {
    final MemoryClearActivity activity;

    MemoryClearAdListener(MemoryClearActivity memoryClearActivity) {
        activity = memoryClearActivity;
    }

    @Override
    public void c() {
        this.activity.handleAdClosed();
    }
}
