/*
 * Runs one HTTP GET or POST with HttpURLConnection and passes the reply text to a
 * ResponseListener. run builds the address from baseUrl, url and query, then sets the conditional,
 * authorization and body headers. It reads the reply, error replies included, through the
 * overridable readResponse. It then copies the caller's attached object across tag, data and
 * target and calls the listener on the same worker thread. connection holds the open connection
 * while run works, so stop can close it from another thread.
 */
package com.welrivo.network;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import com.welrivo.UI.widget.dialog.WaitDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One HTTP request. start() runs it on a new thread, run() runs it on the calling thread. When it
 * ends, the listener gets the value of readResponse (null on a failure) and the Last-Modified
 * header of the reply.
 * <p>
 * This is a Runnable, not a Thread: stop() and a following start() must be able to run the same
 * request again, which a Thread cannot do.
 */
public class NetworkResponse implements Runnable {

    /**
     * Any other requestMethod value, 0 included, sends a GET.
     */
    private static final int POST = 1;

    /**
     * Set by a cancelled download dialog to stop every running download. Nothing here reads it;
     * downloaders check it while reading, and it stays set until someone clears it.
     */
    public static boolean abortAll;

    /**
     * Absolute, or relative to baseUrl when that is set.
     */
    public String url;
    /**
     * Form-encoded parameters: appended to the URL for GET, sent as the body for POST.
     */
    public String query;
    /**
     * 0 sends a GET, 1 a POST.
     */
    public int requestMethod;
    /**
     * Sent as If-Modified-Since when not empty.
     */
    public String lastModified;
    /**
     * Called on the thread that ran the request; after start() that is a worker thread, not the UI
     * thread.
     */
    public ResponseListener listener;
    /**
     * The Activity given to the constructor; it hosts the wait dialog. May be null.
     */
    public Context context;
    /**
     * Set to stop this download; downloaders check it while reading.
     */
    public boolean aborted;
    /**
     * PrestaShop web-service key. When not empty it is sent as the user name of basic
     * authentication, with an empty password.
     */
    public String wsKey;
    /**
     * A raw POST body (PrestaShop XML). When set it is sent instead of query. postData is the same
     * thing under another name; postBody wins when both are set.
     */
    public String postBody;
    public String postData;
    /**
     * Any object a caller attaches for its listener. Callers use three names for it; before the
     * listener is called, the first one set (tag, then data, then target) is copied into the
     * others, so the listener may read any of them.
     */
    public Object tag;
    public Object data;
    public Object target;

    /**
     * Null or empty leaves url as given.
     */
    private String baseUrl;
    /**
     * Made on the first show and reused afterwards, so show and dismiss act on the same dialog.
     */
    private WaitDialog dialog;
    /**
     * volatile so that stop on another thread sees the connection run has just opened, and sees
     * null once run is done with it.
     */
    private volatile HttpURLConnection connection;


    /**
     * Posted to the UI thread because the dialog has to be built and shown there.
     */
    final class ShowWaitRunnable implements Runnable {
        ShowWaitRunnable() {
        }

        @Override
        public final void run() {
            if (NetworkResponse.this.dialog == null) {
                // Built lazily; showDialog posts this only for an Activity context, which hosts
                // the dialog.
                NetworkResponse.this.dialog = new WaitDialog(NetworkResponse.this.context);
            }
            NetworkResponse.this.dialog.show();
        }
    }

    final class DismissWaitRunnable implements Runnable {
        DismissWaitRunnable() {
        }

        @Override
        public final void run() {
            // Nothing to dismiss when the dialog was never shown.
            if (NetworkResponse.this.dialog != null) {
                NetworkResponse.this.dialog.dismiss();
            }
        }
    }

    /**
     * Leaves query and listener null, so callers set the public fields before start.
     */
    public NetworkResponse(String url, int requestMethod, Activity context) {
        this.url = url;
        this.requestMethod = requestMethod;
        this.context = context;
    }

    public NetworkResponse(String url, String query, int requestMethod, ResponseListener listener, Activity context) {
        this(url, requestMethod, context);
        this.query = query;
        this.listener = listener;
    }

    /**
     * A relative url is resolved against this address; an absolute url is used as it is.
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Runs the request on a new thread. It may be called again to repeat the request.
     */
    public void start() {
        // Every call makes a new Thread, so two calls run the request twice at once on this
        // object's fields.
        new Thread(this).start();
    }

    /**
     * Closes the connection of a running request, so its read fails and the listener gets null.
     * Does nothing when no request is running.
     */
    public void stop() {
        // Copied to a local so that run clearing the field cannot fall between the check and the
        // disconnect.
        HttpURLConnection running = this.connection;
        if (running != null) {
            running.disconnect();
        }
    }

    @Override
    public void run() {
        // Both stay null unless the reply is read, so any IOException leaves the listener with
        // null and no Last-Modified.
        String result = null;
        String modified = null;
        HttpURLConnection conn = null;
        try {
            String address = this.url;
            if (this.baseUrl != null && this.baseUrl.length() > 0) {
                // Resolved by java.net.URL rules: against a base path /a/b, "c" gives /a/c and
                // "/c" gives /c.
                address = new URL(new URL(this.baseUrl), address).toString();
            }
            // Example: url list?x=1 with query y=2 gives list?x=1&y=2, and url list gives
            // list?y=2.
            if (this.requestMethod != POST && this.query != null && this.query.length() > 0) {
                // A url that already has a query gets the parameters after "&".
                address += (address.indexOf('?') >= 0 ? "&" : "?") + this.query;
            }
            conn = (HttpURLConnection) new URL(address).openConnection();
            // Set before the connection is made, so stop can close it while connecting or reading.
            this.connection = conn;
            if (this.lastModified != null && this.lastModified.length() > 0) {
                conn.setRequestProperty("If-Modified-Since", this.lastModified);
            }
            if (this.wsKey != null && this.wsKey.length() > 0) {
                // The key followed by a colon is a user:password pair with an empty password. It
                // is Base64-encoded with NO_WRAP so no line break ends up in the header.
                String auth = Base64.encodeToString((this.wsKey + ":").getBytes("UTF-8"), Base64.NO_WRAP);
                conn.setRequestProperty("Authorization", "Basic " + auth);
            }
            if (this.requestMethod == POST) {
                String body;
                if (this.postBody != null) {
                    body = this.postBody;
                } else if (this.postData != null) {
                    body = this.postData;
                } else {
                    body = this.query;
                }
                // A raw body is sent as XML; a body taken from query is sent form-encoded.
                boolean raw = this.postBody != null || this.postData != null;
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", raw ? "text/xml; charset=UTF-8"
                        : "application/x-www-form-urlencoded; charset=UTF-8");
                // A POST with nothing to send writes zero bytes.
                byte[] bytes = (body == null ? "" : body).getBytes("UTF-8");
                // A fixed length streams the body straight out with a Content-Length header
                // instead of buffering it.
                conn.setFixedLengthStreamingMode(bytes.length);
                OutputStream out = conn.getOutputStream();
                out.write(bytes);
                out.close();
            }
            // Error replies are read too, since callers look for error messages in them (for
            // example PrestaShop validation errors).
            int code = conn.getResponseCode();
            // Null when the server sends no such header.
            modified = conn.getHeaderField("Last-Modified");
            // From status 400 up, the body comes from the error stream. That stream can be null,
            // for example with no body, and then result stays null.
            InputStream input = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            if (input != null) {
                result = readResponse(conn, input);
            }
        } catch (IOException e) {
            // Covers bad addresses, network failures and a connection closed by stop.
            result = null;
            modified = null;
        } finally {
            // Cleared before the disconnect, so a later stop no longer reaches this finished
            // request.
            this.connection = null;
            if (conn != null) {
                conn.disconnect();
            }
        }
        // The listener runs only after the connection has been released.
        shareUserObject();
        if (this.listener != null) {
            this.listener.onResponse(this, result, modified);
        }
    }

    private void shareUserObject() {
        // Example: with only data set, tag and target get it too. With tag and target set to
        // different objects, tag fills data while target keeps its own.
        Object value = this.tag != null ? this.tag : (this.data != null ? this.data : this.target);
        if (this.tag == null) {
            this.tag = value;
        }
        if (this.data == null) {
            this.data = value;
        }
        if (this.target == null) {
            this.target = value;
        }
    }

    /**
     * Reads the reply body. The default reads it all and returns it as UTF-8 text; downloaders
     * override it to save the stream to a file and return the path.
     */
    protected String readResponse(HttpURLConnection connection, InputStream input) throws IOException {
        // Buffers the whole reply in memory, 1 KB at a time.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int count;
        while ((count = input.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        input.close();
        // Decodes as UTF-8 whatever charset the reply declares.
        return new String(out.toByteArray(), "UTF-8");
    }

    /**
     * Shows a wait dialog on the UI thread. Needs an Activity context; otherwise nothing is shown.
     * It may be called from any thread.
     */
    public void showDialog() {
        if (this.context instanceof Activity) {
            ((Activity) this.context).runOnUiThread(new ShowWaitRunnable());
        }
    }

    /**
     * Dismisses the wait dialog, if one was shown, on the UI thread. It may be called from any
     * thread, for example from the listener.
     */
    public void dismissDialog() {
        if (this.context instanceof Activity) {
            ((Activity) this.context).runOnUiThread(new DismissWaitRunnable());
        }
    }

    // Other names callers use for showDialog.

    public void prepare() {
        showDialog();
    }

    public void showProgress() {
        showDialog();
    }

    // Other names callers use for dismissDialog.

    public void close() {
        dismissDialog();
    }

    public void dismissProgress() {
        dismissDialog();
    }

    public void hideProgress() {
        dismissDialog();
    }

    public void release() {
        dismissDialog();
    }

    public void finish() {
        dismissDialog();
    }

    public void dispose() {
        dismissDialog();
    }
}
