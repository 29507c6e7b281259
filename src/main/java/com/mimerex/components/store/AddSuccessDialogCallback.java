/*
 * Receives the confirmation of the success message that AddSuccessRunnable shows; onConfirm has an
 * empty body, so confirming runs nothing further.
 */
package com.mimerex.components.store;

import android.app.Dialog;
import com.welrivo.UI.widget.dialog.DialogCallback;

final class AddSuccessDialogCallback implements DialogCallback {
  final AddSuccessRunnable parent;
  @Override
  public final void onConfirm(Dialog dialog) {

  }
  AddSuccessDialogCallback(AddSuccessRunnable addSuccessRunnable) {
    super();
    parent = addSuccessRunnable;
  }
}
