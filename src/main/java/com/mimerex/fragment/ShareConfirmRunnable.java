/*
 * UI-thread step that calls PageFragment2.shareContent for the fragment that owns the original
 * share click.
 */
package com.mimerex.fragment;

final class ShareConfirmRunnable implements Runnable {

    final ShareConfirmListener parent;

    ShareConfirmRunnable(ShareConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        PageFragment2.shareContent(this.parent.parent.owner);
    }
}
