/*
 * Cancel listener attached to the progress dialog. Its handler does nothing, so cancelling just
 * closes the dialog and leaves the lookup state unchanged.
 */
package com.mimerex.components.captcha;

import android.content.DialogInterface;

final class ProgressCancelListener implements DialogInterface.OnCancelListener {
	final ShowProgressRunnable runnable;

	ProgressCancelListener(ShowProgressRunnable showProgressRunnable) {
		runnable = showProgressRunnable;
	}

	@Override
	public final void onCancel(DialogInterface arg0) {
	}
}
