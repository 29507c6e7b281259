/*
 * Runnable that NotifyImageLoader posts to the UI thread; running it shows a MessageImageDialog
 * built from the stored message and image, with an empty string as the third argument.
 */
package com.mimerex;

import android.graphics.Bitmap;

import com.welrivo.UI.widget.dialog.MessageImageDialog;

final class NotifyDialogShower implements Runnable {
    final FirstPage owner;
    final String message;
    final Bitmap image;

    NotifyDialogShower(FirstPage owner, String message, Bitmap image) {
        super();
        this.owner = owner;
        this.message = message;
        this.image = image;
    }

    @Override
    public final void run() {
        new MessageImageDialog(owner, message, "", image).show();
    }
}
