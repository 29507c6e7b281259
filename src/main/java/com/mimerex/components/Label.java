/*
 * A TextView that also carries a free value, its style and an int tag that starts at -1, for other
 * code to read and set.
 */
package com.mimerex.components;

import android.content.Context;
import android.widget.TextView;

import com.mimerex.style.ElementStyle;

public class Label extends TextView {
	public Object value;
	public ElementStyle style;
	public int tag = -1;

	public Label(Context context) {
		super(context);
	}
}
