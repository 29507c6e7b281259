/*
 * Receives a finished request's response object and its result string.
 */
package com.mimerex.download;

import com.welrivo.network.NetworkResponse;

public interface ResultCallback {
    void onResult(NetworkResponse resp, String result);
}
