/*
 * Feeds the pager's ViewPager one LinearLayout page per position, built by pager.fragment from the
 * JSON item at that position modulo the item count, so the item list repeats 200 times and swiping
 * seems to wrap around.
 */
package com.mimerex.components;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

final class DivPagerAdapter extends PagerAdapter {

	final DivPagerView pager;

	public DivPagerAdapter(DivPagerView v) {
		pager = v;
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) pager.pager).removeView((LinearLayout) object);
	}

	@Override
	public final int getCount() {
		// Null items give no pages; e.g. 3 items give 600 positions.
		return pager.items == null ? 0 :  pager.items.length() * 200;
	}

	@Override
	public final Object instantiateItem(View container, int position) {

		LinearLayout l = new LinearLayout(pager.getContext());
		l.setGravity(Gravity.TOP | Gravity.CENTER);
		
		try {

			// Position 401 with 3 items maps to index 2.
			int index = position % pager.items.length();
			JSONObject item;

			item = pager.items.getJSONObject(index);
			int[] sizes = { pager.itemWidth, pager.itemHeight };
			pager.fragment.createView(l, sizes, item);

		} catch (JSONException e) {
		}
		((ViewPager) container).addView(l, 0);

		return l;

	}

	@Override
	public final boolean isViewFromObject(View v, Object o) {
		return v == (LinearLayout) o;
	}
}
