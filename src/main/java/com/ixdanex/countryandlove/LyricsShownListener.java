/*
 * Notified by LyricView after lyrics are loaded into its WebView.
 */
package com.ixdanex.countryandlove;

public interface LyricsShownListener {
	public void onLyricsShown();
}
