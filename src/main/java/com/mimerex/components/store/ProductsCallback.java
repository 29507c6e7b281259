/*
 * Single callback that receives a loaded JSON array of products.
 */
package com.mimerex.components.store;

import org.json.JSONArray;

public interface ProductsCallback {
  public abstract void onProductsLoaded(JSONArray array);
}
