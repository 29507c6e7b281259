/*
 * Carries a message onto the UI thread for WaitDialog.showMessage, where run writes it into the
 * dialog's message view.
 */
package com.welrivo.UI.widget.dialog;

final class WaitDialogMessageRunnable implements Runnable {
    final WaitDialog dialog;
    final String message;

    WaitDialogMessageRunnable(WaitDialog dialog, String message) {
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public final void run() {
        dialog.messageView.setText(this.message);
    }
}
