/*
 * Cancel handler that EditTextDialog installs when no cancel callback was given, so a click only
 * dismisses the dialog.
 */
package com.welrivo.UI.widget.dialog;

import android.view.View;

final class EditDialogCancelDismissListener implements View.OnClickListener {
    final EditTextDialog dialog;

    EditDialogCancelDismissListener(EditTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
