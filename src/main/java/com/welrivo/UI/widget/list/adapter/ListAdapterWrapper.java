package com.welrivo.UI.widget.list.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/**
 * Shows the rows of another adapter. With a view binder set, a row the binder has bound is shown
 * as it is instead of being made again.
 */
public class ListAdapterWrapper extends BaseAdapter {

	final ListAdapter adapter;
	private ListViewBinder viewBinder;

	public ListAdapterWrapper(ListAdapter adapter) {
		this.adapter = adapter;
	}

	public void setViewBinder(ListViewBinder viewBinder) {
		this.viewBinder = viewBinder;
		viewBinder.wrapper = this;
	}

	public ListViewBinder getViewBinder() {
		return viewBinder;
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View bound = viewBinder == null ? null : viewBinder.getBoundView(position);
		// With a binder, a recycled row may be a bound one, so it is not handed on to be reused.
		return bound != null ? bound : adapter.getView(position, viewBinder == null ? convertView : null, parent);
	}

	/** The list also hears the wrapped adapter's own change notices. */
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		super.registerDataSetObserver(observer);
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		super.unregisterDataSetObserver(observer);
		adapter.unregisterDataSetObserver(observer);
	}
}
