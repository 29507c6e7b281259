/*
 * Handles the reply to a category request for a StoreParentList. An empty reply falls back to the
 * file kept for the list's page and category, and a non-empty reply is written to that file. The
 * parsed "categories" array then becomes the list's items, and the grid's adapter is attached on
 * the UI thread.
 */
package com.mimerex.components.store;

import com.welrivo.network.NetworkResponse;
import com.welrivo.utils.file.FileUtils;
import com.mimerex.download.ResultCallback;
import com.mimerex.style.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class CategoriesCallback implements ResultCallback {

	final StoreParentList 			list;
	
	CategoriesCallback(StoreParentList list) {
		this.list = list;
	}
	
	@Override
	public void onResult(NetworkResponse response, String result) {
		
		// The response is closed at once because only the string result is used below.
		response.close();

		if (result == null || result.length() <= 0) {
			
			// try to load from the cache
			result = FileUtils.readFile(StoreBasket.storeLibPath(list.page, list.categoryId));
			
			// With no cached copy either, list.items is left unchanged and no adapter is attached
			// by this call.
			if (result == null)
				return;
		}
		else {
			
			// save the results to the file cache:
			if (result != null && result.length() > 0) {

				ResourceUtils.saveFileAsync(StoreBasket.storeLibPath(list.page, list.categoryId), result);
			}
		}
		
		// parse the result
		JSONObject json = null;
		// A malformed body, or one without "categories", throws and is dropped silently, so no
		// adapter is attached.
		try {
			
			json = new JSONObject(result);
			list.items = json.getJSONArray("categories");
			
			// items is assigned before posting, so the adapter sees the new array when the grid
			// binds it.
			list.page.runOnUiThread(new SetAdapterRunnable(this));
			return;
		} catch (JSONException e) { }
	}		
}
