/*
 * The sign-up button's enabled state follows every change of the licence checkbox, including
 * changes made in code such as a toggle() call.
 */
package com.mimerex.components.user;

import android.widget.CompoundButton;

/** The sign-up button is enabled only while the licence is accepted. */
final class AcceptLicenseChangeListener implements CompoundButton.OnCheckedChangeListener {
	final LoginView parent;

	AcceptLicenseChangeListener(LoginView loginView) {
		parent = loginView;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		parent.signUpFormSignUpButton.setEnabled(isChecked);
	}
}
