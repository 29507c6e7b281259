/*
 * Used for OnlineImageView web loads without a progress bar: a failed load shows the placeholder,
 * and success needs nothing.
 */
package com.welrivo.squareup.picasso;

import com.squareup.picasso.Callback;

final class PlaceholderCallback implements Callback {
	final OnlineImageView view;

	PlaceholderCallback(OnlineImageView view) {
		this.view = view;
	}

	@Override public void onError() {
		if (view.placeholderResId != 0)
			view.setImageResource(view.placeholderResId);
	}
	
	@Override
	public void onSuccess() {
	}
}
