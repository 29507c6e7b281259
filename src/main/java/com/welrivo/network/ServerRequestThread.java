/*
 * A thread that reads the server address from resources and builds one NetworkResponse for it,
 * with itself as the listener. It runs that request synchronously, so the reply lands in
 * onResponse without another thread being started. Subclasses override onResponse to use the
 * reply.
 */
package com.welrivo.network;

import android.app.Activity;
import android.content.Context;

import com.mimerex.StringIds;

/**
 * Asks the app's server for a check. The address is the nodeJS_URL string resource; when it is
 * empty no request is made. The reply goes to onResponse on this thread.
 */
public class ServerRequestThread extends Thread implements ResponseListener {

    private final Activity activity;
    private final Context context;

    /**
     * @param activity hosts the request; may be null, for example when run from a receiver
     * @param context  reads the server address
     */
    public ServerRequestThread(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void run() {
        String url = this.context.getString(StringIds.nodeJS_URL);
        // A null or empty address ends the thread at once, and onResponse is then never called.
        if (url == null || url.length() <= 0) {
            return;
        }
        // The listener is set before run because the finished request reports through it.
        NetworkResponse request = new NetworkResponse(url, 0, this.activity);
        request.listener = this;
        // Already on this thread, so the request runs here.
        request.run();
    }

    /**
     * Gets the reply body (null on a failure) and its Last-Modified header. The base does nothing
     * with them; subclasses act on the reply.
     */
    @Override
    public void onResponse(NetworkResponse response, String value, String key) {
    }
}
