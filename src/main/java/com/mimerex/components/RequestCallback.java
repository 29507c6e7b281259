package com.mimerex.components;

import com.welrivo.UI.widget.dialog.EditTextDialog;
import com.welrivo.network.NetworkResponse;
import com.mimerex.FirstPage;
import com.mimerex.StringIds;
import com.mimerex.download.ResultCallback;

final class RequestCallback implements ResultCallback {
	final QuestionSubmitListener outer;
	final EditTextDialog dialog;

	RequestCallback(QuestionSubmitListener paramEditTextDialog,
			EditTextDialog dialog) {
		this.outer = paramEditTextDialog;
		this.dialog = dialog;
	}

	@Override
	public final void onResult(NetworkResponse paramNetworkResponse,
			String paramString) {
		// The response is closed first, on every path.
		paramNetworkResponse.close();
		FirstPage localFirstPage;
		// A null result means the request failed: the dialog stays open and the internet error is
		// shown. Otherwise the dialog closes and the result text is shown.
		if (paramString == null) {
			localFirstPage = outer.owner.activity;
			paramString = outer.owner.activity
					.getString(StringIds.internet_error);
		} else {
			this.dialog.dismiss();
			localFirstPage = outer.owner.activity;
		}
		localFirstPage.showMessage(paramString);
	}
}
