/*
 * Closes the progress indicator and shows the server's forgot-password reply as-is on the login
 * view's page, reached through three parent links.
 */
package com.mimerex.components.user;

import com.welrivo.network.NetworkResponse;
import com.mimerex.download.ResultCallback;

final class ForgotPasswordResponseHandler implements ResultCallback {
    final ForgotPasswordDialogListener parent;
    ForgotPasswordResponseHandler(ForgotPasswordDialogListener forgotPasswordDialogListener) {
        parent=forgotPasswordDialogListener;
    }

    @Override
    public final void onResult(NetworkResponse rq, String res) {
        rq.dismissProgress();
        parent.parent.parent.page.showMessage(res);
    }
}
