/*
 * Stores one downloaded bitmap in the adapter's image cache after a 10 ms pause. The key is the
 * lowercased image group code, a dash and the row position.
 */
package com.mimerex.components.rss;

import android.graphics.Bitmap;

final class CacheImageRunnable implements Runnable {
	final RSSAdapter adapter;
	final int position;
	final Bitmap bitmap;

	CacheImageRunnable(RSSAdapter adapter, final int postion, final Bitmap bitmap) {
		this.adapter = adapter;
		this.position = postion;
		this.bitmap = bitmap;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(10);
			adapter.imageCache.put(adapter.imageGroupCode.toLowerCase() + "-" + (position), bitmap);
		} catch (InterruptedException e) {
		}
	}
}
