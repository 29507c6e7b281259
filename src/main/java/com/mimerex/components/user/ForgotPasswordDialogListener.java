/*
 * Confirm step of the forgot-password dialog. It appends the typed text as an email parameter to
 * the getPasswordLink attribute and starts a download whose reply goes to
 * ForgotPasswordResponseHandler.
 */
package com.mimerex.components.user;

import android.app.Dialog;
import android.net.Uri;

import com.welrivo.UI.widget.dialog.DialogCallback;
import com.welrivo.UI.widget.dialog.EditTextDialog;
import com.mimerex.download.BaseDownloadTask;

import org.json.JSONException;

final class ForgotPasswordDialogListener implements DialogCallback {
    final ForgotPasswordClickListener parent;

    ForgotPasswordDialogListener(ForgotPasswordClickListener forgotPasswordClickListener) {
        parent=forgotPasswordClickListener;
    }

    @Override
    public final void onConfirm(Dialog dialog) {
        EditTextDialog d = (EditTextDialog) dialog;
        try {
            String link = parent.parent.attributes.getString("getPasswordLink");
            // Uri.encode escapes the input so characters such as & or spaces stay inside the
            // parameter. The parameter is joined with &, so the link is expected to already carry
            // a query.
            link += "&email=" + Uri.encode(d.getInputText());
            d.dismiss();
            BaseDownloadTask getPasswordDownload = new BaseDownloadTask(link, parent.parent.page,new ForgotPasswordResponseHandler(this));
            getPasswordDownload.showProgress();
            getPasswordDownload.start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
