/*
 * Handles the reply to an activation request. The progress indicator is always closed first. A
 * non-null body is then saved as user info through LoginView.saveUserInfo, and null shows an
 * internet-error message.
 */
package com.mimerex.components.user;

import com.welrivo.network.NetworkResponse;
import com.mimerex.StringIds;
import com.mimerex.download.ResultCallback;

final class ActivationResponseHandler implements ResultCallback {
    final ActivationClickListener parent;

    ActivationResponseHandler(ActivationClickListener activationClickListener) {
        parent=activationClickListener;
    }

    @Override
    public final void onResult(NetworkResponse rq, String res) {
        rq.dismissProgress();

        if (res != null) {
            LoginView.saveUserInfo(parent.parent, res);
        } else {
            parent.parent.page
                    .showMessage(parent.parent.page
                            .getString(StringIds.internet_error));
        }
    }
}
