/*
 * Yes button of the close confirmation. It closes the payment dialog directly, bypassing its
 * onBackPressed so the question is not asked again.
 */
package com.mimerex.components.store;

import android.view.View;

final class ConfirmCloseListener implements View.OnClickListener {
  final PayWebViewDialog dialog;
  @Override
  public final void onClick(View view) {
    PayWebViewDialog.closeWithoutConfirm(dialog);
  }
  ConfirmCloseListener(PayWebViewDialog webViewDialog) {
      super();
      dialog = webViewDialog;
  }
}
