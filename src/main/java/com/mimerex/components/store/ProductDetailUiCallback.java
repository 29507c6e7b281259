/*
 * Hands the loaded product array to ColorOptionsLoader on the activity's UI thread, so the views
 * are touched only from there.
 */
package com.mimerex.components.store;

import org.json.JSONArray;

final class ProductDetailUiCallback
  implements ProductsCallback {
  final StoreProductDetail detail;
  @Override
  public final void onProductsLoaded(JSONArray array) {
    detail.activity.runOnUiThread(new ColorOptionsLoader(this, array));
  }
  ProductDetailUiCallback(StoreProductDetail storeProductDetail) {
    super();
    detail = storeProductDetail;
  }
}
