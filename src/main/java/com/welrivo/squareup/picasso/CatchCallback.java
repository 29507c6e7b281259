/*
 * Picasso callback for OnlineImageAsCatch: success saves the shown bitmap and maps the url to it,
 * failure shows the placeholder.
 */
package com.welrivo.squareup.picasso;

import com.squareup.picasso.Callback;

final class CatchCallback implements Callback {
	final OnlineImageAsCatch view;
	final String url;

	CatchCallback(OnlineImageAsCatch view, String url) {
		this.view = view;
		this.url = url;
	}

	@Override
	public void onError() {
		view.setImageResource(view.placeholderResId);
	}

	@Override
	public void onSuccess() {
		OnlineImageAsCatch.cacheImage(view, url);
	}
}
