/*
 * OK handler that bindOkListener binds when okCallback is null, so a click only dismisses the
 * dialog.
 */
package com.welrivo.UI.widget.dialog;

import android.view.View;

final class EditDialogOkDismissListener implements View.OnClickListener {
    final EditTextDialog dialog;

    EditDialogOkDismissListener(EditTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
