/*
 * Handles the OK button when the dialog has no confirm callback; it simply dismisses the dialog.
 */
package com.mimerex.components;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final MessageDialog dialog;

    DismissClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
