package com.longevitysoft.android.xml.plist;

import com.longevitysoft.android.xml.plist.domain.PList;

/**
 * Stand-in for the plist parser's handler, which keeps the parsed document.
 */
public class PListXMLHandler {
	PList plist;

	public PList getPlist() {
		return plist;
	}
}
