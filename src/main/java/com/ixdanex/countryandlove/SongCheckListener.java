/*
 * Copies a checkbox's state into the Song stored as its tag; Album reads that flag in checked-only
 * playback.
 */
package com.ixdanex.countryandlove;

import android.widget.CompoundButton;

class SongCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final SongAdapter adapter;
	
	SongCheckListener(SongAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton cb, boolean flag) {
		Song song = (Song)cb.getTag();
		song.selected = cb.isChecked();
	}
}
