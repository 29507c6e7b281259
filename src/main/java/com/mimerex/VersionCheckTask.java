/*
 * Server request that FirstPage.onResume starts on every resume. After the inherited onResponse
 * handling runs, a non-empty value stores 1 under the version key in SettingsStore; a null or
 * empty value leaves that key untouched.
 */
package com.mimerex;

import android.app.Activity;
import android.content.Context;

import com.welrivo.network.NetworkResponse;
import com.welrivo.network.ServerRequestThread;
import com.welrivo.utils.db.SettingsStore;

final class VersionCheckTask extends ServerRequestThread {

    final FirstPage owner;

    VersionCheckTask(FirstPage owner, Activity act, Context context) {
        super(act, context);
        this.owner = owner;
    }

    @Override
    public final void onResponse(NetworkResponse result, String value, String key) {
        super.onResponse(result, value, key);
        if (value != null && value.length() > 0) {
            SettingsStore sets = new SettingsStore(owner);
            sets.putString("version", "1");
        }
    }
}
