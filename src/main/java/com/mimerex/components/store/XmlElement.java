/*
 * Renders one element as name tags around its value; neither the name nor the value is escaped.
 */
package com.mimerex.components.store;

/**
 * One element of the XML the store web service is sent: &lt;name&gt;value&lt;/name&gt;. The value is
 * put in as it is, so that elements can be nested.
 */
final class XmlElement {

	private final String name;
	private final String value;

	XmlElement(String name, String value) {
		this.name = name;
		this.value = value;
	}

	@Override
	public String toString() {
		return "<" + name + ">" + value + "</" + name + ">";
	}
}
