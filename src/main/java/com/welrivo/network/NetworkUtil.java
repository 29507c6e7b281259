/*
 * Both checks read the system's active network through one private helper and differ only in
 * whether a connection still being set up counts. A missing connectivity service or no active
 * network gives false from either.
 */
package com.welrivo.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state checks. Both need the ACCESS_NETWORK_STATE permission.
 */
public final class NetworkUtil {

    private NetworkUtil() {
    }

    /**
     * Returns null both when the service is unavailable and when no network is active, so callers
     * need only one null check.
     */
    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        return manager.getActiveNetworkInfo();
    }

    /**
     * True only when the active network is connected and can pass data now.
     */
    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * True when the active network is connected or still connecting, so a request made now is
     * expected to go through.
     */
    public static boolean isOnline(Context context) {
        // Unlike isConnected, a network that is still connecting gives true here.
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnectedOrConnecting();
    }
}
