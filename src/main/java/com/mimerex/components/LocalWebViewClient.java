package com.mimerex.components;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mimerex.style.ResourceUtils;

import java.io.IOException;
import java.io.InputStream;

final class LocalWebViewClient extends WebViewClient {
	final MimerexWebView view;

	LocalWebViewClient(MimerexWebView view) {
		this.view = view;
	}

	/**
	 * Loads local asset response.
	 */
	private WebResourceResponse loadAssetResponse() {
		try {
			// The asset named by the data fileName is served for every URL that contains
			// activeLink.
			InputStream open = this.view.firstPage.getAssets()
					.open(ResourceUtils.getStringOr(
									this.view.data, "fileName", ""));
			WebResourceResponse response;
			String html = ResourceUtils.getStringOr(
					this.view.data, "fileName", "");
			// The response is CSS when the name contains ".css", and JavaScript otherwise.
			if (html != null && //
					html.contains(".css")) {
				response = new WebResourceResponse("text/css", "UTF-8", open);
			} else {
				response = new WebResourceResponse("text/javascript", "UTF-8",
						open);
			}
			return response;
		} catch (IOException ex) {
			// Returning null lets the WebView load the request itself.
			return null;
		}
	}

	@Override
	public final void onPageFinished(WebView web, String url) {
		// ready: no load is running; failed: a link was followed while a load ran. A finish is
		// skipped while failed is set, and the flag is cleared then, so the following finish
		// counts.
		if (!view.failed) {
			view.ready = true;
		}
		if (!view.ready || //
				view.failed) {
			view.failed = false;
			return;
		}
		// The page is marked loaded and the content shown only when a wait dialog exists.
		if (view.waitDialog != null) {
			view.waitDialog.dismiss();
			view.onPageLoaded();
			view.webView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onPageStarted(WebView webView, String s, Bitmap b) {
		// While a load is running, a URL override sets failed, so the next finish is
		// skipped.
		view.ready = false;
	}

	@Override
	public final void onReceivedSslError(WebView webView,
			SslErrorHandler handler, SslError error) {
		super.onReceivedSslError(webView, handler, error);
		ResourceUtils.showSslErrorDialog(error, handler, view.firstPage);
	}

	@Override
	public final WebResourceResponse shouldInterceptRequest(
			WebView view, String url) {
		if (url.contains(this.view.activeLink)) {
			return loadAssetResponse();
		}
		return super.shouldInterceptRequest(view, url);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (!this.view.ready) {
			this.view.failed = true;
		}
		this.view.ready = false;
		// Every link loads in this same WebView; returning true stops the default handling.
		view.loadUrl(url);
		return true;
	}
}
