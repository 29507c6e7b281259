package com.mimerex.components.library;

import android.app.Dialog;

import com.welrivo.UI.widget.dialog.DialogCallback;

/**Action on btnCancel click*/
final class LibraryListCancelListener implements DialogCallback {
	final LibraryListView view;

	/**Creates new instance*/
	
	LibraryListCancelListener(final LibraryListView thiz) {
		super();
		view = thiz;
	}

	/**Called when user click on a dialog button*/
	@Override
	public final void onConfirm(final Dialog dialog) {
		// Cancelling the code dialog also leaves the page. The dialog is dismissed first so it is
		// not left showing.
		dialog.dismiss();
		view.page.onBackPressed();
	}

}
