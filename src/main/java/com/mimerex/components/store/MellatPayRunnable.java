/*
 * Opens the Mellat bank page for the current cart in a PayWebViewDialog handled by
 * MellatPayDialogListener.
 */
package com.mimerex.components.store;

final class MellatPayRunnable
  implements Runnable {
  final StorePayPreview preview;
  @Override
  public final void run() {
    PayWebViewDialog webDialog = new PayWebViewDialog(preview.activity1, preview.link + "module/bankmellat/payment?cartId=" + preview.cartId,
      new MellatPayDialogListener(this), "");
    // Success is detected when a loaded URL contains "validation" instead of the dialog's default
    // marker.
    webDialog.successMarker = "validation";
    webDialog.show();
  }
  MellatPayRunnable(StorePayPreview storePayPreview) {
    super();
    preview = storePayPreview;
  }
}
