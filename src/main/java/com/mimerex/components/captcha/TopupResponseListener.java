/*
 * Handles the reply to the top-up request. It closes the response, registers the top-up view for
 * activity results and stores the token and order id from the "Data" object.
 */
package com.mimerex.components.captcha;

import com.welrivo.network.NetworkResponse;
import com.mimerex.download.ResultCallback;
import com.mimerex.style.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class TopupResponseListener implements ResultCallback {
	final TopupView topupView;
	TopupResponseListener(TopupView topupView) {
		this.topupView = topupView;
	}
	@Override
	public final void onResult(NetworkResponse networkResponse, String resultText) {
		networkResponse.close();
		try {
			// The view is registered before parsing, so it stays registered even if the reply
			// fails to parse.
			topupView.activity.activityResultListener = topupView;
			JSONObject object = new JSONObject(resultText).getJSONObject("Data");
			// A missing Token throws and leaves orderId unchanged, while a missing OrderId alone
			// becomes an empty string.
			topupView.token = object.getString("Token");
			topupView.orderId = ResourceUtils.getStringOr(object, "OrderId", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
