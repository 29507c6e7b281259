/*
 * Shows a pager of "items" pages with a row of icons built from "icons", and the icon of the
 * current page is shown with its pressed look. init stops scrolling on the nearest
 * LockableScrollView ancestor, inflates menu_pager, creates the icons through the fragment and
 * starts the pager far from position 0. onPageSelected maps each pager position back to an item
 * index with modulo, then restyles the old and the new icon. Each call to applyIconStyle toggles
 * the normal and pressed backgrounds of a style copy cached per style id.
 */
package com.mimerex.components;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.welrivo.UI.widget.view.LockableScrollView;
import com.mimerex.FirstPage;
import com.mimerex.Layout2;
import com.mimerex.ViewIds;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;
import com.mimerex.style.StyleManager;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DivPagerView extends LinearLayout implements	OnPageChangeListener {

	private FirstPage activity;
	JSONArray items;
	private JSONArray icons;
	private int currentPosition;
	ViewPager pager;
	com.mimerex.fragment.PageFragment2 fragment;
	
	Hashtable styleCache = new Hashtable(); 	
	
	int itemWidth;
	int itemHeight;
	private LinearLayout iconsLayout;
	private int pageCount;
	private DivPagerAdapter adapter;
	

	public DivPagerView(Activity activity) {
		super(activity);
	}

	public final View init(Activity activity, JSONObject data, com.mimerex.fragment.PageFragment2 fragment, int width, int height) {
		// lock the enclosing scroll view so the pager can scroll
		View parent = (View) getParent();
		while (true) {
			if (parent == null)
				break;
			if (LockableScrollView.class.isAssignableFrom(parent.getClass())) {
				((LockableScrollView) parent).setScrollingEnabled(false);
				break;
			} else if (parent.getParent() != null && View.class.isAssignableFrom(parent.getParent().getClass())) {
				parent = (View) parent.getParent();
			} else {
				break;
			}
		}
		
		this.activity = (FirstPage) activity;
		pageCount = 0;
		this.fragment = fragment;
		itemWidth = width;
		itemHeight = height;
		
		try {
			// If "items" or "icons" is missing, the field stays null.
			items = data.getJSONArray("items");
		} catch (JSONException e) {
		}
		
		try {
			icons = data.getJSONArray("icons");
		} catch (JSONException e) {
		}
		
		LayoutInflater inflater = (LayoutInflater) activity.getLayoutInflater();
		View view = (View) inflater.inflate(Layout2.menu_pager, null);
		
		iconsLayout = (LinearLayout) view.findViewById(ViewIds.llIcons);
		LinearLayout ll = iconsLayout;
		// Every icon gets the pager's full width and height as its size bounds.
		int[] dim = {itemWidth, itemHeight};
		for (int i=0; i<icons.length(); i++) {
			try {
				JSONObject item = icons.getJSONObject(i);
				View v = fragment.createView(ll, dim, item);
				// The icon's index is kept as its tag for the click listener.
				v.setTag(i);
				v.setOnClickListener(iconClickListener);
			} catch (JSONException e) {
			}
        }
		// Icon 0 gets the selected look first, which matches currentPosition 0. The first
		// onPageSelected call therefore toggles it back before it styles the new page.
		applyIconStyle(iconsLayout.getChildAt(0), 0);
		
		pager = (ViewPager) view.findViewById(ViewIds.pager);
		Context context = view.getContext();
		adapter = new DivPagerAdapter(this); 
		pager.setAdapter(adapter);
		pager.setCurrentItem(0, true);
		addView(view);
		pager.setOnPageChangeListener(this); 
		
		int pageCount = items.length();
		// With 3 items this gives 300 + 2 = 302, and 302 % 3 = 2, so item 2 is shown. In "center"
		// mode 3/2 + 1 = 2 is added, giving 304, and 304 % 3 = 1, the middle item.
		int pagerCenter = pageCount * 200 / 2 + pageCount - 1;
		JSONObject attributes = null;
		try {
			attributes = data.getJSONObject("attributs");
		} catch (JSONException e) {
		}
		if (attributes != null) {
			String mode = ResourceUtils.getStringOr(attributes, "mode", "");
			if (mode != null && (mode.compareTo("center") == 0)) {
				pagerCenter += pageCount/2 + 1;
			}
		}
		pager.setCurrentItem(pagerCenter);
		
		return view;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int pos) {
		// The pager position is reduced to an item index, for example 305 with 3 items gives 2.
		int realPosition = pos % items.length();
		// The old icon is restored before the new one is marked. Because each call toggles,
		// selecting the same index again toggles twice and leaves the look unchanged.
		applyIconStyle(iconsLayout.getChildAt(currentPosition), currentPosition);
		applyIconStyle(iconsLayout.getChildAt(realPosition), realPosition);
		currentPosition = realPosition;
	}

	private void applyIconStyle(View child, int i) {
			try {
				JSONObject item = icons.getJSONObject(i);
				JSONObject attrs = item.getJSONObject("attributs");
				String styleId = attrs.getString("style");
				// Icons that share a style id share one cached copy, and so they share its toggled
				// state.
				ElementStyle style = (ElementStyle) styleCache.get(styleId);
				if (style == null) {
					// A copy is cached so that the swaps below never change the object
					// StyleManager returns.
					style = StyleManager.getInstance(activity).getStyle(styleId).copy();
					styleCache.put(styleId, style);
				}
				if (style != null) {
					//swap selected style and pressed style
					String pressBackgroundImage = style.backgroundImage;
					style.backgroundImage = style.pressBackgroundImage;
					style.pressBackgroundImage = pressBackgroundImage;
					
					int pressBackgroundColor = style.backgroundColor;
					style.backgroundColor = style.pressBackgroundColor;
					style.pressBackgroundColor = pressBackgroundColor;
					
					fragment.applyBackground(child, style);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
	}
	
	private OnClickListener iconClickListener = new DivPagerClickListener(this);


}
