package com.mimerex.components.competitions;

import java.util.TimerTask;

/**
 * Runs on the Timer thread, so all view work is handed to the UI thread.
 */
final class AdsRotateTask extends TimerTask {

    final AdsRotator owner;

    AdsRotateTask(AdsRotator owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Once the activity is finished the rotation ends, so the timer holds it no longer.
        if (owner.activity.isFinishing()) {
            cancel();
            return;
        }
        owner.activity.runOnUiThread(new AdsImageUpdater(this));
    }

}
