package com.mimerex.components.store;

/** Shows a text from the store to the user, on the UI thread. */
final class PayPreviewTextRunnable implements Runnable {
	final StorePayPreview preview;
	final String text;

	PayPreviewTextRunnable(StorePayPreview preview, String text) {
		this.preview = preview;
		this.text = text;
	}

	@Override
	public void run() {
		preview.activity1.showMessage(text);
	}
}
