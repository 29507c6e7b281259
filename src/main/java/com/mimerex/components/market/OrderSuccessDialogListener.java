/*
 * Confirm handler for the order-success dialog that dismisses it, then schedules the delayed task
 * of the label that posted the order, reached through the success runnable's response handler.
 */
package com.mimerex.components.market;

import android.app.Dialog;

import com.welrivo.UI.widget.dialog.DialogCallback;

final class OrderSuccessDialogListener implements DialogCallback {
  final OrderSuccessRunnable successRunnable;

  OrderSuccessDialogListener(OrderSuccessRunnable successrunnable) {
    successRunnable = successrunnable;
  }

  @Override
  public final void onConfirm(Dialog dialog) {
    dialog.dismiss();
    LabelPostOrder.scheduleDelayedTask(successRunnable.responseHandler.labelPostOrder);
  }
}
