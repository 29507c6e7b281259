/*
 * Cancel callback for the buy dialog: it dismisses the dialog, then triggers the activity's back
 * navigation, leaving the product detail screen.
 */
package com.mimerex.components.store;

import android.app.Dialog;

import com.welrivo.UI.widget.dialog.DialogCallback;

final class CancelDialogListener
implements DialogCallback {
    final BuyClickListener owner;

    CancelDialogListener(BuyClickListener buyClickListener) {
        this.owner = buyClickListener;
    }

    @Override
    public final void onConfirm(Dialog dialog) {
        dialog.dismiss();
        this.owner.detail.activity.onBackPressed();
    }
}
