/*
 * Download callback for a lyric page: decodes the bytes as UTF-8, extracts lyrics for the page's
 * URL and reports success; a download error reports failure.
 */
package com.ixdanex.countryandlove;

import e.ByteWriter;
import e.DownloadListener;
import e.Downloader;

class LyricPageListener implements DownloadListener {
	final LyricFinder finder;
	final String pageUrl;

	LyricPageListener(LyricFinder lf, String pageUrl) {
		this.finder = lf;
		this.pageUrl = pageUrl;
	}

	@Override
	public void onProgress(Downloader dl, ByteWriter content, int progress) {
	}

	@Override
	public void onComplete(Downloader dl, ByteWriter content) {
		try {
			String html = new String(content.toByteArray(), 0,
					content.getLength(), "utf-8");
			String text = finder.extractLyrics(html, pageUrl);
			// extractLyrics returns "" rather than null when nothing matches, so an empty result
			// is still reported as success.
			if (text != null)
				finder.handleResult(true, text);
		} catch (Throwable tw) {
			tw.printStackTrace();
		}
	}

	@Override
	public void onError(Downloader dl, String error) {
		finder.handleResult(
			false, "Network error.");
	}
}
