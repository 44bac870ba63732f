/*
 * Dialog button handler that cancels the dialog it belongs to.
 */
package com.ixdanex.countryandlove;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {

	final MainActivity activity;
	
	DialogCancelListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dlg, int which) {
		dlg.cancel();
	}
}
