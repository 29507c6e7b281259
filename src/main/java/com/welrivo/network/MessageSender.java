/*
 * Posts a single status-bar notification built from caller strings. sendMessage first makes sure
 * the notification channel exists. It then builds a tap intent for the link or the app launcher
 * and wraps it in a PendingIntent keyed by the notification id. Finally it fills a
 * NotificationCompat builder with the parts that are set and hands it to NotificationManager under
 * that id.
 */
package com.welrivo.network;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.welrivo.StringResources;

/**
 * Posts a message as a status-bar notification.
 */
public final class MessageSender {

    private MessageSender() {
    }

    /**
     * Null and empty both count as unset, so callers may pass either to leave a part out.
     */
    private static boolean isSet(String text) {
        return text != null && text.length() > 0;
    }

    /**
     * Posts a notification that opens link when tapped, or the app when link is empty. Empty
     * strings and a null largeIcon leave that part out.
     *
     * @param title       the notification title
     * @param link        address opened on tap
     * @param ticker      text for accessibility services
     * @param id          notification id; a later message with the same id replaces this one
     * @param subText     line shown under the text
     * @param contentInfo small text at the side
     * @param category    a NotificationCompat.CATEGORY_ value
     * @param group       group key for bundling notifications
     * @param context     posts the notification
     * @param largeIcon   picture shown beside the text
     * @param body        the notification text
     */
    public static void sendMessage(String title, String link, String ticker, int id, String subText,
                                   String contentInfo, String category, String group, Context context,
                                   Bitmap largeIcon, String body) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The same channel as the app's push messages: the package name without dots.
        String channelId = context.getPackageName().replace(".", "");
        // Channels exist from Android 8.0. Creating one that already exists again does not reset
        // the user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    context.getString(StringResources.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
        }

        Intent intent;
        if (isSet(link)) {
            // ACTION_VIEW lets the system choose the app for the link, such as a browser for a web
            // address.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        } else {
            // The launch intent of this app opens its start screen.
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // From API 31 a PendingIntent must state its mutability.
        if (Build.VERSION.SDK_INT >= 23) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // The id is also the request code, so each notification id gets its own PendingIntent. A
        // later message with the same id reuses it, and FLAG_UPDATE_CURRENT gives it the new
        // intent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, id, intent, flags);

        // The app icon; without one the notification could not be posted, so a system icon is used.
        int icon = context.getApplicationInfo().icon;
        if (icon == 0) {
            icon = android.R.drawable.sym_def_app_icon;
        }

        // setAutoCancel removes the notification once tapped, and setWhen stamps it with the
        // posting time.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis());
        // Each optional part below is added only when set.
        if (isSet(ticker)) {
            builder.setTicker(ticker);
        }
        if (isSet(subText)) {
            builder.setSubText(subText);
        }
        if (isSet(contentInfo)) {
            builder.setContentInfo(contentInfo);
        }
        if (isSet(category)) {
            builder.setCategory(category);
        }
        if (isSet(group)) {
            builder.setGroup(group);
        }
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        manager.notify(id, builder.build());
    }
}
