/*
 * Adapts a View.OnClickListener to DialogCallback. On confirm it closes the dialog first, then
 * calls the listener.
 */
package com.welrivo.fragment.page;

import android.app.Dialog;
import android.view.View;

import com.welrivo.UI.widget.dialog.ConfirmDialog;
import com.welrivo.UI.widget.dialog.DialogCallback;

/**
 * Passes a confirm dialog's OK to a click listener, with the OK button as the clicked view.
 */
final class ConfirmListenerCallback implements DialogCallback {
    private final View.OnClickListener listener;

    ConfirmListenerCallback(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onConfirm(Dialog dialog) {
        dialog.dismiss();
        if (listener != null)
            listener.onClick(((ConfirmDialog) dialog).okButton);
    }
}
