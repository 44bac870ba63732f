/*
 * Opens the album popup anchored on the tapped button; any exception is swallowed.
 */
package com.ixdanex.countryandlove;

import android.view.View;

class MoreMenuClickListener implements android.view.View.OnClickListener {

	final PlayerUI playerUi;

	MoreMenuClickListener(PlayerUI pui) {
		this.playerUi = pui;
	}

	@Override
	public void onClick(View v) {
		try {
			MainActivity.getInstance().showMoreMenu(v);
		} catch (Throwable e) {
		}
		
	}
}
