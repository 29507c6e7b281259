/*
 * Handles the cart-creation response. It stores the new cart id on the preview and starts one of
 * three payment gateways, or shows an error; the mode text from the plugin settings picks the
 * gateway, but only when allowRedirect is set.
 */
package com.mimerex.components.store;

import com.welrivo.network.NetworkResponse;
import com.mimerex.FirstPage;
import com.mimerex.StringIds;
import com.mimerex.download.ResultCallback;
import com.mimerex.style.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class PayCartCallback
  implements ResultCallback {
  /**
   * When false, every cart that parses goes to Zarinpal, whatever the mode says.
   */
  final boolean allowRedirect;
  final StorePayPreview preview;
  @Override
  public final void onResult(NetworkResponse task, String response) {
    Object activity;
    if (response != null && response.length() > 0) {
      JSONObject root;
      try {
        root = new JSONObject(response);
        String cartId = root.getJSONObject("cart").getString("id");
        preview.cartId = cartId;
        // The store's "mode" picks the payment gateway.
        String mode = ResourceUtils.getStringOr(preview.plugin, "mode", "");
        // Matching is by substring, and advancedAsPay is tested first, so a mode containing both
        // names picks the advanced flow.
        if (allowRedirect && mode.indexOf("advancedAsPay") >= 0) {
          task.close();
          StorePayPreview.startAdvancedPayment(preview);
          return;
        } else if (allowRedirect && mode.indexOf("mellatPay") >= 0) {
          task.close();
          StorePayPreview.startMellatPayment(preview);
          return;
        } else {
          // This branch leaves the task open, unlike the two above.
          StorePayPreview.startZarinpalPayment(preview);
          return;
        }
      } catch (JSONException jsonexception) {
        // A malformed response closes the task and falls through, so the raw response text is
        // shown as the error.
        task.close();
      }
      activity = preview.activity1;
    } else {
      activity = preview.activity1;
      response = preview.activity1.getString(StringIds.internet_error);
    }
    ((FirstPage) (activity)).showError(response);
  }
  PayCartCallback(StorePayPreview storePayPreview, boolean flag) {
    super();
    preview = storePayPreview;
    allowRedirect = flag;
  }
}
