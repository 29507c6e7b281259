/*
 * Adapts NetworkResponse so each request reports to its own onResponse, which passes the result on
 * to a ResultCallback. Every task shares two static values. cachedValue keeps the newest non-null
 * LAST_MODIFIED and seeds each new task's lastModified. pendingRequests lets showPageResult show
 * one message until readResponse or resetPending sets it back to 0.
 */
package com.mimerex.download;

import android.app.Activity;

import com.welrivo.network.NetworkResponse;
import com.welrivo.network.ResponseListener;
import com.mimerex.FirstPage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Iterator;
import java.util.Vector;

public class BaseDownloadTask extends NetworkResponse implements ResponseListener {

    private static String cachedValue;
    protected static int pendingRequests;
    private ResultCallback callback;

    public BaseDownloadTask(String url, int requestType, Activity activity, ResultCallback resultCallback) {
        // An empty Vector makes the query an empty string.
        this(url, requestType, activity, resultCallback, new Vector());
    }

    public BaseDownloadTask(String url, int requestType, Activity activity, ResultCallback resultCallback, Vector<RequestParam> data) {
        super(url, requestType, activity);
        this.query = buildQuery(data);
        this.callback = resultCallback;
        listener = this;
        // Taken at construction, so a task built before a newer response arrives keeps the older
        // value.
        this.lastModified = cachedValue;
    }

    public BaseDownloadTask(String url, Activity activity, ResultCallback resultCallback) {
        this(url, 1, activity, resultCallback);
    }

    /**
     * Joins each parameter's toString with "&", then drops the leading "&": parameters giving "x"
     * and "y" become "x&y". Null or empty input gives an empty string.
     */
    public static String buildQuery(Vector<RequestParam> parameters) {
        if (parameters == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        Iterator iterator = parameters.iterator();
        while (iterator.hasNext()) {
            RequestParam param = (RequestParam) iterator.next();
            sb.append("&" + param.toString());
        }
        if (sb.length() > 0) {
            return sb.substring(1);
        }
        return "";
    }

    // Shows only the first result until the counter is reset.
    public static void showPageResult(String result, FirstPage firstPage) {
        if (pendingRequests > 0) {
            return;
        }
        pendingRequests++;
        firstPage.showMessage(result);
    }

    public static void resetPending() {
        pendingRequests = 0;
    }

    @Override
    protected String readResponse(HttpURLConnection connection, InputStream input) throws IOException {
        String result = super.readResponse(connection, input);
        // Each completed read reopens showPageResult for the next message.
        pendingRequests = 0;
        return result;
    }

    @Override
    public final void onResponse(NetworkResponse response, String result, String LAST_MODIFIED) {
        // A response without this value keeps the previous shared one.
        if (LAST_MODIFIED != null) {
            cachedValue = LAST_MODIFIED;
        }
        // Request log lines; they are built but not printed.
        if (this.requestMethod == 1) {
            new StringBuilder("uuuuu : ").append(this.url).append("?POST:").append(this.query).append("\n result : ").append(result).toString();
        } else if (this.query == null || this.query.length() <= 0) {
            new StringBuilder("uuuuu : ").append(this.url).toString();
        } else {
            new StringBuilder("uuuuu : ").append(this.url).append("GET?").append(this.query).append("\n result : ").append(result).toString();
        }
        // callback is never null-checked, so every task needs one.
        this.callback.onResult(response, result);
    }
}
