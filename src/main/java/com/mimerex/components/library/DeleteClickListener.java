/*
 * Routes taps on a sound row's action button. The button's tag is a Vector holding the item at
 * index 0 and an icon id at index 1. The delete icon asks for confirmation, and any other icon
 * starts a download.
 */
package com.mimerex.components.library;

import android.view.View;

import com.welrivo.UI.widget.dialog.ConfirmDialog;
import com.mimerex.StringIds;

import java.util.Vector;

final class DeleteClickListener implements View.OnClickListener
{
	final BookSoundDownloadListView view;

	DeleteClickListener(BookSoundDownloadListView view)
	{
		this.view = view;
	}

	public final void onClick(View v)
	{
		Vector tag = (Vector) v.getTag();
		Integer imageId = (Integer) tag.elementAt(1);
		if (android.R.drawable.ic_menu_delete == imageId)
		{
			String message = view.page.getString(StringIds.confirm_delete);
			view.adapter.notifyDataSetChanged();
			String cancel = view.page.getString(StringIds.cancel);
			ConfirmDialog confirm = new ConfirmDialog(view.page, message, cancel, new DeleteConfirmListener(this));
			// The dialog's tag carries the item and the tapped button, which DeleteConfirmListener
			// reads back by these positions.
			Vector itemData = new Vector();
			itemData.addElement(tag.elementAt(0));
			itemData.addElement(v);
			confirm.tag = itemData;
			try
			{
				confirm.show();
			} catch (Exception ex)
			{
				// If the dialog cannot be shown, the list's periodic refresh timer is stopped.
				view.refreshTimer.cancel();
			}
		} else
			BookSoundDownloadListView.startDownload(view, v);
	}
}
