package com.mimerex.notify;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;
import android.os.SystemClock;

import com.mimerex.components.competitions.CompetitionNotificationDb;
import com.mimerex.storage.NotificationDao;
import com.mimerex.storage.NotificationRecord;
import com.welrivo.utils.db.RecordTable;

import java.util.Vector;

/**
 * Shows the due rows of the bookNotification and CompetitionsNotification tables as status-bar
 * notifications. register() installs the receiver and schedule() sets the alarm that wakes it.
 * <p>
 * Rows are added while the app runs (a test page is reached), after schedule() has run, so the
 * alarm repeats rather than waiting for the earliest row only.
 */
public final class BookNotifyReceive extends BroadcastReceiver {

    /**
     * Tag of the posted book notifications; the row id is the notification id.
     */
    private static final String TAG = "bookNotification";

    /**
     * Registered once per application, on the application context, so it outlives the Activity
     * that registered it.
     */
    private static BookNotifyReceive receiver;
    private static Context registeredWith;

    /**
     * The alarm's action: the package name plus ".BOOK_NOTIFY", so it is private to this app.
     */
    private static String getAction(Context context) {
        return context.getPackageName() + ".BOOK_NOTIFY";
    }

    /**
     * Later calls for the same application do nothing.
     */
    public static void register(Activity activity) {
        Context app = activity.getApplicationContext();
        if (registeredWith == app)
            return;
        registeredWith = app;
        receiver = new BookNotifyReceive();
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
     * Sets a repeating alarm every fifteen minutes. The first run comes right away, so rows that
     * fell due while the app was closed show at startup. A new call replaces the earlier alarm.
     */
    public static void schedule(Activity activity) {
        Context app = activity.getApplicationContext();
        Intent intent = new Intent(getAction(app));
        intent.setPackage(app.getPackageName());
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // From API 31 a PendingIntent must state its mutability.
        if (Build.VERSION.SDK_INT >= 23)
            flags |= PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pending = PendingIntent.getBroadcast(app, 0, intent, flags);
        long period = AlarmManager.INTERVAL_FIFTEEN_MINUTES;
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        alarms.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), period, pending);
    }

    /**
     * Posts every row of the book reminders and of the quiz reminders whose due time (showAttDate,
     * epoch ms as text) has passed, then deletes it so it shows once.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        post(context, NotificationDao.getInstance(context), TAG);
        post(context, CompetitionNotificationDb.getInstance(context), "CompetitionsNotification");
    }

    /** The table's due rows, each posted under the tag with its row id as the notification id. */
    private static void post(Context context, RecordTable table, String tag) {
        long now = System.currentTimeMillis();

        Vector due = new Vector();
        Cursor cursor = table.query("id,key,showAttDate,message,pageId", "CAST(showAttDate AS INTEGER)<=" + now, "id");
        while (cursor.moveToNext()) {
            NotificationRecord n = new NotificationRecord();
            n.readCursor(cursor);
            due.add(n);
        }
        cursor.close();
        table.close();

        for (int i = 0; i < due.size(); i++) {
            NotificationRecord n = (NotificationRecord) due.get(i);
            String message = n.message == null ? "" : n.message;
            NotifyPoster.show(context, tag, n.id, "", message);
            table.deleteById(n.id);
        }
    }
}
