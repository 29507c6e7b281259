/*
 * Deletes the long-pressed item's download row after the user confirms, then rebuilds the list
 * view's data and refreshes its adapter. Section headers are deleted with their children; other
 * items are deleted by key alone.
 */
package com.mimerex.components.library;

import android.app.Dialog;
import android.view.View;

import com.welrivo.UI.widget.dialog.DialogCallback;
import com.welrivo.utils.common.CommonUtils;
import com.mimerex.storage.BookDownloadDao;

import org.json.JSONException;

/**The listener for delete confirm click*/
final class LibraryListDeleteConfirmListener implements DialogCallback {
	final LibraryListLongClickListener parent;
	final View v;

	/**Creates new instance*/
	
	LibraryListDeleteConfirmListener(final LibraryListLongClickListener parent, final View v) {
		super();
		this.parent = parent;
		this.v = v;
	}

	/**Called when user click on a dialog button*/
	@Override
	public final void onConfirm(final Dialog dialog) {
		// The row's position comes from the view tag, and a tag that can't be parsed falls back to
		// 0, the first item.
		final int pos = CommonUtils.parseInt(v.getTag().toString(), 0);
		final BookDownloadDao bookDao = BookDownloadDao.getInstance(parent.view.page);
		if (parent.view.isSectionItem(pos)) {
			bookDao.deleteWithChildren(parent.view.getKeyAt(pos));
		} else {
			bookDao.deleteByKey(parent.view.getKeyAt(pos));
		}

		// Items are refilled from storage and read back from data before notifyDataSetChanged, so
		// the adapter sees the list without the deleted row; if the read fails, the error is only
		// logged and the old items stay.
		LibraryListView.fillItemsOf(parent.view, parent.view.data, parent.view.fragment, parent.view.attributes);
		try {
			parent.view.items = parent.view.data.getJSONArray("items");
		} catch (final JSONException e) {
			e.printStackTrace();
		}
		parent.view.adapter.notifyDataSetChanged();
		dialog.dismiss();
	}
}
