/*
 * Shows EstelamView's progress dialog on the UI thread, creating it on first use so repeated calls
 * reuse one dialog until dismissProgress clears it.
 */
package com.mimerex.components.captcha;

import com.welrivo.UI.widget.dialog.WaitDialog;

final class ShowProgressRunnable implements Runnable {

	final EstelamView estelamView;
	
	ShowProgressRunnable(EstelamView estelamView) {
		this.estelamView = estelamView;
	}

	@Override
	public final void run() {
		if (estelamView.progressDialog == null) {
			estelamView.progressDialog = new WaitDialog(estelamView.activity);
			// Touching outside the dialog does not close it.
			estelamView.progressDialog.setCanceledOnTouchOutside(false);
		}
		estelamView.progressDialog.setOnCancelListener(new ProgressCancelListener(this));
		if (!estelamView.progressDialog.isDismissed()) {
			estelamView.progressDialog.show();
		}
	}

}
