/*
 * Confirm callback of the share dialog: it dismisses the dialog first, then posts
 * ShareConfirmRunnable so shareContent runs on the UI thread.
 */
package com.mimerex.fragment;

import android.app.Dialog;

import com.welrivo.UI.widget.dialog.DialogCallback;

final class ShareConfirmListener implements DialogCallback {

    final ShareClickListener parent;

    ShareConfirmListener(ShareClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onConfirm(final Dialog dialog) {
        dialog.dismiss();

        parent.owner.firstPage.runOnUiThread(new ShareConfirmRunnable(this));
    }
}
