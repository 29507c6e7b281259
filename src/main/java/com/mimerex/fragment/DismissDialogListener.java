/*
 * Dialog callback for the dialog opened by ConfirmDialogClickListener; confirming just dismisses
 * the dialog it is handed.
 */
package com.mimerex.fragment;

import android.app.Dialog;

import com.welrivo.UI.widget.dialog.DialogCallback;

final class DismissDialogListener implements DialogCallback {

    final ConfirmDialogClickListener parent;

    DismissDialogListener(ConfirmDialogClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onConfirm(final Dialog dialog) {
        dialog.dismiss();
    }
}
