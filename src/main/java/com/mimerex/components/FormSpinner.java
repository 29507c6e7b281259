/*
 * A Spinner whose options come from the comma-separated "text" field. setup looks up the main and
 * "arrowStyle" styles and builds FormSpinnerAdapter with the options, then selects the first one.
 */
package com.mimerex.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

import com.mimerex.FirstPage;
import com.mimerex.Layout2;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;
import com.mimerex.style.StyleManager;

import org.json.JSONObject;

public class FormSpinner extends Spinner {

	FirstPage activity;
	String[] options;
	private ElementStyle style;
	ElementStyle itemStyle;
	ElementStyle arrowStyle;

	public FormSpinner(Context context) {
		super(context);
	}

	public FormSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setup(final JSONObject bean, final com.mimerex.fragment.PageFragment2 fragment, FirstPage activity) {
		this.activity = activity;
		String text = ResourceUtils.getStringOr(bean, "text", "");
		style = StyleManager.getInstance(activity).getStyle(ResourceUtils.getStringOr(bean, "style", ""));
		// Item rows use a copy of the main style without background images, so the shared style is
		// left unchanged.
		itemStyle = style.copy();
		itemStyle.backgroundImage = "";
		itemStyle.pressBackgroundImage = "";
		arrowStyle = StyleManager.getInstance(activity).getStyle(ResourceUtils.getStringOr(bean, "arrowStyle", ""));
		// With empty text, no adapter is set and the spinner stays empty.
		if (text == null || text.length() <= 0)
			return;
		if (text.startsWith(",")) {
			// One leading comma is dropped, so ",a,b" gives ["a", "b"]. String.split also drops
			// trailing empty entries, so "a,b," gives the same result.
			text = text.substring(1);
		}
		options = text.split(",");
		if (options == null || options.length <= 0)
			return;
		
		FormSpinnerAdapter adapter = new FormSpinnerAdapter(this, getContext(), Layout2.simple_spinner_dropdown_item, options, fragment);
		setAdapter(adapter);
		setSelection(0);
		
	}
}
