package com.longevitysoft.android.xml.plist.domain;

import com.dd.plist.NSDictionary;

/**
 * Stand-in for a plist dict.
 */
public class Dict {
	final NSDictionary dict;

	Dict(NSDictionary dict) {
		this.dict = dict;
	}

	/** The element under key, or null. */
	public Object getConfigurationObject(java.lang.String key) {
		return PList.element(dict.objectForKey(key));
	}

	/** The string element under key. */
	public String getConfiguration(java.lang.String key) {
		return (String) getConfigurationObject(key);
	}
}
