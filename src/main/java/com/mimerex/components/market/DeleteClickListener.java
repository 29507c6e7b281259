package com.mimerex.components.market;

import android.view.View;
import android.widget.TextView;

import com.welrivo.UI.widget.dialog.ConfirmDialog;
import com.mimerex.StringIds;

final class DeleteClickListener implements View.OnClickListener {
    final BasketListView basketView;

    DeleteClickListener(BasketListView basketView) {
        this.basketView = basketView;
    }

    @Override
    public final void onClick(View view) {
        // Only asks for confirmation. The record is removed in DeleteConfirmListener.
        // The tapped button is the one whose order the confirmation removes.
        this.basketView.deleteButton = (TextView) view;
        new ConfirmDialog(this.basketView.page, this.basketView.page.getString(StringIds.confirm_delete), "", new DeleteConfirmListener(this)).show();
    }
}
