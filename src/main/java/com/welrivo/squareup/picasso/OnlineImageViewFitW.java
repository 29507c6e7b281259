/*
 * ImageView that loads urls through its own static Picasso, separate from OnlineImageView's, and
 * keeps default ImageView measuring. Asset and file urls load without a callback. Web urls use
 * FitWProgressCallback when a progress bar is set, and otherwise Picasso's error drawable for the
 * placeholder.
 */
package com.welrivo.squareup.picasso;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.welrivo.R;
import com.squareup.picasso.Picasso;

/**
 * 
 * 
 * Custom ImageView which helps loading images from web, assets or local file
 * system.
 */
public class OnlineImageViewFitW extends ImageView {

	/**
	 * The first constructor to run sets it, and OnlineImageAsCatch reads it through getPicasso.
	 */
	private static Picasso picasso;

	public ProgressBar progressBar;
	public int placeholderResId = R.drawable.ic_post_no_image;
	public static String assetBaseUrl = "file:///android_asset/";

	public OnlineImageViewFitW(Context context) {
		super(context);
		if (picasso == null)
			setPicaso(Picasso.with(context));
	}

	public OnlineImageViewFitW(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (picasso == null)
			setPicaso(Picasso.with(context));
	}

	public static Picasso getPicasso() {
		return picasso;
	}

	public static void setPicaso(Picasso picasso) {
		OnlineImageViewFitW.picasso = picasso;
	}

	public void setImageUrl(String url) {
		if (url == null || url.length() == 0)
			return;

		if (!url.startsWith("http://")) { // load from assets ("assets://" mapped to assetBaseUrl)
											// or from the file system
			if (url.startsWith("assets://"))
				url = assetBaseUrl + url.substring(9);

			picasso.load(url).into(this);
			return;
		}

		if (url.length() > 0)
			if (progressBar != null) {
				picasso.load(url).into(this, new FitWProgressCallback(this));
			} else if (placeholderResId != 0) {
				picasso.load(url).error(placeholderResId).noFade().into(this);
			} else {
				picasso.load(url).noFade().into(this);
			}
	}

	public void setImageUrl(String url, int width, int height) {
		if (url != null && url.length() > 0)
			picasso.load(url).resize(width, height).noFade().into(this);
	}
}
