/*
 * Reacts to the captcha send button by saving the typed code, moving the lookup to step 2 and
 * making the page log its body HTML, which EstelamChromeClient receives as a console message and
 * parses.
 */
package com.mimerex.components.captcha;

import android.view.View;

final class CaptchaSubmitListener implements View.OnClickListener {
	
	final SerialSearchListener searchListener;

	CaptchaSubmitListener(SerialSearchListener serialSearchListener) {
		searchListener = serialSearchListener;
	}

	@Override
	public final void onClick(View v) {
		searchListener.estelamView.captchaCode = searchListener.estelamView.captchaField.getText().toString();
		// Step must be 2 before the log call, because the console handler chooses its branch from
		// step.
		searchListener.estelamView.step = 2;
		searchListener.estelamView.webView.loadUrl("javascript:console.log(document.body.innerHTML);");
	}

}
