/*
 * Posts SortLoadRunnable to the page's UI thread, so a reload may be started from any thread.
 */
package com.mimerex.components;

final class SortRefreshTask implements Runnable {
	final SortableList list;

	SortRefreshTask(SortableList list) {
		this.list = list;
	}

	@Override
	public final void run() {
		list.page.runOnUiThread(new SortLoadRunnable(this));
	}
}
