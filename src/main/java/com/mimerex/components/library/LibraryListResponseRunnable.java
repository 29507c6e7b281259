package com.mimerex.components.library;

import org.json.JSONException;
import org.json.JSONObject;

/**Shows items when data returned from web service*/
final class LibraryListResponseRunnable implements Runnable {
	final LibraryListOnineView view;
	final String json;

	/**Create new instance*/
	
	LibraryListResponseRunnable(final LibraryListOnineView thiz, final String json) {
		super();
		view = thiz;
		this.json = json;
	}

	/**Called when a runnable is executed*/
	@Override
	public final void run() {
		// Malformed JSON is ignored and the list stays as it was.
		try {
			final JSONObject jsonObj = new JSONObject(json);
			// bindParent is static, so the view and its stored sizes and attributes are passed in
			// explicitly.
			LibraryListOnineView.bindParent(view, view.fragment, jsonObj,
					view.itemWidth, view.itemHeight, view.attributes);
		} catch (final JSONException t) {
		}
	}
}
