/*
 * Runnable that ResourceUtils.showToast posts to the UI thread, where it shows the stored message
 * as a long toast.
 */
package com.mimerex.style;

import android.app.Activity;
import android.widget.Toast;

final class ToastTask
implements Runnable
{
	final Activity activity;
	final String message;

	ToastTask(Activity act, String text)
	{
		super();
		activity = act;
		message = text;
	}

	@Override
	public void run()
	{
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
	}
}
