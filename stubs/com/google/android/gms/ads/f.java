package com.google.android.gms.ads;

/** Stand-in for the ad SDK's request builder under its short name: a() builds. */
public final class f extends AdRequest.Builder {

    public AdRequest a() {
        return build();
    }
}
