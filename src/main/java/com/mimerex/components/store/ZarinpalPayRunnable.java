/*
 * Opens the Zarinpal payment page for the current cart in a PayWebViewDialog handled by
 * ZarinpalDialogListener.
 */
package com.mimerex.components.store;

final class ZarinpalPayRunnable
  implements Runnable {
  final StorePayPreview preview;
  @Override
  public final void run() {
    PayWebViewDialog zarinpalDialog = new PayWebViewDialog(preview.activity1, preview.link + "modules/zarinpalzg/zp.php?do=payment&cartId=" +
      preview.cartId, new ZarinpalDialogListener(this), "");
    // successMarker keeps its default, so a URL containing "history" counts as success.
    zarinpalDialog.show();
  }
  ZarinpalPayRunnable(StorePayPreview storePayPreview) {
    super();
    preview = storePayPreview;
  }
}
