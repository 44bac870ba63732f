/*
 * Reacts to a banner load by posting BannerAddRunnable to the activity's UI thread, where the view
 * change happens.
 */
package com.ixdanex.countryandlove;

class BannerLoadedListener implements AdLoadedListener
{
	final MainActivity activity;
	
	BannerLoadedListener(MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onAdLoaded()
	{
		activity.runOnUiThread(new BannerAddRunnable(this));
	}
}
