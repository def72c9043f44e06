package com.google.android.gms.internal;

/** Stand-in for the ad SDK's internal marker annotation, under its short name. */
public @interface sc {
}
