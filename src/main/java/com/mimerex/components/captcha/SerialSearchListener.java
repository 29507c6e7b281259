/*
 * Starts a lookup when the serial button is tapped. It normalizes the entered serial, inflates the
 * result layout that holds the WebView and captcha controls, and swaps the entry controls for the
 * captcha controls. It then configures the WebView and loads the lookup page while a progress
 * dialog shows. An empty serial only shows a message.
 */
package com.mimerex.components.captcha;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welrivo.utils.font.FontUtils;
import com.mimerex.ViewIds;
import com.mimerex.Layout2;

import java.util.Locale;

final class SerialSearchListener implements View.OnClickListener {
	
	final EstelamView estelamView;

	SerialSearchListener(EstelamView estelamView) {
		this.estelamView = estelamView;
	}

	@Override
	public final void onClick(View v) {
		// The serial is trimmed and upper-cased with Locale.US so the result does not depend on
		// the device locale; " ab12 " becomes "AB12".
		estelamView.serial = estelamView.serialField.getText().toString().trim().toUpperCase(Locale.US);
		if (!estelamView.serial.equals("")) {
			
			estelamView.resultLayout = (LinearLayout) estelamView.activity.getLayoutInflater().inflate(Layout2.estelam_dialog_layout, null);
			// The result layout's own serial field and button are hidden because the entry
			// controls of the root layout are used instead.
			estelamView.resultLayout.findViewById(ViewIds.etSerialcar).setVisibility(View.GONE);
			estelamView.resultLayout.findViewById(ViewIds.etSenddata).setVisibility(View.GONE);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			estelamView.resultLayout.setLayoutParams(layoutParams);
			FontUtils.applyScale(estelamView.resultLayout, FontUtils.getDefaultFontSize(estelamView.activity), estelamView.scaledSize);
			estelamView.webView = (WebView) estelamView.resultLayout.findViewById(ViewIds.wvTesting);
			
			estelamView.captchaSendButton = estelamView.resultLayout.findViewById(ViewIds.btnSend);
			estelamView.captchaField = (EditText) estelamView.resultLayout.findViewById(ViewIds.etCaptcha);
			estelamView.captchaField.setVisibility(View.VISIBLE);
			estelamView.captchaSendButton.setVisibility(View.VISIBLE);
			estelamView.serialField.setVisibility(View.GONE);
			estelamView.sendDataButton.setVisibility(View.GONE);
			estelamView.captchaSendButton.setOnClickListener(new CaptchaSubmitListener(this));
			// JavaScript is needed for the javascript: URL that CaptchaSubmitListener uses to log
			// the page HTML.
			estelamView.webView.getSettings().setJavaScriptEnabled(true);
			estelamView.webView.getSettings().setDomStorageEnabled(true);
			estelamView.webView.getSettings().setUseWideViewPort(true);
			// With a wide viewport, an initial scale of 1 shows the page zoomed fully out.
			estelamView.webView.setInitialScale(1);
			estelamView.webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
			// Both clients are set before loadUrl, so the first page load is already observed.
			estelamView.webView.setWebChromeClient(new EstelamChromeClient(estelamView));
			estelamView.webView.setVisibility(View.VISIBLE);
			estelamView.webView.setWebViewClient(new ServiceWebViewClient(estelamView, (byte) 0));
			estelamView.rootLayout.addView(estelamView.resultLayout);
			// The progress dialog is shown before loading, and the next console message dismisses
			// it.
			estelamView.showProgress();
			estelamView.webView.loadUrl(estelamView.pageUrl);
		} else {
			estelamView.activity.showMessage("فیلد سریال نمیتواند خالی بماند");
		}
		
	}
}
