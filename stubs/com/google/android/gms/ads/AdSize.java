package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's banner sizes, in dp.
 */
public final class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	final int width;
	final int height;

	AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
