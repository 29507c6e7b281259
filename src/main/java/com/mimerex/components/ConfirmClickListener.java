/*
 * Handles the OK button when a confirm callback exists; it passes the dialog to that callback and
 * does not dismiss the dialog itself.
 */
package com.mimerex.components;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final MessageDialog dialog;

    ConfirmClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.confirmListener.onConfirm(dialog);
    }
}
