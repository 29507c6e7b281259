/*
 * Runs on the UI thread after a list download: it rebinds the current list view with the finished
 * view's data, sizes and attributes, shows a success message, then goes back one step.
 */
package com.mimerex.components.library;

import com.mimerex.StringIds;

final class LibraryListDownloadDoneRunnable implements Runnable {
	final LibraryListDownloadCallback owner;

	LibraryListDownloadDoneRunnable(final LibraryListDownloadCallback owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		LibraryListView.currentView.bind(LibraryListView.currentView.fragment, owner.view.data,
				owner.view.itemWidth, owner.view.itemHeight, owner.view.attributes);
		owner.view.page.showMessage(owner.view.page.getString(StringIds.msg_get_success));
		owner.view.page.onBackPressed();
	}

}
