package com.welrivo.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.welrivo.utils.file.FileUtils;
import com.welrivo.utils.common.BitmapUtils;
import com.welrivo.utils.db.SettingsStore;

import java.io.File;
import java.util.Random;

public class OnlineImageAsCatch extends OnlineImageViewFitW {
	public OnlineImageAsCatch(Context context) {
		super(context);
	}

	public OnlineImageAsCatch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// picks a random number whose file does not exist yet in dir
	private static String uniqueFileName(String dir) {
		// Starts at a random number in 100..100099 and counts up until dir plus "iCath" and that number names
		// no existing file.
		int c = new Random().nextInt(100000) + 100;
		File file = new File(dir + "iCath" + c);
		while (file.exists()) {
			file = new File(dir + "iCath" + (++c));
		}

		return "iCath" + c;
	}

	public static void cacheImage(ImageView view, String url) {
		Context context = view.getContext();
		Drawable drawable = view.getDrawable();

		if (drawable != null) {
			// The drawable must be a BitmapDrawable; any other type throws ClassCastException at
			// this cast.
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			if (bitmap != null) {
				String cacheFolder = FileUtils.getDataDirPath(context);
				String fileName = cacheFolder + uniqueFileName(cacheFolder);
				BitmapUtils.saveBitmapTo(bitmap, fileName, "png");
				SettingsStore.getInstance(context).putString(url, "file://" + fileName);
			}
		}
	}

	@Override
	public void setImageUrl(String url) {
		if (url == null || url.length() <= 0)
			return;

		// A non-empty stored path means the image was saved before, so that file is loaded instead
		// of the url, with no callback.
		String cachePath = SettingsStore.getInstance(getContext()).getString(url);
		if (cachePath != null && cachePath.length() > 0) { // if in cache, load
															// from cache
			getPicasso().load(cachePath).into(this);

		} else { // if not in cache, load directly and cache it.
			// CatchCallback saves the displayed bitmap under this url once the load succeeds.
			getPicasso().load(url).into(this, new CatchCallback(this, url));
		}
	}
}
