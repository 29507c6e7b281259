/*
 * Reads the reply to a sign-up request. A quoted message after "Validation error: \"" is shown to
 * the user, with two field messages replaced by Persian text. Any other body counts as success and
 * logs in with the sign-up email and the hashed passwordInput value.
 */
package com.mimerex.components.store;

import com.welrivo.network.NetworkResponse;
import com.welrivo.utils.string.PersianTextUtils;
import com.mimerex.StringIds;
import com.mimerex.download.ResultCallback;

final class SignUpErrorCallback implements ResultCallback {

	final StoreLogin		login;
	
	SignUpErrorCallback(StoreLogin login) {
		this.login = login;
	}
	
	@Override
	public void onResult(NetworkResponse response, String result) {
		
		if (result != null) {
			// Any exception while extracting the message falls through to the login path.
			try {
				final String errorStr = "Validation error: \"";
				int startIndex = result.indexOf(errorStr);
				// The check is > 0, so a body that starts with the marker is treated as having no
				// error.
				if (startIndex > 0) {
					
					startIndex += errorStr.length();
					// With no closing quote, endIndex is -1, substring throws, and the catch
					// continues to login.
					int endIndex = result.indexOf("\"", startIndex + 1);
					
					String msg = result.substring(startIndex, endIndex);
					// For example, "Property Customer->lastname is not valid" becomes "lastname is
					// not valid", which is then replaced by its Persian message.
					msg = msg.replace("Property Customer->", "");
					if (msg.compareTo("lastname is not valid") == 0)
						msg = "نام خانوادگی نا معتبر";
					else if (msg.compareTo("firstname is not valid") == 0)
						msg = "نام نا معتبر";
					
					login.page.showMessage(msg);
					
					response.close();
					return;
				}
			} catch (Exception e) { }
		}

		response.close();
		
		// Persian digits become Latin before hashing, matching how SubmitLoginListener prepares
		// passwords.
		final String hashPrefix = StoreBasket.hashWithPrefix(PersianTextUtils.toLatinDigits(login.passwordInput.getText().toString()), login.page);
		
		login.logIn(login.getSignUpEmail(), hashPrefix,
				StringIds.no_sign_up_msg);
	}
}
