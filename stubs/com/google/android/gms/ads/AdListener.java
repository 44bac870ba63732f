package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener: the ad views call it; every method does nothing here.
 */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}
}
