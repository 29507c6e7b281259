/*
 * Click handler that calls StoreLogin.storeKey directly, the same step that a successful login
 * ends with.
 */
package com.mimerex.components.store;

import android.view.View;

final class SubmitActionListener implements View.OnClickListener{

	final StoreLogin login;
	
	SubmitActionListener(StoreLogin login) {
		this.login = login;
	}

	@Override
	public void onClick(View v) {
		
            login.storeKey();
	}
}
