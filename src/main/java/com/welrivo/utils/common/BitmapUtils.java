/*
 * Loads, converts and saves Android bitmaps from local files, app assets, URLs and Base64 text.
 * File, asset and Base64 loads share one static cache that keeps each decoded bitmap for the life
 * of the process. The cache is emptied only when decoding an asset runs out of memory, which also
 * recycles the cached bitmaps and clears fonts. Loaders mostly report failure by returning null,
 * and saving picks PNG or JPEG from a file extension.
 */
package com.welrivo.utils.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Base64;

import com.welrivo.utils.font.FontUtils;
import com.welrivo.utils.file.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collection;
import java.util.Hashtable;

public final class BitmapUtils {

	/**
	 * Maps a file path, asset name or generated Base64 key to its decoded bitmap. Paths and asset
	 * names share one key space, so a file path equal to an asset name returns whichever was
	 * loaded first.
	 */
	private static Hashtable bitmapCache = new Hashtable();

	// public ===========================
	public static Bitmap scaleBitmap(Bitmap bitmap) {
		// Stretches to exactly 450 by 280 pixels with a separate factor per axis, so the aspect
		// ratio is not kept: a 900 by 560 source gets 0.5 and 0.5, and a 300 by 280 source gets
		// 1.5 and 1.0. A failure to create the result gives null.
		int width = bitmap.getWidth(), height = bitmap.getHeight();
		float scaleWidth = (float) 450 / width;
		float scaleHeight = (float) 280 / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		try {
			Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
			return result;
		} catch (Exception ex) {
			return null;
		}
	}

	public static Bitmap loadFromFile(String filename) {
		if (filename == null)
			return null;
		if (filename.length() <= 0)
			return null;
		// A cached bitmap is returned without checking whether the file still exists or has
		// changed.
		Bitmap bmp = (Bitmap) bitmapCache.get(filename);
		if (bmp != null)
			return bmp;
		File file = new File(filename);
		Bitmap source = null;
		try {
			// Only a missing file is caught; a file that is not a decodable image makes the
			// decoder return null, and nothing is cached.
			source = BitmapFactory.decodeStream(new FileInputStream(file));
		} catch (FileNotFoundException e) {
			return null;
		}
		if (source == null)
			return null;
		bitmapCache.put(filename, source);
		return source;
	}

	public static Bitmap downloadBitmap(String source, Activity activity) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
			// With an activity, the stored cookie preference is sent, and setDoOutput turns the
			// request into a POST with an empty body before the response is decoded; without one
			// it is a plain GET.
			if (activity != null) {
				String cookie = FontUtils.readPreference(activity, "cookie");
				connection.setRequestProperty("Cookie", cookie);
				connection.setDoOutput(true);
				DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
				wr.flush();
				wr.close();
			}
			Bitmap bmp = BitmapFactory.decodeStream(new DataInputStream(connection.getInputStream()));
			return bmp;
		} catch (IOException e) {
			return null;
		}
	}

	public static Bitmap loadFromAssets(String filename, Context context) {
		AssetManager am = context.getAssets();
		return loadAsset(filename, context, am);
	}

	public static Bitmap loadAsset(String filename, Context context, AssetManager am) {
		if (filename == null)
			return null;
		if (filename.length() <= 0)
			return null;
		Bitmap bmp = (Bitmap) bitmapCache.get(filename);
		if (bmp != null)
			return bmp;
		InputStream is = null;
		try {
			is = am.open(filename);
			try {
				bmp = BitmapFactory.decodeStream(is);
			} catch (OutOfMemoryError ex) {

				// The whole cache is swapped for an empty table and every old bitmap is recycled,
				// so no bitmap returned earlier from the cache may be drawn afterwards. bmp stays
				// null, so this call returns null.
				ex.printStackTrace();

				// clear bitmap cache
				final Hashtable oldCache = bitmapCache;
				bitmapCache = new Hashtable();
				for (Bitmap bitmap : (Collection<Bitmap>) oldCache.values()) {
					bitmap.recycle();
				}

				// clear fonts
				FontUtils.clearFonts(context);
			}
			is.close();
		} catch (IOException e) {
			// If opening or closing the stream fails, whatever was decoded is returned without
			// being cached.
			return bmp;
		}

		if (bmp == null)
			return null;
		if (filename == null)
			return null;
		bitmapCache.put(filename, bmp);
		return bmp;
	}

	public static BitmapDrawable createDrawable(Context context, String ressource) {
		return new BitmapDrawable(loadFromAssets(ressource, context));
	}

	public static StateListDrawable createStateDrawable(Context context, String ressourceDefault, String ressourceOverlay) {
		final StateListDrawable result = new StateListDrawable();
		// ------------------------------------------
		final BitmapDrawable overlay = new BitmapDrawable(loadAsset(ressourceOverlay, context, context.getAssets()));
		final BitmapDrawable defaultDrawable = new BitmapDrawable(loadAsset(ressourceDefault, context, context.getAssets()));
		// ------------------------------------------
		result.addState(new int[] { android.R.attr.state_pressed }, overlay); // pressed
		result.addState(new int[] { android.R.attr.state_selected }, overlay); // selected
		result.addState(new int[] {}, defaultDrawable);
		return result;
	}

	public static String saveBitmap(Bitmap bmp, String filename, String toPath) {
		File file = new File(toPath, filename);
		if (file.exists()) {
			file.delete();
			file = new File(toPath, filename);
		}
		try {
			FileOutputStream out = new FileOutputStream(file);
			// The extension picks the encoder: a name ending in png, in any letter case, gives
			// PNG, and anything else gives JPEG at quality 100.
			Bitmap.CompressFormat format =
					(FileUtils.getFileExtension(filename).toLowerCase().endsWith("png")) ? Bitmap.CompressFormat.PNG
							: Bitmap.CompressFormat.JPEG;
			bmp.compress(format, 100, out);
			out.flush();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		// The returned path joins toPath and filename with no separator, so it names the written
		// file only when toPath ends in one.
		return toPath + filename;
	}

	public static Bitmap decodeBase64(String image64) {
		if (image64 == null)
			return null;
		if (image64.length() <= 0)
			return null;
		String imgBase64 = image64;
		byte[] imgByte = Base64.decode(imgBase64, 0);
		if (imgByte != null) {
			InputStream inputStream = new ByteArrayInputStream(imgByte);
			Bitmap bmp = BitmapFactory.decodeStream(inputStream);
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (bmp == null)
				return null;
			// The key is built from the current cache size, e.g. bmpIDIMG4 when four entries
			// exist.
			String filename = "bmpIDIMG" + bitmapCache.size();
			bitmapCache.put(filename, bmp);
			return bmp;
		}
		return null;
	}

	public static void saveBitmapTo(Bitmap bmp, String filename, String ext) {
		File file = new File(filename);
		try {
			FileOutputStream out = new FileOutputStream(file);
			// Unlike saveBitmap, the format comes from the separate ext argument, and filename is
			// the full target path. Errors are printed and swallowed, so callers get no signal of
			// failure.
			Bitmap.CompressFormat format = (ext.toLowerCase().endsWith("png")) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
			bmp.compress(format, 100, out);
			out.flush();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}

	public static Bitmap loadFromUrl(String url) {
		if (url == null)
			return null;
		if (url.length() <= 0)
			return null;
		try {
			return BitmapFactory.decodeStream((InputStream) new URL(url).getContent());
		} catch (IOException e) {
			return null;
		}
	}
}
