/*
 * Starts the flow when the search button is clicked with a non-empty serial. It enables JavaScript
 * and DOM storage on the dialog's web view and installs CaptchaChromeClient and
 * EstelamWebViewClient. It then replaces the serial input and search button with the captcha input
 * and submit button, loads the page, and shows the wait dialog on the UI thread.
 */
package com.mimerex.components.captcha;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;

import com.mimerex.ViewIds;

import java.util.Locale;

final class OpenCaptchaListener implements View.OnClickListener
{
	final CaptchaDialog owner;
	
	OpenCaptchaListener(CaptchaDialog owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View view)
	{
		// Trimmed and upper-cased with Locale.US so the result does not depend on the device
		// language; a blank entry stops here with no change.
		this.owner.serialNumber = this.owner.serialInput.getText().toString().trim().toUpperCase(Locale.US);
		
		if(!this.owner.serialNumber.equals(""))
		{
			this.owner.page.getLayoutInflater();
			new AlertDialog.Builder(this.owner.page);
			this.owner.webView = (WebView)this.owner.container.findViewById(ViewIds.wvTesting);
			this.owner.webView.getSettings().setJavaScriptEnabled(true);
			this.owner.webView.getSettings().setDomStorageEnabled(true);
			this.owner.webView.getSettings().setLoadWithOverviewMode(true);
			this.owner.webView.getSettings().setUseWideViewPort(true);
			// Together with overview mode and a wide viewport, this shows the page fully zoomed
			// out.
			this.owner.webView.setInitialScale(1);
			this.owner.webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
			this.owner.webView.setWebChromeClient(new CaptchaChromeClient(this.owner, (byte)0));
			this.owner.webView.setWebViewClient(new EstelamWebViewClient(this.owner, (byte)0));
			this.owner.submitButton = this.owner.container.findViewById(ViewIds.btnSend);
			this.owner.captchaInput = (EditText)this.owner.container.findViewById(ViewIds.etCaptcha);
			this.owner.captchaInput.setText("");
			this.owner.webView.setVisibility(View.VISIBLE);
			this.owner.captchaInput.setVisibility(View.VISIBLE);
			this.owner.submitButton.setVisibility(View.VISIBLE);
			this.owner.serialInput.setVisibility(View.GONE);
			this.owner.searchButton.setVisibility(View.GONE);
			// The submit listener keeps this listener so it can reach the shared CaptchaDialog.
			this.owner.submitButton.setOnClickListener(new SubmitCaptchaListener(this));
			this.owner.webView.setVisibility(View.VISIBLE);
			this.owner.webView.loadUrl(this.owner.url);
			
			if(Activity.class.isAssignableFrom(this.owner.page.getClass()))
			{
				this.owner.page.runOnUiThread(new ShowProgressTask(this.owner));
			}
		}
	}
}
