package com.mimerex.components.announcement;

import com.welrivo.network.NetworkResponse;
import com.mimerex.StringIds;
import com.mimerex.download.ResultCallback;

/** Shows the server's answer to the forgotten-password request. */
final class ForgetPasswordResponseHandler implements ResultCallback {
	final ForgetPasswordDialogListener dialogListener;

	ForgetPasswordResponseHandler(ForgetPasswordDialogListener dialogListener) {
		this.dialogListener = dialogListener;
	}

	@Override
	public final void onResult(NetworkResponse response, String result) {
		response.dismissProgress();
		SignInView view = dialogListener.forgetClickListener.forgetView;
		view.activity.showMessage(result != null && result.length() > 0 ? result : view.activity.getString(StringIds.internet_error));
	}
}
