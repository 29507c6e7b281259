/*
 * Shows a message dialog with the stored text. Confirming it runs ExitDialogListener, which
 * navigates back and may close the activity.
 */
package com.mimerex.components.library;

import com.welrivo.UI.widget.dialog.MessageDialog;

final class ShowMessageRunnable implements Runnable
{
	final TestingView view;
	final String message;

	ShowMessageRunnable(TestingView view, String message)
	{
		this.view = view;
		this.message = message;
	}

	public final void run()
	{
		MessageDialog dialog = new MessageDialog(view.page, message, "", new ExitDialogListener(this), (byte) 0);
		dialog.show();
	}
}
