/*
 * Click handler that passes the tap straight to StoreLogin.checkSignUpEmail, with no view-specific
 * logic.
 */
package com.mimerex.components.store;

import android.view.View;

final class LoginClickDelegate implements View.OnClickListener {

	final StoreLogin 	login;
	
	LoginClickDelegate(StoreLogin login) {
		this.login = login;
	}
	
	@Override
	public void onClick(View view) {
		login.checkSignUpEmail();
	}
}
