/*
 * Runs a background server check on a repeating alarm. register puts one receiver on the
 * application context for an app-private action. schedule sets an inexact repeating alarm whose
 * PendingIntent broadcasts that action. onReceive starts a ServerRequestThread with no Activity.
 * register has to run before the first alarm fires, or that broadcast finds no receiver registered
 * here.
 */
package com.welrivo.network;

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
 * Repeats the ServerRequestThread check while the app process runs. register() installs the
 * receiver and schedule() sets the alarm that wakes it.
 */
public final class CheckValidReceive extends BroadcastReceiver {

    /**
     * Registered once per application, on the application context, so it outlives the Activity
     * that registered it.
     */
    private static CheckValidReceive receiver;
    /**
     * The application context the receiver was registered on. It is compared by identity, so each
     * application registers once.
     */
    private static Context registeredWith;

    /**
     * The alarm's action: the package name plus ".CHECK_VALID", so it is private to this app.
     */
    private static String getAction(Context context) {
        return context.getPackageName() + ".CHECK_VALID";
    }

    /**
     * Later calls for the same application do nothing.
     */
    public static void register(Activity activity) {
        Context app = activity.getApplicationContext();
        // Every Activity of the same application yields the same application context, so this
        // identity check catches repeat calls.
        if (registeredWith == app) {
            return;
        }
        registeredWith = app;
        receiver = new CheckValidReceive();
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
     * Sets a repeating alarm every interval minutes, first after one interval. A new call replaces
     * the earlier alarm, so calling it on every resume keeps a single alarm. An interval of 0 or
     * less schedules nothing.
     */
    public static void schedule(Activity activity, int interval) {
        if (interval <= 0) {
            return;
        }
        Context app = activity.getApplicationContext();
        Intent intent = new Intent(getAction(app));
        // setPackage limits delivery of the broadcast to this app.
        intent.setPackage(app.getPackageName());
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // From API 31 a PendingIntent must state its mutability.
        if (Build.VERSION.SDK_INT >= 23) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // The same action and request code 0 on every call make this PendingIntent match the
        // earlier one. FLAG_UPDATE_CURRENT reuses it, and setting an alarm with it replaces the
        // old alarm.
        PendingIntent pending = PendingIntent.getBroadcast(app, 0, intent, flags);
        // Example: an interval of 15 gives 900000 ms. The 60L keeps the product in long
        // arithmetic.
        long period = interval * 60L * 1000L;
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME does not wake the device, so an alarm due during sleep fires at the
        // next wake. Inexact repeating lets the system batch alarms, so the gaps can stretch.
        alarms.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + period, period, pending);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // No Activity here, so the check runs without one.
        new ServerRequestThread(null, context).start();
    }
}
