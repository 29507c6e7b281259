/*
 * Builds one list row per entry of listView.items, a JSONArray whose entries are JSONArrays of
 * cell strings. Each getView call creates a new vertical LinearLayout and ignores convertView. The
 * layout is styled with selectedStyle or pressedStyle, then gets one child view per non-empty,
 * non-hidden cell. "IMG:" cells become image views that load from the cache directory or the
 * assets. A following "LNK:" cell makes the latest image clickable. Other cells become Labels with
 * text style, highlight, selection colour and click listeners tied to listView's shared
 * SelectionTracker.
 */
package com.mimerex.components;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrivo.squareup.picasso.OnlineImageLoaderView;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Adapter for list view cell values. Each value in the row is placed in a
 * separate view. One or more views of such row are placed in a linear layout.
 */
public final class AppListAdapter extends ArrayAdapter {
	/**
	 * Owner list view.
	 */
	final AppListView listView;
	/**
	 * Click listener of cells is same for all views.
	 */
	View.OnClickListener itemClickListener;

	/**
	 * Creates an adapter for a list view.
	 * 
	 * @param listView
	 *            Owner list view.
	 */
	public AppListAdapter(AppListView listView) {
		// The resource layout passed here is never inflated, because getView builds its own views.
		// itemClickListener is shared by every cell that gets no more specific listener.
		super(listView.firstPage, android.R.layout.simple_list_item_1);
		itemClickListener = new ListRowClickListener(this);
		this.listView = listView;
	}

	@Override
	public final int getCount() {
		// The row count comes from the JSON array, so a null array shows an empty list.
		if (listView.items == null) {
			return 0;
		}
		return listView.items.length();
	}

	/**
	 * Get a view that displays the data at the specified position in the
	 * list.
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout layout;
		// A new layout is built on every call, so cell views and listeners always match the
		// current data.
		layout = new LinearLayout(listView.firstPage);
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(layoutParams);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.setOrientation(LinearLayout.VERTICAL);
		// The selected style applies only when this row is selected and a selected style exists.
		// Every other row, including a selected row with no selected style, uses pressedStyle.
		if (listView.getSelectedItemPosition() == position //
				&& listView.selectedStyle != null) {
			listView.page.applyLayoutStyle(layout, listView.selectedStyle);
			listView.page.applyDimensions(layout,
					layoutParams, listView.itemWidth, //
					listView.itemHeight, //
					listView.selectedStyle);
			PageFragment2.applyGravity(lp, listView.selectedStyle);
		} else {
			listView.page.applyLayoutStyle(layout, listView.pressedStyle);
			listView.page.applyDimensions(layout,
					layoutParams, listView.itemWidth, listView.itemHeight,
					listView.pressedStyle);
			PageFragment2.applyGravity(lp, listView.pressedStyle);
		}
		// Only row 0 gets the spacer Label, and only when the page is visible and reports a
		// positive screen height. The spacer is added first, so that row's cells sit below an
		// empty block one screen high.
		if (position <= 0) {
			int screenHeight = 0;
			if (listView.page.isPageVisible()) {
				screenHeight = listView.page.getScreenHeight();
			}
			if (screenHeight > 0) {
				Label emptyLabel = new Label(listView.firstPage);
				layout.addView(emptyLabel);
				LinearLayout.LayoutParams layoutParams22 = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				layoutParams22.height = screenHeight;
				emptyLabel.setLayoutParams(layoutParams22);
			}
		}
		// An entry that is not a JSON array is logged and leaves row null, so the row shows only
		// its styling and any spacer.
		JSONArray row = null;
		try {
			row = listView.items.getJSONArray(position);
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
		if (row == null) {
			return layout;
		}
		ImageView innerImageView = null;
		for (int index = 0; index < row.length(); ++index) {
			// One column, chosen by hideColumnIndex, is left out of every row.
			if (index == listView.hideColumnIndex) {
				continue;
			}
			String value = "";
			// If the read fails, value stays empty and the cell is skipped.
			try {
				value = row.getString(index);
			} catch (JSONException ex) {
			}
			if (value.length() <= 0) {
				continue;
			}
			// A link attaches to the most recent image in the same row, replacing that image's tag
			// and click listener. Example: ["IMG:a.png", "LNK:b.mp4"] gives one image that plays
			// b.mp4. A link before any image falls through and is shown as a Label with its
			// prefix.
			if (value.startsWith("LNK:") && //
					innerImageView != null) {
				innerImageView.setTag(value);
				innerImageView
						.setOnClickListener(new AppLinkClickListener(this));
				continue;
			}
			View innerView = new Label(listView.firstPage);
			if (value.startsWith("IMG:")) {
				innerImageView = new OnlineImageLoaderView(listView.firstPage);
				innerView = innerImageView;
			}
			layout.addView(innerView);
			LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			innerView.setLayoutParams(layoutParams2);
			ElementStyle innerStyle;
			// Odd rows take the column's alternate style when one exists; otherwise the column's
			// normal style is used, or none. Example: row 3, column 1 uses alterItemStyles[1] if
			// it is set, else itemStyles[1].
			if (listView.alterItemStyles != null && //
					listView.alterItemStyles[index] != null && //
					position % 2 != 0) {
				innerStyle = listView.alterItemStyles[index];
			} else if (listView.itemStyles != null && //
					listView.itemStyles[index] != null) {
				innerStyle = listView.itemStyles[index];
			} else {
				innerStyle = null;
			}
			// This default is replaced below for images when freezeImages is off, and for Labels
			// when shareStyle is set.
			innerView.setOnClickListener(itemClickListener);
			// An image cell is set up only when its column has a style; without one, the view
			// stays added but gets no URL.
			if (value.startsWith("IMG:") && //
					innerStyle != null) {
				layout.setGravity(Gravity.CENTER_HORIZONTAL);
				String fileName = value.replace("IMG:", "");
				File f = new File(ResourceUtils.getCacheDirectory(listView.firstPage)
						+ fileName);
				String protocol;
				if (f.exists()) {
					protocol = "file://"
							+ ResourceUtils.getCacheDirectory(listView.firstPage);
				} else {
					protocol = "assets://";
				}
				String url = protocol + fileName;
				// This writes into the style object held in the style arrays, so every later cell
				// sharing that style also sees a height of "80%".
				innerStyle.height = "80%";
				// An image has no text: only the style's background and dimensions apply.
				listView.page.applyBackground(innerView, innerStyle);
				listView.page.applyDimensions(innerView, layoutParams2, //
						listView.itemWidth, //
						listView.itemHeight, //
						innerStyle//
				);
				OnlineImageLoaderView imageView = (OnlineImageLoaderView) innerView;
				imageView.setImageUrl(url);
				imageView.setTag(url);
				// The tag holds the URL for ListImageClickListener; with freezeImages the tap stays on
				// the item listener.
				if (!listView.freezeImages) {
					imageView.setOnClickListener(new ListImageClickListener(this));
				}
				continue;
			}
			// Only Labels get text setup; an image view that skipped the styled branch ends here
			// unchanged.
			Class<? extends View> innerViewClass = innerView.getClass();
			if (Label.class == innerViewClass) {
				SelectionTracker tracker = listView.selectionTracker;
				((Label) innerView).value = index;
				((Label) innerView).setText(value);
				listView.page.applyTextStyle(//
						listView.itemWidth, //
						listView.itemHeight, //
						(Label) innerView, //
						innerStyle, //
						layoutParams2//
				);
				// Text judged to be a word is left-aligned, overriding any gravity that
				// applyTextStyle set.
				if (value.trim().length() > 0 && //
						ResourceUtils.isLikelyWord(value)) {
					((Label) innerView).setGravity(Gravity.LEFT);
				}
				((Label) innerView).style = innerStyle;
				// The page's user font size is added in pixels on top of the style's text size.
				if (innerStyle != null && innerStyle.userFontSize) {
					((Label) innerView)
							.setTextSize(TypedValue.COMPLEX_UNIT_PX,
									innerStyle.textSize //
											+ listView.page.userFontSize //
							);
				}
				// The highlight matches one cell by row and column; it is drawn and the list
				// scrolls to it on every rebuild of that row.
				if (listView.page.highlight != null && //
						position == listView.page.highlight.itemIndex && //
						index == listView.page.highlight.index) {
					listView.page.applyHighlight((Label) innerView);
					listView.scrollToHighlight();
				}
				// A cell already in the tracker is painted with shareStyle's background colour;
				// all other cells are reset to fully transparent.
				int id = tracker.indexOf(position, index);
				if (id >= 0) {
					innerView.setBackgroundColor(listView.shareStyle.backgroundColor);
				} else {
					innerView.setBackgroundColor(Color.parseColor("#00000000"));
				}
				// The long-click listener is always attached, but it does nothing and returns
				// false while shareStyle is null.
				innerView.setOnLongClickListener(new CellLongClickListener(this,
						position, tracker, value));
				// With sharing on, a tap goes first to CellClickListener, which either toggles
				// selection or forwards to itemClickListener.
				if (listView.shareStyle != null) {
					innerView.setOnClickListener(new CellClickListener(this,
							position, tracker, value));
				}
			}
		}
		return layout;
	}
}
