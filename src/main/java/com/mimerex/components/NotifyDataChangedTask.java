/*
 * Runs on the UI thread after GalleryListLoader has set new items, and makes the gallery adapter
 * redraw all rows.
 */
package com.mimerex.components;

final class NotifyDataChangedTask implements Runnable {
    final GalleryListLoader loader;

    NotifyDataChangedTask(GalleryListLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        loader.gallery.adapter.notifyDataSetChanged();
    }
}
