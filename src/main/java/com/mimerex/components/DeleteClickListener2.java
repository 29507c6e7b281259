package com.mimerex.components;

import android.view.View;

import com.mimerex.StringIds;

final class DeleteClickListener2 implements View.OnClickListener {
	final SortableList list;

	DeleteClickListener2(SortableList list) {
		this.list = list;
	}

	@Override
	public final void onClick(final View view) {
		// Deletion waits for the user to confirm; the clicked view is kept so its tag gives the
		// row.
		list.page.showConfirm(list.page.getString(StringIds.confirm_delete),
				this.list.page.getString(StringIds.app_name), new DeleteConfirmListener(this, view));
	}
}
