package com.mimerex.components.store;

/**
 * Posted to the UI thread to hide (GONE) the loading indicator.
 */
final class HideProgressRunnable
implements Runnable {
    final ProductsResponseHandler handler;

    HideProgressRunnable(ProductsResponseHandler productsResponseHandler) {
        this.handler = productsResponseHandler;
    }

    @Override
    public final void run() {
        this.handler.list.progressBar.setVisibility(8);
    }
}
