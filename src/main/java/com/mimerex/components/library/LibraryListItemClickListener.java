/*
 * Opens the pay info dialog for a tapped list item when the user is logged in and the item can be
 * read. Its confirm then downloads the item at the stored view.position. In any other case the
 * last login page is opened.
 */
package com.mimerex.components.library;

import android.view.View;

import com.welrivo.utils.common.CommonUtils;
import com.mimerex.FirstPage;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.style.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** Class to manage single item pay or downloads*/
final class LibraryListItemClickListener implements View.OnClickListener {
	final LibraryListView view;

	/**Create new instance*/
	
	LibraryListItemClickListener(final LibraryListView thiz) {
		super();
		view = thiz;
	}

	/**
	 * Fires when user click on an item and open dialog for that.
	 */
	@Override
	public final void onClick(final View v) {
		final int index = CommonUtils.parseInt(v.getTag().toString(), 0);
		// The position is stored before the dialog opens because LibraryListPayListener downloads
		// view.position on confirm.
		view.position = index;

		JSONObject order = null;
		try {
			order = view.items.getJSONObject(index);
		} catch (final JSONException e1) {
		}

		if (ResourceUtils.checkLoggedIn(view.page, true) && order != null) {
			final PayInfoDialog dlg = new PayInfoDialog(view.page, order, new LibraryListPayListener(this),
					view.priceStyle, view.noneStyle, view.fragment);
			dlg.show();
			return;
		}

		final FirstPage page = view.page;
		final PageFragment2 styler = view.fragment;
		ResourceUtils.openLastLoginPage(page);
	}

}
