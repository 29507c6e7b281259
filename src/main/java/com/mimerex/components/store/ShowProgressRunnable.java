/*
 * Shows the product list's progress bar; HideProgressRunnable hides it again when a page response
 * arrives.
 */
package com.mimerex.components.store;

import android.view.View;

final class ShowProgressRunnable
implements Runnable {
    final StoreProductsList list;

    ShowProgressRunnable(StoreProductsList storeProductsList) {
        this.list = storeProductsList;
    }

    @Override
    public final void run() {
        this.list.progressBar.setVisibility(View.VISIBLE);
    }
}
