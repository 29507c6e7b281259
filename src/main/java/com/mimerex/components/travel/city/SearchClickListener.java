/*
 * Starts the fare query when search is pressed. Both text fields must be non-empty; each text is
 * mapped to a city id by exact name match against the dialog's cities, and the ids go to QUERY_URL
 * with QueryCallback handling the reply.
 */
package com.mimerex.components.travel.city;

import android.view.View;

import com.mimerex.StringIds;
import com.mimerex.download.BaseDownloadTask;
import com.mimerex.download.RequestParam;

import java.util.Vector;

final class SearchClickListener implements android.view.View.OnClickListener {
	final TravelSearchDialog dialog;

	SearchClickListener(TravelSearchDialog dialog) {
		this.dialog = dialog;
	}

	
	@Override
	public final void onClick(View arg0) {
		String fromLabel = dialog.fromField.getText().toString();
		String toLabel = dialog.toField.getText().toString();
    	if(fromLabel.length() > 0 && toLabel.length() > 0){
    		String fromName = "";
			int count = dialog.cities.size();
    		for(int i=0;i<count;i++){
				// compareTo==0 is an exact, case-sensitive match and the first matching item wins;
				// with no match fromName stays an empty string and the request is still sent with
				// it.
				if(fromLabel.compareTo(((CityItem)dialog.cities.elementAt(i)).name)==0){
					fromName = ((CityItem)dialog.cities.elementAt(i)).cityId ;
					break ;
				}
			}
			
    		String toCity = "";
    		count = dialog.cities.size();
    		for(int i=0;i<count;i++){
				if(toLabel.compareTo(((CityItem)dialog.cities.elementAt(i)).name)==0){
					toCity = ((CityItem)dialog.cities.elementAt(i)).cityId ;
					break ;
				}
			}
    		
	    	Vector params = new Vector();
	    	params.addElement(new RequestParam("ajax_load", "1"));
	    	params.addElement(new RequestParam("from", fromName));
	    	params.addElement(new RequestParam("to", toCity));
	    	
	    	BaseDownloadTask downloadTask = new BaseDownloadTask(TravelSearchDialog.QUERY_URL, 1 , dialog.activity , new QueryCallback(this, fromLabel, toLabel), params);
	    	
	    	// prepare is called before start, the same order used for every download in these
	    	// files.
	    	downloadTask.prepare() ;
	    	downloadTask.start();
    	}
    	else
    		dialog.activity.showMessage(dialog.activity.getString(StringIds.fill_form_please));
	}
}
