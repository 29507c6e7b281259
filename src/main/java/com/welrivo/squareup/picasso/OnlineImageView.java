/*
 * ImageView that loads urls through one Picasso instance shared by every OnlineImageView and picks
 * a callback from the url scheme and from whether a progress bar or placeholder is set. It also
 * measures itself to the drawable's aspect ratio. A constructor or setPicaso must supply Picasso
 * before setImageUrl runs.
 */
package com.welrivo.squareup.picasso;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.welrivo.R;
import com.squareup.picasso.Picasso;

/**
 * 
 * Custom ImageView which helps loading images from web, assets or local file
 * system.
 */
public class OnlineImageView extends ImageView {

	/**
	 * It is static, so the first view constructed fixes it from its Context unless setPicaso
	 * replaces it. It is separate from the one in OnlineImageViewFitW.
	 */
	private static Picasso picasso;

	public ProgressBar progressBar;
	public int placeholderResId = R.drawable.ic_post_no_image;
	public static String assetBaseUrl = "file:///android_asset/";

	public OnlineImageView(Context context) {
		super(context);
		if (picasso == null)
			setPicaso(Picasso.with(context));
	}

	public OnlineImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (picasso == null)
			setPicaso(Picasso.with(context));
	}

	public static Picasso getPicasso() {
		return picasso;
	}

	public static void setPicaso(Picasso picasso) {
		OnlineImageView.picasso = picasso;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		try {
			Drawable drawable = getDrawable();
			if (drawable == null) {
				setMeasuredDimension(0, 0);
			} else {
				// Only the spec sizes are used, not their modes. For example, a 400x200 drawable
				// (ratio 2.0) in a 300x300 spec (ratio 1.0) takes the first branch and measures
				// 300x150.
				final float imageSideRatio = (float) drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight();
				final float viewSideRatio = (float) MeasureSpec.getSize(widthMeasureSpec) / (float) MeasureSpec.getSize(heightMeasureSpec);
				if (imageSideRatio >= viewSideRatio) {
					// Image is wider than the display (ratio)
					final int width = MeasureSpec.getSize(widthMeasureSpec);
					final int height = (int) (width / imageSideRatio);
					setMeasuredDimension(width, height);
				} else {
					// Image is taller than the display (ratio)
					final int height = MeasureSpec.getSize(heightMeasureSpec);
					final int width = (int) (height * imageSideRatio);
					setMeasuredDimension(width, height);
				}
			}
		} catch (Exception e) {
			// Any exception while measuring falls back to normal ImageView measuring.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	public void setImageUrl(String url) {
		if (url == null || url.length() == 0)
			return;

		if (!url.startsWith("http://")) { // load from assets ("assets://" mapped to assetBaseUrl)
											// or from the file system
			if (url.startsWith("assets://"))
				url = assetBaseUrl + url.substring(9);

			picasso.load(url).into(this, new ImageViewCallback(this));
			return;
		}

		// Only the progress-bar path keeps Picasso's fade-in.
		if (progressBar != null) {
			picasso.load(url).into(this, new ProgressImageViewCallback(this));
		} else if (placeholderResId != 0) {
			picasso.load(url).noFade().into(this, new PlaceholderCallback(this));
		} else {
			picasso.load(url).noFade().into(this);
		}
	}

	public void setImageUrl(String url, int width, int height) {
		if (url != null && url.length() > 0)
			picasso.load(url).resize(width, height).noFade().into(this);
	}
}
