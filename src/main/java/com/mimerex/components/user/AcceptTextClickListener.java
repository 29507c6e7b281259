/*
 * Makes the text beside the licence box act as part of the box. A toggle also fires any
 * check-change listener set on the box.
 */
package com.mimerex.components.user;

import android.view.View;

/** A tap on the text beside the licence checkbox ticks or clears it. */
final class AcceptTextClickListener implements View.OnClickListener {
	final LoginView parent;

	AcceptTextClickListener(LoginView loginView) {
		parent = loginView;
	}

	@Override
	public final void onClick(View v) {
		parent.acceptLicenseBox.toggle();
	}
}
