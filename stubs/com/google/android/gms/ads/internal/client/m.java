package com.google.android.gms.ads.internal.client;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

/**
 * Stand-in for the ad SDK's internal banner state, under its short name; only e.b, which nothing
 * uses, calls it. It holds the listener, sizes and unit id it is given.
 */
public final class m {

    private AdListener listener;
    private AdSize[] sizes;
    private String adUnitId;

    public void a(AdListener adListener) {
        listener = adListener;
    }

    public void a(AdSize[] adSizes) {
        sizes = adSizes;
    }

    public void a(String unitId) {
        adUnitId = unitId;
    }

    public AdListener b() {
        return listener;
    }

    public AdSize c() {
        return sizes == null ? null : sizes[0];
    }

    public String e() {
        return adUnitId;
    }
}
