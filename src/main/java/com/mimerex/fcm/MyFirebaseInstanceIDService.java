/*
 * Handles a refreshed messaging token: it reads the new token, prepares and upgrades the local
 * database, stores the token under "token" in the settings store, then passes it to TokenUploader.
 */
package com.mimerex.fcm;

import com.welrivo.utils.db.DatabaseHelper;
import com.welrivo.utils.db.SettingsStore;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public final void onTokenRefresh() {
        final String token = FirebaseInstanceId.getInstance().getToken();
        System.out.println("Refreshed token: " + token);

        // The database is prepared and upgraded before the settings write, so the store is ready
        // when the token is saved.
        DatabaseHelper.prepareDatabase(this);
        DatabaseHelper.upgradeDatabase(this);
        SettingsStore.getInstance(this).putString("token", token);

        TokenUploader.upload(this, token);
    }
}
