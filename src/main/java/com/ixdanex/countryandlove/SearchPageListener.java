/*
 * Download callback for the search results page. A non-empty body is decoded as UTF-8 and parsed
 * for lyric links. An empty body, a decode failure or a download error each report "Network
 * error." through handleResult, which may start the next retry stage.
 */
package com.ixdanex.countryandlove;

import e.ByteWriter;
import e.DownloadListener;
import e.Downloader;

class SearchPageListener implements DownloadListener {
	
	final LyricFinder finder;

	SearchPageListener(LyricFinder lf) {
		this.finder = lf;
	}

	@Override
	public void onProgress(Downloader dl, ByteWriter content, int progress) {
	}

	@Override
	public void onComplete(Downloader dl, ByteWriter content) {
		if (content != null && content.getLength() > 0) {
			try {
				String html = new String(content.toByteArray(), 0,
						content.getLength(), "utf-8");
				finder.parseSearchResults(html);
			} catch (Throwable tw) {
				tw.printStackTrace();
				finder.handleResult(false, "Network error.");
			}
		} else {
			finder.handleResult(false, "Network error.");
		}
	}
	@Override
	public void onError(Downloader dl, String error) {
		finder.handleResult(false, "Network error.");
	}
}
