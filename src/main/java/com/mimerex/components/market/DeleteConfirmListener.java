/*
 * Deletes the order whose delete button was tapped, then refreshes the basket count labels and
 * both basket lists.
 */
package com.mimerex.components.market;

import android.app.Dialog;

import com.welrivo.UI.widget.dialog.DialogCallback;
import com.mimerex.storage.ProductOrder;
import com.mimerex.storage.ProductOrderDao;

final class DeleteConfirmListener implements DialogCallback {
    final DeleteClickListener dcl;

    DeleteConfirmListener(DeleteClickListener listener) {
        this.dcl = listener;
    }

    @Override
    public final void onConfirm(Dialog dialog) {
        dialog.dismiss();
        // DeleteClickListener stored this button, and bindDeleteButton tagged it with its order.
        ProductOrder order = (ProductOrder)this.dcl.basketView.deleteButton.getTag();
        ProductOrderDao.getInstance(this.dcl.basketView.page).deleteById(order.id);
        ProductOrderDao.getInstance(this.dcl.basketView.page).clearCache();
        // Every basket label is updated, since refreshCount writes the new count into each live
        // one.
        if (LabelBasket.getInstance() != null)
            LabelBasket.getInstance().refreshCount();
        if (BasketListViewOld.getInstance2() != null)
            BasketListViewOld.getInstance2().reload();
        this.dcl.basketView.reload();
    }
}
