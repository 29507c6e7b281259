/*
 * UI-thread step that calls PageFragment2.cancelShare for the fragment reached through the cancel
 * listener's share listener.
 */
package com.mimerex.fragment;

final class ShareCancelRunnable implements Runnable {

    final ShareCancelListener parent;

    ShareCancelRunnable(ShareCancelListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        PageFragment2.cancelShare(this.parent.parent.owner);
    }
}
