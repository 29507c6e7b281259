/*
 * Handles the server reply to a login attempt. If the first customer record's "passwd" equals the
 * submitted password (hashed by the callers), the user's name, id, email, secure key and password
 * are saved to SettingsStore, and then StoreLogin.storeKey runs. If the password does not match,
 * the caller's error message is shown. An empty customer list or an unparseable reply goes to
 * checkStoredLogin, which reports the failure but still signs in when the credentials equal the
 * last saved ones. A null reply only shows the connection error.
 */
package com.mimerex.components.store;

import java.util.Vector;

import com.welrivo.network.NetworkResponse;
import com.welrivo.utils.db.SettingPair;
import com.welrivo.utils.db.SettingsStore;
import com.mimerex.StringIds;
import com.mimerex.download.ResultCallback;
import com.mimerex.style.ResourceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class LoginResponseCallback implements ResultCallback {

	final StoreLogin 	login;
	
	/**
	 * String resource shown on failure; callers pass msg_invalid_login or no_sign_up_msg.
	 */
	final int						errorMessageId;
	final String 				userName;
	final String 				password;
	/**
	 * Selects how checkStoredLogin reports a failure.
	 */
	final boolean 			remember;
	
	LoginResponseCallback(StoreLogin storeLogin, String password, 
			int errorMessageId, String userName, boolean remember) {
		this.login = storeLogin;
		this.password = password;
		this.errorMessageId = errorMessageId;
		this.userName = userName;
		this.remember = remember;
	}
	
	/**
	 * When remember is true, msg_invalid_login is shown directly; otherwise LoginFailedRunnable
	 * adds the page view on the UI thread. In both cases the submitted credentials are then
	 * compared with the saved ones.
	 */
	private void checkStoredLogin(String userName, String password, boolean remember, String result) {
		
		// this login has failed
		if (remember) {
			
			if (result == null || result.length() <= 0)
				login.page.getString(StringIds.internet_error);
			
			login.page.showMessage(login.page.getString(StringIds.msg_invalid_login));
		}
		else {
			login.page.runOnUiThread(new LoginFailedRunnable(this));
		}
		
		final SettingsStore store = new SettingsStore(
				login.page);

		final String storedPassword = store.getString("store_password");
		final String storedUserName = store.getString("store_userName");
		
		// login to the stored login information
		if (storedPassword != null && storedPassword.length() > 0 &&
				password.compareTo(storedPassword) == 0 && storedUserName != null &&
				userName.compareTo(storedUserName) == 0) {
			login.page.runOnUiThread(new LoginSucceededRunnable(this));
		}
	}
	
	@Override
	public void onResult(NetworkResponse response, String result) {

		response.close();
		
		if (result != null) {
			
			// parse the JSON Result
			try {
				final JSONObject jsonObject = new JSONObject(result);
				final JSONArray customers = jsonObject.getJSONArray("customers");
			
				if (customers == null || customers.length() <= 0) { 
					
					// The error text is passed as result; checkStoredLogin only checks it for
					// emptiness.
					checkStoredLogin(userName, password, remember, login.page.getString(errorMessageId));
					return;
				}
				else {
					
					// Only the first customer record is checked.
					final JSONObject customer = customers.getJSONObject(0);
					final String userPassword = ResourceUtils.getStringOr(customer, "passwd", "");
					
					if (password.compareTo(userPassword) != 0)
						login.page.showMessage(login.page.getString(errorMessageId));
					else { // read information of the user
						
						final SettingsStore store = new SettingsStore(login.page);
						Vector<SettingPair> settings = new Vector<SettingPair>();
						// getString throws if any of these fields is missing, which sends control
						// to the catch and so to checkStoredLogin.
						settings.addElement(new SettingPair("STORE_FIRST_NAME", customer.getString("firstname")));
						settings.addElement(new SettingPair("STORE_LAST_NAME", customer.getString("lastname")));
						settings.addElement(new SettingPair("store_userID", customer.getString("id")));
						settings.addElement(new SettingPair("store_userName", customer.getString("email")));
						
						final String secureKey = ResourceUtils.getStringOr(customer, "secure_key", "");
						settings.addElement(new SettingPair("secure_key", secureKey));
						// Saving the password as received is what lets checkStoredLogin match it
						// on a later attempt.
						settings.addElement(new SettingPair("store_password", password));
						store.saveAll(settings);

						login.storeKey();
						return;
					}
				}
			} catch (JSONException e) { checkStoredLogin(userName, password, remember, result); return; }
		}
		else
			login.page.showMessage(login.page.getString(StringIds.internet_error));
	}
}
