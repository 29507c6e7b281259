/*
 * Posted to the UI thread by TestingSyncCallback after a successful upload, it presses back on
 * that callback's activity.
 */
package com.mimerex.components.competitions;

final class ActivityBackTask implements Runnable {

    final TestingSyncCallback owner;

    ActivityBackTask(TestingSyncCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.onBackPressed();
    }

}
