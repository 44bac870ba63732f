/*
 * Finds lyrics through a chain of asynchronous downloads. searchLyrics fetches a web search
 * results page and SearchPageListener hands it to parseSearchResults. The first link that matches
 * a configured site is fetched, and LyricPageListener passes that page to extractLyrics. Outcomes
 * go to handleResult, which on failure advances stage and retries with a shorter query from
 * nextQuery before reporting an error.
 */
package com.ixdanex.countryandlove;

import java.util.ArrayList;

import e.AppUtil;
import e.Downloader;

public class LyricFinder {
	LyricCallback listener;
	int stage;
	String query;
	/**
	 * Each site has four comma-separated lists: host keywords, start markers, the text after each
	 * start marker where lyrics begin, and the end marker for each. Entries at the same position
	 * belong together.
	 */
	String[] directlyricsConfig = new String[] {
		"http://www.directlyrics.com,http://www.m.directlyrics.com",
		"class=\"lyrics\",", ">,", "</div>,"
	};
	String[] lyricsConfig = new String[] {
		"http://www.lyrics.com, http://www.m.lyrics.com",
		"id=\"lyric_space\",", ">,", "</div>,"
	};
	String[] metrolyricsConfig = new String[] {
		"http://www.metrolyrics.com,http://m.metrolyrics.com",
		"lyrics-body-text, gnlyricsbody, lyricsbody", ">, </span>, </span>",
		"</div>, <span, <span,"
	};
	ArrayList<SiteConfig> sites;
	
	/**
	 * Empty by default, so matchesSite rejects no URL on account of it.
	 */
	String skipWord = "";

	public LyricFinder(LyricCallback listener) {
		this.listener = listener;
		stage = 0;
		sites = new ArrayList<SiteConfig>();
		sites.add(
			new SiteConfig(this, directlyricsConfig[0], directlyricsConfig[1],
				directlyricsConfig[2], directlyricsConfig[3]));
		sites.add(
			new SiteConfig(this, lyricsConfig[0], lyricsConfig[1],
					lyricsConfig[2], lyricsConfig[3]));
		sites.add(
			new SiteConfig(this, metrolyricsConfig[0], metrolyricsConfig[1],
					metrolyricsConfig[2], metrolyricsConfig[3]));
	}
	
	String getSearchUrl() {
		return "http://www.google.com/search?nomo=1&hl=en&rls=en&q=%s&ie=UTF-8&oe=UTF-8";
	}
	
	/**
	 * Picks the last site whose host keyword is in pageUrl, then tries its start markers in order
	 * on a lowercased copy. The first marker with its suffix after it yields the original-case
	 * text up to the end marker, e.g. class="lyrics">Hi</div> gives Hi. Any exception, including a
	 * missing end marker, returns "".
	 */
	String extractLyrics(String html, String pageUrl) {
		try {
			SiteConfig config = null;
			for (int i=0; i<sites.size(); ++i) {
				SiteConfig cfg = sites.get(i);
				String[] keywords = cfg.hostKeywords.split(",");
				for (String keyword : keywords) {
					if (pageUrl.indexOf(keyword.toLowerCase()) >= 0) {
						config = cfg;
					}
				}
			}
			if (config != null) {
				String lowerHtml = html.toLowerCase();
				String[] startArray = config.startMarkers.split(",");
				for (int i=0; i<startArray.length; ++i) {
					String start = startArray[i].trim().toLowerCase();
					int nStart = lowerHtml.indexOf(start);
					if (nStart >= 0) {
						String startSuffix = config.startSuffixes.split(",")[i].trim();
						int suffixAt = lowerHtml.indexOf(startSuffix, nStart);
						if (suffixAt >= 0) {
							int lyricsStart = suffixAt+startSuffix.length();
							String end = config.endMarkers.split(",")[i].trim();
							int lyricsEnd = lowerHtml.indexOf(end, lyricsStart);
							return html.substring(lyricsStart, lyricsEnd);
						}
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return "";
	}
	
	public void searchLyrics(String query) {
		this.query = query;
		String encoded = AppUtil.urlEncode(query + " " + "lyrics metrolyrics directlyrics");
		String url = String.format(getSearchUrl(), encoded);
		fetchUrl(url);
	}
	
	/**
	 * A failure at stage 1 or 2 retries with nextQuery and then restores this.query, so each stage
	 * shortens the original text. Failures at later stages pass the error text on.
	 */
	void handleResult(boolean ok, Object data) {
		if (ok) {
			listener.onResult(this, 0, data);
		} else {
			stage++;
			if (stage == 1 || stage == 2) {
			String oldQuery = query;
				String query = nextQuery();
				if (query != null) {
					searchLyrics(query);
					this.query = oldQuery;
				} else {
					listener.onError(this, 0, "Lyric not found.");
				}
			} else {
				listener.onError(this, 0, (String)data);
			}
		}
	}
	
	// Stage 1 retries with the part after '-', stage 2 also drops a trailing "(...)".
	String nextQuery() {
		String query = this.query;
		if (stage == 0) {
			return query;
		} else if (stage == 1) {
			String[] segs = query.split("-");
			if (segs.length > 1) {
				query = segs[1].trim();
				if (query.length() == 0) {
					query = segs[0].trim();
				}
				return query;
			} else {
				// With no dash, stage 1 has nothing to try and moves straight to stage 2, e.g.
				// "Song (Live)" gives "Song", while "Song" gives null.
				stage = 2;
				query = nextQuery();
				return query;
			}
		} else if (stage == 2) {
			String title = "";
			String[] segs = query.split("-");
			if (segs.length > 1) {
				title = segs[1].trim();
				if (title.length() == 0) {
					title = segs[0].trim();
				}				
			} else {
				title = query;
			}
			segs = title.split("[(]");
			if (segs.length > 1) {
				return segs[0].trim();
			}
			return null;
		} else {
			return null;
		}
	}
	
	/**
	 * Lowercases the URL and accepts it when any site's host keyword occurs in it, unless a
	 * non-empty skipWord occurs first.
	 */
	boolean matchesSite(String url) {
		url = url.toLowerCase();
		if (skipWord != null && skipWord.length() > 0 && url.indexOf(skipWord, 0) >= 0) {
			return false;
		}
		for (int i=0; i<sites.size(); ++i) {
			SiteConfig site = sites.get(i);
			String[] keywords = site.hostKeywords.split(",");
			for (String keyword : keywords) {
				if (url.indexOf(keyword.toLowerCase()) >= 0) {
					return true;
				}
			}
		}
		return false;
	}
	
	void fetchUrl(String url) {
		Downloader dl = new Downloader(url, new SearchPageListener(this));
		dl.start();
	}
	
	/**
	 * Scans anchor hrefs left to right, strips a leading /url?q= prefix and fetches only the first
	 * URL that matches a site. If none match, it reports "Network error.", and a null page does
	 * nothing.
	 */
	void parseSearchResults(String html) {
		if (html != null) {
			int pos = 0;
			for (;;) {
				int urlStart = html.indexOf("<a href=\"", pos);
				if (urlStart <= 0) {
					break;
				}
				urlStart += "<a href=\"".length();
				pos = urlStart;
				int urlEnd;
				for (;;) {
					if (pos >= html.length()) {
						urlEnd = 0;
						break;
					}
					if (html.charAt(pos) == '"') {
						urlEnd = pos;
						break;
					}
					pos++;
				}
				
				String url = html.substring(urlStart, urlEnd);
				if (url.indexOf("/url?q=") == 0) {
					url = url.substring("/url?q=".length());
				}
				AppUtil.log(url);
				if (matchesSite(url)) {
					fetchLyricPage(url);
					return;
				}
				pos = urlStart;
			}
			handleResult(false, "Network error.");
		}
	}
	
	void fetchLyricPage(String url) {
		Downloader dl = new Downloader(url, new LyricPageListener(this, url));
		dl.start();
	}
}
