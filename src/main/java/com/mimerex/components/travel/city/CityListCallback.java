/*
 * Handles the full city list download for TravelSearchDialog. It keeps the raw JSON on the dialog,
 * turns every suggestion under every country into a CityItem appended to the dialog's cities, then
 * posts CityListUpdateTask to the UI thread.
 */
package com.mimerex.components.travel.city;

import com.welrivo.network.NetworkResponse;
import com.mimerex.StringIds;
import com.mimerex.download.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CityListCallback implements ResultCallback {
	final TravelSearchDialog dialog;

	CityListCallback(TravelSearchDialog dialog) {
		this.dialog = dialog;
	}

	
	@Override
	public final void onResult(NetworkResponse response, String result) {
		response.release();
		if(result == null)
			dialog.activity.showMessage(dialog.activity.getString(StringIds.internet_error)) ;
		else{
    		dialog.responseJson = result;
    		try{
	    		JSONArray array = new JSONArray(result);

	    		for(int i=0;i<array.length();i++){
	    			JSONObject countryJson = array.getJSONObject(i);
	    			JSONArray placesJson = countryJson.getJSONArray("suggestions");
	    			for(int j=0;j<placesJson.length();j++){
	    				JSONObject placeJson = placesJson.getJSONObject(j);
	    				dialog.cities.add(new CityItem(placeJson.getString("name") , placeJson.getString("city_id")));
	    			}
	    				
	    		}
	    		
    		}
    		catch(JSONException e){
    		}
             dialog.activity.runOnUiThread(new CityListUpdateTask(this));	
             
		}
	}
}
