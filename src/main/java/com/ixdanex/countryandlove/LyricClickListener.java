/*
 * Toggles the lyric overlay from the player's lyric button, using MainActivity's lyricVisible flag
 * to decide which way to go. While the overlay is open the button shows lyric_off, and closing it
 * restores lyric_on.
 */
package com.ixdanex.countryandlove;

import android.view.View;
import android.widget.Button;

class LyricClickListener implements android.view.View.OnClickListener {

	final PlayerUI playerUi;

	LyricClickListener(PlayerUI pui) {
		this.playerUi = pui;
	}

	@Override
	public void onClick(View v) {
	      Button b = playerUi.findViewById(R.id.id_button_show_lyric);
	      if(MainActivity.getInstance().lyricVisible)
	      {
	        b.setBackgroundResource(R.mipmap.lyric_on);
	        MainActivity.getInstance().hideLyric();
	      }else
	      {
	        MainActivity.getInstance().showToast("Tap LyricOFF again to hide Lyric. Loading...");
	        b.setBackgroundResource(R.mipmap.lyric_off);
	        // showLyric sets lyricVisible only when a current song exists, so with no song the
	        // toast still appears but the flag stays false.
	        MainActivity.getInstance().showLyric();
	      }
	    
	}
}
