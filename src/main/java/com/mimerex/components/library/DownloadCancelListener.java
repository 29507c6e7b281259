/*
 * Marks the list as loaded when the loading dialog is cancelled; the sound scan loop checks this
 * flag and stops early.
 */
package com.mimerex.components.library;

import android.content.DialogInterface;

final class DownloadCancelListener implements DialogInterface.OnCancelListener
{
	final BookSoundDownloadListView view;

	DownloadCancelListener(BookSoundDownloadListView view)
	{
		this.view = view;
	}

	public final void onCancel(DialogInterface dialog)
	{
		view.loaded = true;
	}
}
