/*
 * Stores the typed captcha, sets step 2 and prints the current page HTML, so CaptchaChromeClient
 * reads the hidden form values and posts the form.
 */
package com.mimerex.components.captcha;

import android.view.View;

final class SubmitCaptchaListener implements View.OnClickListener
{
	final OpenCaptchaListener owner;
	
	SubmitCaptchaListener(OpenCaptchaListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View view)
	{
		this.owner.owner.captchaText = this.owner.owner.captchaInput.getText().toString();
		this.owner.owner.step = 2;
		
		this.owner.owner.webView.loadUrl("javascript:console.log(document.body.innerHTML);");
	}
}
