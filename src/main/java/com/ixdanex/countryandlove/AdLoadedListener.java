/*
 * Callback that AdBannerListener calls once a banner ad has loaded.
 */
package com.ixdanex.countryandlove;

public interface AdLoadedListener {
	public void onAdLoaded();
}
