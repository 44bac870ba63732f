/*
 * Passes LyricFinder results to LyricView by posting LyricTextUpdater to the UI thread; errors are
 * ignored and the view stays as it was.
 */
package com.ixdanex.countryandlove;

class LyricResultHandler implements LyricCallback {
	final LyricView view;

	LyricResultHandler(LyricView view) {
		this.view = view;
	}
	
	@Override
	public void onResult(Object owner, int callId, Object result) {
		String lyrics = (String) result;
		MainActivity.getInstance().runOnUiThread(
			new LyricTextUpdater(this, lyrics));
	}

	@Override
	public void onError(Object owner, int callId, String error) {
	}
}
