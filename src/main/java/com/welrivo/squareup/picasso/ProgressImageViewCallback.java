/*
 * Used for OnlineImageView web loads with a progress bar: it hides the bar when the load ends and
 * shows the placeholder on failure.
 */
package com.welrivo.squareup.picasso;

import android.view.View;

import com.squareup.picasso.Callback;

final class ProgressImageViewCallback implements Callback {
	final OnlineImageView view;

	ProgressImageViewCallback(OnlineImageView view) {
		this.view = view;
	}

	@Override
	public void onError() {
		// There is no null check, because OnlineImageView only attaches this callback when
		// progressBar is non-null.
		view.progressBar.setVisibility(View.GONE);
		if (view.placeholderResId != 0)
			view.setImageResource(view.placeholderResId);
	}

	@Override
	public void onSuccess() {
		view.progressBar.setVisibility(View.GONE);
	}
}
