package com.welrivo.UI.widget.dialog;

import android.app.Dialog;

/**
 * Basic callback interface for dialog buttons.
 */
public interface DialogCallback {
    /**
     * Called when the dialog button bound to this callback is clicked.
     *
     * @param dialog The dialog whose button was clicked.
     */
    void onConfirm(Dialog dialog);
} /* End Interface DialogCallback */
