/*
 * Full-screen dialog that hosts a payment web page. The constructor builds the window, adds a
 * WebView sized to the screen, attaches PayWebViewClient and starts loading the URL; that client
 * later sets paid, calls the callback and dismisses. Pressing back asks for confirmation first,
 * and only ConfirmCloseListener closes the dialog, through closeWithoutConfirm.
 */
package com.mimerex.components.store;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivo.utils.font.FontUtils;
import com.mimerex.FirstPage;
import com.mimerex.Layout2;
import com.mimerex.StringIds;
import com.mimerex.StyleIds;
import com.mimerex.ViewIds;

public final class PayWebViewDialog extends Dialog  {
  Activity activity;
  /**
   * Receives success or cancellation from PayWebViewClient.
   */
  PayWebViewCallback callback;
  private String extra;
  /**
   * Set by PayWebViewClient: true after the success marker, false after a failure URL.
   */
  protected boolean paid;
  private float scale;
  private static boolean initialized;

  /**
   * Substring that marks a successful payment URL. It defaults to "history" and is read on each
   * finished page, so setting it right after construction takes effect.
   */
  protected String successMarker;
  TextView titleView;
  private String url;
  private WebView webView;

  public PayWebViewDialog(Activity activity0, String url0,
      PayWebViewCallback callback0, String extra0) {
    super(activity0);
    successMarker = "history";
    scale = 1.0F;
    activity = activity0;
    url = url0;
    callback = callback0;
    extra = extra0;
    // Feature 1 removes the title bar; Android requires this request before setContentView.
    requestWindowFeature(1);
    setContentView(Layout2.dialog_pay_webview);
    getWindow().setBackgroundDrawable(new ColorDrawable(0));
    setCanceledOnTouchOutside(false);
    titleView = (TextView) findViewById(ViewIds.tvLg);
    webView = new WebView(activity);
    ((LinearLayout) findViewById(ViewIds.llPay)).addView(webView);
    android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
    // With scale 1.0 the WebView takes the full screen height and width.
    layoutParams.height =
        (int) ((float) FontUtils.getScreenHeight(activity) * scale);
    layoutParams.width =
        (int) ((float) FontUtils.getScreenWidth(activity) * scale);
    layoutParams.gravity = Gravity.TOP;
    webView.setLayoutParams(layoutParams);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setUseWideViewPort(true);
    webView.getSettings().setLoadWithOverviewMode(true);
    webView.getSettings().setRenderPriority(WebSettings.RenderPriority.LOW);
    webView.getSettings().setSupportMultipleWindows(true);
    titleView.setText(url);
    if (Build.VERSION.SDK_INT >= 21)
      webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    webView.setWebChromeClient(new WebChromeClient());
    webView.setWebViewClient(new PayWebViewClient(this));
    webView.loadUrl(url);
    getWindow().getAttributes().windowAnimations = StyleIds.PauseDialogAnimation;
    // Mode 16 resizes the window when the soft keyboard opens, so form fields stay reachable.
    getWindow().setSoftInputMode(16);
    FontUtils.centerOnScreen(this);
  }

  // Closes the dialog without asking the user again.
  static void closeWithoutConfirm(PayWebViewDialog dialog) {
    // Goes through the private helper because a static method cannot call super; this reaches
    // Dialog.onBackPressed and skips the confirmation override.
    dialog.superOnBackPressed();
  }

  /**
   * Back never closes the dialog directly; it shows a confirmation whose yes button is
   * ConfirmCloseListener.
   */
  @Override
  public final void onBackPressed() {
    ((FirstPage) activity).showConfirmDialog(
        activity.getString(StringIds.confirm_will_close_pay), "",
        new ConfirmCloseListener(this)
    );
  }

  private void superOnBackPressed() {
    super.onBackPressed();
  }

}
