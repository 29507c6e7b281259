/*
 * Runs a BaseDownloadTask for the feed URL synchronously on the calling thread. A
 * FeedDownloadCallback takes the result and writes it back into the list view.
 */
package com.mimerex.components.rss;

import com.mimerex.download.BaseDownloadTask;

final class FeedDownloadRunnable implements Runnable {
	final RSSListView listView;
	final String url;

	FeedDownloadRunnable(RSSListView rssListView, final String url) {
		this.listView = rssListView;
		this.url = url;
	}

	@Override
	public final void run() {
		BaseDownloadTask downloadTask = new BaseDownloadTask(url, 0,
				listView.context, new FeedDownloadCallback(this));
		downloadTask.run();
	}
}
