/*
 * Refreshes the section's adapter on the UI thread after GalleryLoadCallback stores a new
 * imageList.
 */
package com.mimerex.components;

final class GalleryNotifyRunnable implements Runnable {

	final GalleryLoadCallback callback;

	GalleryNotifyRunnable(GalleryLoadCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		callback.section.adapter.notifyDataSetChanged();
	}

}
