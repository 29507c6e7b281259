/*
 * Holds a message and shows it as a long toast when run; it is posted through runOnUiThread, or
 * run directly when already on that thread.
 */
package com.mimerex.components.travel;

import android.content.Context;
import android.widget.Toast;

/** Shows a message; posted to the UI thread from a download's thread. */
final class ToastRunnable implements Runnable {
	final Context context;
	final String message;

	ToastRunnable(Context context, String message) {
		this.context = context;
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}
}
