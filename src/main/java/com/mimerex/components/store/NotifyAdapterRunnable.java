/*
 * Tells the product list's adapter that its data changed; ProductsResponseHandler posts it to the
 * UI thread after appending a page.
 */
package com.mimerex.components.store;

final class NotifyAdapterRunnable
implements Runnable {
    final ProductsResponseHandler handler;

    NotifyAdapterRunnable(ProductsResponseHandler productsResponseHandler) {
        this.handler = productsResponseHandler;
    }

    @Override
    public final void run() {
        this.handler.list.adapter.notifyDataSetChanged();
    }
}
