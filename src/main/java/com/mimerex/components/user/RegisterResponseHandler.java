/*
 * Handles the login reply for LoginView. A JSON body with the user fields is saved in the settings
 * store together with the user name and password the handler was built with, and then loginWithKey
 * runs. Otherwise it shows an error or adds the pager, depending on autoLogin, and matching stored
 * credentials may still log the user in.
 */
package com.mimerex.components.user;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

import com.welrivo.network.NetworkResponse;
import com.welrivo.utils.db.SettingPair;
import com.welrivo.utils.db.SettingsStore;
import com.mimerex.StringIds;
import com.mimerex.download.ResultCallback;

final class RegisterResponseHandler implements ResultCallback {
    final LoginView parent;
    final String userName;
    final String password;
    final boolean autoLogin;

    RegisterResponseHandler(LoginView loginView, String ml, String pass, boolean post) {
        parent=loginView;
        userName=ml;
        password=pass;
        autoLogin=post;
    }

    @Override
    public final void onResult(NetworkResponse rq, String res) {
        rq.dismissProgress();
        // A null body becomes empty, which fails to parse and so takes the failure path.
        if (res == null)
            res = "";
        try {
            JSONObject credit = new JSONObject(res);
            SettingsStore settings = new SettingsStore(
                    parent.page);
            Vector<SettingPair> v = new Vector<>();
            // A missing field throws before saveAll, so nothing is saved unless all four fields
            // are present.
            v.addElement(new SettingPair("firstName", credit.getString("firstName")));
            v.addElement(new SettingPair("lastName", credit.getString("lastName")));
            v.addElement(new SettingPair("userID", credit.getString("userID")));
            v.addElement(new SettingPair("phone", credit.getString("phone")));
            v.addElement(new SettingPair("userName", userName));
            v.addElement(new SettingPair("password", password));
            settings.saveAll(v);
            parent.loginWithKey();
        } catch (JSONException e1) {
            // With autoLogin, the reply text or an internet-error message is shown. Without it,
            // ShowErrorRunnable adds the pager on the UI thread.
            if (autoLogin) {
                if (res == null || res.length() <= 0)
                    res = parent.page
                            .getString(StringIds.internet_error);
                parent.page.showMessage(res);
            } else {
                parent.page.runOnUiThread(new ShowErrorRunnable(this));
            }
            // Fall back to the stored credentials when they match the ones just used
            SettingsStore settings = new SettingsStore(parent.page);
            String un = settings.getString("userName");
            String ps = settings.getString("password");
            // The fallback needs a non-empty stored password equal to the one sent and the same
            // stored user name. For example, a failed reply with matching saved credentials still
            // logs in through OnLoginSuccessRunnable.
            if (ps != null && ps.length() > 0 && password.compareTo(ps) == 0
                    && un != null && userName.compareTo(un) == 0)
                parent.page.runOnUiThread(new OnLoginSuccessRunnable(this));
        }
    }

}
