/*
 * Carries out a confirmed delete. It stops any running download on the row, hides its progress
 * bar, restores the button's press background and switches its icon to save. It then deletes the
 * cached file and refreshes the list. The dialog tag is the [item, button] Vector built by
 * DeleteClickListener.
 */
package com.mimerex.components.library;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.welrivo.UI.widget.dialog.ConfirmDialog;
import com.welrivo.UI.widget.dialog.DialogCallback;
import com.mimerex.ViewIds;
import com.mimerex.download.ProgressBarFileDownloader;
import com.mimerex.style.ResourceUtils;

import java.io.File;
import java.util.Vector;

final class DeleteConfirmListener implements DialogCallback
{
	final DeleteClickListener parent;

	DeleteConfirmListener(DeleteClickListener parent)
	{
		this.parent = parent;
	}

	public final void onConfirm(Dialog dialog)
	{
		ConfirmDialog cDialog = (ConfirmDialog) dialog;
		Vector data = (Vector) cDialog.tag;
		View cImage = (View) data.elementAt(1);
		// The progress bar is found through the button's parent, so the button must sit directly
		// in the row layout.
		View itemRow = (View) cImage.getParent();
		View progress = itemRow.findViewById(ViewIds.downloadProgress);
		ProgressBarFileDownloader downloader = (ProgressBarFileDownloader) progress.getTag();
		// A row with nothing downloading has no downloader in its tag, so the flag is only set
		// when one exists.
		if (downloader != null) downloader.cancelled = true;
		progress.setVisibility(View.INVISIBLE);
		Bitmap image = parent.view.playStyle.loadPressBackgroundBitmap(parent.view.page);
		cImage.setBackgroundDrawable(new BitmapDrawable(image));
		Vector btnData = (Vector) cImage.getTag();
		// Replaces the icon id at index 1, so the next tap on this row starts a download instead
		// of a delete.
		btnData.remove(1);
		btnData.addElement(android.R.drawable.ic_menu_save);
		progress.setTag(btnData);
		dialog.dismiss();

		SoundItem item = (SoundItem) data.elementAt(0);
		// The path is plain concatenation of the cache directory and the item's file name.
		String path = ResourceUtils.getCacheDirectory(parent.view.page) + item.fileName;
		File file = new File(path);
		file.delete();
		parent.view.adapter.notifyDataSetChanged();
	}
}
