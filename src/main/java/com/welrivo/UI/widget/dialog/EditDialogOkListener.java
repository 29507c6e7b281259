/*
 * OK handler that bindOkListener binds when okCallback is set; it calls back without dismissing
 * the dialog.
 */
package com.welrivo.UI.widget.dialog;

import android.view.View;

final class EditDialogOkListener implements View.OnClickListener {
    final EditTextDialog dialog;

    EditDialogOkListener(EditTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.okCallback.onConfirm(dialog);
    }
}
