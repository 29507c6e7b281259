package com.mimerex.components;

import com.mimerex.style.ElementStyle;

public final class ListItem {
	public String key;
	public String label;
	public ElementStyle style;
	public String value;

	public ListItem() {}

	/**
	 * A null style is replaced with a new default, so style is never null after this constructor.
	 */
	public ListItem(String paramString1, String paramString2,
			ElementStyle paramElementStyle, String paramString3) {
		if (paramElementStyle == null) {
			paramElementStyle = new ElementStyle();
		}
		this.key = paramString1;
		this.label = paramString2;
		this.style = paramElementStyle;
		this.value = paramString3;
	}

	@Override
	public final String toString() {
		// List widgets show the label for this item.
		return this.label;
	}
}
