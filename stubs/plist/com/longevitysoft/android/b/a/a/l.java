package plist.com.longevitysoft.android.b.a.a;

import com.dd.plist.NSString;

/**
 * Stand-in for a plist string.
 */
public class l {
	final NSString string;

	l(NSString string) {
		this.string = string;
	}

	/** The text. */
	public String a() {
		return string.getContent();
	}
}
