/*
 * Renders each FareItem held in the cities vector as one row of the city_path_layout layout, with
 * its price and city in two text views that use the style's typeface and a scaled text size. The
 * row count comes straight from the vector, so rows follow its contents.
 */
package com.mimerex.components.travel.city;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welrivo.UI.widget.fare.FareItem;
import com.welrivo.utils.font.FontUtils;
import com.mimerex.FirstPage;
import com.mimerex.Layout2;
import com.mimerex.ViewIds;
import com.mimerex.style.ElementStyle;

import java.util.Vector;

public final class CityAdapter extends ArrayAdapter {

	private FirstPage activity ;
	
	private ElementStyle fonts ;
	
	/**
	 * Must hold only FareItem objects; getView casts each element and would throw
	 * ClassCastException on anything else.
	 */
	private Vector cities ;
	
	public CityAdapter(FirstPage activity , Vector cities , ElementStyle fonts){
		super(activity , Layout2.city_path_layout);
		this.activity = activity ;
		this.cities = cities ;
		this.fonts = fonts ;
	}
	
	@Override
	public final int getCount() {
		return cities.size();
	}
	
	@Override
	public final View getView(int position, View covertView , ViewGroup parent){

		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		

		View row = inflater.inflate(Layout2.city_path_layout, parent, false);
		TextView price = (TextView)row.findViewById(ViewIds.price) ;
		TextView cityInfo  = (TextView)row.findViewById(ViewIds.city) ;
		
		price.setText(((FareItem)cities.get(position)).price);
		cityInfo.setText(((FareItem)cities.get(position)).city);
		
		// Text size is in raw pixels: the base FontUtils.scale times the per-device factor from
		// getScale, so a base of 20 and a factor of 1.5 give 30px.
		float scale = FontUtils.getScale(activity);
		price.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontUtils.scale * scale);
		cityInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontUtils.scale * scale);
		price.setTypeface(fonts.getTypeface(activity));
		cityInfo.setTypeface(fonts.getTypeface(activity));
		
		
		return row;
	}

}
