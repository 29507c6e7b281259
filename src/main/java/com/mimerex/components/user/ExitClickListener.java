/*
 * Asks for confirmation before exiting from the settings view. Users who are not logged in are
 * stopped by checkLoggedIn, and no dialog appears.
 */
package com.mimerex.components.user;

import android.view.View;

import com.welrivo.UI.widget.dialog.ConfirmDialog;
import com.mimerex.StringIds;
import com.mimerex.style.ResourceUtils;

final class ExitClickListener implements View.OnClickListener {
	final SettingsView parent;
	ExitClickListener(SettingsView settingsView) {
		parent=settingsView;
	}
	@Override
	public final void onClick(View v) {
		if (!ResourceUtils.checkLoggedIn(parent.page,true))
			return;
		// The confirm action itself runs in ExitDialogListener.
		ConfirmDialog dialog = new ConfirmDialog(parent.page, parent.page.getString(StringIds.msg_exit_ask), "", new ExitDialogListener(this));
		dialog.show();
	}
}
