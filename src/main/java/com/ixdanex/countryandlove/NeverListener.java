/*
 * Never button of the rate dialog. It stores the dontshowagain flag so showRateDialogIfNeeded
 * skips the dialog later, then closes the dialog and finishes the activity.
 */
package com.ixdanex.countryandlove;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

final class NeverListener implements View.OnClickListener {
	final SharedPreferences.Editor editor;
	final Dialog dialog;
	
	NeverListener(SharedPreferences.Editor editor, Dialog dialog) {
		this.editor = editor;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		if (editor != null) {
			editor.putBoolean("dontshowagain", true);
			editor.commit();
		}
		dialog.dismiss();
		MainActivity.getInstance().finish();
	}
}
