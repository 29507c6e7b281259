/*
 * Opens a text-input dialog prefilled with the order's current count; CountDialogListener applies
 * the value the user enters.
 */
package com.mimerex.components.market;

import android.view.View;

import com.welrivo.UI.widget.dialog.EditTextDialog;
import com.mimerex.StringIds;
import com.mimerex.storage.ProductOrder;

final class CountClickListener implements View.OnClickListener {
    /**
     * The order whose count is edited; the dialog callback reads it through this listener.
     */
    final ProductOrder item;
    final BasketListView basketView;

    CountClickListener(BasketListView basketView, ProductOrder item) {
        this.basketView = basketView;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        new EditTextDialog(this.basketView.page, String.valueOf(this.item.orderCount), this.basketView.page.getString(StringIds.count), new CountDialogListener(this)).show();
    }
}
