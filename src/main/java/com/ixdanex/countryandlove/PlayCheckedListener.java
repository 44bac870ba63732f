/*
 * Keeps MainActivity's playCheckedOnly flag in step with the checkbox, saves the state record at
 * once and shows a toast naming the new mode.
 */
package com.ixdanex.countryandlove;

import android.widget.CompoundButton;

class PlayCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {

	final PlayerUI playerUi;

	PlayCheckedListener(PlayerUI pui) {
		this.playerUi = pui;
	}

	@Override
	public void onCheckedChanged(CompoundButton button,
	        boolean isChecked) {
		String message;
		// Reads button.isChecked() instead of the isChecked argument; in this callback the two
		// hold the same value.
		if(button.isChecked())
		{
			MainActivity.getInstance().playCheckedOnly = true;
			message = "Play checked only.";
		}else
		{
			MainActivity.getInstance().playCheckedOnly = false;
			message = "Play all songs";
		}
		MainActivity.getInstance().saveState();
		
		MainActivity.getInstance().showToast(message);
	}
}
