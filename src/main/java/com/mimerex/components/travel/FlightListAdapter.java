/*
 * Binds each JSON flight in the given list to a row showing its time, user and price values. Each
 * row also gets an image loaded in the background and a class icon chosen from two bitmaps the
 * page holds. Rows are inflated again on every call. The list is shared with the page, so sorting
 * it there and notifying this adapter reorders the rows.
 */
package com.mimerex.components.travel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrivo.utils.image.ImageLoadTask;
import com.mimerex.Layout2;
import com.mimerex.ViewIds;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

final class FlightListAdapter extends ArrayAdapter {
	private Context context;
	/**
	 * The same list object the page sorts; getCount reads its size on each call.
	 */
	private LinkedList items;
	final FlightListPage page;

	public FlightListAdapter(FlightListPage page, Context context, LinkedList items) {
		super(context, android.R.layout.simple_list_item_1);
		this.page = page;
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The row is inflated against the parent without being attached, so it receives the
		// parent's layout params.
		view = inflater.inflate(Layout2.flight_list_item, parent, false);
		Button reserveButton = (Button) view.findViewById(ViewIds.reserve);
		TextView timeText = (TextView) view.findViewById(ViewIds.time);
		TextView userText = (TextView) view.findViewById(ViewIds.user);
		TextView priceText = (TextView) view.findViewById(ViewIds.price);
		ImageView image = (ImageView) view.findViewById(ViewIds.flightImg);
		ImageView classImage = (ImageView) view.findViewById(ViewIds.flightClass);

		JSONObject jsonObject = null;
		try {
			jsonObject = (JSONObject) items.get(position);
			timeText.setText(jsonObject.getString("time"));
			userText.setText(jsonObject.getString("user"));
			priceText.setText(jsonObject.getString("price"));
			String imageLink = jsonObject.getString("imageLink");
			// A flightClass ending in icon11 picks the page's systemBitmap; any other value picks
			// charterBitmap.
			classImage.setImageBitmap(jsonObject.getString("flightClass").endsWith("icon11") ? page.systemBitmap : page.charterBitmap);
			// The image loads as a separate task, so the row is returned before its image arrives.
			new ImageLoadTask(page, image, imageLink).execute("");
		} catch (JSONException e) {
		}
		// The item is read before any field lookup can throw, so the listener gets the row's
		// object even when a field is missing and binding stopped early.
		reserveButton.setOnClickListener(new ReserveClickListener(this, jsonObject));

		return view;
	}
}
