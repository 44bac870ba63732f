package com.ixdanex.countryandlove;

import android.widget.CompoundButton;

class SongCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final SongAdapter manager;
	
	SongCheckListener(SongAdapter manager) {
		this.manager = manager;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton cb, boolean flag) {
		Song song = (Song)cb.getTag();
		boolean state = cb.isChecked();
		song.selected = state;
	}
}
