/*
 * Handles a ConfirmDialog's OK button: a set okCallback receives the dialog and must dismiss it
 * itself, and without one the dialog is dismissed.
 */
package com.welrivo.UI.widget.dialog;

import android.view.View;

final class ConfirmOkListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    ConfirmOkListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (dialog.okCallback != null)
            dialog.okCallback.onConfirm(dialog);
        else
            dialog.dismiss();
    }
}
