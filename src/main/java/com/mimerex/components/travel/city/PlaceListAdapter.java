/*
 * Adapts the owner dialog's places vector for a pinned-section list: String elements are country
 * headers and every other element is a place JSONObject. Each row is a new TextView styled with
 * the owner's typeface and scaled size, with a header or item background chosen by element type.
 */
package com.mimerex.components.travel.city;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welrivo.utils.font.FontUtils;
import com.mimerex.DrawableIds;
import com.mimerex.components.PinnedSectionAdapter;
import com.mimerex.style.ResourceUtils;

import org.json.JSONObject;

public final class PlaceListAdapter extends ArrayAdapter implements PinnedSectionAdapter {

	final PlaceListDialog owner;

	public PlaceListAdapter(PlaceListDialog owner){
		super(owner.activity , android.R.layout.simple_list_item_1);
		this.owner = owner;
	}
	/**
	 * A row is a header exactly when its element is a String; the adapter reads owner.places, not
	 * its own ArrayAdapter list.
	 */
	private boolean isHeader(int position){
		if(String.class.isAssignableFrom(owner.places.elementAt(position).getClass())){
			return true;
		}
		return false;
	}
	@Override
	public final int getViewTypeCount() {
		return 2;
	}
	
	/**
	 * Headers report view type 1 and places type 0, matching the count of 2 above; headers are
	 * also disabled, so taps on them are ignored.
	 */
	@Override
	public final int getItemViewType(int position) {
		if(isHeader(position))
			return 1;
		return 0;
	}
	
	@Override
	public final boolean isEnabled(int position) {
		return !isHeader(position);
	}
	
	@Override
	public final boolean isItemPinned(int position) {
		return position > 0;
	}
	
	@Override
	public final int getCount(){
		// A null places vector yields an empty list instead of a NullPointerException.
		if(owner.places == null)
			return 0;
		return owner.places.size();
	}
	
	@Override
	public final View getView(int position , View cvtView , ViewGroup parent){
		TextView result = new TextView(owner.activity);
		int backgroundId = -1;
		if(String.class.isAssignableFrom(owner.places.elementAt(position).getClass())){
			result.setText(owner.places.elementAt(position).toString());
			backgroundId = DrawableIds.travel_list_header;
		}
		else{
			// A place without a "name" key shows as an empty row rather than throwing.
			result.setText(ResourceUtils.getStringOr(((JSONObject)owner.places.elementAt(position)), "name", ""));
			backgroundId = DrawableIds.travel_list_item;
		}
		result.setBackgroundResource(backgroundId);
		float scale = FontUtils.getScale(owner.activity);
		result.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontUtils.scale * scale);
		result.setTypeface(owner.fonts.getTypeface(owner.activity));
		result.setGravity(Gravity.CENTER);
		// Padding values are raw pixels, not density-independent units.
		result.setPadding(10, 5, 10, 5);
		return result;
	}

}
