/*
 * Decides, from the server's customer lookup for a sign-up email, whether to continue with
 * StoreLogin.signUp or to report that the address is already registered. A null reply shows the
 * connection-error message instead.
 */
package com.mimerex.components.store;

import com.welrivo.network.NetworkResponse;
import com.mimerex.StringIds;
import com.mimerex.download.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class EmailCheckCallback implements ResultCallback {

	final StoreLogin 		login;
	
	EmailCheckCallback(StoreLogin login) {
		this.login = login;
	}
	
	@Override
	public void onResult(NetworkResponse response, String result) {
		
		response.close();
		
		
		if (result == null) {
			login.page.showMessage(login.page.getString(StringIds.internet_error));
			return;
		}
		
		// parse the JSON Result
		JSONArray customers = null;
		// A parse failure leaves customers null, which is treated like an empty list, so sign-up
		// goes ahead.
		try {
			final JSONObject jsonObject = new JSONObject(result);
			customers = jsonObject.getJSONArray("customers");
		} catch (JSONException e) { }
		
		if (customers == null || customers.length() <= 0) { // this user is not registered
			login.signUp();
		}
		else { // the email is already registered
			
			login.page.showMessage(login.page.getString(StringIds.msg_email_exits));
			return;
		}
	}
}
