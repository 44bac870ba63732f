/*
 * Shows a rating prompt until the user answers it. showRateDialogIfNeeded checks the dontshowagain
 * flag in a private preferences file. If the flag is unset, it builds the dialog with Rate now and
 * Never handlers that share one preferences editor.
 */
package com.ixdanex.countryandlove;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;

public class RateDialog {

	public static void showRateDialog(Context context, final SharedPreferences.Editor editor) {
		final Dialog dialog = new Dialog(context);
		final String packageName = MainActivity.getInstance().getApplicationContext().getPackageName();
		dialog.setTitle("Rate All time");

		LayoutInflater inflater =
				MainActivity.getInstance().getLayoutInflater();
		View layout = inflater.inflate(R.layout.rate, null);
		layout.findViewById(R.id.rate_now).setOnClickListener(
			new RateNowListener(context, packageName, editor, dialog)
		);
		layout.findViewById(R.id.never).setOnClickListener(
				new NeverListener(editor, dialog)
			);

		dialog.setContentView(layout);
		dialog.show();
	}

	public static boolean showRateDialogIfNeeded(Context context) {
		final SharedPreferences prefs = context.getSharedPreferences("alltime1", Context.MODE_PRIVATE);
		if (!prefs.getBoolean("dontshowagain", false)) {
			final SharedPreferences.Editor editor = prefs.edit();
			showRateDialog(context, editor);
			// true tells the caller the dialog is open and that its buttons, not the caller, will
			// finish the activity.
			return true;
		}
		return false;
	}
}
