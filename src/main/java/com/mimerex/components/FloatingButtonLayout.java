/*
 * Places one floating view built from a JSON config. The fragment renders the "item" object into a
 * wrap-content LinearLayout, "place" pins it to a corner or edge, and the "mode" in "attributs"
 * decides whether it goes over the whole activity or inside the host's content area. The
 * constructor only stores its inputs; addLayout does the work, and each call adds a new layout.
 */
package com.mimerex.components;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mimerex.FirstPage;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.style.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class FloatingButtonLayout {

	private JSONObject config;

	private int offsetX;

	private int offsetY;

	private PageFragment2 fragment;

	private FirstPage activity;

	private JSONObject attributes;

	public FloatingButtonLayout(JSONObject config, int offsetX, int offsetY,
			PageFragment2 fragment, FirstPage activity) {

		this.config = config;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.fragment = fragment;
		this.activity = activity;
		try {
			attributes = config.getJSONObject("attributs");
		} catch (JSONException e) {
		}
	}

	public final void addLayout() {
		try {
			JSONObject layConfig = config.getJSONObject("item");
			LinearLayout layout = new LinearLayout(activity);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// Unknown or missing place values add no rule, so the view keeps the RelativeLayout
			// default of top-left; "topRight" needs no vertical rule for the same reason.
			String place = ResourceUtils.getStringOr(config, "place", "");
			if (place.compareTo("topRight") == 0) {
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			} else if (place.compareTo("buttomRight") == 0) {
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			} else if (place.compareTo("buttomLeft") == 0) {
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			} else if (place.compareTo("buttomCenter") == 0) {
				params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			}
			layout.setLayoutParams(params);
			// The offsets are passed to createView as its size pair.
			int[] sizes = { offsetX, offsetY };
			this.fragment.createView(layout, sizes, layConfig);
			if (ResourceUtils.getStringOr(attributes, "mode", "").compareTo(
					"styleFullScreenBtn") == 0)
				activity.getRootLayout().addView(layout);
			else
				fragment.getHost().getContentLayout().addView(layout);
		} catch (JSONException ex) {
			// A missing "item" object lands here, and nothing is added.
			ex.printStackTrace();
		}
	}
}
