/*
 * Opens the payment web view dialog, then shows a wait dialog stored as the pay dialog's
 * bottomBar. PayWebViewClient dismisses it on a later finished page load.
 */
package com.mimerex.components.library;

import com.welrivo.UI.widget.dialog.WaitDialog;

final class ShowPayWebViewRunnable implements Runnable
{
	final PaymentResponseListener parent;

	ShowPayWebViewRunnable(PaymentResponseListener parent)
	{
		this.parent = parent;
	}

	public final void run()
	{
		PayWebViewDialog dialog = new PayWebViewDialog(parent.parent.dialog);
		dialog.show();
		parent.parent.dialog.bottomBar = new WaitDialog(parent.parent.dialog.page);
		parent.parent.dialog.bottomBar.show();
	}
}
