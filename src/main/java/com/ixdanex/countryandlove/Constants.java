/*
 * Shared configuration strings: API credentials, ad unit ids and a track search URL format whose
 * four %s slots take, in order, the query, client id, limit and offset.
 */
package com.ixdanex.countryandlove;

public class Constants {
	public static String apiKey = "YOUR_API_KEY";
	public static String clientId = "YOUR_CLIENT_ID";
	public static String soundcloudUrlFormat = "https://api.soundcloud.com/tracks.json?q=%s&amp;client_id=%s&amp;filter=streamable&amp;limit=%s&amp;offset=%s";
	public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
	public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
}
