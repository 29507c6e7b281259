/*
 * Runs on the UI thread after HideTimerTask posts it, and hides the bars and panels using the
 * owner's activity as the context.
 */
package com.mimerex.components;

final class HideTimerRunnable implements Runnable {
    final HideTimerTask task;

    HideTimerRunnable(HideTimerTask task2) {
        this.task = task2;
    }

    @Override
    public final void run() {
        this.task.owner.slideOutAll(this.task.owner.activity);
    }
}
