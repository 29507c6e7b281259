/*
 * Receives page HTML through console messages and moves the lookup forward according to
 * EstelamView.step. In step 2 it parses the logged page and stops with a message if the captcha
 * was rejected; otherwise it reads a duration value from the form and posts the search form back
 * to the same page. In step 3 it extracts three result values, restores the input controls and
 * shows the values in a dialog. Both finishing branches set step to -1, after which messages are
 * ignored.
 */
package com.mimerex.components.captcha;

import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.select.Selector;

final class EstelamChromeClient extends WebChromeClient {
	
	final EstelamView estelamView;

	EstelamChromeClient(EstelamView estelamView) {
		this.estelamView = estelamView;
	}

	@Override
	public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		// Any console message ends the wait, even one that matches no step.
		estelamView.dismissProgress();
		try {
			if (estelamView.step == 2) {
				Document doc = Parser.parse(consoleMessage.message(), "");
				String errorText = Selector.select("#PrintArea > div", doc).text();
				if (errorText.equals("متن درون تصویر اشتباه وارد شده است!")) {
					estelamView.step = -1;
					estelamView.activity.showMessage("خطای کد کپچا");
					return true;
				}
				// The third input inside the advformid form supplies the duration. If that input
				// is absent, get(2) throws and the catch below drops the message silently.
				String duration = ((Element) Selector.select("#advformid > input", doc).get(2)).val();
				estelamView.duration = duration;
				String url = "";
				try {
					// Every value is URL-encoded and joined into a form body; if encoding failed,
					// url stays empty and an empty body is posted.
					url = "aform=" + URLEncoder.encode("add107", "UTF-8") + "&backurl=" + URLEncoder.encode(estelamView.pageUrl, "UTF-8") + "&duration=" + URLEncoder.encode(estelamView.duration, "UTF-8") + "&shomare_govahiname=" + URLEncoder.encode(estelamView.serial, "UTF-8") + "&cptchid=" + URLEncoder.encode(estelamView.captchaId, "UTF-8") + "&capcha=" + URLEncoder.encode(estelamView.captchaCode, "UTF-8") + "&search=" + URLEncoder.encode("جستجو", "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				estelamView.webView.postUrl(estelamView.pageUrl, url.getBytes());
			} else if (estelamView.step == 3) {
				Document doc = Parser.parse(consoleMessage.message(), "");
				String greenScore = Selector.select("#itemDrop10659", doc).text();
				String redScore = Selector.select("#itemDrop10658", doc).text();
				String diffScore = Selector.select("#itemDrop10657", doc).text();
				estelamView.captchaField.setVisibility(View.GONE);
				estelamView.captchaField.setText("");
				estelamView.captchaSendButton.setVisibility(View.GONE);
				estelamView.serialField.setVisibility(View.VISIBLE);
				estelamView.serialField.setText("");
				estelamView.sendDataButton.setVisibility(View.VISIBLE);
				// The controls are reset so the serial field and its button are shown again for
				// another lookup.
				estelamView.webView.setVisibility(View.INVISIBLE);
				String resultText = "  شماره گواهی نامه: " + greenScore + "\n";
				resultText += " تعداد نمره منفی: " + redScore + "\n";
				resultText += " تعداد تخلف: " + diffScore + "\n";
				estelamView.activity.showDialog(resultText, "", new DialogDismissListener(this));
				estelamView.step = -1;
			}
		} catch (Exception e) {
		}
		// Returning true marks the message as handled, so WebView does not also pass it to its
		// default console logging.
		return true;
	}

}
