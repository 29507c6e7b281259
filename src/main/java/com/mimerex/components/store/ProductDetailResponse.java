/*
 * Takes the full product record and swaps it into the detail page in place of the listed copy,
 * then triggers the page update and the option loading.
 */
package com.mimerex.components.store;

import com.welrivo.network.NetworkResponse;
import com.mimerex.StringIds;
import com.mimerex.download.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class ProductDetailResponse
  implements ResultCallback {
  final ProductDetailCallback parent;
  @Override
  public final void onResult(NetworkResponse task,
      String serverResponse) {
    task.close();
    // An empty or missing response shows the internet error message.
    if (serverResponse ==
       null || serverResponse.length() <= 0) {
      String message = parent.detail.activity.getString(StringIds.internet_error);
      parent.detail.activity.showError(message);
    } else {
      JSONObject root;
      try {
        root = new JSONObject(serverResponse);
        JSONObject listed = parent.detail.product;
        parent.detail.product = root.getJSONObject("product");
        // the full product keeps the price that the list worked out and the page shows
        parent.detail.product.putOpt("specific_prices", listed.opt("specific_prices"));
        // The update is posted before options load, and both see the merged product.
        StoreProductDetail.postDetailUpdate(parent.detail);
        StoreProductDetail.loadProductOptions(parent.detail);
      } catch (JSONException jsonexception) {
        // A parse failure is only printed; the page keeps the listed product.
        jsonexception.printStackTrace();
      }
    }
  }
  ProductDetailResponse(ProductDetailCallback callback) {
    super();
    parent = callback;
  }
}
