/*
 * Confirm action of the exit dialog. It clears the stored password and finishes the page.
 */
package com.mimerex.components.user;

import android.app.Dialog;

import com.welrivo.UI.widget.dialog.DialogCallback;
import com.welrivo.utils.db.SettingsStore;

final class ExitDialogListener implements DialogCallback {
	final ExitClickListener parent;
	ExitDialogListener(ExitClickListener parent) {
		this.parent=parent;
	}
	@Override
	public final void onConfirm(Dialog dialog) {
		dialog.dismiss();
		SettingsStore tmpSettings = new SettingsStore(parent.parent.page);
		// Only the password is blanked; other stored values such as userName are kept.
		tmpSettings.putString("password", "");
		parent.parent.page.finish();
	}
}
