/*
 * When an ad is closed, finishes the activity if backgroundPlayback is set, and otherwise calls
 * initAds to set the ads up again.
 */
package com.ixdanex.countryandlove;

import com.google.android.gms.ads.AdListener;

class AdCloseListener extends AdListener
{
	final MainActivity activity;
	
	AdCloseListener(MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onAdClosed() {
		if (activity.backgroundPlayback) {
			activity.finish();
		} else {
			activity.initAds();
		}
	}
}
