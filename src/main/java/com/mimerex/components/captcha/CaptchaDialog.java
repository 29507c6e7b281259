/*
 * Holds the state shared by the page flow: view references, the wait dialog, the values collected
 * for the form post and the current step. bind inflates the layout and connects the search button
 * to OpenCaptchaListener. The companion classes then read and write these package-visible fields
 * directly, so those classes set their meaning.
 */
package com.mimerex.components.captcha;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.welrivo.UI.widget.dialog.WaitDialog;
import com.welrivo.utils.font.FontUtils;
import com.mimerex.FirstPage;
import com.mimerex.Layout2;
import com.mimerex.ViewIds;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.style.ElementStyle;

import org.json.JSONObject;

public final class CaptchaDialog implements View.OnClickListener
{
	/**
	 * The tracking code and duration are filled from the hidden form inputs at step 2 and sent
	 * back in the post body.
	 */
	String trackingCode = "";
	String duration = "";
	String serialNumber = "";
	String captchaText = "";
	/**
	 * The web view client sets this from the query of the captcha image request.
	 */
	String captchaId = "";
	String url = "http://estelam.rahvar120.ir/index.jsp?siteid=1&fkeyid=&siteid=1&pageid=2371666";
	// Stage of the page flow handled by CaptchaChromeClient; -1 when done
	int step;
	FirstPage page;
	LinearLayout container;
	private PageFragment2 fragment;
	private ElementStyle callback;
	WaitDialog progressDialog;
	WebView webView;
	EditText captchaInput;
	EditText serialInput;
	View searchButton;
	View submitButton;
	public float density;
	public float scaledWidth;
	
	public CaptchaDialog(FirstPage page, PageFragment2 fragment)
	{
		this.step = 1;
		this.page = page;
		this.fragment = fragment;
		this.density = FontUtils.getDensity(page);
		this.scaledWidth = this.density * (float)FontUtils.scale;
	}
	
	public final View getView()
	{
		return this.container;
	}
	
	public final void bind(JSONObject object, ElementStyle style)
	{
		System.out.println(object.toString());
		this.callback = style;
		this.scaledWidth = (float)FontUtils.getDensity(this.page) * (float)FontUtils.scale;
		this.container = (LinearLayout)this.page.getLayoutInflater().inflate(Layout2.estelam_dialog_layout, null);
		FontUtils.applyFont(this.container, FontUtils.getFont((Context)this.page), this.scaledWidth);
		this.serialInput = (EditText)this.container.findViewById(ViewIds.etSerialcar);
		this.searchButton = this.container.findViewById(ViewIds.etSenddata);
		this.searchButton.setOnClickListener(new OpenCaptchaListener(this));
	}
	
	@Override
	public final void onClick(View view)
	{
	}
}
