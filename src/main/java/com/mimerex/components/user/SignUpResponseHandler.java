/*
 * Handles the sign-up reply. An empty reply shows an internet error. A JSON body with key "true"
 * either switches to the activation form or logs straight in, depending on the CHECK_ACTIVE_USER
 * string resource. Any other body, JSON or not, is shown to the user as-is.
 */
package com.mimerex.components.user;

import com.welrivo.network.NetworkResponse;
import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.db.SettingsStore;
import com.mimerex.StringIds;
import com.mimerex.download.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class SignUpResponseHandler implements ResultCallback {
    final SignUpClickListener parent;

    SignUpResponseHandler(SignUpClickListener signUpClickListener) {
        parent=signUpClickListener;
    }

    @Override
    public final void onResult(NetworkResponse rq, String res) {
        rq.dismissProgress();
        if (res == null || res.length() <= 0) {
            res = parent.parent.page.getString(StringIds.internet_error);
            parent.parent.page.showMessage(res);
            return;
        }

        try {
            JSONObject credit = new JSONObject(res);
            String key = credit.getString("key");
            if (key.compareTo("true") == 0) {
                // Accounts that need activation go to the activation-key page instead of logging in
                if (parent.parent.page
                        .getString(StringIds.CHECK_ACTIVE_USER).compareTo("true") == 0) {
                    // registerUserName is set and also saved in the settings store. This makes the
                    // pager adapter build the activation page and makes ActivationClickListener
                    // send this email; the adapter refresh runs on the UI thread.
                    parent.parent.registerUserName = parent.parent.signUpEmailField.getText().toString();
                    SettingsStore settings = new SettingsStore(parent.parent.page);
                    settings.putString("registerUserName", parent.parent.registerUserName);
                    parent.parent.page.runOnUiThread(new NotifyAdapterRunnable(this));
                    return;
                }
                // Login reuses the form's email and the MD5 of its password, the same values just
                // registered.
                String pass = CommonUtils.md5(parent.parent.signUpFormPasswordField.getText().toString());
                LoginView.loginAndRemember(parent.parent, parent.parent.signUpEmailField.getText().toString(), pass);
            } else {
                parent.parent.page.showMessage(res);
            }
        } catch (JSONException e1) {
            parent.parent.page.showMessage(res);
        }
    }

}
