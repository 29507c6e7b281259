/*
 * Wraps a WebView, placed in a RelativeLayout that fills this LinearLayout, and loads the given
 * URL with JavaScript, DOM storage and an overview-mode wide viewport. All setup happens in the
 * constructor. A WaitDialog is shown first, then the WebView is configured and attached, and only
 * after that is connectivity checked. When offline the dialog is dismissed, a toast appears, the
 * FirstPage handles a back press and no URL is loaded; otherwise loading starts at once.
 * activeLink comes from the data's "activeLink" key, empty when absent.
 */
package com.mimerex.components;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.welrivo.UI.widget.dialog.WaitDialog;
import com.welrivo.network.NetworkUtil;
import com.mimerex.FirstPage;
import com.mimerex.StringIds;
import com.mimerex.style.ResourceUtils;

import org.json.JSONObject;

@SuppressLint({"ViewConstructor", "NewApi"})
public class MimerexWebView extends LinearLayout {
    final String activeLink;
    final JSONObject data;
    private WebViewClient webViewClient;
    FirstPage firstPage;
    boolean ready;
    boolean failed;
    WaitDialog waitDialog;
    WebView webView;
    private String url;
    private boolean zoomControls;
    private int state;

    public MimerexWebView(FirstPage firstPage, String url, boolean zoomControls, JSONObject data) {
        super(firstPage);
        this.state = 1;
        this.webViewClient = new LocalWebViewClient(this);
        this.ready = true;
        this.failed = false;
        this.firstPage = firstPage;
        this.url = url;
        this.zoomControls = zoomControls;
        this.data = data;
        this.activeLink = ResourceUtils.getStringOr(data, "activeLink", "");
        this.waitDialog = new WaitDialog(this.firstPage);
        // The dialog is up before the connectivity check, so the offline branch has to dismiss it
        // itself.
        this.waitDialog.show();
        webView = new WebView(this.firstPage);
        webView.getSettings().setBuiltInZoomControls(this.zoomControls);
        webView.setVisibility(View.VISIBLE);
        RelativeLayout relativeLayout = new RelativeLayout(this.firstPage);
        addView(relativeLayout);
        // LayoutParams here resolves to LinearLayout.LayoutParams, the type this container expects
        // for its child.
        relativeLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        relativeLayout.addView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.LOW);
        webView.getSettings().setSupportMultipleWindows(true);
        // setMixedContentMode exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(this.webViewClient);
        // Returning before loadUrl leaves the WebView attached but empty, with state still 1.
        if (!NetworkUtil.isOnline(this.firstPage)) {
            Toast.makeText(this.firstPage, this.firstPage.getString(StringIds.internet_error), Toast.LENGTH_LONG).show();
            this.waitDialog.dismiss();
            firstPage.onBackPressed();
            return;
        }
        webView.loadUrl(this.url);
    }

    /**
     * Called by LocalWebViewClient when the page has finished loading: state goes from 1
     * (loading) to 2 (loaded).
     */
    final void onPageLoaded() {
        this.state = 2;
    }
}
