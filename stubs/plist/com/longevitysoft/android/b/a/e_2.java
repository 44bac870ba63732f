package plist.com.longevitysoft.android.b.a;

import com.dd.plist.PropertyListParser;

import plist.com.longevitysoft.android.b.a.a.Document;

/**
 * Stand-in for the plist parser, handing the parsing on to dd-plist.
 */
public class e_2 {
	b_2 handler;

	public void a(b_2 handler) {
		this.handler = handler;
	}

	/** Parses a plist and hands the document to the handler. */
	public void a(String xml) throws Exception {
		handler.document = new Document(PropertyListParser.parse(xml.getBytes("UTF-8")));
	}
}
