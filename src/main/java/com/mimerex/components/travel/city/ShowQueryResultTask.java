/*
 * Runs on the UI thread to open a DateListDialog with the query JSON, the typed from and to texts,
 * and the fromCode and toCode the search dialog was built with, not the ids looked up at click
 * time.
 */
package com.mimerex.components.travel.city;

import com.mimerex.components.travel.DateListDialog;

final class ShowQueryResultTask implements Runnable {
	final QueryCallback callback;
	ShowQueryResultTask(QueryCallback queryCallback, String result) {
		callback = queryCallback;
		json = result;
	}
	final String json;
	@Override
	public final void run() {
		DateListDialog dateListDialog = new DateListDialog(callback.searchListener.dialog.activity, json, callback.searchListener.dialog.fonts, callback.fromText , callback.toText , callback.searchListener.dialog.fromCode , callback.searchListener.dialog.toCode);
		dateListDialog.show();
	}

}
