/*
 * Wraps an NSArray; get converts elements through PList.element.
 */
package com.longevitysoft.android.xml.plist.domain;

import com.dd.plist.NSArray;

/**
 * Stand-in for a plist array.
 */
public class Array {
	final NSArray array;

	Array(NSArray array) {
		this.array = array;
	}

	public int size() {
		return array.count();
	}

	public Object get(int i) {
		return PList.element(array.objectAtIndex(i));
	}
}
