/*
 * One lyric site's extraction rules, kept as comma-separated strings that LyricFinder splits on
 * each use; the same index in start markers, suffixes and end markers forms one rule.
 */
package com.ixdanex.countryandlove;

class SiteConfig
{
	final LyricFinder owner;
	
	public String hostKeywords;
	public String startMarkers;
	public String startSuffixes;
	public String endMarkers;
	
	public SiteConfig(
		LyricFinder lyricFinder,
		String hostKeywords,
		String startMarkers, String startSuffixes,
		String endMarkers)
	{
		this.owner = lyricFinder;
		this.hostKeywords = hostKeywords;
		this.startMarkers = startMarkers;
		this.startSuffixes = startSuffixes;
		this.endMarkers = endMarkers;
	}
}
