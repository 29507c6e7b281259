/*
 * Receives the destination list requested by ToButtonClickListener. On success it hands the raw
 * JSON to ShowPlaceListTask on the UI thread, which opens the place picker; on a null result it
 * shows the internet error message.
 */
package com.mimerex.components.travel.city;

import com.welrivo.network.NetworkResponse;
import com.mimerex.StringIds;
import com.mimerex.download.ResultCallback;

final class CityLookupCallback implements ResultCallback {
	
	final ToButtonClickListener toButtonListener;

	CityLookupCallback(ToButtonClickListener toButtonListener) {
		this.toButtonListener = toButtonListener;
	}

	
	@Override
	public final void onResult(NetworkResponse response, String result) {
		response.release();
		if(result == null)
			toButtonListener.dialog.activity.showMessage(toButtonListener.dialog.activity.getString(StringIds.internet_error)) ;
		else
			toButtonListener.dialog.activity.runOnUiThread(new ShowPlaceListTask(this, result));
	}

}
