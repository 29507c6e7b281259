/*
 * GalleryListCallback posts this to the UI thread once a parsed items array is stored, so the list
 * redraws.
 */
package com.mimerex.components;

final class RefreshRunnable implements Runnable {
    final GalleryListCallback callback;

    RefreshRunnable(GalleryListCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.view.adapter.notifyDataSetChanged();
    }
}
