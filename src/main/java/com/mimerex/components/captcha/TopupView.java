/*
 * Builds a mobile top-up form with a phone field, a three-button operator group and an amount
 * spinner, and sends the entered values as request parameters to a payment endpoint. buildView
 * must run before onClick, because it creates the layout and looks up the fields that onClick
 * reads. TopupResponseListener handles the reply: it stores a token and order id back into this
 * object and registers it as the activity's result listener. handleActivityResult then only logs
 * the result code.
 */
package com.mimerex.components.captcha;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.font.FontUtils;
import com.welrivo.utils.string.PersianTextUtils;
import com.mimerex.ActivityResultListener;
import com.mimerex.FirstPage;
import com.mimerex.Layout2;
import com.mimerex.StringIds;
import com.mimerex.ViewIds;
import com.mimerex.components.FormSpinner;
import com.mimerex.download.BaseDownloadTask;
import com.mimerex.download.RequestParam;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.style.ElementStyle;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public final class TopupView implements View.OnClickListener, ActivityResultListener {

	private EditText phoneField;
	private RadioGroup operatorGroup;
	private PageFragment2 contentHost;
	private ElementStyle paymentStyle;
	String orderId;
	private LinearLayout topupLayout;
	String token;
	private FormSpinner priceSpinner;
	public float baseSize;
	public float scaledSize;
	FirstPage activity;
	
	public TopupView(FirstPage activity, PageFragment2 contentHost) {
		this.activity = activity;
		this.contentHost = contentHost;
		baseSize = FontUtils.getBaseSize(activity);
		scaledSize = baseSize * FontUtils.scaleFactor;
	}

	/**
	 * Returns the 1-based position of the checked button, for example 2 for the second child. With
	 * none checked, the lookup finds no view, indexOfChild gives -1 and the result is 0, which
	 * onClick treats as no choice.
	 */
	private int getOperatorId() {
		// get selected radio button from radioGroup
		int selectedId = operatorGroup.getCheckedRadioButtonId();
		// find the radiobutton by returned id
		View radioButton = operatorGroup.findViewById(selectedId);
		int operatorId = operatorGroup.indexOfChild(radioButton) + 1;
		return operatorId;
	}
	
	public final View getView() {
		return topupLayout;
	}
	
	@Override
	public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println("result : " + resultCode);
	}
	
	public final void buildView(JSONObject obj, ElementStyle paymentStyle) {
		System.out.println(obj.toString());
		this.paymentStyle = paymentStyle;
		scaledSize = FontUtils.getBaseSize(activity);
		scaledSize *= FontUtils.scaleFactor;
		LayoutInflater inflater = (LayoutInflater) activity.getLayoutInflater(); 
		topupLayout = (LinearLayout) inflater.inflate(Layout2.lay_buy_charg, null);
		// Each operator button gets a third of the screen width minus 10dp, and a height of 0.38
		// of that width. On a 1080px screen at density 3, this gives 360 - 30 = 330 wide and 125
		// tall.
		int eachWidth = (FontUtils.getScreenWidth(activity) / 3) - CommonUtils.dpToPx(10, activity);
		int eachHeight = (int) (eachWidth * 0.38f);
		
		View btn = topupLayout.findViewById(ViewIds.rb1);
		ViewGroup.LayoutParams params = btn.getLayoutParams();
		params.width = eachWidth;
		params.height = eachHeight;
		btn.setLayoutParams(params);

		btn = topupLayout.findViewById(ViewIds.rb2);
		params = btn.getLayoutParams();
		params.width = eachWidth;
		params.height = eachHeight;
		btn.setLayoutParams(params);

		btn = topupLayout.findViewById(ViewIds.rb3);
		params = btn.getLayoutParams();
		params.width = eachWidth;
		params.height = eachHeight;
		btn.setLayoutParams(params);		
		
        FontUtils.applyScale(topupLayout, FontUtils.getDefaultFontSize(activity), scaledSize);
        
		phoneField = (EditText) topupLayout.findViewById(ViewIds.etPhone);
		operatorGroup = (RadioGroup) topupLayout.findViewById(ViewIds.spOperator);
		priceSpinner = (FormSpinner) topupLayout.findViewById(ViewIds.spPrice);

        JSONObject contentObj = new JSONObject();
		ElementStyle buttonStyle = null;
		try {
			// The text holds comma-separated entries whose first entry is a label rather than an
			// amount, which is why onClick rejects spinner position 0.
			contentObj.put("text", "مبلغ شارژ" + ",۱۰۰۰ تومان"
					+ ",۲۰۰۰ تومان"
					+ ",۵۰۰۰ تومان"
					+ ",۱۰۰۰۰ تومان"
					+ ",۲۰۰۰۰ تومان"
					);
			JSONObject styleObject = new JSONObject();
			styleObject.put("backgroungImage", "96899shargh3.png");
			styleObject.put("pressBackgroungImage", "96899shargh3.png");
			// The same style object is stored in the spinner content and turned into the
			// ElementStyle used for the spinner's background.
			contentObj.put("style", styleObject);
			buttonStyle = new ElementStyle(styleObject);
			buttonStyle.loadFields();
			JSONObject arrowStyleObject = new JSONObject();
			arrowStyleObject.put("backgroungImage", "");
			arrowStyleObject.put("pressBackgroungImage", "");
			contentObj.put("arrowStyle", arrowStyleObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
        priceSpinner.setup(contentObj, contentHost, activity);
		priceSpinner.setTag(contentObj);
		// buttonStyle stays null if building the JSON threw before it was created.
		contentHost.applyBackground(priceSpinner, buttonStyle);		
		
		
		topupLayout.findViewById(ViewIds.btnSend).setOnClickListener(this);
	}

	@Override
	public final void onClick(View arg0) {
		// All three are required: a non-empty phone, an amount other than the first entry and a
		// checked operator.
		if (phoneField.getText().length() > 0 && priceSpinner.getSelectedItemPosition() != 0 && getOperatorId() != 0) {
			Vector params = new Vector();
			params.add(new RequestParam("m", "topup"));
			// The trailing word after the number is stripped, Persian digits become Latin digits
			// and the number is parsed, defaulting to 0. An entry for 5000 gives 5000, which the
			// next line turns into 50000 by multiplying by ten.
			int topupAmount = CommonUtils.parseInt(PersianTextUtils.toLatinDigits(((TextView) priceSpinner.getSelectedView()).getText().toString().replace("تومان", "").trim()), 0);
			topupAmount = topupAmount * 10;
			params.add(new RequestParam("Amount", String.valueOf(topupAmount)));
			params.add(new RequestParam("OperatorTypeId", String.valueOf(getOperatorId())));
			params.add(new RequestParam("TopupTypeId", "2"));
			String rawPhone = phoneField.getText().toString();
			// Leading prefixes are removed in turn, so "+989121234567" and "09121234567" both
			// become "9121234567".
			if (rawPhone.startsWith("+98")) {
				rawPhone = rawPhone.substring(3);
			}
			if (rawPhone.startsWith("098")) {
				rawPhone = rawPhone.substring(3);
			}
			if (rawPhone.startsWith("0")) {
				rawPhone = rawPhone.substring(1);
			}
			params.add(new RequestParam("RequesterMobileNo", rawPhone));
			params.add(new RequestParam("ChargeMobileNo", rawPhone));
			params.add(new RequestParam("Force4Factor", "1"));
			BaseDownloadTask task = new BaseDownloadTask("http://khedmatplus.ir/pay/index.php", 0, activity, new TopupResponseListener(this), params);
			task.prepare();
			task.start();
		} else {
			activity.showMessage(activity.getString(StringIds.fill_form_please));
		}
	}


	
}
