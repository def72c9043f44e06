package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's listener, which is not served outside its vendor's repository:
 * c() is called when an ad has been closed.
 */
public abstract class AdListener {

    public void c() {
    }
}
