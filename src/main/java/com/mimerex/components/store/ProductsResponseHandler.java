/*
 * Handles a downloaded page of products for the list. It closes the response, hides the progress
 * bar, and, when the list has a category key, caches a received body or falls back to the cached
 * one. It then appends the "products" array to list.products and refreshes the adapter on the UI
 * thread. hasMore is set from whether the page had any items, which lets ProductsScrollListener
 * request the next page.
 */
package com.mimerex.components.store;

import com.welrivo.network.NetworkResponse;
import com.welrivo.utils.file.FileUtils;
import com.mimerex.download.ResultCallback;
import com.mimerex.style.ResourceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ProductsResponseHandler
implements ResultCallback {
    final StoreProductsList list;

    ProductsResponseHandler(StoreProductsList storeProductsList) {
        this.list = storeProductsList;
    }

    @Override
    public final void onResult(NetworkResponse networkResponse, String string2) {
        networkResponse.close();
        this.list.activity.runOnUiThread(new HideProgressRunnable(this));
        // With no category key, nothing is cached or read back, and an empty body goes straight to
        // parsing.
        if (this.list.categoryKey != null) {
            // fall back to the cached response when nothing was received
            if (string2 == null || string2.length() <= 0) {
                // The cached response only stands in for the first page.
                if (this.list.products != null) return;
                string2 = FileUtils.readFile(StoreBasket.storeLibFile(this.list.activity, this.list.categoryKey.toString()));
                if (string2 == null) return;
            } else if (string2 != null && string2.length() > 0) {
                // A non-empty body is saved under the category's file, so a later empty response
                // can reuse it.
                ResourceUtils.saveFileAsync(StoreBasket.storeLibFile(this.list.activity, this.list.categoryKey.toString()), string2);
            }
        }
        if (string2 == null) return;
        try {
            // A body that is not JSON, or that lacks a "products" array, throws and is ignored.
            // hasMore then keeps its current value, which ProductsScrollListener sets to false
            // before each next-page request.
            JSONObject jSONObject = new JSONObject(string2);
            // Created on the first parsed page, which also stops the cache fallback above from
            // being used on later pages.
            if (this.list.products == null) {
                this.list.products = new JSONArray();
            }
            JSONArray jSONArray = jSONObject.getJSONArray("products");
            for (int i = 0; i < jSONArray.length(); ++i) {
                this.list.products.put(jSONArray.getJSONObject(i));
            }
            // An empty page sets hasMore to false, so scrolling stops requesting pages.
            if (jSONArray != null && jSONArray.length() > 0) {
                this.list.hasMore = true;
            } else {
                this.list.hasMore = false;
            }
            this.list.activity.runOnUiThread(new NotifyAdapterRunnable(this));
        }
        catch (JSONException jSONException) {
            // empty catch block
        }
    }
}
