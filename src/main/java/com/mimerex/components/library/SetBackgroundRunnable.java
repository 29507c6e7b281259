/*
 * Runs on the UI thread after a failed row download to make the row ready for another attempt. It
 * restores the row's press background from the play style and hides its progress bar.
 */
package com.mimerex.components.library;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ProgressBar;

final class SetBackgroundRunnable implements Runnable
{
	final DownloadResultListener parent;
	final ProgressBar progressBar;

	SetBackgroundRunnable(DownloadResultListener parent, ProgressBar progressBar)
	{
		this.parent = parent;
		this.progressBar = progressBar;
	}

	public final void run()
	{
		Bitmap background = parent.view.playStyle.loadPressBackgroundBitmap(parent.view.page);
		parent.itemView.setBackgroundDrawable(new BitmapDrawable(background));
		progressBar.setVisibility(View.INVISIBLE);
	}
}
