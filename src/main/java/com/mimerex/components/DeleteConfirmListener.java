/*
 * Runs once a delete is confirmed. It reads the row index from the tapped view's tag, removes that
 * record from the adapter and items vector, and passes it to onItemAction.
 */
package com.mimerex.components;

import android.view.View;

import com.welrivo.utils.db.DbRecord;

final class DeleteConfirmListener implements View.OnClickListener {
	final SortableDeleteClickListener outer;
	final View view;

	DeleteConfirmListener(SortableDeleteClickListener outer, View view) {
		this.outer = outer;
		this.view = view;
	}

	@Override
	public final void onClick(View clickedView) {
		// The tag must hold an Integer row index that is valid for the current items vector.
		DbRecord record = outer.list.adapter.getEntry(((Integer) this.view.getTag()).intValue());
		outer.list.adapter.removeEntry(record);
		outer.list.onItemAction(record);
	}
}
