/*
 * Stand-in for the Firebase Cloud Messaging service of the old Firebase API, which no package
 * registry serves. A push message reaches the app when the service's onMessageReceived is called
 * with a RemoteMessage, as the Firebase client would do.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
