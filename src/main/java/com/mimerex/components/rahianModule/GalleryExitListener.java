/*
 * Confirmation handler for a GalleryPager dialog: on confirm it deletes the current image,
 * dismisses the dialog, then finishes the pager activity.
 */
package com.mimerex.components.rahianModule;

import android.app.Dialog;

import com.welrivo.UI.widget.dialog.DialogCallback;

final class GalleryExitListener implements DialogCallback {
    final GalleryPager pager;

    GalleryExitListener(GalleryPager pager) {
        this.pager = pager;
    }

    @Override
    public final void onConfirm(Dialog dialog) {
        GalleryPager.deleteCurrentImage(pager);
        dialog.dismiss();
        pager.finish();
    }
}
