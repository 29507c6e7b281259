/*
 * Checks the order form before confirming: a name shorter than 4, a phone shorter than 10 or an
 * address shorter than 5 characters shows a please-fill message and keeps the dialog open.
 */
package com.mimerex.components.market;

import android.view.View;

import com.mimerex.StringIds;

final class OrderSubmitListener implements View.OnClickListener {
    final OrderConfirmDialog orderDialog;

    OrderSubmitListener(OrderConfirmDialog orderDialog) {
        this.orderDialog = orderDialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.orderDialog.okCallback != null) {
            if (this.orderDialog.fullNameField.getText().length() < 4 || this.orderDialog.phoneField.getText().length() < 10 || this.orderDialog.addressField.getText().length() < 5) {
                this.orderDialog.page.showMessage(this.orderDialog.page.getString(StringIds.fill_form_please));
                return;
            }
            this.orderDialog.okCallback.onConfirm(this.orderDialog);
            return;
        }
        // Without a callback, the button just closes the dialog.
        this.orderDialog.dismiss();
    }
}
