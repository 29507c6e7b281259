/*
 * Asks for delete confirmation on a long press and passes the pressed view, so the confirm
 * listener can read its position tag. Returning false leaves the long press unconsumed.
 */
package com.mimerex.components.library;

import android.view.View;

import com.welrivo.UI.widget.dialog.ConfirmDialog;
import com.mimerex.StringIds;

/**Occurs when a item in listview is longclicked*/
final class LibraryListLongClickListener implements View.OnLongClickListener {
	final LibraryListView view;

	/**Creates new instance*/
	
	LibraryListLongClickListener(final LibraryListView thiz) {
		super();
		view = thiz;
	}

	@Override
	public final boolean onLongClick(final View v) {
		final ConfirmDialog cDlg = new ConfirmDialog(view.page, view.page.getString(StringIds.confirm_delete),
				"", new LibraryListDeleteConfirmListener(this, v));
		cDlg.show();
		return false;
	}
}
