/*
 * Ends an OnlineImageView asset or file load by hiding any progress bar and, on failure, showing
 * the placeholder when its id is non-zero.
 */
package com.welrivo.squareup.picasso;

import android.view.View;

import com.squareup.picasso.Callback;

final class ImageViewCallback implements Callback {
	final OnlineImageView view;

	ImageViewCallback(OnlineImageView view) {
		this.view = view;
	}

	@Override
	public void onError() {
		// The null check is needed because this callback is attached whether or not a progress bar
		// was set.
		if (view.progressBar != null)
			view.progressBar.setVisibility(View.GONE);
		if (view.placeholderResId != 0)
			view.setImageResource(view.placeholderResId);
	}

	@Override
	public void onSuccess() {
		if (view.progressBar != null)
			view.progressBar.setVisibility(View.GONE);
	}
}
