/*
 * Once lyrics are shown, makes the lyric view visible and raises it above its siblings, printing
 * any exception.
 */
package com.ixdanex.countryandlove;

import android.view.View;

class ShowLyricsListener implements LyricsShownListener
{
	final MainActivity activity;
	
	ShowLyricsListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLyricsShown() {
		try {
			activity.lyricView.setVisibility(View.VISIBLE);
			activity.lyricView.bringToFront();
		} catch (Throwable tw) {
			tw.printStackTrace();
		}
	}
}
