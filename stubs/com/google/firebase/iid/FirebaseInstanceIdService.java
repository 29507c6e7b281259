/*
 * Stand-in for the Firebase instance-id service of the old Firebase API, which no package registry
 * serves. onTokenRefresh is called when the app gets a new token.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
