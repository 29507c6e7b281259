package com.mimerex.components.rss;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads an RSS 2.0 document with SAX: every "item" element becomes an RssItem with its title,
 * link, description, pubDate and content (content:encoded).
 */
public final class RssReader extends DefaultHandler {

	private final RssFeed feed = new RssFeed();
	private RssItem item;
	private final StringBuilder text = new StringBuilder();

	private RssReader() {
	}

	public static RssFeed read(String xml) throws SAXException, IOException {
		RssReader reader = new RssReader();
		try {
			SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(xml)), reader);
		} catch (ParserConfigurationException e) {
			throw new SAXException(e);
		}
		return reader.feed;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		text.setLength(0);
		if (qName.equals("item"))
			item = new RssItem();
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	/** Elements outside an item (the channel's own title and link) are skipped. */
	@Override
	public void endElement(String uri, String localName, String qName) {
		if (item == null)
			return;
		String value = text.toString().trim();
		if (qName.equals("item")) {
			feed.getRssItems().add(item);
			item = null;
		} else if (qName.equals("title"))
			item.setTitle(value);
		else if (qName.equals("link"))
			item.setLink(value);
		else if (qName.equals("description"))
			item.setDescription(value);
		else if (qName.equals("pubDate"))
			item.setPubDate(value);
		else if (qName.equals("content:encoded") || qName.equals("content"))
			item.setContent(value);
	}
}
