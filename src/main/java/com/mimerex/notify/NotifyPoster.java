package com.mimerex.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.mimerex.DrawableIds;
import com.mimerex.FirstPage;
import com.mimerex.StringIds;

/**
 * Posts one status-bar notification that opens FirstPage when tapped. Used by the book reminder
 * receiver and the URL check.
 */
final class NotifyPoster {

    private NotifyPoster() {
    }

    /**
     * The tag keeps the ids of different senders apart, so a book row id never replaces a URL
     * message. An empty title shows the app name. Without POST_NOTIFICATIONS on API 33+ the
     * system drops the notification silently.
     */
    static void show(Context context, String tag, int id, String title, String text) {
        Context app = context.getApplicationContext();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null)
            return;

        if (title == null || title.length() == 0)
            title = app.getString(StringIds.app_name);

        // Same channel id as MyFirebaseMessagingService: the package name without dots.
        String channelId = app.getPackageName().replace(".", "");

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, app.getString(StringIds.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
            builder = new Notification.Builder(app, channelId);
        } else {
            builder = new Notification.Builder(app);
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);
        }

        Intent intent = new Intent(app, FirstPage.class);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // From API 31 a PendingIntent must state its mutability.
        if (Build.VERSION.SDK_INT >= 23)
            flags |= PendingIntent.FLAG_IMMUTABLE;
        PendingIntent contentIntent = PendingIntent.getActivity(app, 0, intent, flags);

        Notification notification = builder
                .setContentTitle(title.replace("\n", " "))
                .setContentText(text.replace("\n", " "))
                .setSmallIcon(DrawableIds.ic_launcher)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .build();

        manager.notify(tag, id, notification);
    }
}
