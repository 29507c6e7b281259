package com.welrivo.UI.widget.badge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Sets the count badge on the app's launcher icon with the badge broadcast that some vendor
 * launchers (Samsung, LG, Sony and others) listen for. Launchers that do not know the broadcast
 * ignore it, so on them the badge simply does not appear.
 */
public class Badge {
    private static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    /** Package whose icon gets the badge; the context's package when null. */
    public String packageName;
    /** Activity class of the icon; the package's launch activity when null. */
    public String className;
    /** Number shown on the icon; 0 clears it. */
    public int count;

    /**
     * True when there is a home screen (launcher) to send the badge to. Whether that launcher
     * actually draws badges cannot be asked through the public API.
     */
    public static boolean isSupported(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        return context.getPackageManager().resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY) != null;
    }

    /**
     * Shows count on the icon.
     */
    public void update(Context context) {
        send(context, count);
    }

    /**
     * Clears the badge from the icon.
     */
    public void remove(Context context) {
        send(context, 0);
    }

    private void send(Context context, int badgeCount) {
        String pkg = packageName != null ? packageName : context.getPackageName();
        String cls = className;
        if (cls == null) {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(pkg);
            ComponentName component = launch != null ? launch.getComponent() : null;
            if (component != null)
                cls = component.getClassName();
        }
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", badgeCount);
        intent.putExtra("badge_count_package_name", pkg);
        intent.putExtra("badge_count_class_name", cls);
        context.sendBroadcast(intent);
    }
}
