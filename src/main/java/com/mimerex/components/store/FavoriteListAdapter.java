/*
 * Supplies the favorites list with one cell per stored favorite record, parsing each record's JSON
 * text to fill the product image, the name and the delete button. The count comes from the
 * StoreFavoriteList favorites vector rather than the ArrayAdapter's own items. Callers therefore
 * change that vector and then call notifyDataSetChanged. Cells are sized, given fonts and, when a
 * list style exists, given its background bitmap. Each delete button carries its position for
 * FavoriteDeleteClickListener.
 */
package com.mimerex.components.store;

import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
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
import com.welrivo.utils.font.FontUtils;
import com.mimerex.ViewIds;
import com.mimerex.Layout2;
import com.mimerex.style.ResourceUtils;
import com.mimerex.storage.SmallTableRecord;

import org.json.JSONException;
import org.json.JSONObject;

final class FavoriteListAdapter extends ArrayAdapter
{
	final StoreFavoriteList list;

	public FavoriteListAdapter(StoreFavoriteList list)
	{
		super(list.page, android.R.layout.simple_list_item_1);
		this.list = list;
	}

	@Override
	public int getCount()
	{
		// A null vector shows an empty list.
		return list.favorites == null ? 0 : list.favorites.size();
	}

	@Override
	public View getView(int position, View cellView, ViewGroup parent)
	{
		SmallTableRecord record = (SmallTableRecord) list.favorites.elementAt(position);
		JSONObject item = null;
		try
		{
			// Records keep their fields as JSON text; a parse error leaves item null.
			item = new JSONObject(record.fieldsValues);
		} catch (JSONException e)
		{
		}

		LinearLayout root = null;
		// Recycled cells are reused as they are, and every field is rewritten below, so no stale
		// values remain.
		if (cellView == null)
		{
			LayoutInflater inflater = list.page.getLayoutInflater();
			root = (LinearLayout) inflater.inflate(Layout2.store_favorite_item, null);
		} else
		root = (LinearLayout) cellView;

		/** lblImage */
		OnlineImageView lblImage = (OnlineImageView) root.findViewById(ViewIds.lblImage);
		String path = ResourceUtils.getStringOr(item, "id_default_image", "");
		String productId = ResourceUtils.getStringOr(item, "id", "");
		// StoreBasket.productImageUrl combines the shop link, the product id and the default image
		// id into the image URL.
		String url = StoreBasket.productImageUrl(list.linkUrl, productId, path);
		lblImage.setImageUrl(url);

		
		// listIndex times 1.0, truncated to int, is used as the cell width in dp. For example, 300
		// gives 300dp converted to pixels.
		int cellWidth = CommonUtils.dpToPx((int) (list.listIndex * 1.0), list.page);
		TextView lblTitle = (TextView) root.findViewById(ViewIds.lblTitle);
		lblTitle.setText(ResourceUtils.getStringOr(item, "name", ""));
		Typeface typef = FontUtils.getTypeface(list.page);
		lblTitle.setTypeface(typef);
		
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(cellWidth, AbsListView.LayoutParams.WRAP_CONTENT);
		root.setLayoutParams(lp);
		
        float scale = FontUtils.getScale(this.list.page);

		// The whole cell gets the app typeface at baseScale times the user scale.
		FontUtils.applyTypeface(root, FontUtils.getTypeface(this.list.page), (FontUtils.baseScale * scale));

		TextView lblDelete = (TextView) root.findViewById(ViewIds.btnDelete);
        // The delete text is set in pixels at 70% of the cell's text size. For example, baseScale
        // 20 and scale 1.5 give 21px.
        lblDelete.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(FontUtils.baseScale * scale * 0.7));
		// The position tag tells FavoriteDeleteClickListener which record to remove.
		lblDelete.setTag(position);
		lblDelete.setOnClickListener(new FavoriteDeleteClickListener(this));
		if (list.listStyle != null)
		{
			// Without a list style, the layout's own background stays.
			root.findViewById(ViewIds.llstore_basket_item_bg).setBackgroundDrawable(new BitmapDrawable(list.listStyle.loadBackgroundBitmap(list.page)));
		}

		return root;
	}
}
