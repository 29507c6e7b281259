package com.welrivo.UI.widget.dialog;

import android.view.View;

/**
 * Installed only when callback is non-null; the callback must dismiss the dialog.
 */
final class MessageDialogOkListener implements View.OnClickListener {
    final MessageDialog dialog;

    MessageDialogOkListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.callback.onConfirm(dialog);
    }
}
