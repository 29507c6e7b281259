/*
 * Fills a new page's ImageView in two stages. doInBackground returns the cached thumbnail for the
 * position or else a 100x100 decode. onPostExecute, on the UI thread, caches and shows that
 * thumbnail, then starts a FullSizeLoadTask when fullSizeCache lacks the position; that task later
 * replaces the thumbnail with the 500x500 decode.
 */
package com.welrivo.UI.widget.view;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

final class ThumbnailLoadTask extends AsyncTask {

    private int position;
    private ImageView imageView;
    final AlbumePagerView owner;

    public ThumbnailLoadTask(AlbumePagerView outerinstance, int position, ImageView imageView) {
        this.owner = outerinstance;
        this.position = position;
        this.imageView = imageView;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        Bitmap bitmap = (Bitmap) owner.thumbnailCache.get(position);
        if (bitmap == null) {
            bitmap = owner.decodeSampledBitmap(
                    ((PageItem) owner.pageItems.get(position)).imagePath,
                    100, 100);
        }
        return bitmap;
    }

    @Override
    protected final void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap) result;
        // LruCache rejects null values
        if (bitmap != null)
            owner.thumbnailCache.put(position, bitmap);

        imageView.setImageBitmap(bitmap);

        // When the full-size bitmap is already cached, no task starts and the thumbnail stays on
        // the view.
        bitmap = (Bitmap) owner.fullSizeCache.get(position);
        if (bitmap == null) {
            FullSizeLoadTask mytask = new FullSizeLoadTask(owner, position, imageView);
            mytask.execute("");
        }
        super.onPostExecute(bitmap);
    }
}
