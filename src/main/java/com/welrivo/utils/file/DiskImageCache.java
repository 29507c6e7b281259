/*
 * Stores bitmaps as compressed files named by key inside one folder under the app cache directory
 * and decodes them again on request. The folder is created lazily on the first put.
 */
package com.welrivo.utils.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmaps kept as files in a folder of the app's cache directory, one file per key, so they can
 * be shown again without the network.
 */
public final class DiskImageCache {

	private final File folder;
	private final Bitmap.CompressFormat format;

	public DiskImageCache(Context context, String name, Bitmap.CompressFormat format) {
		this.folder = new File(context.getCacheDir(), name);
		this.format = format;
	}

	/** The bitmap stored under key, or null when there is none. */
	public Bitmap getBitmap(String key) {
		File file = new File(folder, key);
		// BitmapFactory.decodeFile gives null for a file it cannot decode, so a damaged entry
		// reads the same as a missing one.
		return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}

	/** Stores the bitmap under key, replacing an earlier one; a null bitmap stores nothing. */
	public void put(String key, Bitmap bitmap) {
		if (bitmap == null)
			return;
		// The constructor never creates the folder, so it must exist before the FileOutputStream
		// opens a file in it.
		folder.mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(new File(folder, key));
			try {
				// Quality 90 matters only for lossy formats such as JPEG; PNG ignores it.
				bitmap.compress(format, 90, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
