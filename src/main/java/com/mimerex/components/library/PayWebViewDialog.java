/*
 * Dialog that hosts the payment web view. It has no title, a transparent background and is not
 * dismissed by touching outside. The payment URL is the owner's online update link plus the stored
 * user id and the book key. While PayInfoDialog.initialized is false, a fixed gateway start page
 * loads first and PayWebViewClient then loads the payment URL; otherwise the payment URL loads at
 * once.
 */
package com.mimerex.components.library;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.welrivo.utils.db.SettingsStore;
import com.welrivo.utils.font.FontUtils;
import com.mimerex.Layout2;
import com.mimerex.StyleIds;
import com.mimerex.ViewIds;

final class PayWebViewDialog extends Dialog
{
	final PayInfoDialog owner;

	public WebView webView;
	String url;

	public PayWebViewDialog(PayInfoDialog owner)
	{
		super(owner.page);
		this.owner = owner;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(Layout2.dialog_book_pay_webview);
		// ColorDrawable(0) is fully transparent, so only the layout's own views are visible.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		setCanceledOnTouchOutside(false);
		webView = new WebView(owner.page);
		LinearLayout layout = (LinearLayout) findViewById(ViewIds.llPay);
		layout.addView(webView);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Example: a 1080×1920 screen gives a 972×1728 web view.
		params.width = (int) (owner.page.getScreenWidth() * 0.9);
		params.height = (int) (owner.page.getScreenHeight() * 0.9);
		webView.setLayoutParams(params);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		// JavaScript is on and the app cache is off for the payment pages.
		settings.setAppCacheEnabled(false);

		// Mixed content mode exists only from API 21; there, http content on https pages is always
		// blocked.
		if (Build.VERSION.SDK_INT >= 21) webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

		WebViewClient client = new PayWebViewClient(this);
		webView.setWebViewClient(client);
		SettingsStore store = new SettingsStore(owner.page);
		String userId = store.getString("userID");
		// Example: user id 7 and book key 42 append "&userId=7&bookId=42" to the update link.
		url = owner.attrUpdateLinkOnline + "&userId=" + userId + "&bookId=" + owner.attrKey;
		if (!PayInfoDialog.initialized) webView.loadUrl("https://bpm.shaparak.ir/pgwchannel/startpay.mellat");
		else webView.loadUrl(url);
		getWindow().getAttributes().windowAnimations = StyleIds.PauseDialogAnimation;
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		FontUtils.applyFont(this);
	}
}
