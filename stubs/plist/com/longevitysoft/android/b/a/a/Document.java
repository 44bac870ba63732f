package plist.com.longevitysoft.android.b.a.a;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;
import com.dd.plist.NSString;

/**
 * Stand-in for a parsed plist. Its elements are e_2 (dict), a_2 (array) and l (string).
 */
public class Document {
	final NSObject root;

	public Document(NSObject root) {
		this.root = root;
	}

	/** The root element. */
	public Object a() {
		return element(root);
	}

	static Object element(NSObject o) {
		if (o instanceof NSDictionary)
			return new e_2((NSDictionary) o);
		if (o instanceof NSArray)
			return new a_2((NSArray) o);
		if (o instanceof NSString)
			return new l((NSString) o);
		return o;
	}
}
