/*
 * Turns each incoming push message into a local notification. When the data map holds a "data"
 * entry, its JSON supplies subject, body, an optional image link, a target URL and a message id.
 * The image is fetched, the text is saved to settings, and a notification is built along a path
 * chosen by platform version and device model, then posted under the message id. Without a "data"
 * entry, the title and body of the notification payload are saved and handed to MessageSender
 * instead. Both paths call saveNotificationMessage, so the stored text comes from whichever
 * message arrived most recently.
 */
package com.mimerex.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.welrivo.IdResources;
import com.welrivo.LayoutResources;
import com.welrivo.StringResources;
import com.welrivo.network.MessageSender;
import com.welrivo.utils.db.SettingsStore;
import com.mimerex.DrawableIds;
import com.mimerex.FirstPage;
import com.mimerex.style.ResourceUtils;
import com.mimerex.style.StringKeys;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService
{
    /**
     * Writes under the fixed StringKeys.notificationMessageKey; both branches of onMessageReceived
     * pass title and body joined with no separator.
     */
    private static void saveNotificationMessage(String text, Context context)
    {
        SettingsStore.getInstance(context).putString(StringKeys.notificationMessageKey, text);
    }

    @Override
    public final void onMessageReceived(RemoteMessage message) {

        if (message.getData() != null && message.getData().get("data") != null) {
            Map map = message.getData();

            // escaped line breaks are masked while parsing and restored below

            JSONObject jsonObject = null;
            try {
                // A JSON parse failure is only logged and leaves jsonObject null.
                jsonObject = new JSONObject(((String) map.get("data")).replace("\\n", "xxxxxx"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String link = ResourceUtils.getStringOr(jsonObject, "content_id", "");
            Bitmap image = null;
            // Picasso's get() loads the image synchronously on this thread; an IOException is only
            // logged and leaves image null, which selects the builder chain without a large icon.
            if (link != null && link.length() > 0) {
                try {
                    image = Picasso.with(this).load(link).get();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            SettingsStore.getInstance(this).putString("HAS_HOTIFY", "x");

            // Restores the masked line breaks: a raw payload value written as a\nb is parsed as
            // "axxxxxxb" and comes back here as "a", a newline, then "b". The literal text "u200C"
            // is also turned into a line break.
            String messageBody = ResourceUtils.getStringOr(jsonObject, "msg_content", "").replace("xxxxxx", "\n").replace("u200C", "\n");
            String title = ResourceUtils.getStringOr(jsonObject, "subject", "").replace("xxxxxx", "\n").replace("u200C", "\n");

            MyFirebaseMessagingService.saveNotificationMessage(title + "" + messageBody, this);

            String url = ResourceUtils.getStringOr(jsonObject, "msg_link", "");
            // msg_id becomes the id passed to notify below, so a later message with the same
            // msg_id replaces the notification already shown.
            int msgId = ResourceUtils.getIntOr(jsonObject, "msg_id");

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            Context context = getApplicationContext();
            Intent notificationIntent;

            // A non-empty msg_link opens that URL in a viewing activity when the notification is
            // tapped; otherwise the tap opens FirstPage.
            if (url != null && url.length() > 0) {
                notificationIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
            } else {
                notificationIntent = new Intent(MyFirebaseMessagingService.this, FirstPage.class);
            }

            PendingIntent contentIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 0, notificationIntent, 0);

            Notification.Builder builder = null;
            Notification notification = null;

            // The second test implies the first, so this branch runs on API 16 and up unless the
            // lower-cased model name contains "huawei"; every other device takes the
            // NotificationCompat branch.
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT > 15 && Build.MODEL.toLowerCase().indexOf("huawei") < 0) {

                // Auto-cancel is set only on this builder, which the chains below use below
                // Android O; from O on they run on a fresh builder bound to the app's channel.
                builder = new Notification.Builder(this);
                builder.setAutoCancel(true);

                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                // from Android O on, the notification is built on the app's channel
                if (image == null)
                    notification = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? new Notification.Builder(this, getPackageName().replace(".", "")) : builder)
                            .setContentTitle(title.toString().replace("\n", " "))
                            .setContentText(messageBody.toString().replace("\n", " "))
                            .setSmallIcon(DrawableIds.ic_launcher)
                            .setSound(defaultSoundUri)
                            .setContentIntent(contentIntent)
                            .setOnlyAlertOnce(true)
                            .build();
                else
                    notification = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? new Notification.Builder(this, getPackageName().replace(".", "")) : builder)
                            .setContentTitle(title.toString().replace("\n", " "))
                            .setContentText(messageBody.toString().replace("\n", " "))
                            .setSmallIcon(DrawableIds.ic_launcher)
                            .setSound(defaultSoundUri)
                            .setLargeIcon(image)
                            .setContentIntent(contentIntent)
                            .setOnlyAlertOnce(true)
                            .build();

                // The expanded view shows the image when there is one, and the title with its
                // breaks flattened followed by the body with its breaks kept.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    RemoteViews bigContentView = new RemoteViews(this.getPackageName(), LayoutResources.notify_msg);
                    if (image != null)
                        bigContentView.setImageViewBitmap(IdResources.ivNotifyMessage, image);

                    bigContentView.setTextViewText(IdResources.tvNotifyTitle, title.toString().replace("\n", " ") + "\n" + messageBody);

                    notification.bigContentView = bigContentView;
                }

                // The defaults and flags are OR-ed in, so bits already set by the builder are
                // kept.
                notification.defaults |= Notification.DEFAULT_LIGHTS;
                notification.defaults |= 8;
                notification.defaults |= Notification.DEFAULT_SOUND;
                notification.flags |= 0x8000010;
                notification.defaults |= Notification.DEFAULT_VIBRATE;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The id must match the one given to the O builders: the package name without
                    // dots, e.g. "com.mimerex" gives "combaloot". It is created before notify
                    // below.
                    NotificationChannel mChannel = new NotificationChannel(getPackageName().replace(".", ""), context != null ? context.getString(StringResources.app_name) : "", NotificationManager.IMPORTANCE_DEFAULT);
                    notificationManager.createNotificationChannel(mChannel);
                }
            } else {
                // This branch gets its own broadcast PendingIntent from the same intent, with
                // FLAG_UPDATE_CURRENT so the extras of a matching existing one are replaced, and
                // it shows title and body with their line breaks kept.
                PendingIntent contentIntentOld = PendingIntent.getBroadcast(MyFirebaseMessagingService.this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                notification = new NotificationCompat.Builder(MyFirebaseMessagingService.this)
                        .setAutoCancel(true)
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setContentIntent(contentIntentOld)
                        .setSmallIcon(DrawableIds.ic_launcher)
                        .setWhen(System.currentTimeMillis())
                        .build();
            }

            // Both branches post under msgId, so notifications sharing an id replace each other
            // rather than stacking.
            notificationManager.notify(msgId, notification);
        } else {

            // Reached when getData() has no "data" entry; the notification payload is used instead.
            final RemoteMessage.Notification notification = message.getNotification();

            String message2 = notification.getBody();

            MyFirebaseMessagingService.saveNotificationMessage(notification.getTitle() + "" + message2, this);

            MessageSender.sendMessage(notification.getTitle(), "", "", 0, "", "", "", "", this, null, message2);
        }
    }
}
