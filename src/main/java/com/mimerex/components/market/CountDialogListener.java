/*
 * Saves the count entered in the dialog to the order record, then refreshes the count label and
 * the basket list.
 */
package com.mimerex.components.market;

import android.app.Dialog;

import com.welrivo.UI.widget.dialog.DialogCallback;
import com.welrivo.UI.widget.dialog.EditTextDialog;
import com.welrivo.utils.common.CommonUtils;
import com.mimerex.StringIds;
import com.mimerex.storage.ProductOrderDao;

final class CountDialogListener implements DialogCallback {
    final CountClickListener countClickListener;

    CountDialogListener(CountClickListener countClickListener) {
    this.countClickListener = countClickListener;
  }

  @Override
  public final void onConfirm(Dialog d1) {
    String text = ((EditTextDialog)d1).getInputText();
    // 1 is the fallback value passed to parseInt.
    int count = CommonUtils.parseInt(text, 1);
    this.countClickListener.item.orderCount = count;
    ProductOrderDao.getInstance(this.countClickListener.basketView.page).update(this.countClickListener.item);
    d1.dismiss();
    // orderLabel is the label bound by the latest bindCountLabel, the one on the opened product
    // page.
    this.countClickListener.basketView.orderLabel.setText(this.countClickListener.basketView.page.getString(StringIds.count) + "  (" + this.countClickListener.item.orderCount + ")");
    // Reloading rebuilds the rows and the total with the new count.
    this.countClickListener.basketView.reload();
  }
}
