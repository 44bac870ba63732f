/*
 * Passes a successful banner load on to the banner's AdLoadedListener and records success or
 * failure in the banner's loaded flag.
 */
package com.ixdanex.countryandlove;

import com.google.android.gms.ads.AdListener;

class AdBannerListener extends AdListener {
	final AdBanner banner;

	AdBannerListener(AdBanner banner) {
		this.banner = banner;
	}

	@Override
	public void onAdLoaded() {
		banner.loadedListener.onAdLoaded();
		banner.loaded = true;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		banner.loaded = false;
	}
}
