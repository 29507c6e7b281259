/*
 * Loads the 500x500 decode of one page's image off the UI thread and shows it on the page's
 * ImageView. doInBackground reuses a fullSizeCache entry for the position and caches a new decode
 * only when it succeeds. onPostExecute runs on the UI thread and sets the result; when the file
 * could not be decoded the result is null, which clears the view's image.
 */
package com.welrivo.UI.widget.view;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

final class FullSizeLoadTask extends AsyncTask {

    private int position;
    final AlbumePagerView owner;
    private ImageView imageView;

    public FullSizeLoadTask(AlbumePagerView outerinstance, int position, ImageView imageView) {
        this.owner = outerinstance;
        this.position = position;
        this.imageView = imageView;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        Bitmap bitmap;
        bitmap = (Bitmap) owner.fullSizeCache.get(position);
        if (bitmap == null) {
            bitmap = owner.decodeSampledBitmap(
                    ((PageItem) owner.pageItems.get(position)).imagePath,
                    500, 500);
            // LruCache rejects null values
            if (bitmap != null)
                owner.fullSizeCache.put(position, bitmap);
        }
        return bitmap;
    }

    @Override
    protected final void onPostExecute(Object result) {
        Bitmap bmp = (Bitmap) result;
        imageView.setImageBitmap(bmp);

        super.onPostExecute(result);
    }

}
