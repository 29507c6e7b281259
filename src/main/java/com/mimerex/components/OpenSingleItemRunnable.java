/*
 * Runs on the UI thread when the list holds exactly one item. It leaves the list page with
 * onBackPressed, then opens item 0's detail page.
 */
package com.mimerex.components;

final class OpenSingleItemRunnable implements Runnable {
    final GalleryListCallback callback;

    OpenSingleItemRunnable(GalleryListCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.view.activity.onBackPressed();
        this.callback.view.openDetail(0);
    }
}
