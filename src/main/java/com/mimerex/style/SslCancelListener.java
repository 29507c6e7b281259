/*
 * Dialog button listener that cancels the pending SSL error handler, so the load does not
 * continue; showSslErrorDialog attaches it to both buttons.
 */
package com.mimerex.style;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class SslCancelListener
implements android.content.DialogInterface.OnClickListener
{
	final SslErrorHandler handler;

	SslCancelListener(SslErrorHandler errorHandler)
	{
		super();
		handler = errorHandler;
	}

	@Override
	public void onClick(DialogInterface dlg, int val)
	{
		handler.cancel();
	}
}
