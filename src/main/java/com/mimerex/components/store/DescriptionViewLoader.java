/*
 * Appends the product's HTML "description" to the detail screen's content layout as a WebView, and
 * does nothing when the description is empty. The view fills the width, wraps its content height
 * and sits 10 dp below the previous child. JavaScript and the app cache are turned off, and the
 * markup is wrapped in a right-to-left div before it is loaded. Because the view is added as the
 * last child of contentLayout, the order in which loaders run decides where it appears.
 */
package com.mimerex.components.store;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.welrivo.utils.common.CommonUtils;
import com.mimerex.style.ResourceUtils;

final class DescriptionViewLoader
implements Runnable {
    final StoreProductDetail detail;

    DescriptionViewLoader(StoreProductDetail storeProductDetail) {
        this.detail = storeProductDetail;
    }

    @Override
    public final void run() {
        String string2 = ResourceUtils.getStringOr(this.detail.product, "description", "");
        if (string2 != null && string2.length() > 0) {
            WebView webView = new WebView(this.detail.activity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = CommonUtils.dpToPx(10, this.detail.activity);
            webView.setLayoutParams(layoutParams);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.getSettings().setAppCacheEnabled(false);
            webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            webView.getSettings().setCacheMode(2);
            // View.setLayerType was added in API level 11, so older devices skip this call.
            if (Build.VERSION.SDK_INT >= 11) {
                webView.setLayerType(1, null);
            }
            webView.loadDataWithBaseURL("", "<div dir='rtl'>" + string2 + "</div>", "text/html", "UTF-8", "");
            this.detail.contentLayout.addView(webView);
        }
    }
}
