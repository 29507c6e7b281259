/*
 * Sets up a RecyclerView with its scrollbar on the left, backed by GalleryDetailAdapter, plus a
 * styled title view. The constructor starts the download, and its GalleryLoadCallback later fills
 * imageList and refreshes the adapter. Style names and links come from settings. openSlideshow
 * turns the loaded list into full-screen image URLs, so it depends on that download having
 * finished.
 */
package com.mimerex.components;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.welrivo.utils.common.CommonUtils;
import com.mimerex.FirstPage;
import com.mimerex.download.BaseDownloadTask;
import com.mimerex.fragment.FullScreenImageSliderOnline;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;
import com.mimerex.style.StyleManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A vertical image list for one page. The title comes from the host's params, and the image list
 * is downloaded with a cached file as fallback.
 */
public final class GallerySection {

	public int primaryMode = 1;

	public int secondaryMode = 2;

	/**
	 * Null until GalleryLoadCallback parses a download or the cached copy; each entry's "f" names
	 * an image file.
	 */
	protected JSONArray imageList;

	FirstPage activity;

	TextView titleView;

	PageFragment2 fragment;

	final double width;

	private JSONObject sectionJson;

	private JSONObject settings;

	ElementStyle style;

	ElementStyle playStyle;

	private String updateLink;

	private String link;

	/**
	 * Prefix joined to each "f" file name when the slideshow URLs are built.
	 */
	String activeLink;

	private RecyclerView list;

	private LinearLayoutManager layoutManager;

	GalleryDetailAdapter adapter;

	public GallerySection(FirstPage activity, JSONObject section,
			JSONObject settings, PageFragment2 fragment, int width) {

		this.activity = activity;
		this.sectionJson = section;
		this.settings = settings;
		this.fragment = fragment;
		this.width = width;

		String styleName = ResourceUtils.getStringOr(this.settings, "style", "");
		style = StyleManager.getInstance(this.activity).getStyle(styleName);
		String playStyleName = ResourceUtils
				.getStringOr(this.settings, "playstyle", "");
		playStyle = StyleManager.getInstance(this.activity).getStyle(
				playStyleName);

		updateLink = ResourceUtils.getStringOr(this.settings, "updateLink", "");
		link = ResourceUtils.getStringOr(this.settings, "link", "");
		activeLink = ResourceUtils.getStringOr(this.settings, "activeLink", "");

		list = new RecyclerView(this.activity);
		layoutManager = new LinearLayoutManager(this.activity,
				LinearLayoutManager.VERTICAL, false);
		list.setLayoutManager(layoutManager);
		layoutManager.setSmoothScrollbarEnabled(true);
		// 5 dp of top and bottom padding, converted to pixels for this screen.
		int padding = CommonUtils.dpToPx(5, this.activity);
		list.setPadding(0, padding, 0, padding);
		list.setAnimationCacheEnabled(false);

		adapter = new GalleryDetailAdapter(this, (byte) 0);
		list.setHasFixedSize(true);
		list.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);

		list.setAdapter(adapter);

		// The host's params must hold a JSONObject under "key". Its "t" is the title and its "i" is
		// appended to link for the download.
		JSONObject obj = (JSONObject) this.fragment.getHost().params.get("key");

		titleView = new TextView(this.activity);
		String title = ResourceUtils.getStringOr(obj, "t", "");
		titleView.setText(title);
		style.applyStyle(titleView, this.activity);
		padding = CommonUtils.dpToPx(10, this.activity);
		titleView.setPadding(padding, padding, padding, 0);
		// Text that ResourceUtils.isLikelyWord accepts is left-aligned; anything else is
		// right-aligned.
		if (ResourceUtils.isLikelyWord(title))
			titleView.setGravity(Gravity.LEFT);
		else
			titleView.setGravity(Gravity.RIGHT);

		titleView.setLineSpacing(0.0f, 1.5f);
		String image = ResourceUtils.getStringOr(obj, "i", "");
		// The download URL is link followed by the params' "i" value, e.g. link "a/" and "i"
		// "b.json" give "a/b.json"; prepare runs before start.
		BaseDownloadTask bdf = new BaseDownloadTask(link + image, this.activity, new GalleryLoadCallback(this));
		bdf.prepare();
		bdf.start();
	}

	public final View getList() {
		return list;
	}

	/**
	 * Needs imageList loaded first, because its length is read directly; the intent carries the
	 * slideshow flag, the language code and the URL list.
	 */
	public final void openSlideshow() {
		Intent intent = new Intent(activity, FullScreenImageSliderOnline.class);
		intent.putExtra("slideShow", true);
		intent.putExtra("language", ResourceUtils.getLanguageCode(activity));
		ArrayList<String> strList = new ArrayList<String>();
		// Entries with no "f" value are skipped, so the intent may carry fewer URLs than imageList
		// has entries; e.g. activeLink "p/" and "f" "1.jpg" give "p/1.jpg".
		for (int i = 0; i < imageList.length(); i++) {
			JSONObject obj = null;
			try {
				obj = imageList.getJSONObject(i);
			} catch (JSONException e) {
			}
			String fileName = ResourceUtils.getStringOr(obj, "f", "");
			if (fileName != null && fileName.length() > 0) {
				strList.add(activeLink + fileName);
			}
		}
		intent.putExtra("images", strList);
		activity.startIntent(intent);
	}
}
