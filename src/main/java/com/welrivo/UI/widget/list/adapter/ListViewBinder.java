/*
 * Builds every row of the wrapped adapter up front and keeps each view by position in a sparse
 * array, so getBoundView returns that same view each time instead of a new one. wrapper must be
 * set before bindAll runs.
 */
package com.welrivo.UI.widget.list.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ListView;

/**
 * Binds the rows of a ListAdapterWrapper once, so each row is made (and starts its own loading)
 * only once however often the list scrolls past it.
 */
public class ListViewBinder {

	private final ListView listView;
	private final SparseArray rows = new SparseArray();
	ListAdapterWrapper wrapper;

	public ListViewBinder(ListView listView) {
		this.listView = listView;
	}

	/** Makes every row of the wrapped adapter now and keeps it. */
	public void bindAll() {
		for (int i = 0; i < wrapper.adapter.getCount(); i++)
			rows.put(i, wrapper.adapter.getView(i, null, listView));
	}

	/**
	 * Returns null for a position bindAll did not fill, such as a row the adapter gained after
	 * binding.
	 */
	View getBoundView(int position) {
		return (View) rows.get(position);
	}
}
