/*
 * Stand-in for the Fabric SDK (crash reporting host), which no package registry serves. It lets
 * FirstPage start; nothing is reported anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {
    /**
     * Fabric's real with takes Kit varargs and returns Fabric.
     */
    public static void with(Context context, Object kit) {
    }
}
