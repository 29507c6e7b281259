/*
 * Click handler that flips login.licenseCheckBox, so a tap on another view toggles the box.
 */
package com.mimerex.components.store;

import android.view.View;

final class TermsToggleListener implements View.OnClickListener {

	final StoreLogin login;
	
	TermsToggleListener(StoreLogin login) {
		this.login = login;
	}
	
	@Override
	public void onClick(View v) {
		
		login.licenseCheckBox.setChecked(!login.licenseCheckBox.isChecked());
	}
	
}
