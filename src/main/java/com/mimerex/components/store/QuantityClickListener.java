/*
 * Opens a numeric text dialog pre-filled with the basket item's current count. The row index comes
 * from the clicked view's Integer tag and goes to QuantityDialogListener, which saves the new
 * count.
 */
package com.mimerex.components.store;

import android.view.View;
import android.view.View.OnClickListener;

import com.welrivo.UI.widget.dialog.EditTextDialog;
import com.mimerex.storage.SmallTableRecord;
import com.mimerex.style.ResourceUtils;

final class QuantityClickListener implements OnClickListener
{
	final BasketItemAdapter owner;

	QuantityClickListener(BasketItemAdapter owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		int index = ((Integer)v.getTag()).intValue();
		SmallTableRecord record = (SmallTableRecord) owner.basketList.basketItems.elementAt(index);
		EditTextDialog dialog = new EditTextDialog(owner.basketList.page, ResourceUtils.getStringOr(record.fields, "count", ""), "",
				new QuantityDialogListener(this,index));
		dialog.setNumericInput();
		dialog.show();
		// This refresh runs as the dialog opens, before any input is confirmed.
		owner.basketList.adapter.notifyDataSetChanged();
		
	}
}
