/*
 * Requests the places reachable from the city in the from field: it maps that text to a city id,
 * sends it as select to CITY_URL, and leaves CityLookupCallback to show the result.
 */
package com.mimerex.components.travel.city;

import android.view.View;

import com.mimerex.download.BaseDownloadTask;
import com.mimerex.download.RequestParam;

import java.util.Vector;

final class ToButtonClickListener implements android.view.View.OnClickListener {
	final TravelSearchDialog dialog;

	ToButtonClickListener(TravelSearchDialog dialog) {
		this.dialog = dialog;
	}

	
	@Override
	public final void onClick(View arg0) {
		// destinations are requested for the city chosen in the "from" field
		String city = "" ;
		int count = dialog.cities.size();
		// Exact name match against the loaded cities; if the list has not arrived yet or nothing
		// matches, select is sent as an empty string.
		for(int i=0;i<count;i++){
			if(dialog.fromField.getText().toString().compareTo(((CityItem)dialog.cities.elementAt(i)).name)==0){
				city = ((CityItem)dialog.cities.elementAt(i)).cityId ;
				break ;
			}
		}
		Vector params = new Vector();
    	params.addElement(new RequestParam("from", "all"));
    	params.addElement(new RequestParam("query", ""));
    	params.addElement(new RequestParam("select", city));
    	BaseDownloadTask downloadTask = new BaseDownloadTask(TravelSearchDialog.CITY_URL, 1 , dialog.activity , new CityLookupCallback(this), params);
    	
    	downloadTask.prepare() ;
    	downloadTask.start();
	}
}
