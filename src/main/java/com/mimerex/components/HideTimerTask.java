/*
 * Timer callback that runs on the Timer's background thread, so it posts HideTimerRunnable to the
 * UI thread, where the slide animations have to start.
 */
package com.mimerex.components;

import java.util.TimerTask;

final class HideTimerTask extends TimerTask {
    final AutoHideScrollListener owner;

    HideTimerTask(AutoHideScrollListener autoHideScrollListener) {
        this.owner = autoHideScrollListener;
    }

    @Override
    public final void run() {
        this.owner.activity.runOnUiThread(new HideTimerRunnable(this));
    }
}
