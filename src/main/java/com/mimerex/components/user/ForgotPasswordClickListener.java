/*
 * Opens a text-input dialog with the forget-password layout, asking for an email or phone number.
 * ForgotPasswordDialogListener handles the confirm step, which sends the request.
 */
package com.mimerex.components.user;

import android.view.View;

import com.welrivo.UI.widget.dialog.EditTextDialog;
import com.mimerex.Layout2;
import com.mimerex.StringIds;

final class ForgotPasswordClickListener implements View.OnClickListener {
    final LoginView parent;
    ForgotPasswordClickListener(LoginView loginView) {
        parent=loginView;
    }
    @Override
    public final void onClick(View v) {
        EditTextDialog dialog = new EditTextDialog(parent.page, "", parent.page
                .getString(StringIds.email_or_phone), new ForgotPasswordDialogListener(this),
                Layout2.dialog_forget_password);
        dialog.show();
    }
}
