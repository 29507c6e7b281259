/*
 * Cancel listener that ShowProgressTask sets on the shared wait dialog each time it runs; it keeps
 * a reference to that task.
 */
package com.mimerex.components.captcha;

import android.content.DialogInterface;

final class CancelProgressListener implements DialogInterface.OnCancelListener
{
	final ShowProgressTask owner;
	
	CancelProgressListener(ShowProgressTask owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog)
	{
	}
}
