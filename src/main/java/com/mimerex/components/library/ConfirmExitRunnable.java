/*
 * Builds a message dialog with the stored text and shows it, with ConfirmExitListener as its
 * confirm action. It is packaged as a Runnable so a caller can post it to run later.
 */
package com.mimerex.components.library;

import com.welrivo.UI.widget.dialog.MessageDialog;
import com.mimerex.fragment.PageFragment;

final class ConfirmExitRunnable implements Runnable
{
	final TestingView view;
	final String message;
	final PageFragment fragment;

	ConfirmExitRunnable(TestingView view, String message, PageFragment fragment)
	{
		this.view = view;
		this.message = message;
		this.fragment = fragment;
	}

	public final void run()
	{
		MessageDialog dialog = new MessageDialog(view.page, message, "", new ConfirmExitListener(this), (byte) 0);
		dialog.show();
	}
}
