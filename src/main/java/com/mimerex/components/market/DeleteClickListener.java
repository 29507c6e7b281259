package com.mimerex.components.market;

import android.view.View;

import com.welrivo.UI.widget.dialog.ConfirmDialog;
import com.mimerex.StringIds;

final class DeleteClickListener implements View.OnClickListener {
    final BasketListView basketView;

    DeleteClickListener(BasketListView paramBasketListView) {
        this.basketView = paramBasketListView;
    }

    @Override
    public final void onClick(View paramView) {
        // Only asks for confirmation. The record is removed in DeleteConfirmListener.
        new ConfirmDialog(this.basketView.page, this.basketView.page.getString(StringIds.confirm_delete), "", new DeleteConfirmListener(this)).show();
    }
}
