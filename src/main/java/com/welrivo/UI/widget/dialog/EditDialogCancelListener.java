/*
 * Cancel handler installed only when EditTextDialog has a cancel callback; it passes the dialog on
 * without dismissing it.
 */
package com.welrivo.UI.widget.dialog;

import android.view.View;

final class EditDialogCancelListener implements View.OnClickListener {
    final EditTextDialog dialog;

    EditDialogCancelListener(EditTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ((EditTextDialog) dialog).cancelCallback.onConfirm(dialog);
    }
}
