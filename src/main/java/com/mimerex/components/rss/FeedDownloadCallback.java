/*
 * Handles the body returned by the download that FeedDownloadRunnable starts. A null or empty body
 * shows the internet error and closes the wait dialog. Otherwise the body is cleaned and parsed
 * with RssReader, cached in preferences under urlCode, and its items are handed to fillRSSList.
 */
package com.mimerex.components.rss;

import com.welrivo.network.NetworkResponse;
import com.mimerex.StringIds;
import com.mimerex.download.ResultCallback;

import java.io.IOException;

import org.xml.sax.SAXException;

final class FeedDownloadCallback implements ResultCallback {
	final FeedDownloadRunnable parent;

	FeedDownloadCallback(FeedDownloadRunnable runnable) {
		this.parent = runnable;
	}

	@Override
	public final void onResult(NetworkResponse networkResponse,
			String receivedResult) {
		if (receivedResult == null || receivedResult.length() <= 0) {
			parent.listView.context.showMessage(parent.listView.context.getString(StringIds.internet_error));
			parent.listView.waitingDialog.dismiss();
		} else {
			// Removes one namespace declaration from the body before parsing.
			receivedResult = receivedResult.replace(
					"xmlns:rawvoice=\"http://www.rawvoice.com/rawvoiceRssModule/\"",
					"");
			// Drops anything before the first '<', so a body such as 'xy<rss>' is parsed from
			// '<rss>'. An index of 0 or -1 leaves the body unchanged.
			int index = receivedResult.indexOf("<");
			if (index > 0) {
				receivedResult = receivedResult.substring(index);
			}
			// load feed from data; only a body that parses replaces the cached copy
			try {
				parent.listView.feed = RssReader.read(receivedResult);
				parent.listView.editor.putString(parent.listView.urlCode, receivedResult);
				parent.listView.editor.commit();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (parent.listView.feed != null) {
				parent.listView.rssItems = parent.listView.feed.getRssItems();
				parent.listView.fillRSSList();
			} else {
				parent.listView.waitingDialog.dismiss();
			}
		}
	}
	
}
