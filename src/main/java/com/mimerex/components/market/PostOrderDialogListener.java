/*
 * On confirm, copies the address, full name and phone typed in the order dialog into settings,
 * then posts the order. Because the values are stored before postOrder runs, they are kept even if
 * posting fails.
 */
package com.mimerex.components.market;

import android.app.Dialog;

import com.welrivo.UI.widget.dialog.DialogCallback;
import com.welrivo.utils.db.SettingsStore;

final class PostOrderDialogListener implements DialogCallback {
  final LabelPostOrder labelPostOrder;

  final SettingsStore settings;

  PostOrderDialogListener(LabelPostOrder labelpostorder, SettingsStore settings) {
	labelPostOrder = labelpostorder;
	this.settings = settings;
  }

  @Override
  public final void onConfirm(Dialog dialog) {
    settings.putString("SETTING_ADDRESS", labelPostOrder.dialog.addressField.getText().toString());
    settings.putString("SETTING_FULLNAME", labelPostOrder.dialog.fullNameField.getText().toString());
    settings.putString("SETTING_PHONE", labelPostOrder.dialog.phoneField.getText().toString());
    LabelPostOrder.postOrder(labelPostOrder);
  }
}
