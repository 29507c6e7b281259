/*
 * On the UI thread, reloads the sortable list's rows from its data source sorted by orderIndex and
 * adds each row to the adapter. When no rows come back, it shows the list title in a message
 * dialog instead, if a title is set.
 */
package com.mimerex.components;

import com.welrivo.UI.widget.dialog.MessageDialog;
import com.welrivo.utils.db.DbRecord;

import java.util.Vector;

final class SortLoadRunnable implements Runnable {
	final SortRefreshTask outer;

	SortLoadRunnable(SortRefreshTask outer) {
		this.outer = outer;
	}

	@Override
	public final void run() {
		outer.list.items = outer.list.dataSource.queryRows("", "orderIndex");
		if ((outer.list.items != null) && (outer.list.items.size() > 0)) {
			// Each add goes to the ArrayAdapter's own storage; the count and positions come from
			// the items vector assigned just above.
			for (DbRecord row : (Vector<DbRecord>) outer.list.items) {
				outer.list.adapter.add(row);
			}
			outer.list.adapter.notifyDataSetChanged();
		} else if ((outer.list.title != null) && (outer.list.title.length() > 0)) {
			// An empty or null result with no title shows nothing at all.
			new MessageDialog(outer.list.page, outer.list.title, "", null, (byte) 0).show();
		}
	}
}
