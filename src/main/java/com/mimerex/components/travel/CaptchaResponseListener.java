/*
 * Scans the captcha page's text for the first img tag, takes the quoted value after it, and loads
 * that picture as a bitmap.
 */
package com.mimerex.components.travel;

import com.welrivo.network.NetworkResponse;
import com.welrivo.network.ResponseListener;
import com.welrivo.utils.common.BitmapUtils;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * The captcha page holds an img tag; its picture, taken relative to the page's address, becomes
 * the fragment's captchaBitmap. A failed request leaves it as it was.
 */
final class CaptchaResponseListener implements ResponseListener {
	final CaptchaLoadTask task;

	CaptchaResponseListener(CaptchaLoadTask task) {
		this.task = task;
	}

	@Override
	public final void onResponse(NetworkResponse response, String result, String lastModified) {
		// A null result and a page with no img tag both end here, with no change.
		int img = result == null ? -1 : result.indexOf("<img");
		if (img < 0)
			return;
		try {
			String src = DateListDialog.extractQuotedValue(result.substring(img));
			// A relative src is resolved against the response's own address; an absolute one is
			// kept as it is.
			task.owner.captchaBitmap = BitmapUtils.loadFromUrl(new URL(new URL(response.url), src).toString());
		} catch (MalformedURLException e) {
		}
	}
}
