/*
 * Drives the payment web view. The first finished load only triggers loading the real payment URL
 * and sets the shared initialized flag. Later loads close the wait dialog and inspect the URL. A
 * payOk action carries a Base64 JSON result, and success confirms the owner; a failPay action
 * closes the dialog.
 */
package com.mimerex.components.library;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welrivo.utils.string.PersianTextUtils;
import com.mimerex.StringIds;
import com.mimerex.style.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class PayWebViewClient extends WebViewClient
{
	final PayWebViewDialog dialog;

	PayWebViewClient(PayWebViewDialog dialog)
	{
		this.dialog = dialog;
	}

	public final void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
		// The initialized flag is static on PayInfoDialog, so only the first load across all
		// dialogs takes this path.
		if (!PayInfoDialog.initialized)
		{
			dialog.webView.loadUrl(dialog.url);
			PayInfoDialog.initialized = true;
			return;
		}
		// The wait dialog is shown together with this web view and is cleared here, so it closes
		// once.
		if (dialog.owner.bottomBar != null)
		{
			dialog.owner.bottomBar.dismiss();
			dialog.owner.bottomBar = null;
		}
		int index = url.indexOf("action=payOk");
		if (index >= 0)
		{
			index = url.lastIndexOf("result=");
			// Everything after the last "result=" is the payload; for example, "...&result=eyJ9"
			// yields "eyJ9".
			String b64 = url.substring(index + "result=".length());
			String raw = PersianTextUtils.decodeBase64Utf8(b64);
			JSONObject res;
			try
			{
				res = new JSONObject(raw);
				String newResCode = ResourceUtils.getStringOr(res, "ResCode", "");
				String newCardHolderPan = ResourceUtils.getStringOr(res, "CardHolderPan", "");
				// Success needs ResCode exactly "0" and a non-empty CardHolderPan. Any other
				// result, or JSON that fails to parse, leaves the dialog open.
				if (newResCode.compareTo("0") == 0 && newCardHolderPan.length() > 0)
				{
					dialog.owner.page.showMessage(dialog.owner.page.getString(StringIds.ok_pay));
					dialog.dismiss();
					dialog.owner.callback.onConfirm(dialog.owner);
				}
			} catch (JSONException e)
			{
			}
		}
		// Checked separately from payOk, so a URL carrying both markers also closes the dialog
		// here.
		index = url.indexOf("action=failPay");
		if (index >= 0) dialog.dismiss();
	}

	public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
	{
		super.onReceivedSslError(view, handler, error);
		ResourceUtils.showSslErrorDialog(error, handler, dialog.owner.page);
		// An SSL error during the first load still moves on to the payment URL.
		if (!PayInfoDialog.initialized)
		{
			dialog.webView.loadUrl(dialog.url);
			PayInfoDialog.initialized = true;
		}
	}

	public final boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// Returning false keeps every navigation inside this web view.
		return false;
	}
}
