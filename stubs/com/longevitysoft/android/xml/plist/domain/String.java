/*
 * Wraps an NSString; getValue returns its content.
 */
package com.longevitysoft.android.xml.plist.domain;

import com.dd.plist.NSString;

/**
 * Stand-in for a plist string.
 */
public class String {
	final NSString string;

	String(NSString string) {
		this.string = string;
	}

	public java.lang.String getValue() {
		return string.getContent();
	}
}
