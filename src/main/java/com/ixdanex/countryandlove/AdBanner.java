/*
 * Builds a standard banner view and starts loading an ad at once. The SDK's callbacks go through
 * AdBannerListener, which calls the AdLoadedListener set later and keeps the loaded flag at the
 * last load outcome.
 */
package com.ixdanex.countryandlove;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdBanner {
	AdView adView;
	/**
	 * Must be set before a load succeeds, because AdBannerListener calls it directly in
	 * onAdLoaded.
	 */
	AdLoadedListener loadedListener;
	boolean loaded = false;
	
	public AdBanner(Context ctx)
	{
		adView = new AdView(ctx);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(Constants.bannerAdUnitId);
		AdRequest request = new AdRequest.Builder().build();
		adView.loadAd(request);
		adView.setAdListener(new AdBannerListener(this));
	}
	
	public void setAdLoadedListener(AdLoadedListener listener) {
		this.loadedListener = listener;
	}
}
