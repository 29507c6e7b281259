/*
 * Downloads one row's image off the UI thread and shows it in that row. The constructor makes the
 * progress wheel visible, and doInBackground loads the bitmap from the URL held in imageKey.
 * onPostExecute runs on the UI thread: it records the bitmap by position in the adapter's map and
 * cache, applies the adapter's layout params and hides the wheel.
 */
package com.mimerex.components.rss;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrivo.UI.widget.progress.ProgressWheel;
import com.welrivo.utils.common.BitmapUtils;
import com.mimerex.DrawableIds;

final class ImageLoadTask extends AsyncTask {
	final RSSAdapter adapter;
    public String imageKey;
    private ImageView imageView;
    private ProgressWheel progressWheel;
    private int position;

    public ImageLoadTask(RSSAdapter adapter, ImageView imageView, String imageKey, ProgressWheel progressWheel,
			int position) {
    	this.adapter = adapter;
        this.imageView = imageView;
        this.imageKey = imageKey;
        this.progressWheel = progressWheel;
        this.position = position;
        this.progressWheel.setVisibility(View.VISIBLE);
	}

	@Override
    protected final Object doInBackground(final Object[] params) {
        return BitmapUtils.loadFromUrl(((String) imageKey));
    }

    @Override
    protected final void onPostExecute(final Object result) {
        Bitmap bitmap = (Bitmap) result;
        super.onPostExecute(bitmap);
        adapter.bitmapHashMap.put(position, bitmap);
        adapter.saveImageInCache (position, bitmap);
        LinearLayout.LayoutParams params = adapter.getLayoutParam();
        imageView.setLayoutParams(params);
        progressWheel.setVisibility(View.GONE);
        // When no bitmap came back, the row falls back to the bundled rss drawable instead of
        // staying empty.
        if (bitmap == null) {
            imageView.setBackgroundDrawable(adapter.context.getResources().getDrawable(DrawableIds.rss));
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }
}
