package com.mimerex.components.store;

/**
 * Told when the data that the product rows need has been loaded.
 */
interface ProductsLoadCallback {
    void onLoaded();
}
