package com.mimerex.components.store;

/**
 * Posted to the UI thread to show the loading indicator.
 */
final class ShowProgressRunnable
implements Runnable {
    final StoreProductsList list;

    ShowProgressRunnable(StoreProductsList storeProductsList) {
        this.list = storeProductsList;
    }

    @Override
    public final void run() {
        this.list.progressBar.setVisibility(0);
    }
}
