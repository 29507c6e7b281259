/*
 * Shows or dismisses the list view's wait dialog on the UI thread, as posted by
 * RSSListView.showWaittingDialog.
 */
package com.mimerex.components.rss;

final class WaitDialogRunnable implements Runnable {
	final RSSListView listView;
	final boolean visible;

	WaitDialogRunnable(RSSListView rssListView, final boolean visible) {
		this.listView = rssListView;
		this.visible = visible;
	}

	@Override
	public final void run() {
		if (visible) {
			listView.waitingDialog.show();
		} else {
			listView.waitingDialog.dismiss();
		}
	}
}
