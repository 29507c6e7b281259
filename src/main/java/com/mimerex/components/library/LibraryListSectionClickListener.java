/*
 * Opens the page named by a tapped section item's nextPageId in a new PageFragment. The item's
 * index is read from the view tag and stored as view.position.
 */
package com.mimerex.components.library;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.welrivo.utils.common.CommonUtils;
import com.mimerex.fragment.PageFragment;
import com.mimerex.style.ResourceUtils;
import com.mimerex.style.SoundPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**Occurs when user click a section item*/
final class LibraryListSectionClickListener implements View.OnClickListener {
	final LibraryListView view;

	/**Creates new instance*/
	
	LibraryListSectionClickListener(final LibraryListView thiz) {
		super();
		view = thiz;
	}

	/**
	 * Fires when user click on an item and opens the page of that item.
	 */
	@Override
	public final void onClick(final View v) {
		final int index = CommonUtils.parseInt(v.getTag().toString(), 0);
		view.position = index;

		JSONObject order = null;
		try {
			order = view.items.getJSONObject(index);
		} catch (JSONException e1) {
		}

		try {
			// If the item has no attributs object, order stays the whole item, so nextPageId is
			// looked up on the item itself.
			order = order.getJSONObject("attributs");
		} catch (JSONException e1) {
		}

		final String nextPage = ResourceUtils.getStringOr(order, "nextPageId", "");
		if (ResourceUtils.checkLoggedIn(view.page, false) == false) {
			boolean lastPageFree = false;
			for (String file : SoundPlayer.listAssets((Context) view.page)) {
				if (file.indexOf(".lib") > 0 && file.indexOf("ln") >= 0) {
					lastPageFree = true;
				}

				if (file.compareTo(nextPage + ".lib") == 0 && lastPageFree) {
					break;
				}
			}
		}
		// nextPage is the page id passed to PageFragment; e.g. a nextPageId of book12 opens page
		// book12.
		view.page.addFragment((Fragment) new PageFragment(nextPage, view.page));
	}

}
