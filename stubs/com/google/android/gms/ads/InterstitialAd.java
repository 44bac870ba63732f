package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad service's interstitial ad, with no network. A load is reported on the main
 * thread after the call has returned; show() shows only a loaded ad, which is then used up, and
 * reports it closed on the main thread, as when a person closes it.
 */
public class InterstitialAd {
	final Handler handler = new Handler(Looper.getMainLooper());
	AdListener listener;
	boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String unitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		handler.post(() -> {
			loaded = true;
			listener.onAdLoaded();
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded) {
			loaded = false;
			handler.post(() -> listener.onAdClosed());
		}
	}
}
