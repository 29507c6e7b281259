/*
 * Sign-in button handler. It reads the email and password and converts Persian digits in the
 * password to Latin. When both fields are non-empty, it hashes the password with
 * StoreBasket.hashWithPrefix and calls logIn with msg_invalid_login as the failure text; otherwise
 * it asks the user to fill in the form.
 */
package com.mimerex.components.store;

import android.view.View;

import com.welrivo.utils.string.PersianTextUtils;
import com.mimerex.StringIds;

final class SubmitLoginListener implements View.OnClickListener{

	final StoreLogin login;
	
	SubmitLoginListener(StoreLogin login) {
		this.login = login;
	}
	
	@Override
	public void onClick(View v) {
		
		String email = login.getSignInEmail();
		// Converting digits before hashing gives the same hash whether the user typed Persian or
		// Latin digits.
		String password = PersianTextUtils.toLatinDigits(((StoreLogin)login).loginPasswordInput.getText().toString());
		
		final boolean noFormEntry = email.length() <= 0 || password.length() <= 0;
		if (!noFormEntry) {

			password = StoreBasket.hashWithPrefix(password, login.page);
			login.logIn(email, password, StringIds.msg_invalid_login);
		}
		else { // no form entry was done
			login.page.showMessage(login.page.getString(StringIds.fill_form_please));
		}
	}
}
