package com.mimerex.components.announcement;

import com.welrivo.network.NetworkResponse;
import com.mimerex.StringIds;
import com.mimerex.download.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to the announcement sign-in: the user's data {CustomerId, FullName, Phone, Address,
 * Email} is saved and the panel shows the user; any other answer is shown as it is.
 */
final class PaymentFragment implements ResultCallback {
	final SignInView signInView;
	final String password;

	PaymentFragment(SignInView signInView, String password) {
		this.signInView = signInView;
		this.password = password;
	}

	@Override
	public final void onResult(NetworkResponse response, String result) {
		response.dismissProgress();
		try {
			AnnouncementUtils.saveUserInfo(new JSONObject(result != null ? result : ""), signInView.activity, password);
			signInView.postUiTask();
		} catch (JSONException e) {
			signInView.activity.showMessage(result != null && result.length() > 0 ? result
					: signInView.activity.getString(StringIds.internet_error));
		}
	}
}
