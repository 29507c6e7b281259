/*
 * Confirm callback for the result dialog. It closes the dialog and then sends a back press to the
 * activity, which leaves the lookup screen.
 */
package com.mimerex.components.captcha;

import android.app.Dialog;

import com.welrivo.UI.widget.dialog.DialogCallback;

final class DialogDismissListener implements DialogCallback {

	final EstelamChromeClient chromeClient;

	DialogDismissListener(EstelamChromeClient chromeClient) {
		this.chromeClient = chromeClient;
	}

	@Override
	public final void onConfirm(Dialog dialog) {
		dialog.dismiss();
		chromeClient.estelamView.activity.onBackPressed();
	}

}
