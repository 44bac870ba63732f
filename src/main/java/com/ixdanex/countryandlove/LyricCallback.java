/*
 * Receives the outcome of a lyric search; LyricFinder always passes itself as owner and 0 as
 * callId.
 */
package com.ixdanex.countryandlove;

public interface LyricCallback {
	public void onResult(Object owner, int callId, Object result);
	public void onError(Object owner, int callId, String error);
}
