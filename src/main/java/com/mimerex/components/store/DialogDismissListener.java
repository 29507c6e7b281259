/*
 * Confirm callback that dismisses the dialog and then asks the basket list to send the order SMS.
 */
package com.mimerex.components.store;

import android.app.Dialog;

import com.welrivo.UI.widget.dialog.DialogCallback;

final class DialogDismissListener implements DialogCallback {
    final StoreBasketList basketList;

    DialogDismissListener(StoreBasketList storeBasketList) {
        this.basketList = storeBasketList;
    }

    @Override
    public final void onConfirm(Dialog dialog) {
        dialog.dismiss();
        StoreBasketList.sendOrderSms(this.basketList);
    }
}
