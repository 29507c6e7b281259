/*
 * Web view client for an EstelamView. It takes the captcha id from image requests, serves the
 * asset style2.css in place of component.css and prints the page HTML to the console after each
 * load. Leaving the form page at step 2 moves the view to step 3, and a reported resource error
 * raises a connection-error alert.
 */
package com.mimerex.components.captcha;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welrivo.UI.widget.dialog.DialogCallback;

import java.io.IOException;
import java.io.InputStream;

final class ServiceWebViewClient extends WebViewClient
{
	final EstelamView owner;
	
	private ServiceWebViewClient(EstelamView owner)
	{
		this.owner = owner;
	}
	
	ServiceWebViewClient(EstelamView owner, byte marker)
	{
		this(owner);
	}
	
	private WebResourceResponse loadStyle()
	{
		try
		{
			InputStream stream = this.owner.activity.getAssets().open("style2.css");
			WebResourceResponse response = new WebResourceResponse("text/css", "UTF-8", stream);
			return response;
		}
		catch(IOException e)
		{
			// Returning null makes the web view load the original stylesheet.
			return null;
		}
	}
	
	@Override
	public final void onPageFinished(WebView view, String url)
	{
		// A wrong captcha brings the form page back; the answer is another page
		if(this.owner.step == 2 && !url.equals(this.owner.pageUrl))
		{
			this.owner.step = 3;
		}
		
		// Dump the page HTML to the console so the chrome client can parse it
		view.loadUrl("javascript:console.log(document.body.innerHTML);");
	}
	
	@Override
	public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
	{
		super.onReceivedError(view, request, error);
		this.owner.activity.showAlert("خطای برقراری ارتباط", "", (DialogCallback)null);
	}
	
	@Override
	public final WebResourceResponse shouldInterceptRequest(WebView view, String url)
	{
		// Remember the captcha id taken from the captcha image request
		if(url.contains("http://estelam.rahvar120.ir/includes/captcha.jpg?stsp="))
		{
			// Same extraction as in EstelamWebViewClient: the text after the first = and before
			// the next &.
			this.owner.captchaId = url.split("=")[1];
			this.owner.captchaId = this.owner.captchaId.split("&")[0];
		}
		
		if(url.contains("component.css"))
		{
			return this.loadStyle();
		}
		else
		{
			return super.shouldInterceptRequest(view, url);
		}
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// Returning false lets the web view load the address itself.
		return false;
	}
}
