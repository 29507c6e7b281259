/*
 * An ImageView subclass that turns an image address into a Picasso load into itself. All instances
 * share one Picasso built from the application context rather than from the view's own context.
 */
package com.welrivo.squareup.picasso;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Plain ImageView that loads its image from the web, the assets ("assets://name") or the file
 * system through Picasso. Unlike OnlineImageView it keeps ImageView's own measuring and has no
 * placeholder or progress bar.
 */
public class OnlineImageLoaderView extends ImageView {

	/**
	 * Shared by every OnlineImageLoaderView; the first constructor sets it.
	 */
	private static Picasso picasso;

	public static String assetBaseUrl = "file:///android_asset/";

	public OnlineImageLoaderView(Context context) {
		super(context);
		if (picasso == null)
			picasso = Picasso.with(context.getApplicationContext());
	}

	public OnlineImageLoaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (picasso == null)
			picasso = Picasso.with(context.getApplicationContext());
	}

	/**
	 * A null or empty url does nothing. "assets://" is mapped to assetBaseUrl; http(s) and
	 * file:// urls are loaded as they are.
	 */
	public void setImageUrl(String url) {
		if (url == null || url.length() == 0)
			return;
		if (url.startsWith("assets://"))
			url = assetBaseUrl + url.substring(9);
		// Every constructor sets picasso, so it is never null once a view exists.
		picasso.load(url).into(this);
	}
}
