/*
 * Click handler that shows the system volume panel for the music stream without changing the
 * level, because ADJUST_SAME with FLAG_SHOW_UI only displays the slider.
 */
package com.ixdanex.countryandlove;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

class VolumeClickListener implements View.OnClickListener
{
	final PlayerUI playerUi;
	
	VolumeClickListener(PlayerUI playerUi)
	{
		this.playerUi = playerUi;
	}
	
	@Override
	public void onClick(View v)
	{
        AudioManager audioManager = (AudioManager) MainActivity.getInstance().getSystemService(Context.AUDIO_SERVICE);
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
	}
}
