package plist.com.longevitysoft.android.b.a;

import plist.com.longevitysoft.android.b.a.a.Document;

/**
 * Stand-in for the plist parser's handler, which keeps the parsed document.
 */
public class b_2 {
	Document document;

	public Document a() {
		return document;
	}
}
