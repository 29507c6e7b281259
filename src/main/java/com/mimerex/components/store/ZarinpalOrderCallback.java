/*
 * Reads the order created for the paid Zarinpal cart and passes its id to the preview's order
 * processing; an empty response or any parse failure just dismisses the payment dialog.
 */
package com.mimerex.components.store;

import com.welrivo.network.NetworkResponse;
import com.mimerex.download.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class ZarinpalOrderCallback
  implements ResultCallback {
  final PayWebViewDialog dialog;
  final ZarinpalDialogListener parent;
  @Override
  public final void onResult(NetworkResponse task, String result) {
    if (result == null || result.length() <= 0) {
      dialog.dismiss();
      return;
    }
    try {
      JSONObject cartJson = new JSONObject(result);
      // Only the first matching order is used; an empty orders array makes getJSONObject(0) throw,
      // which ends in the dismiss branch below.
      String orderId = cartJson.getJSONArray("orders").getJSONObject(0).getString("id");
      StorePayPreview.processOrder(parent.parent.preview, orderId);
    } catch (JSONException e) {
      dialog.dismiss();
    }
  }
  ZarinpalOrderCallback(ZarinpalDialogListener dialogListener,
      PayWebViewDialog webViewDialog) {
    super();
    parent = dialogListener;
    dialog = webViewDialog;
  }
}
