package com.mimerex.notify;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;

/**
 * Repeats the page's notification URL check (UrlCheckThread) while the app process runs.
 * scheduleCheck() installs the receiver and sets the alarm that wakes it.
 */
public final class NotifyReceive extends BroadcastReceiver {

    /**
     * The intent extra that carries the URL to check.
     */
    private static final String EXTRA_URL = "url";

    /**
     * Registered once per application, on the application context, so it outlives the Activity
     * that registered it.
     */
    private static NotifyReceive receiver;
    private static Context registeredWith;

    /**
     * The alarm's action: the package name plus ".NOTIFY_CHECK", so it is private to this app.
     */
    private static String getAction(Context context) {
        return context.getPackageName() + ".NOTIFY_CHECK";
    }

    /**
     * Later calls for the same application do nothing.
     */
    private static void register(Context app) {
        if (registeredWith == app)
            return;
        registeredWith = app;
        receiver = new NotifyReceive();
        IntentFilter filter = new IntentFilter(getAction(app));
        // From API 33 a runtime receiver must say whether other apps may reach it; only this
        // app's alarm sends to it.
        if (Build.VERSION.SDK_INT >= 33) {
            app.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            app.registerReceiver(receiver, filter);
        }
    }

    /**
     * Checks url every timeCheck minutes, first after one interval. There is a single alarm: a new
     * call replaces the earlier one and its URL. A timeCheck of 0 or less schedules nothing.
     */
    public static void scheduleCheck(Activity activity, int timeCheck, String url) {
        if (timeCheck <= 0)
            return;
        Context app = activity.getApplicationContext();
        register(app);

        Intent intent = new Intent(getAction(app));
        intent.setPackage(app.getPackageName());
        intent.putExtra(EXTRA_URL, url);
        // FLAG_UPDATE_CURRENT puts the new URL into the existing PendingIntent.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // From API 31 a PendingIntent must state its mutability.
        if (Build.VERSION.SDK_INT >= 23)
            flags |= PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pending = PendingIntent.getBroadcast(app, 0, intent, flags);
        long period = timeCheck * 60L * 1000L;
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        alarms.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + period, period, pending);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String url = intent.getStringExtra(EXTRA_URL);
        if (url == null || url.length() == 0)
            return;
        // No Activity here, so the check runs without one.
        new UrlCheckThread(null, context, url).start();
    }
}
