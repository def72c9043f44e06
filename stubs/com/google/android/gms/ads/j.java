package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ad SDK's interstitial under its short name: the same as InterstitialAd. */
public final class j extends InterstitialAd {

    public j(Context context) {
        super(context);
    }
}
