/*
 * Play button: toggles pause on an existing player, or, when none exists yet, loads the current
 * album's current song.
 */
package com.ixdanex.countryandlove;

import android.view.View;

class PlayClickListener implements android.view.View.OnClickListener {

	final PlayerUI playerUi;

	PlayClickListener(PlayerUI pui) {
		this.playerUi = pui;
	}

	@Override
	public void onClick(View v) {
		if(playerUi.player != null)
		{
			playerUi.player.togglePause();
			playerUi.updateControls();
		}else{
			Album a = MainActivity.getInstance().getCurrentAlbum();
			if(a != null){
				Song s = a.currentSong();
				
				// A null song still reaches loadSong, which creates a player but plays nothing.
				playerUi.loadSong(s);
			}
		}
			
	}
	
	

}
