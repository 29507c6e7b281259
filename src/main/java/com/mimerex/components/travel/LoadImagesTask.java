/*
 * Downloads two bitmaps one after the other on a background thread and reports both to the
 * callback in a single call. The callback is called from doInBackground, so it runs on that
 * background thread, and any view work it does must be posted to the UI thread.
 */
package com.mimerex.components.travel;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.welrivo.utils.common.BitmapUtils;
import com.mimerex.components.travel.city.ImagesLoadedListener;

final class LoadImagesTask extends AsyncTask {
	private String url1;
	private String url2;
	private ImagesLoadedListener callback;
	final FlightListPage page;

	public LoadImagesTask(FlightListPage page, String url1, String url2, ImagesLoadedListener callback) {
		this.page = page;
		this.url1 = url1;
		this.url2 = url2;
		this.callback = callback;
	}

	@Override
	protected final Object doInBackground(Object[] urlp) {
		Bitmap bitmap1 = BitmapUtils.loadFromUrl(url1);
		Bitmap bitmap2 = BitmapUtils.loadFromUrl(url2);
		callback.onImagesLoaded(bitmap1, bitmap2);
		return null;
	}
}
