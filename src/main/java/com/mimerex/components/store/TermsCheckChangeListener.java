/*
 * Keeps the sign-up button enabled only while the license checkbox is checked, reading the box
 * itself rather than the isChecked argument.
 */
package com.mimerex.components.store;

import android.widget.CompoundButton;

final class TermsCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	
	final StoreLogin login; 
	
	TermsCheckChangeListener(StoreLogin login) {
		this.login = login;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
		login.signUpButton.setEnabled(login.licenseCheckBox.isChecked());
	}
};
