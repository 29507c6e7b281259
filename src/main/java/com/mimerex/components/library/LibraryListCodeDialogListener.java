/*
 * Confirms the library code dialog. An empty entry shows a fill-form message and keeps the dialog
 * open. Otherwise the code is stored under other_params and the list view's touch handling is
 * reset.
 */
package com.mimerex.components.library;

import android.app.Dialog;

import com.welrivo.UI.widget.dialog.DialogCallback;
import com.welrivo.UI.widget.dialog.EditTextDialog;
import com.welrivo.utils.db.SettingsStore;
import com.mimerex.StringIds;

/**Listen to confirm event*/
final class LibraryListCodeDialogListener implements DialogCallback {
	final LibraryListView view;

	/**Creates new instance*/
	
	LibraryListCodeDialogListener(final LibraryListView thiz) {
		super();
		view = thiz;
	}

	/**Called when user click on a dialog button*/
	@Override
	public final void onConfirm(final Dialog dialog) {
		final String txt = ((EditTextDialog) dialog).getInputText();
		if (txt.length() <= 0) {
			view.page.showMessage(view.page.getString(StringIds.fill_form_please));
			return;
		}
		dialog.dismiss();

		// The value is written as libcode=<code>, e.g. entering 42 stores libcode=42 under
		// other_params.
		final SettingsStore settings = SettingsStore.getInstance(view.page);
		settings.putString("other_params", "libcode=" + txt);
		view.resetTouch();
	}
}
