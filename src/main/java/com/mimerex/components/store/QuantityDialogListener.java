/*
 * Saves the quantity entered in the dialog into the basket record, persists it, and then refreshes
 * the list, the sum and the basket badges.
 */
package com.mimerex.components.store;

import android.app.Dialog;

import com.welrivo.UI.widget.dialog.DialogCallback;
import com.welrivo.UI.widget.dialog.EditTextDialog;
import com.welrivo.utils.common.CommonUtils;
import com.mimerex.storage.SmallTableRecord;
import com.mimerex.storage.SmallTableTable;

import org.json.JSONException;

final class QuantityDialogListener implements DialogCallback
{
	final int index;
	final QuantityClickListener parent;

	QuantityDialogListener(QuantityClickListener parent, int index)
	{
		this.parent = parent;
		this.index = index;
	}

	@Override
	public void onConfirm(Dialog d)
	{
		EditTextDialog dialog = (EditTextDialog)d;
		SmallTableRecord record = (SmallTableRecord) parent.owner.basketList.basketItems.elementAt(index);
		try
		{
			// 1 is the default passed to CommonUtils.parseInt. The count is written back as a
			// string, the same form QuantityClickListener reads to pre-fill the dialog.
			int c = CommonUtils.parseInt(dialog.getInputText(), 1);
			record.fields.put("count", String.valueOf(c));
		} catch (JSONException e)
		{
		} 
		// fieldsValues is the stored JSON text, so it is rebuilt from fields before update writes
		// the record.
		record.fieldsValues = record.fields.toString();
		SmallTableTable.getInstance(parent.owner.basketList.page).update(record);
		parent.owner.basketList.adapter.notifyDataSetChanged();
		dialog.dismiss();
		// Totals are recomputed after the record is saved, so they include the new count.
		parent.owner.basketList.updateSum();
		StoreBasketButton.refreshBadges(parent.owner.basketList.page);
	}
}
