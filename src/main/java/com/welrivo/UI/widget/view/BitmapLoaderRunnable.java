/*
 * Decodes one page item's image at a 500x500 target and sets it on an ImageView, without using
 * either cache. The decode runs on whichever thread calls run, which is the UI thread when
 * setRealSizeImage posts it.
 */
package com.welrivo.UI.widget.view;

import android.widget.ImageView;

final class BitmapLoaderRunnable implements Runnable {
    final AlbumePagerView owner;
    final ImageView imageView;
    final int position;

    BitmapLoaderRunnable(AlbumePagerView view, ImageView view1, int i) {
        owner = view;
        imageView = view1;
        position = i;
    }

    @Override
    public final void run() {
        imageView.setImageBitmap(owner.decodeSampledBitmap(
                ((PageItem) owner.pageItems.get(position)).imagePath,
                500, 500));
        System.gc();
        Runtime.getRuntime().gc();
    }
}
