/*
 * Forwards taps on the previous button to PlayerUI.skipTrack(false), which steps back in the
 * current album.
 */
package com.ixdanex.countryandlove;

import android.view.View;

class PreviousClickListener implements android.view.View.OnClickListener {

	final PlayerUI playerUi;

	PreviousClickListener(PlayerUI pui) {
		this.playerUi = pui;
	}

	@Override
	public void onClick(View v) {
		playerUi.skipTrack(false);
	}
}
