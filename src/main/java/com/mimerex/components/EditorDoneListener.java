/*
 * Keyboard action handler for the SMS dialog. The send action confirms through the dialog callback
 * and reports the action as handled; other actions return false and keep their default handling.
 */
package com.mimerex.components;

import android.view.KeyEvent;
import android.widget.TextView;

final class EditorDoneListener implements TextView.OnEditorActionListener {
	final SendSmsDialog dialog;

	EditorDoneListener(SendSmsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final boolean onEditorAction(TextView textView, int actionId,
			KeyEvent event) {
		boolean bool = false;
		// 4 is the IME "send" action
		if (actionId == 4) {
			dialog.callback.onConfirm(this.dialog);
			bool = true;
		}
		return bool;
	}
}
