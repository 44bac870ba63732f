/*
 * Reads a trimmed string value from a plist dict, returning "" if the lookup or read throws.
 */
package com.ixdanex.countryandlove;

import com.longevitysoft.android.xml.plist.domain.Dict;

public class PlistUtil {
	public static String getString(Dict dict, String name) {
		String text = "";
		try {
			text = dict.getConfiguration(name).getValue();
			text = text.trim();
		} catch (Throwable t) {
		}
		return text;
	}
}
