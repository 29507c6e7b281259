/*
 * Receives the fare query result started by SearchClickListener and carries the typed from and to
 * texts, so ShowQueryResultTask can open a DateListDialog with them on the UI thread. A null
 * result shows the internet error message instead.
 */
package com.mimerex.components.travel.city;

import com.welrivo.network.NetworkResponse;
import com.mimerex.StringIds;
import com.mimerex.download.ResultCallback;

final class QueryCallback implements ResultCallback {
	final SearchClickListener searchListener;
	final String fromText;
	final String toText;
	QueryCallback(SearchClickListener searchListener, String fromText, String toText) {
		this.searchListener = searchListener;
		this.fromText = fromText;
		this.toText = toText;
	}

	
	@Override
	public final void onResult(NetworkResponse response, String result) {
		response.release();
		if(result == null)
			searchListener.dialog.activity.showMessage(searchListener.dialog.activity.getString(StringIds.internet_error)) ;
		else
			searchListener.dialog.activity.runOnUiThread(new ShowQueryResultTask(this, result));
	}
}
