/*
 * Payment-dialog listener for the Zarinpal flow. After success it requests the orders filtered by
 * the current cart id, using the plugin's ws_key, and hands the reply to ZarinpalOrderCallback; on
 * cancellation it only dismisses the dialog.
 */
package com.mimerex.components.store;

import com.mimerex.download.BaseDownloadTask;
import com.mimerex.style.ResourceUtils;

final class ZarinpalDialogListener
  implements PayWebViewCallback {
  final ZarinpalPayRunnable parent;
  @Override
  public final void onPaymentSuccess(PayWebViewDialog dialog) {
    BaseDownloadTask task = new BaseDownloadTask(parent.preview.link + "api/orders?output_format=JSON&filter[id_cart]=" +
      parent.preview.cartId, parent.preview.activity1, new ZarinpalOrderCallback(this, dialog));
    // The key falls back to an empty string when the plugin has none.
    task.wsKey = ResourceUtils.getStringOr(parent.preview.plugin, "ws_key", "");
    task.start();
  }
  @Override
  public final void onPaymentCancelled(PayWebViewDialog dialog) {
    dialog.dismiss();
  }
  ZarinpalDialogListener(ZarinpalPayRunnable zarinpalPayRunnable) {
    super();
    parent = zarinpalPayRunnable;
  }
}
