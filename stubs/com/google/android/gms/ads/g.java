package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad service's interstitial ad, with no network. A load is reported on the main
 * thread after the call has returned; b() shows only a loaded ad, which is then used up, and
 * reports it closed on the main thread, as when a person closes it.
 */
public class g {
	final Handler handler = new Handler(Looper.getMainLooper());
	AdListener listener;
	boolean loaded;

	public g(Context context) {
	}

	/** Sets the ad unit id. */
	public void a(String unitId) {
	}

	public void a(AdListener listener) {
		this.listener = listener;
	}

	/** Loads an ad. */
	public void a(b_2 request) {
		handler.post(() -> {
			loaded = true;
			listener.onAdLoaded();
		});
	}

	/** Whether an ad is loaded. */
	public boolean a() {
		return loaded;
	}

	/** Shows the loaded ad. */
	public void b() {
		if (loaded) {
			loaded = false;
			handler.post(() -> listener.onAdClosed());
		}
	}
}
