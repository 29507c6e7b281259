/*
 * Holds a keyed list entry. toString returns the label, which ArrayAdapter views display, and the
 * constructor replaces a null style with a new ElementStyle.
 */
package com.mimerex.components;

import com.mimerex.style.ElementStyle;

public final class ListItem {
	public String key;
	public String label;
	public ElementStyle style;
	public String value;

	public ListItem() {}

	public ListItem(String key, String label,
			ElementStyle style, String value) {
		if (style == null) {
			style = new ElementStyle();
		}
		this.key = key;
		this.label = label;
		this.style = style;
		this.value = value;
	}

	@Override
	public final String toString() {
		return this.label;
	}
}
