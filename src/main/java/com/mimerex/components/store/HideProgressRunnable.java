/*
 * Hides the product list's progress bar; ProductsResponseHandler posts it to the UI thread at the
 * start of every response it handles.
 */
package com.mimerex.components.store;

import android.view.View;

final class HideProgressRunnable
implements Runnable {
    final ProductsResponseHandler handler;

    HideProgressRunnable(ProductsResponseHandler productsResponseHandler) {
        this.handler = productsResponseHandler;
    }

    @Override
    public final void run() {
        this.handler.list.progressBar.setVisibility(View.GONE);
    }
}
