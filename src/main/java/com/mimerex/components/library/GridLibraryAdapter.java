/*
 * Supplies grid cells for GridLibrary from its JSON items array. Each cell's sizes and text style
 * are set once, when the cell is first inflated; text, image, background and position tag are
 * refilled on every call. Cell sizes come from the library's columnWidthPx and spacingPx, so those
 * must be set before the grid asks for views.
 */
package com.mimerex.components.library;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivo.squareup.picasso.OnlineImageView;
import com.welrivo.utils.common.CommonUtils;
import com.mimerex.Layout2;
import com.mimerex.ViewIds;
import com.mimerex.style.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**Adapter for GridLibrary*/
final class GridLibraryAdapter extends ArrayAdapter<Object> {
	final GridLibrary library;

	/**Creates new instance*/
	
	public GridLibraryAdapter(final GridLibrary thiz) {
		// The layout id given to the superclass is not used for inflation here, because getView
		// builds every cell itself; the context is the library's activity.
		super(thiz.activity, android.R.layout.simple_list_item_1);
		library = thiz;
	}

	/**returns number of items*/
	@Override
	public final int getCount() {
		// A null items array reads as an empty grid, so the grid can be shown before its data
		// arrives.
		if (library.items == null)
			return 0;
		return library.items.length();
	}

	/**return item view for an index*/
	@Override
	public final View getView(final int position, final View arg1, final ViewGroup arg2) {
		JSONObject obj = null;
		try {
			obj = library.items.getJSONObject(position);
		} catch (final JSONException e) {
		}

		OnlineImageView ivIcons;
		TextView tvTexts;
		LinearLayout rowView;
		// A recycled cell already carries the sizes and text style from its first inflation, so
		// only its child views are looked up again.
		if (arg1 != null) {
			rowView = (LinearLayout) arg1;
			ivIcons = (OnlineImageView) rowView.findViewById(ViewIds.iv);
			tvTexts = (TextView) rowView.findViewById(ViewIds.lbl);

		} else {
			final LayoutInflater inflater = library.activity.getLayoutInflater();
			rowView = (LinearLayout) inflater.inflate(Layout2.grid_list_item, null);

			final AbsListView.LayoutParams rowLP = new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			// Width leaves room for the spacing between columns, and height is 1.3 times the
			// column width; e.g. a 200px column with 10px spacing gives a 190x260 cell.
			rowLP.width = library.columnWidthPx - library.spacingPx;
			rowLP.height = (int) (library.columnWidthPx * 1.3);
			rowView.setLayoutParams(rowLP);

			ivIcons = (OnlineImageView) rowView.findViewById(ViewIds.iv);
			final LinearLayout.LayoutParams ivLP = (LinearLayout.LayoutParams) rowView.findViewById(ViewIds.iv)
					.getLayoutParams();
			// Image height is the column width minus 40dp, which leaves room for the label under
			// it; the image's parent takes that height and the cell's width.
			ivLP.height = library.columnWidthPx - CommonUtils.dpToPx(40, library.activity);

			final LinearLayout ivParent = (LinearLayout) rowView.findViewById(ViewIds.ivParent);
			final LinearLayout.LayoutParams ivParentLP = (LinearLayout.LayoutParams) ivParent.getLayoutParams();
			ivParentLP.width = rowLP.width;
			ivParentLP.height = ivLP.height;
			ivParent.setLayoutParams(ivParentLP);

			tvTexts = (TextView) rowView.findViewById(ViewIds.lbl);

			final LinearLayout.LayoutParams lblLP = (LinearLayout.LayoutParams) tvTexts.getLayoutParams();
			// The label is 70% of the column width, e.g. 140px for a 200px column.
			lblLP.width = (int) (library.columnWidthPx * 0.7);
			tvTexts.setLayoutParams(lblLP);

			tvTexts.setTextSize(TypedValue.COMPLEX_UNIT_PX, library.style.textSize);
			tvTexts.setTextColor(library.style.textColorValue);
			tvTexts.setTypeface(library.style.getTypeface((Context) library.activity));
			// A style line spacing of zero or less falls back to a 1.5 multiplier.
			tvTexts.setLineSpacing(0f, library.style.lineSpacing > 0f ? library.style.lineSpacing
					: 1.5f);

		}

		JSONObject attrs = null;
		try {
			attrs = obj.getJSONObject("attributs");
		} catch (final JSONException e) {
		}

		tvTexts.setText(ResourceUtils.getStringOr(attrs, "text", ""));
		ivIcons.setImageUrl(ResourceUtils.getStringOr(attrs, "src", ""));
		// Every bound cell is rotated 180 degrees around the Y axis.
		rowView.setRotationY(180);

		rowView.setBackgroundDrawable(library.itemStyleAlter.getBackgroundDrawable(library.activity));
		// The tag records the adapter position of the item this cell now shows.
		rowView.setTag(Integer.valueOf(position));

		return rowView;
	}
}
