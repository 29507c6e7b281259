/*
 * Runs on the background thread that FirstPage.showPendingNotification starts: it loads the bitmap
 * at imageUrl away from the UI thread, then hands it with the message to NotifyDialogShower
 * through runOnUiThread.
 */
package com.mimerex;

import android.graphics.Bitmap;

import com.welrivo.utils.common.BitmapUtils;

final class NotifyImageLoader implements Runnable {
    final FirstPage owner;
    final String imageUrl;
    final String message;

    NotifyImageLoader(FirstPage owner, String imageUrl, String message) {
        super();
        this.owner = owner;
        this.imageUrl = imageUrl;
        this.message = message;
    }

    @Override
    public final void run() {
        Bitmap image = BitmapUtils.loadFromUrl(imageUrl);
        owner.runOnUiThread(new NotifyDialogShower(owner, message, image));
    }
}
