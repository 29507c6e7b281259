/*
 * After products load, fetches the full record of the current product by its id and hands it to
 * ProductDetailResponse; the loaded array itself is not used.
 */
package com.mimerex.components.store;

import com.mimerex.download.BaseDownloadTask;
import com.mimerex.style.ResourceUtils;

import org.json.JSONArray;

final class ProductDetailCallback
  implements ProductsCallback {
  final StoreProductDetail detail;
  @Override
  public final void onProductsLoaded(JSONArray array) {
    String productId = ResourceUtils.getStringOr(detail.product, "id", "");
    // replaceAll binds to the literal before concatenation, so only the path is edited: id 42
    // gives link + api/products/42?output_format=JSON.
    String
        url = detail.link + "api/products/xxx?output_format=JSON"
            .replaceAll("xxx", productId);
    BaseDownloadTask task = new BaseDownloadTask(url, detail.activity, new ProductDetailResponse(this));
    task.wsKey = ResourceUtils.getStringOr(detail.attributes, "ws_key", "");
    task.start();
  }
  ProductDetailCallback(StoreProductDetail storeProductDetail) {
    super();
    detail = storeProductDetail;
  }
}
