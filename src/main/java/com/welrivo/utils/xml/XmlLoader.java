/*
 * Parses with Android's pull parser while keeping a stack of open elements. Each start tag creates
 * an XmlElement, attaches it to the element on top of the stack (or makes it the root), and pushes
 * it. End tags pop the element, and text goes to the element on top. Both public entry points
 * catch I/O errors and return null, and parse itself turns syntax errors into null.
 */
package com.welrivo.utils.xml;

import android.content.res.AssetManager;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Stack;

/**
 * Reads an XML file (UTF-8) into a tree of XmlElement and returns its root element, or null when
 * the file cannot be read or parsed.
 */
public final class XmlLoader {

	private XmlLoader() {
	}

	public static XmlElement parseFile(String path) {
		try {
			// The stream opened here is closed by parse in every case, including when parsing
			// fails.
			return parse(new FileInputStream(path));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static XmlElement parseAsset(String fileName, AssetManager assets) {
		try {
			// The asset stream is also closed inside parse; a missing asset throws IOException
			// here, which gives null.
			return parse(assets.open(fileName));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	private static XmlElement parse(InputStream input) throws IOException {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(input, "UTF-8");
			// The top of the stack is always the innermost element whose end tag has not yet been
			// reached.
			Stack<XmlElement> open = new Stack<XmlElement>();
			XmlElement root = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG) {
					XmlElement element = new XmlElement();
					for (int i = 0; i < parser.getAttributeCount(); i++)
						element.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
					// Only the first start tag becomes the root, and every later one hangs under
					// the current top of the stack.
					if (open.isEmpty())
						root = element;
					else
						open.peek().children.addElement(element);
					open.push(element);
				} else if (event == XmlPullParser.END_TAG) {
					// The pop matches the push of the same element, which keeps the stack in step
					// with the nesting.
					open.pop();
				} else if (event == XmlPullParser.TEXT && !open.isEmpty() && !parser.isWhitespace()) {
					// Text split by child elements is joined, so <p>a<b/>c</p> gives p the text
					// "ac"; whitespace-only text and text outside any element are skipped.
					XmlElement element = open.peek();
					element.text = element.text == null ? parser.getText() : element.text + parser.getText();
				}
			}
			return root;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			return null;
		} finally {
			// The finally block closes the input whether parsing succeeded, returned null or
			// threw.
			input.close();
		}
	}
}
