/*
 * Forwards taps on the next button to PlayerUI.skipTrack(true), which loads the album's next song.
 */
package com.ixdanex.countryandlove;

import android.view.View;

class NextClickListener implements android.view.View.OnClickListener {

	final PlayerUI playerUi;

	NextClickListener(PlayerUI pui) {
		this.playerUi = pui;
	}

	@Override
	public void onClick(View v) {
		playerUi.skipTrack(true);
	}
	
	

}
