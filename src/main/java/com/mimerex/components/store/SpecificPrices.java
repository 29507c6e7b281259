/*
 * Process-wide holder for the store's specific price list. The first call to loadPrices downloads
 * the id_product, price and reduction fields using the server settings' "ws_key". The result goes
 * to SpecificPricesCallback, which also receives the caller's callback. Once prices is set, later
 * calls invoke the callback immediately.
 */
package com.mimerex.components.store;

import com.mimerex.FirstPage;
import com.mimerex.download.BaseDownloadTask;
import com.mimerex.style.ResourceUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SpecificPrices {
    private static SpecificPrices instance;
    JSONArray prices;
    FirstPage page;

    private SpecificPrices(FirstPage firstPage) {
        this.page = firstPage;
    }

    public static SpecificPrices getInstance(FirstPage firstPage) {
        if (instance == null) {
            // Only the first caller's page is stored; the page passed to later getInstance calls
            // is not used.
            instance = new SpecificPrices(firstPage);
        }
        return instance;
    }

    public final JSONArray getPrices() {
        return this.prices;
    }

    public final void loadPrices(ProductsLoadCallback productsLoadCallback, String string2, JSONObject serverSettings) {
        // While a download is still running, prices is still null, so another call here starts a
        // second download.
        if (this.prices == null) {
            BaseDownloadTask baseDownloadTask = new BaseDownloadTask(string2 + "api/specific_prices/?display=[id_product,price,reduction]&output_format=JSON", this.page, new SpecificPricesCallback(this, productsLoadCallback));
            baseDownloadTask.wsKey = ResourceUtils.getStringOr(serverSettings, "ws_key", "");
            baseDownloadTask.prepare();
            baseDownloadTask.start();
            return;
        }
        productsLoadCallback.onLoaded();
    }
}
