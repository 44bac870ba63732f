package plist.com.longevitysoft.android.b.a.a;

import com.dd.plist.NSArray;

/**
 * Stand-in for a plist array.
 */
public class a_2 {
	final NSArray array;

	a_2(NSArray array) {
		this.array = array;
	}

	public int size() {
		return array.count();
	}

	/** The element at index i. */
	public Object b(int i) {
		return Document.element(array.objectAtIndex(i));
	}
}
