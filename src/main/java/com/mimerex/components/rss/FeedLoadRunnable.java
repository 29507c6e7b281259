/*
 * Picks the feed source on a background thread. When online, it shows the wait dialog and starts a
 * fresh download. When offline, it parses the copy cached under urlCode and fills the list. With
 * neither available, it shows an error toast. Parse failures hide the wait dialog.
 */
package com.mimerex.components.rss;

import com.welrivo.network.NetworkUtil;
import com.mimerex.FirstPage;

import java.io.IOException;

import org.xml.sax.SAXException;

final class FeedLoadRunnable implements Runnable {
	final RSSListView listView;
	final FirstPage page;

	FeedLoadRunnable(RSSListView rssListView, final FirstPage pageObject) {
		this.listView = rssListView;
		this.page = pageObject;
	}

	@Override
	public final void run() {
		try {
			String temp = listView.prefs.getString(listView.urlCode, "");
			if (NetworkUtil.isConnected(page)) {
                listView.showWaittingDialog(true);
                listView.saveData(listView.rssURL.toString());
            } else if (temp.length() > 0) {
                listView.showWaittingDialog(true);
                listView.feed = RssReader.read(temp);
                listView.rssItems = listView.feed.getRssItems();
                listView.fillRSSList();
            } else {
                listView.showToast(page);
            }
		} catch (SAXException e) {
			listView.showWaittingDialog(false);

		} catch (IOException e) {
			listView.showWaittingDialog(false);

		}
	}
}
