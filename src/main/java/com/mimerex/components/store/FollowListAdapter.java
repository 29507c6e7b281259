/*
 * Feeds order follow-up rows to a list. The count and each row come from StoreFollowUp.items, a
 * JSON array that the order callbacks fill. Each row shows the product image, the name, the
 * quantity in Persian digits, the order-state label and the date. Row width comes from
 * followUp.rowIndex, and text sizes come from the page's font scale.
 */
package com.mimerex.components.store;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivo.squareup.picasso.OnlineImageView;
import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.font.FontUtils;
import com.mimerex.Layout2;
import com.mimerex.ViewIds;
import com.mimerex.style.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ArrayAdapter's own backing list stays empty; getCount and getView read followUp.items
 * directly.
 */
final class FollowListAdapter extends ArrayAdapter {

	final StoreFollowUp followUp; 
	
	public FollowListAdapter(StoreFollowUp sp) {
		super(sp.page, android.R.layout.simple_list_item_1);
		this.followUp = sp;
	}
	
	@Override
	public int getCount() {
		// items can still be null before any orders arrive, which gives an empty list rather than
		// an exception.
		if (followUp.items == null)
			return 0;
		return followUp.items.length();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		JSONObject item = null;
		// A JSON error here is swallowed, leaving item null for the lookups below.
		try {
			item = followUp.items.getJSONObject(position);
		} catch (JSONException e) { }
		
		
		LinearLayout lsRow = (LinearLayout)convertView;
		// convertView is reused when given; otherwise store_follow_item is inflated without a
		// parent, so the layout params set below decide the row's size.
		if (lsRow == null)
			lsRow = (LinearLayout)followUp.page.getLayoutInflater().
				inflate(Layout2.store_follow_item, null);
		
		final OnlineImageView imageView = (OnlineImageView) lsRow.findViewById(ViewIds.lblImage);
		final String id_default_image = ResourceUtils.getStringOr(item, "id_default_image", "");
		final String productID = ResourceUtils.getStringOr(item, "product_id", "");
		// id_default_image is copied onto items by ProductImagesCallback, so until that reply it
		// is "" in the URL.
		final String imgURL = StoreBasket.productImageUrl(followUp.linkUrl, productID, id_default_image);
		imageView.setImageUrl(imgURL);
		
		int mult = 1;
		// mult is 1, so width is rowIndex dp converted to pixels at the device density.
		final int width = CommonUtils.dpToPx((int)(mult * followUp.rowIndex), followUp.page);
		
		TextView title = (TextView) lsRow.findViewById(ViewIds.lblTitle);
		title.setText(ResourceUtils.getStringOr(item, "product_name", ""));
		title.setTypeface(FontUtils.getTypeface((Context) followUp.page));
		
		final float k = FontUtils.getScale(followUp.page);
		
		// The row gets a fixed pixel width and a wrap-content height.
		lsRow.setLayoutParams(new AbsListView.LayoutParams(width, AbsListView.LayoutParams.WRAP_CONTENT));
		TextView lblCount = (TextView) lsRow.findViewById(ViewIds.lblCount);
		lblCount.setText(StoreBasket.toPersianDigits(ResourceUtils.getStringOr(item, "product_quantity", "")));
		FontUtils.applyScaledPadding(lsRow, FontUtils.getTypeface((Context) followUp.page), k * FontUtils.baseFontSize);
		
		TextView lblState = (TextView) lsRow.findViewById(ViewIds.btnState);
		// The state and date use 70% of the scaled base size; for example, scale 1.2 with a base
		// of 20 gives 16.8 px.
		lblState.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (k * FontUtils.baseFontSize * 0.7));
		lblState.setText(ResourceUtils.getStringOr(item, "order_states", ""));
		
		final TextView lblDate = (TextView) lsRow.findViewById(ViewIds.lblDate);
		lblDate.setText(ResourceUtils.getStringOr(item, "date_add", ""));
		lblDate.setTypeface(FontUtils.getTypeface((Context) followUp.page));
		lblDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (k * FontUtils.baseFontSize * .7));
		
		return lsRow;
	}
	
}
