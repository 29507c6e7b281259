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
		if (parent.owner.basketList.items.size() <= index)
			return;
		SmallTableRecord record = (SmallTableRecord) parent.owner.basketList.items.elementAt(index);
		SmallTableTable.getInstance(parent.owner.basketList.page).deleteById(record.id);
		parent.owner.basketList.items.remove(record);
		parent.owner.basketList.adapter.notifyDataSetChanged();
		dialog.dismiss();
		parent.owner.basketList.refresh();
		StoreBasketButton.refreshBadges(parent.owner.basketList.page);
	}
}
