package com.ixdanex.countryandlove;

import plist.com.longevitysoft.android.b.a.a.e_2;

public class PlistUtil {
	public static String getString(e_2 dict, String name) {
		String text = "";
		try {
			text = dict.b(name).a();
			text = text.trim();
		} catch (Throwable t) {
		}
		return text;
	}
}
