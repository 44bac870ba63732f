package plist.com.longevitysoft.android.b.a.a;

import com.dd.plist.NSDictionary;

/**
 * Stand-in for a plist dict.
 */
public class e_2 {
	final NSDictionary dict;

	e_2(NSDictionary dict) {
		this.dict = dict;
	}

	/** The element under key, or null. */
	public Object a(String key) {
		return Document.element(dict.objectForKey(key));
	}

	/** The string element under key. */
	public l b(String key) {
		return (l) a(key);
	}
}
