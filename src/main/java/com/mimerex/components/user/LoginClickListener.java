/*
 * Logs in with the typed email and the MD5 hash of the typed password through
 * LoginView.loginAndRemember. The plain password is never passed on.
 */
package com.mimerex.components.user;

import android.view.View;

import com.welrivo.utils.common.CommonUtils;

final class LoginClickListener implements View.OnClickListener {
    final LoginView parent;

    LoginClickListener(LoginView loginView) {
        parent=loginView;
    }

    @Override
    public final void onClick(View v) {
        String username = parent.emailField.getText().toString();
        String password = CommonUtils.md5(parent.passwordField.getText().toString());
        LoginView.loginAndRemember(parent, username, password);
    }
}
