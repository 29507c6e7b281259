/*
 * Shows the CaptchaDialog wait dialog on the UI thread and creates it only when none exists;
 * CaptchaChromeClient dismisses it and clears the field on the next console message.
 */
package com.mimerex.components.captcha;

import com.welrivo.UI.widget.dialog.WaitDialog;

final class ShowProgressTask implements Runnable
{
	final CaptchaDialog owner;
	
	ShowProgressTask(CaptchaDialog owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void run()
	{
		if(this.owner.progressDialog == null)
		{
			this.owner.progressDialog = new WaitDialog(this.owner.page);
			this.owner.progressDialog.setCanceledOnTouchOutside(false);
		}
		
		this.owner.progressDialog.setOnCancelListener(new CancelProgressListener(this));
		
		if(!this.owner.progressDialog.isDismissed())
		{
			this.owner.progressDialog.show();
		}
	}
}
