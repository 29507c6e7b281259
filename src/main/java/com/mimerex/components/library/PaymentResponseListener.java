/*
 * Decides from the activation answer whether the book is paid. Text containing "true" at an index
 * above 0 counts as paid and fires the dialog's callback. Anything else opens the payment web view
 * on the UI thread.
 */
package com.mimerex.components.library;

import com.welrivo.network.NetworkResponse;
import com.mimerex.StringIds;
import com.mimerex.download.ResultCallback;

final class PaymentResponseListener implements ResultCallback
{
	final PaymentClickListener parent;

	PaymentResponseListener(PaymentClickListener parent)
	{
		this.parent = parent;
	}

	public final void onResult(NetworkResponse response, String result)
	{
		// The response is closed before the result string is examined.
		response.close();
		if (result.indexOf("true") > 0)
		{
			parent.dialog.page.showMessage(parent.dialog.page.getString(StringIds.ok_pay));
			parent.dialog.callback.onConfirm(parent.dialog);
		} else
		{
			parent.dialog.page.runOnUiThread(new ShowPayWebViewRunnable(this));
		}
	}
}
