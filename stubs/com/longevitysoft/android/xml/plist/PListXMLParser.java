package com.longevitysoft.android.xml.plist;

import com.dd.plist.PropertyListParser;

import com.longevitysoft.android.xml.plist.domain.PList;

/**
 * Stand-in for the plist parser, handing the parsing on to dd-plist.
 */
public class PListXMLParser {
	PListXMLHandler handler;

	public void setHandler(PListXMLHandler handler) {
		this.handler = handler;
	}

	/** Parses a plist and hands the document to the handler. */
	public void parse(String xml) throws Exception {
		handler.plist = new PList(PropertyListParser.parse(xml.getBytes("UTF-8")));
	}
}
