/*
 * Shows the internet error text as a long toast on the given page. RSSListView.showToast posts it
 * to the UI thread when there is neither a connection nor a cached feed.
 */
package com.mimerex.components.rss;

import android.widget.Toast;

import com.mimerex.FirstPage;
import com.mimerex.StringIds;

final class ErrorToastRunnable implements Runnable {
	final RSSListView listView;
	final FirstPage page;

	ErrorToastRunnable(RSSListView rssListView, final FirstPage pageObject) {
		this.listView = rssListView;
		this.page = pageObject;
	}

	@Override
	public final void run() {
		Toast.makeText(page, page.getString(StringIds.internet_error),
				Toast.LENGTH_LONG).show();
	}
}
