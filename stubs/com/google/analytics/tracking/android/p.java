/*
 * Stand-in for the tracker of the Google Analytics v2/v3 SDK (an analytics service), which no
 * package registry serves. The app's calls reach it and nothing is sent.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.Map;

public final class p {
    private static p instance;

    /** The tracker of the app. */
    public static p a(Context context) {
        if (instance == null)
            instance = new p();
        return instance;
    }

    /** Sets a tracking parameter. */
    public static void a(String parameter) {
    }

    /** Ends the activity's session. */
    public void a() {
    }

    /** Sets a field for later hits. */
    public void a(String field, String value) {
    }

    /** Sends a hit. */
    public void a(Map hit) {
    }
}
