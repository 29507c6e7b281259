/*
 * Runnable that checkLoggedIn posts to the UI thread; it shows a message dialog with the
 * not-logged-in text, an empty second string and a DismissListener that closes it.
 */
package com.mimerex.style;

import android.app.Activity;

import com.welrivo.UI.widget.dialog.MessageDialog;
import com.mimerex.StringIds;

final class LoginPromptTask
implements Runnable
{
	final Activity activity;

	LoginPromptTask(Activity hostActivity)
	{
		activity = hostActivity;
	}

	@Override
	public void run()
	{
		MessageDialog dialog = new MessageDialog(activity, activity.getString(StringIds.msg_notlogined), "", new DismissListener(this), (byte) 0);
		dialog.show();
	}
}
