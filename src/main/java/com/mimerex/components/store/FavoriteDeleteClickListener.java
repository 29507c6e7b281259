/*
 * Opens a confirmation dialog for removing a favorite. The list position comes from the delete
 * label's Integer tag, set by FavoriteListAdapter, and is passed to FavoriteDeleteDialogListener.
 */
package com.mimerex.components.store;

import android.view.View;
import android.view.View.OnClickListener;

import com.welrivo.UI.widget.dialog.ConfirmDialog;
import com.mimerex.StringIds;

final class FavoriteDeleteClickListener implements OnClickListener
{
	final FavoriteListAdapter owner;

	FavoriteDeleteClickListener(FavoriteListAdapter owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		int position = ((Integer) v.getTag()).intValue();
		ConfirmDialog dialog = new ConfirmDialog(owner.list.page, owner.list.page.getString(StringIds.confirm_delete), "",
				new FavoriteDeleteDialogListener(this, position));
		dialog.show();
	}
}
