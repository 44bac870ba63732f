/*
 * UI-thread task that puts the loaded banner view into the banner container.
 */
package com.ixdanex.countryandlove;

import android.view.ViewGroup;

class BannerAddRunnable implements Runnable {
	final BannerLoadedListener loadedListener;
	
	BannerAddRunnable(BannerLoadedListener listener)
	{
		this.loadedListener = listener;
	}
	
	@Override
	public void run()
	{
		try {
			// Removing the view first lets a repeated load add the same view to this container
			// again without adding it twice.
			ViewGroup layout = loadedListener.activity.rootView.findViewById(R.id.id_banner);
			layout.removeView(loadedListener.activity.adBanner.adView);
			layout.addView(loadedListener.activity.adBanner.adView);
		} catch (Throwable tw) {
			tw.printStackTrace();
		}
	}
}
