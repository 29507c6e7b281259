/*
 * Runs after a successful row download to finish the row's look. It reads the style's highlight
 * color, falling back to an empty string, and hides the row's progress bar.
 */
package com.mimerex.components.library;

import android.view.View;
import android.widget.ProgressBar;

import com.welrivo.utils.common.CommonUtils;
import com.mimerex.style.ResourceUtils;

final class HighlightRunnable implements Runnable
{
	final DownloadResultListener parent;
	final ProgressBar progressBar;

	HighlightRunnable(DownloadResultListener parent, ProgressBar progressBar)
	{
		this.parent = parent;
		this.progressBar = progressBar;
	}

	public final void run()
	{
		String highlightColor = ResourceUtils.getStringOr(parent.view.styleObject, "highlightBgColor", "");
		CommonUtils.parseColor(highlightColor);
		progressBar.setVisibility(View.INVISIBLE);
	}
}
