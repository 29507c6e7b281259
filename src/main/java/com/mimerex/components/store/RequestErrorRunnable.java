package com.mimerex.components.store;

import com.mimerex.StringIds;

/** Tells the user that the store could not be reached. */
final class RequestErrorRunnable implements Runnable {
	final StorePayPreview preview;

	RequestErrorRunnable(StorePayPreview preview) {
		this.preview = preview;
	}

	@Override
	public void run() {
		preview.activity1.showError(preview.activity1.getString(StringIds.internet_error));
	}
}
