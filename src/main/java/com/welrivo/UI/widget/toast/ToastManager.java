/*
 * Gives a static cancel for ToastMessages: it drops the pending timed hide on the message's
 * handler, then removes the strip.
 */
package com.welrivo.UI.widget.toast;

/**
 * Removes shown ToastMessages.
 */
public final class ToastManager {
    private ToastManager() {
    }

    /**
     * Removes the strip from its parent and drops any pending timed removal. A null message or one
     * that is not showing is ignored. Must run on the UI thread.
     */
    public static void cancel(ToastMessage message) {
        if (message == null)
            return;
        // Removed first so that the timed hide cannot later take away a strip that was shown
        // again.
        message.handler.removeCallbacks(message.hideRunnable);
        message.hide();
    }
}
