/*
 * Handles the order-creation response. It closes the task, then passes the new order id to the
 * preview's order processing, or shows an error message.
 */
package com.mimerex.components.store;

import com.welrivo.network.NetworkResponse;
import com.mimerex.StringIds;
import com.mimerex.download.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class PayOrderCallback
  implements ResultCallback {
  final StorePayPreview preview;
  @Override
  public final void onResult(NetworkResponse task, String orderResponse) {
    String message;
    // The task is closed before anything else, so every outcome below has released it.
    task.close();
    if (orderResponse != null && orderResponse.length() > 0) {
      JSONObject root;
      try {
        root = new JSONObject(orderResponse);
        String orderId = root.getJSONObject("order").getString("id");
        StorePayPreview.processOrder(preview, orderId);
        return;
      } catch (JSONException e) {
        preview.activity1.showError(preview.activity1.getString(StringIds.internet_error));
      }
      // Reached only after a parse failure; the raw response text becomes the message.
      message = orderResponse;
    } else {
      message = preview.activity1.getString(StringIds.internet_error);
    }
    preview.activity1.showError(message);
  }
  PayOrderCallback(StorePayPreview storePayPreview) {
    super();
    preview = storePayPreview;
  }
}
