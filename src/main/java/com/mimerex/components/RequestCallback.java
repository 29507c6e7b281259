/*
 * Handles the server reply to a question sent from a text dialog. It closes the response and then
 * always shows a message. A null result shows the internet error string and keeps the dialog open.
 * Any other result dismisses the dialog and shows the result text.
 */
package com.mimerex.components;

import com.welrivo.UI.widget.dialog.EditTextDialog;
import com.welrivo.network.NetworkResponse;
import com.mimerex.FirstPage;
import com.mimerex.StringIds;
import com.mimerex.download.ResultCallback;

final class RequestCallback implements ResultCallback {
	final QuestionSubmitListener outer;
	final EditTextDialog dialog;

	RequestCallback(QuestionSubmitListener listener,
			EditTextDialog dialog) {
		this.outer = listener;
		this.dialog = dialog;
	}

	@Override
	public final void onResult(NetworkResponse response,
			String result) {
		response.close();
		FirstPage activity;
		// Null here means the request failed; keeping the dialog preserves what the user typed.
		if (result == null) {
			activity = outer.owner.activity;
			result = outer.owner.activity
					.getString(StringIds.internet_error);
		} else {
			this.dialog.dismiss();
			activity = outer.owner.activity;
		}
		activity.showMessage(result);
	}
}
