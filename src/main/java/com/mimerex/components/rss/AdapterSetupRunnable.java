/*
 * Runs on the UI thread once the feed items are loaded. It dismisses the wait dialog and builds an
 * RSSAdapter from the list view's items, styles, urlCode and current connectivity. It wraps the
 * adapter, binds every row through a ListViewBinder, and installs it on rss_list with the list
 * view as click handler.
 */
package com.mimerex.components.rss;

import android.widget.ListView;

import com.welrivo.UI.widget.list.adapter.ListAdapterWrapper;
import com.welrivo.UI.widget.list.adapter.ListViewBinder;
import com.welrivo.network.NetworkUtil;
import com.mimerex.ViewIds;

final class AdapterSetupRunnable implements Runnable {
	final RSSListView listView;

	AdapterSetupRunnable(RSSListView rssListView) {
		this.listView = rssListView;
	}

	@Override
	public final void run() {
		listView.waitingDialog.dismiss();
		ListView list = (ListView) listView.findViewById(ViewIds.rss_list);
		RSSAdapter adapter = new RSSAdapter(listView.context, listView.pageHelper,
				listView.rssItems, listView.itemStyle, listView.itemAlterStyle,
				NetworkUtil.isConnected(listView.context), listView.urlCode);
		ListAdapterWrapper adapterWrapper = new ListAdapterWrapper(adapter);
		adapterWrapper.setViewBinder(new ListViewBinder(list));
		assert adapterWrapper.getViewBinder() != null;
		adapterWrapper.getViewBinder().bindAll();

		list.setAdapter(adapterWrapper);

		list.setOnItemClickListener(listView);
	}
}
