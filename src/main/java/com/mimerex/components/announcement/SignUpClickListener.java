package com.mimerex.components.announcement;

import android.view.View;

/** Opens the sign-up page that the panel names, if it names one. */
final class SignUpClickListener implements View.OnClickListener {
	final SignInView signInView;

	SignUpClickListener(SignInView signInView) {
		this.signInView = signInView;
	}

	@Override
	public final void onClick(View v) {
		FlightListResponseHandler panel = signInView.topupView;
		if (panel.signUpPageId.length() > 0)
			panel.contentHost.openPage(panel.signUpPageId);
	}
}
