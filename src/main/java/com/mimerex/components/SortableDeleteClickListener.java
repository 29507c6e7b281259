/*
 * Delete button handler: shows a confirm prompt with the confirm_delete and app_name strings and
 * passes the tapped view on, so DeleteConfirmListener can read the row index from its tag.
 */
package com.mimerex.components;

import android.view.View;

import com.mimerex.StringIds;

final class SortableDeleteClickListener implements View.OnClickListener {
	final SortableList list;

	SortableDeleteClickListener(SortableList list) {
		this.list = list;
	}

	@Override
	public final void onClick(final View view) {
		list.page.showConfirm(list.page.getString(StringIds.confirm_delete),
				this.list.page.getString(StringIds.app_name), new DeleteConfirmListener(this, view));
	}
}
