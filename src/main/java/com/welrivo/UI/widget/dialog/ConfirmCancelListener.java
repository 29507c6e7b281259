/*
 * Handles a ConfirmDialog's Cancel button, passing the dialog to its cancel callback when one is
 * set and otherwise simply dismissing it.
 */
package com.welrivo.UI.widget.dialog;

import android.view.View;

final class ConfirmCancelListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    ConfirmCancelListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (dialog.cancelCallback != null)
            dialog.cancelCallback.onConfirm(dialog);
        else
            dialog.dismiss();
    }
}
