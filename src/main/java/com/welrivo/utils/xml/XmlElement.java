/*
 * Acts as a plain node that XmlLoader fills while parsing, and callers only read it afterwards.
 */
package com.welrivo.utils.xml;

import java.util.Hashtable;
import java.util.Vector;

/**
 * One element of an XML tree read by XmlLoader: its child elements in document order, its own
 * text (whitespace between child elements is dropped) and its attributes.
 */
public class XmlElement {
	/**
	 * Stays null when the element has no non-whitespace text.
	 */
	public String text;
	public Vector children = new Vector();
	/**
	 * This field is package-private, so only code in this package such as XmlLoader fills it; it
	 * maps names to String values.
	 */
	Hashtable attributes = new Hashtable();

	/**
	 * The attribute's value, or null when the element has no such attribute.
	 */
	public String getAttribute(String attributeName) {
		return (String) attributes.get(attributeName);
	}
}
