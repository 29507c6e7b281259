package com.welrivo.UI.widget.dialog;

import android.view.View;

/**
 * Used when no callback was passed; OK only closes the dialog.
 */
final class MessageDialogDismissListener implements View.OnClickListener {
    final MessageDialog dialog;

    MessageDialogDismissListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
