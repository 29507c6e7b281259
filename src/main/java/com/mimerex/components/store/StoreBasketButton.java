/*
 * Shows the store basket item count as a small badge at the top right, styled from the style named
 * by the element's "playstyle" value or from built-in defaults. Every badge label sits in one
 * static list; refreshBadges reads the count once, writes it to all listed labels, then updates
 * store totals. Labels join the list on construction and reattachment and leave it on detachment;
 * onClick hands the stored JSON, fragment and page to StoreBasket.openBasketList.
 */
package com.mimerex.components.store;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.font.FontUtils;
import com.mimerex.FirstPage;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;
import com.mimerex.style.StyleManager;

import java.util.Enumeration;
import java.util.Vector;

import org.json.JSONObject;

public class StoreBasketButton extends LinearLayout implements View.OnClickListener {

	private PageFragment2 f;
	private int columnIndex;

	private int rowIndex;

	private FirstPage p;

	private JSONObject t;

	private TextView label;

	// Badge labels currently in use; all of them show the same basket count.
	private static Vector basketLabels = new Vector();

	private ElementStyle style;

	public StoreBasketButton(FirstPage fPage, JSONObject t,
			PageFragment2 fragment, int rowIndex, int columnIndex) {
		super(fPage);
		p = fPage;
		this.t = t;
		this.f = fragment;
		this.rowIndex = rowIndex;
		this.columnIndex = columnIndex;

		label = new TextView(p);
		// A missing "playstyle" key looks up the empty name; a null result falls back to white
		// text and the fixed red backdrop below.
		style = StyleManager.getInstance(p).getStyle(ResourceUtils.getStringOr(this.t, "playstyle", ""));

		if (style != null) {
			label.setTextColor(style.textColorValue);
		} else {
			label.setTextColor(Color.WHITE);
		}

		int padding = CommonUtils.dpToPx(10, p);
		// Integer division: if 10dp is 30px the vertical padding is 10px, and 31px also gives
		// 10px.
		int paddingY = padding/3;
		label.setPadding(padding, paddingY, padding, paddingY);
		label.setGravity(Gravity.RIGHT | Gravity.TOP);
		float f = FontUtils.getFontScale(p);
		// Three quarters of the scaled base size, e.g. base 20 at scale 1.2 gives 18px; a found
		// style then overrides it with its own textSize.
		label.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (FontUtils.baseTextSize * 0.75 * f));
		int bgcolor=0xffEF4232;
		if(style!=null){
			bgcolor=style.backgroundColor;
			label.setTypeface(style.getTypeface(p));
			label.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.textSize);
		}
		label.setBackgroundDrawable(ElementStyle.createStateBackground(
				bgcolor, bgcolor, padding * 4, 0, 0));
		addView(label);
		setGravity(Gravity.RIGHT | Gravity.TOP);
		// Registered before refreshBadges so this new label shows the count at once. The label
		// leaves this list when the badge is detached from its window and returns on reattach.
		StoreBasketButton.basketLabels.addElement(label);
		refreshBadges(fPage);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The constructor already registered the label, so the first attach finds it and adds
		// nothing; only after a detach is it re-added and refreshed.
		if (!basketLabels.contains(label)) {
			basketLabels.addElement(label);
			refreshBadges(p);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		basketLabels.removeElement(label);
		super.onDetachedFromWindow();
	}

	public static void refreshBadges(FirstPage p) {
		int totalItems = StoreBasket.getBasketCount(p);
		// A count of zero or less hides every label with INVISIBLE, which keeps its layout space.
		if (totalItems > 0) {
			for (Enumeration e = basketLabels.elements(); e.hasMoreElements();) {
				TextView tv = (TextView) e.nextElement();
				// Failures are swallowed per label, so one bad label does not stop the rest from
				// updating.
				try {
					tv.setText(StoreBasket.toPersianDigits(String
							.valueOf(totalItems)));
					tv.setVisibility(View.VISIBLE);
				} catch (Exception ex) {
				}
			}
		} else {
			for (Enumeration e = basketLabels.elements(); e.hasMoreElements();) {
				TextView tv = (TextView) e.nextElement();
				try {
					tv.setVisibility(View.INVISIBLE);
				} catch (Exception ex) {
				}
			}
		}
		StoreState.updateTotals(p);
	}

	@Override
	public void onClick(View v) {
		StoreBasket.openBasketList(t, f, p);
	}

}
