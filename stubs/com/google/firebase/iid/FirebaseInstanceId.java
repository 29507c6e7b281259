/*
 * Stand-in for the Firebase instance id of the old Firebase API, which no package registry serves:
 * the push token of this install, made once at random.
 */
package com.google.firebase.iid;

import java.util.UUID;

public final class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        if (instance == null)
            instance = new FirebaseInstanceId();
        return instance;
    }

    /** The token. */
    public String getToken() {
        // Never null here; Firebase gives null until a token exists.
        return token;
    }
}
