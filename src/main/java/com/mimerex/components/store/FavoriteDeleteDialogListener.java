/*
 * Removes a confirmed favorite from the stored table by id and from the in-memory favorites
 * vector, then refreshes the list and closes the dialog.
 */
package com.mimerex.components.store;

import android.app.Dialog;

import com.welrivo.UI.widget.dialog.DialogCallback;
import com.mimerex.storage.SmallTableRecord;
import com.mimerex.storage.SmallTableTable;

final class FavoriteDeleteDialogListener implements DialogCallback
{
	final FavoriteDeleteClickListener parent;
	final int position;

	FavoriteDeleteDialogListener(FavoriteDeleteClickListener parent, int position)
	{
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onConfirm(Dialog dialog)
	{
		// position is the index captured when the dialog opened.
		SmallTableRecord record = (SmallTableRecord) parent.owner.list.favorites.elementAt(position);
		SmallTableTable.getInstance(parent.owner.list.page).deleteById(record.id);
		// Removing by record keeps the vector matching the deleted database row.
		parent.owner.list.favorites.remove(record);
		parent.owner.list.adapter.notifyDataSetChanged();
		dialog.dismiss();
	}
}
