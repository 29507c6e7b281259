package com.mimerex.components.market;

import android.view.View;

import com.welrivo.UI.widget.dialog.EditTextDialog;
import com.mimerex.StringIds;
import com.mimerex.storage.ProductOrder;

final class CountClickListener implements View.OnClickListener {
    final ProductOrder item;
    final BasketListView basketView;

    CountClickListener(BasketListView paramBasketListView, ProductOrder paramProductOrder) {
        this.basketView = paramBasketListView;
        this.item = paramProductOrder;
    }

    @Override
    public final void onClick(View paramView) {
        // Opens an input dialog prefilled with the current count.
        new EditTextDialog(this.basketView.page, String.valueOf(this.item.orderCount), this.basketView.page.getString(StringIds.count), new CountDialogListener(this)).show();
    }
}
