/*
 * Dialog button listener that calls proceed on the stored SSL error handler, which lets the load
 * continue despite the certificate error.
 */
package com.mimerex.style;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class SslProceedListener
implements android.content.DialogInterface.OnClickListener
{
	final SslErrorHandler handler;

	SslProceedListener(SslErrorHandler errorHandler)
	{
		super();
		handler = errorHandler;
	}

	@Override
	public void onClick(DialogInterface dlg, int val)
	{
		handler.proceed();
	}
}
