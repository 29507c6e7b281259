/*
 * Holds the state of a lookup done through a WebView: the entered serial, the captcha values, the
 * current step and the widgets that the listeners in this package show and hide. buildView
 * inflates the entry form and wires its button to SerialSearchListener; after that, the listeners
 * and EstelamChromeClient read and write the package-access fields directly. step starts at 1, the
 * console handler acts on 2 and 3, and -1 marks the end.
 */
package com.mimerex.components.captcha;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welrivo.UI.widget.dialog.WaitDialog;
import com.welrivo.utils.font.FontUtils;
import com.mimerex.FirstPage;
import com.mimerex.Layout2;
import com.mimerex.ViewIds;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.style.ElementStyle;

import org.json.JSONObject;

public final class EstelamView implements View.OnClickListener {
	
	RelativeLayout rootLayout;
	private PageFragment2 contentHost;
	private ElementStyle paymentStyle;
	FirstPage activity;
	public float baseSize;
	public float scaledSize;
	private String defaultText = "";
	WebView webView;
	private String emptyText = "";
	View sendDataButton;
	EditText serialField;
	String serial;
	String pageUrl = "http://estelam.rahvar120.ir/index.jsp?fkeyid=&siteid=1&pageid=395";
	int step = 1;
	View captchaSendButton;
	String duration = "";
	EditText captchaField;
	String captchaCode = "";
	String captchaId = "";
	LinearLayout resultLayout;
	WaitDialog progressDialog;
	
	public EstelamView(FirstPage activity, PageFragment2 contentHost) {
		this.activity = activity;
		this.contentHost = contentHost;
		baseSize = FontUtils.getBaseSize(activity);
		scaledSize = baseSize * FontUtils.scaleFactor;
	}

	/**
	 * Clearing the reference makes the next showProgress create a new dialog; calling this with no
	 * dialog open does nothing.
	 */
	public final void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		progressDialog = null;
	}

	
	public final void buildView(JSONObject obj, ElementStyle paymentStyle) {
		System.out.println(obj.toString());
		this.paymentStyle = paymentStyle;
		// scaledSize is recomputed here from the current base size, the same way as in the
		// constructor.
		scaledSize = FontUtils.getBaseSize(activity);
		scaledSize *= FontUtils.scaleFactor;
		LayoutInflater inflater = (LayoutInflater) activity.getLayoutInflater(); 
		rootLayout = (RelativeLayout) inflater.inflate(Layout2.estelam_activity_main, null);
		
        FontUtils.applyScale(rootLayout, FontUtils.getDefaultFontSize(activity), scaledSize);

		serialField = (EditText) rootLayout.findViewById(ViewIds.serialcar);
		serialField.setHint("شماره گواهینامه را وارد نمایید");
		sendDataButton = rootLayout.findViewById(ViewIds.senddata);
		sendDataButton.setOnClickListener(new SerialSearchListener(this));
	}
	public final void showProgress() {
		// The runnable is posted to the UI thread, so this may be called from any thread.
		if (Activity.class.isAssignableFrom(activity.getClass())) {
			activity.runOnUiThread(new ShowProgressRunnable(this));
		}
	}

	public final View getView() {
		return rootLayout;
	}

	@Override
	public final void onClick(View button) {
	}
	
}
