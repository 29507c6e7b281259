/*
 * BroadcastReceiver that keeps the FirstPage it was created for; its onReceive ignores every
 * broadcast and does nothing with the context or intent.
 */
package com.mimerex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FirstPageReceiver extends BroadcastReceiver {

    final FirstPage owner;

    FirstPageReceiver(FirstPage firstPage) {
        super();
        this.owner = firstPage;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
    }
}
