/*
 * Runs a product search on the list: it builds the search URL from the stored query first, then
 * loads products with it.
 */
package com.mimerex.components.store;

final class SearchRunnable
implements Runnable {
    final StoreProductsList list;
    final String query;

    SearchRunnable(StoreProductsList storeProductsList, String string2) {
        this.list = storeProductsList;
        this.query = string2;
    }

    @Override
    public final void run() {
        this.list.buildSearchUrl(this.query);
        this.list.loadProducts();
    }
}
