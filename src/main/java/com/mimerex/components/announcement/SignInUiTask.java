package com.mimerex.components.announcement;

/** After a sign-in, the panel that hosts the form shows the user. */
final class SignInUiTask implements Runnable {
	final SignInView signInView;

	SignInUiTask(SignInView signInView) {
		this.signInView = signInView;
	}

	@Override
	public final void run() {
		signInView.topupView.refresh();
	}
}
