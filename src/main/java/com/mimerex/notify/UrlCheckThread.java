package com.mimerex.notify;

import android.app.Activity;
import android.content.Context;

import com.welrivo.network.NetworkResponse;
import com.welrivo.network.ResponseListener;
import com.welrivo.utils.db.SettingsStore;
import com.mimerex.style.ResourceUtils;
import com.mimerex.style.StringKeys;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One GET of a page's notification URL. A new reply is saved under notificationMessageKey, so
 * FirstPage.showPendingNotification shows it on the next start, and is posted in the status bar.
 * <p>
 * The reply is either plain message text or a JSON object with the push keys "subject" and
 * "msg_content", and optionally "imageURL" or "base64NotifyImage" for the dialog image.
 */
public final class UrlCheckThread extends NetworkResponse implements ResponseListener {

    /**
     * Tag and id of the posted notification; a newer message replaces the older one.
     */
    private static final String TAG = "urlNotification";
    private static final int NOTIFICATION_ID = 1;

    /**
     * The settings key of the last message shown, so the same reply is not shown twice.
     */
    private static final String LAST_MESSAGE_KEY = "lastNotifyUrlMessage";

    private final Context appContext;

    /**
     * activity may be null, as when an alarm runs the check.
     */
    public UrlCheckThread(Activity activity, Context context, String url) {
        super(url, 0, activity);
        this.appContext = context.getApplicationContext();
        this.listener = this;
    }

    /**
     * Error replies are dropped, so an error page is never shown as a message.
     */
    @Override
    protected final String readResponse(HttpURLConnection connection, InputStream input) throws IOException {
        if (connection.getResponseCode() >= 400) {
            input.close();
            return null;
        }
        return super.readResponse(connection, input);
    }

    @Override
    public final void onResponse(NetworkResponse resp, String result, String lastModified) {
        if (result == null)
            return;
        String body = result.trim();
        if (body.length() == 0)
            return;

        String title = "";
        String text = body;
        String imageUrl = "";
        String base64Image = "";
        if (body.startsWith("{")) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(body);
            } catch (JSONException e) {
                jsonObject = null;
            }
            if (jsonObject != null) {
                title = ResourceUtils.getStringOr(jsonObject, "subject", "");
                text = ResourceUtils.getStringOr(jsonObject, "msg_content", "");
                imageUrl = ResourceUtils.getStringOr(jsonObject, "imageURL", "");
                base64Image = ResourceUtils.getStringOr(jsonObject, "base64NotifyImage", "");
            }
        }

        // Title and body are joined with no separator, as MyFirebaseMessagingService does.
        String message = title + "" + text;
        if (message.length() == 0)
            return;

        SettingsStore settings = new SettingsStore(appContext);
        if (message.equals(settings.getString(LAST_MESSAGE_KEY)))
            return;
        settings.putString(LAST_MESSAGE_KEY, message);

        settings.putString(StringKeys.notificationMessageKey, message);
        // Written every time, so an image of an earlier message never shows with this one.
        settings.putString("imageURL", imageUrl);
        settings.putString("base64NotifyImage", base64Image);

        if (title.length() > 0)
            NotifyPoster.show(appContext, TAG, NOTIFICATION_ID, title, text);
        else
            NotifyPoster.show(appContext, TAG, NOTIFICATION_ID, "", message);
    }
}
