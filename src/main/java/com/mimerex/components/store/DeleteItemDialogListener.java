/*
 * Deletes a confirmed basket item from the stored table and from the in-memory list, then
 * refreshes the list, the sum and every basket badge.
 */
package com.mimerex.components.store;

import android.app.Dialog;

import com.welrivo.UI.widget.dialog.DialogCallback;
import com.mimerex.storage.SmallTableRecord;
import com.mimerex.storage.SmallTableTable;

final class DeleteItemDialogListener implements DialogCallback
{
	final DeleteItemClickListener parent;
	final int index;

	DeleteItemDialogListener(DeleteItemClickListener parent, int index)
	{
		this.parent = parent;
		this.index = index;
	}

	@Override
	public void onConfirm(Dialog dialog)
	{
		// The index was captured when the dialog opened. If the basket has shrunk since then, the
		// stale index is ignored instead of throwing.
		if (parent.owner.basketList.basketItems.size() <= index)
			return;
		SmallTableRecord record = (SmallTableRecord) parent.owner.basketList.basketItems.elementAt(index);
		SmallTableTable.getInstance(parent.owner.basketList.page).deleteById(record.id);
		// The stored row is deleted by its id first, and then the same record object is removed
		// from the vector.
		parent.owner.basketList.basketItems.remove(record);
		parent.owner.basketList.adapter.notifyDataSetChanged();
		dialog.dismiss();
		// The sum and badges are recalculated after the list change, so they count only the
		// remaining items.
		parent.owner.basketList.updateSum();
		StoreBasketButton.refreshBadges(parent.owner.basketList.page);
	}
}
