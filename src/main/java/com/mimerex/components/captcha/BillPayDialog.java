/*
 * Collects a bill id, a payment id and a mobile number from an inflated form and sends them in one
 * request. The constructor only stores the page and fragment and computes scaling. bind inflates
 * the layout, applies fonts, looks up the three inputs and makes this object the send button's
 * listener, so bind must run before getView or any click. onClick checks the inputs, normalises
 * the phone and starts a BaseDownloadTask whose reply goes to BillPayResponseHandler.
 */
package com.mimerex.components.captcha;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.welrivo.utils.font.FontUtils;
import com.mimerex.FirstPage;
import com.mimerex.Layout2;
import com.mimerex.StringIds;
import com.mimerex.ViewIds;
import com.mimerex.download.BaseDownloadTask;
import com.mimerex.download.RequestParam;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.style.ElementStyle;

import java.util.Vector;

import org.json.JSONObject;

public final class BillPayDialog implements View.OnClickListener
{
	private LinearLayout layout;
	private EditText billIdInput;
	private EditText payIdInput;
	private EditText phoneInput;
	FirstPage page;
	private PageFragment2 fragment;
	private ElementStyle callback;
	public float density;
	public float scaledWidth;
	
	public BillPayDialog(FirstPage page, PageFragment2 fragment)
	{
		this.page = page;
		this.fragment = fragment;
		this.density = FontUtils.getDensity(page);
		// This is density times FontUtils.scale; bind recomputes it the same way, so a change of
		// scale between construction and bind is picked up.
		this.scaledWidth = this.density * (float)FontUtils.scale;
	}
	
	public final View getView()
	{
		return this.layout;
	}
	
	public final void bind(JSONObject object, ElementStyle style)
	{
		System.out.println(object.toString());
		this.callback = style;
		this.scaledWidth = (float)FontUtils.getDensity(this.page) * (float)FontUtils.scale;
		// A new layout is inflated on every bind, which replaces the views and listener of any
		// earlier bind; getView returns null until this has run.
		this.layout = (LinearLayout)this.page.getLayoutInflater().inflate(Layout2.lay_pay_bill, null);
		FontUtils.applyFont(this.layout, FontUtils.getFont((Context)this.page), this.scaledWidth);
		this.billIdInput = (EditText)this.layout.findViewById(ViewIds.etBillId);
		this.payIdInput = (EditText)this.layout.findViewById(ViewIds.etPayId);
		this.phoneInput = (EditText)this.layout.findViewById(ViewIds.etPhone);
		this.layout.findViewById(ViewIds.btnSend).setOnClickListener(this);
	}
	
	@Override
	public final void onClick(View view)
	{
		// All three fields must be non-empty, and whitespace counts as content; if any field is
		// empty, the fill-form message is shown and nothing is sent.
		if(this.billIdInput.getText().length() > 0 && this.payIdInput.getText().length() > 0 && this.phoneInput.getText().length() > 0)
		{
			Vector params = new Vector();
			params.add(new RequestParam("m", "bill"));
			params.add(new RequestParam("BillId", this.billIdInput.getText().toString()));
			params.add(new RequestParam("PayId", this.payIdInput.getText().toString()));
			params.add(new RequestParam("Force4Factor", "1"));
			String phone = this.phoneInput.getText().toString();
			
			// Strip the country prefix and the leading zero
			if(phone.startsWith("+98"))
			{
				phone = phone.substring(3);
			}
			
			// Each check works on the result of the one before, so an input of +980912 becomes
			// 0912 and then 912.
			if(phone.startsWith("098"))
			{
				phone = phone.substring(3);
			}
			
			if(phone.startsWith("0"))
			{
				phone = phone.substring(1);
			}
			
			params.add(new RequestParam("MobileNo", phone));
			BaseDownloadTask task = new BaseDownloadTask("https://billpay.example/pay/index.php", 0, this.page, new BillPayResponseHandler(this), params);
			task.prepare();
			task.start();
		}
		else
		{
			this.page.showMessage(this.page.getString(StringIds.fill_form_please));
		}
	}
}
