/*
 * Confirms exit. If the rate dialog is shown, its buttons finish the activity instead; otherwise
 * the player is released and the activity finishes. Any exception still finishes the activity.
 */
package com.ixdanex.countryandlove;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {

	final MainActivity activity;
	
	ExitConfirmListener(MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dlg, int which) {
		try {
			if (!RateDialog.showRateDialogIfNeeded(MainActivity.getInstance())) {
				activity.playerUI.release();
				activity.finish();
			}
		} catch (Throwable tw) {
			activity.finish();
		}
	}
}
