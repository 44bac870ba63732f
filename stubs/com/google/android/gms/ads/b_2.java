package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's interstitial request; it carries nothing.
 */
public final class b_2 {
}
