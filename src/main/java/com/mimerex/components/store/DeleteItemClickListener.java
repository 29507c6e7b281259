/*
 * Asks for confirmation before removing a basket item. The row index travels from the button's
 * Integer tag into DeleteItemDialogListener, which deletes the item on confirm.
 */
package com.mimerex.components.store;

import android.view.View;
import android.view.View.OnClickListener;

import com.welrivo.UI.widget.dialog.ConfirmDialog;
import com.mimerex.StringIds;

final class DeleteItemClickListener implements OnClickListener
{
	final BasketItemAdapter owner;

	DeleteItemClickListener(BasketItemAdapter owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		int index = ((Integer)v.getTag()).intValue();
		ConfirmDialog dialog = new ConfirmDialog(owner.basketList.page, 
				owner.basketList.page.getString(StringIds.confirm_delete), "", new DeleteItemDialogListener(this,index));
		dialog.show();
		// This runs right after show, before any answer, so it only refreshes the list as it
		// currently stands.
		owner.basketList.adapter.notifyDataSetChanged();
	}
}
