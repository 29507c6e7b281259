package com.welrivo.network;

/**
 * Gets the result of a NetworkResponse on the thread that ran the request.
 */
public interface ResponseListener {
    /**
     * @param resp         the finished request
     * @param result       the value readResponse returned, or null when the request failed
     * @param lastModified the Last-Modified header of the reply, or null when there was none
     */
    void onResponse(NetworkResponse resp, String result, String lastModified);
}
