/*
 * Runs later to restore a saved list position. It passes the offset plus one, so a saved offset of
 * 0 arrives as 1.
 */
package com.mimerex.components;

final class DelayedScrollRunnable implements Runnable {
	final AppListView listView;
	final int position;
	final int offset;
	
	DelayedScrollRunnable(AppListView listView, int position, int offset) {
		this.listView = listView;
		this.position = position;
		this.offset = offset;
	}

	@Override
	public final void run() {
		listView.scrollToSavedPosition(this.position, this.offset + 1);
	}
}
