/*
 * Cancel callback of the share dialog: it dismisses the dialog, then runs
 * PageFragment2.cancelShare on the UI thread through ShareCancelRunnable.
 */
package com.mimerex.fragment;

import android.app.Dialog;

import com.welrivo.UI.widget.dialog.DialogCallback;

final class ShareCancelListener implements DialogCallback {

    final ShareClickListener parent;

    ShareCancelListener(ShareClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onConfirm(final Dialog dialog) {
        dialog.dismiss();

        parent.owner.firstPage.runOnUiThread(new ShareCancelRunnable(this));
    }
}
