package com.mimerex.components.captcha;

import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.a.c.ae;
import org.a.d.as;

final class EstelamChromeClient extends WebChromeClient {
	
	final EstelamView estelamView;

	EstelamChromeClient(EstelamView estelamView) {
		this.estelamView = estelamView;
	}

	@Override
	public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		estelamView.dismissProgress();
		try {
			if (estelamView.step == 2) {
				org.a.b.f doc = ae.a(consoleMessage.message(), "");
				String errorText = as.a("#PrintArea > div", doc).a();
				if (errorText.equals("متن درون تصویر اشتباه وارد شده است!")) {
					estelamView.step = -1;
					estelamView.activity.showMessage("خطای کد کپچا");
					return true;
				}
				String duration = ((org.a.b.k) as.a("#advformid > input", doc).get(2)).t();
				estelamView.duration = duration;
				String url = "";
				try {
					url = "aform=" + URLEncoder.encode("add107", "UTF-8") + "&backurl=" + URLEncoder.encode(estelamView.pageUrl, "UTF-8") + "&duration=" + URLEncoder.encode(estelamView.duration, "UTF-8") + "&shomare_govahiname=" + URLEncoder.encode(estelamView.serial, "UTF-8") + "&cptchid=" + URLEncoder.encode(estelamView.captchaId, "UTF-8") + "&capcha=" + URLEncoder.encode(estelamView.captchaCode, "UTF-8") + "&search=" + URLEncoder.encode("جستجو", "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				estelamView.webView.postUrl(estelamView.pageUrl, url.getBytes());
			} else if (estelamView.step == 3) {
				org.a.b.f doc = ae.a(consoleMessage.message(), "");
				String greenScore = as.a("#itemDrop10659", doc).a();
				String redScore = as.a("#itemDrop10658", doc).a();
				String diffScore = as.a("#itemDrop10657", doc).a();
				estelamView.captchaField.setVisibility(View.GONE);
				estelamView.captchaField.setText("");
				estelamView.captchaSendButton.setVisibility(View.GONE);
				estelamView.serialField.setVisibility(View.VISIBLE);
				estelamView.serialField.setText("");
				estelamView.sendDataButton.setVisibility(View.VISIBLE);
				estelamView.webView.setVisibility(View.INVISIBLE);
				String resultText = "  شماره گواهی نامه: " + greenScore + "\n";
				resultText += " تعداد نمره منفی: " + redScore + "\n";
				resultText += " تعداد تخلف: " + diffScore + "\n";
				estelamView.activity.showDialog(resultText, "", new DialogDismissListener(this));
				estelamView.step = -1;
			}
		} catch (Exception e) {
		}
		return true;
	}

}
