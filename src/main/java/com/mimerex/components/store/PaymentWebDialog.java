/*
 * Dialog with no title and a transparent background whose body is a WebView added to the llPay
 * container of dialog_book_pay_webview. The WebView takes the full screen width and 90% of the
 * height, has JavaScript on and the app cache off, and loads the store link joined with the
 * presta_forget_pass path.
 */
package com.mimerex.components.store;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.welrivo.utils.font.FontUtils;
import com.mimerex.AnimationIds;
import com.mimerex.Layout2;
import com.mimerex.StringIds;
import com.mimerex.ViewIds;
import com.mimerex.style.ResourceUtils;

final class PaymentWebDialog extends Dialog {
	
	final StoreLogin 		login;
	
	public PaymentWebDialog(StoreLogin login) {
		
		super(login.page);
		this.login = login;
		
		// Must come before setContentView, since Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(Layout2.dialog_book_pay_webview);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		webView = new WebView(login.page);
		((LinearLayout)findViewById(ViewIds.llPay)).addView(webView);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// For example, a 1080 x 1920 screen gives a 1080 x 1728 px WebView.
		params.width = (int)(1 * login.page.getScreenWidth());
		params.height = (int)(0.9 * login.page.getScreenHeight());
		
		webView.setLayoutParams(params);
		
		// enable JScript
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAppCacheEnabled(false);
		
		final String storeLink = ResourceUtils.getStringOr(login.attributes, "link", "");
		// Drops one trailing slash from the store link before the path resource is appended,
		// avoiding a double slash if the path starts with one.
		final String link = storeLink.endsWith("/") ? storeLink.substring(0, storeLink.length() - 1) : storeLink;
		webView.loadUrl(link + login.page.getString(StringIds.presta_forget_pass));
		
		getWindow().getAttributes().windowAnimations = AnimationIds.PauseDialogAnimation;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        
        FontUtils.applyFont(this);
	}
	
	/**
	 * Created and configured in the constructor.
	 */
	private WebView webView;
}
