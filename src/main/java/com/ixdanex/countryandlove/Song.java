/*
 * One playlist entry: a numbered display title, the bare title used for sorting, the artist,
 * primary and fallback URLs, and the checked state.
 */
package com.ixdanex.countryandlove;

public class Song {
	public String title;
	public String sortKey;
	public String artist;
	public String primaryUrl;
	public String fallbackUrl;
	public boolean selected;
	boolean parsed = false;
	
	public boolean hasPrimaryUrl() {
		return primaryUrl != null && primaryUrl.length() > 0;
	}
}
