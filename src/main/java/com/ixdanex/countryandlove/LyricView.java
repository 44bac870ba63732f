/*
 * Inflates the lyric layout. loadLyrics starts a new LyricFinder search; showLyrics wraps the
 * result in a small HTML page, loads it into the WebView and notifies the shown listener.
 */
package com.ixdanex.countryandlove;

import android.content.Context;
import android.webkit.WebView;
import android.widget.LinearLayout;

public class LyricView extends LinearLayout {
	
	LyricsShownListener shownListener;
	LyricFinder lyricFinder;

	public LyricView(Context context) {
		super(context);
		MainActivity.getInstance().getLayoutInflater().inflate(R.layout.lyric_view, this);
	}
	
	void showLyrics(String lyrics) {
		WebView webView = findViewById(R.id.lyric_textview);
		// Inserted as raw HTML, so markup cut from the source page renders instead of showing as
		// text.
		lyrics = String.format("<html><body bgcolor=\"#ffeedd\">%s</body></html>", lyrics);
		webView.loadDataWithBaseURL(null, lyrics, "text/html", "UTF-8", null);
		shownListener.onLyricsShown();
	}
	
	public void loadLyrics(String query, LyricsShownListener listener) {
		this.shownListener = listener;
		LyricFinder finder = new LyricFinder(new LyricResultHandler(this));
		finder.searchLyrics(query);
		lyricFinder = finder;
	}
}
