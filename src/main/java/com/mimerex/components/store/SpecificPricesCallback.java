package com.mimerex.components.store;

import com.welrivo.network.NetworkResponse;
import com.mimerex.download.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the store's specific prices in SpecificPrices, then tells the waiting list. Without an
 * answer the prices stay unknown and the list loads without discounts.
 */
final class SpecificPricesCallback implements ResultCallback {
    final SpecificPrices prices;
    final ProductsLoadCallback callback;

    SpecificPricesCallback(SpecificPrices prices, ProductsLoadCallback callback) {
        this.prices = prices;
        this.callback = callback;
    }

    @Override
    public final void onResult(NetworkResponse response, String result) {
        response.close();
        try {
            prices.prices = new JSONObject(result).getJSONArray("specific_prices");
        } catch (JSONException e) {
        } catch (NullPointerException e) {
        }
        callback.onLoaded();
    }
}
