/*
 * UI-thread task that shows the lyrics in the view, printing any exception rather than passing it
 * on.
 */
package com.ixdanex.countryandlove;

class LyricTextUpdater implements Runnable
{
	final LyricResultHandler handler;
	final String lyrics;
	
	LyricTextUpdater(LyricResultHandler handler, String lyrics)
	{
		this.handler = handler;
		this.lyrics = lyrics;
	}
	
	@Override
	public void run() {
		try {
            handler.view.showLyrics(lyrics);
		} catch (Throwable tw) {
			tw.printStackTrace();
		}
	}
}
