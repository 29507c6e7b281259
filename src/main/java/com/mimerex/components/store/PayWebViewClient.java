/*
 * Watches the pages loaded in a PayWebViewDialog and turns each finished URL into a payment
 * outcome: it sets paid, notifies the dialog's callback and dismisses the dialog.
 */
package com.mimerex.components.store;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mimerex.style.ResourceUtils;

final class PayWebViewClient
  extends WebViewClient {
  final PayWebViewDialog dialog;
  @Override
  public final void onPageFinished(WebView webview, String url) {
    super.onPageFinished(webview, url);
    dialog.titleView.setText(url);
    System.out.println("uuu :" + url);
    // The failure text is checked first, so a URL containing both it and the success marker counts
    // as cancelled; a match at position 0 is not counted.
    if (url.indexOf("Status=NOK") > 0) {
      dialog.paid = false;
      dialog.callback.onPaymentCancelled(dialog);
      dialog.dismiss();
      return;
    }
    if (url.lastIndexOf(dialog.successMarker) > 0) {
      dialog.paid = true;
      dialog.callback.onPaymentSuccess(dialog);
      dialog.dismiss();
    }
  }
  @Override
  public final void onReceivedSslError(WebView webview, SslErrorHandler handler, SslError error) {
    ResourceUtils.showSslErrorDialog(error, handler, dialog.activity);
  }
  /**
   * Returning false keeps every link inside this WebView, so each page passes through
   * onPageFinished.
   */
  @Override
  public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
    return false;
  }
  PayWebViewClient(PayWebViewDialog webViewDialog) {
    super();
    dialog = webViewDialog;
  }
}
