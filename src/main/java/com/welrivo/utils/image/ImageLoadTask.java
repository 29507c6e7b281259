/*
 * An AsyncTask that downloads a bitmap through BitmapUtils.loadFromUrl on a worker thread and sets
 * it on the view back on the UI thread.
 */
package com.welrivo.utils.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.welrivo.utils.common.BitmapUtils;

/** Loads the picture at url in the background and shows it in the image view. */
public final class ImageLoadTask extends AsyncTask {
	private Activity activity;
	private ImageView imageView;
	private String url;

	public ImageLoadTask(Activity activity, ImageView imageView, String url) {
		this.activity = activity;
		this.imageView = imageView;
		this.url = url;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return BitmapUtils.loadFromUrl(url);
	}

	/**
	 * onPostExecute runs on the UI thread. The isFinishing check keeps a late result from being
	 * set on a view of an activity that is closing.
	 */
	@Override
	protected final void onPostExecute(Object bitmap) {
		// A failed load leaves the view as it was.
		if (bitmap != null && !activity.isFinishing())
			imageView.setImageBitmap((Bitmap) bitmap);
	}
}
