/*
 * Load callback that restarts paging: it resets the list's offset before calling loadProducts, so
 * the request is built with the reset offset.
 */
package com.mimerex.components.store;

final class ProductsRefreshListener
implements ProductsLoadCallback {
    final StoreProductsList list;

    ProductsRefreshListener(StoreProductsList storeProductsList) {
        this.list = storeProductsList;
    }

    @Override
    public final void onLoaded() {
        StoreProductsList.resetOffset(this.list);
        this.list.loadProducts();
    }
}
