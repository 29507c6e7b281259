/*
 * Closes the captcha dialog it holds when its view is clicked, whichever view that is.
 */
package com.mimerex.components.travel;

import android.view.View;

final class CaptchaCancelListener implements View.OnClickListener {
	final CaptchaDialog dialog;

	CaptchaCancelListener(CaptchaDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
