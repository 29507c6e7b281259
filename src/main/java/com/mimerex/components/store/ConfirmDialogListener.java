/*
 * Confirm callback for the buy dialog: it dismisses the dialog, then opens the basket list with
 * the detail screen's attributes, fragment and activity, reached through the owning
 * BuyClickListener.
 */
package com.mimerex.components.store;

import android.app.Dialog;

import com.welrivo.UI.widget.dialog.DialogCallback;

final class ConfirmDialogListener
implements DialogCallback {
    final BuyClickListener owner;

    ConfirmDialogListener(BuyClickListener buyClickListener) {
        this.owner = buyClickListener;
    }

    @Override
    public final void onConfirm(Dialog dialog) {
        dialog.dismiss();
        StoreBasket.openBasketList(this.owner.detail.attributes, this.owner.detail.fragment, this.owner.detail.activity);
    }
}
