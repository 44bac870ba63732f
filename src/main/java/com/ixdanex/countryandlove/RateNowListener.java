/*
 * Handles a tap on a rate prompt by opening the package's store page through a market URI, saving
 * a flag so the prompt stays hidden, then closing the dialog and the main activity.
 */
package com.ixdanex.countryandlove;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

final class RateNowListener implements View.OnClickListener {
	final Context context;
	final String packageName;
	final SharedPreferences.Editor editor;
	final Dialog dialog;
	
	RateNowListener(Context context, String packageName, SharedPreferences.Editor editor, Dialog dialog) {
		this.context = context;
		this.packageName = packageName;
		this.editor = editor;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		context.startActivity(
				new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("market://details?id="
							+ packageName)));
		// With a null editor the flag is not stored, so the prompt may show again.
		if (editor != null) {
			editor.putBoolean("dontshowagain", true);
			// commit writes synchronously, so the flag is saved before the activity finishes.
			editor.commit();
		}
		dialog.dismiss();
		MainActivity.getInstance().finish();
	}
}
