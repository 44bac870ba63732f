package com.google.android.gms.ads;

/**
 * Stand-in for the builder of the interstitial request.
 */
public final class d_2 {
	public b_2 a() {
		return new b_2();
	}
}
