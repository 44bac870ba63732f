package com.longevitysoft.android.xml.plist.domain;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;
import com.dd.plist.NSString;

/**
 * Stand-in for a parsed plist. Its elements are Dict, Array and String (a plist string).
 */
public class PList {
	final NSObject root;

	public PList(NSObject root) {
		this.root = root;
	}

	public Object getRootElement() {
		return element(root);
	}

	static Object element(NSObject o) {
		if (o instanceof NSDictionary)
			return new Dict((NSDictionary) o);
		if (o instanceof NSArray)
			return new Array((NSArray) o);
		if (o instanceof NSString)
			return new String((NSString) o);
		return o;
	}
}
