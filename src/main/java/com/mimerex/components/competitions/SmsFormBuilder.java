/*
 * Builds a vertical form from the JSON array under "key": each item becomes a centred text field
 * followed by a button, and pressing that button sends the field's text as an SMS to the number in
 * the item's "name". The constructor reads the style, font and items, and createView then builds
 * the layout. Each button's tag carries the field and the number, so onClick needs no lookup.
 * onClick sends directly when the SEND_SMS permission is granted and otherwise opens the SMS
 * composer.
 */
package com.mimerex.components.competitions;

import android.Manifest;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.font.FontUtils;
import com.welrivo.utils.message.MessageUtils;
import com.welrivo.utils.sms.SmsSender;
import com.mimerex.ColorRes;
import com.mimerex.DrawableIds;
import com.mimerex.FirstPage;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.style.ResourceUtils;
import com.mimerex.style.StyleManager;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SmsFormBuilder implements View.OnClickListener {
	private FirstPage activity;
	private PageFragment2 fragment;
	private JSONObject data;
	private JSONArray items;
	private Typeface typeface;
	/**
	 * Pixel size derived from the font scale, used with COMPLEX_UNIT_PX on every field and button.
	 */
	private float textSize;
	private int textColor = Color.BLACK;
	/**
	 * Receives every text field in creation order.
	 */
	private Vector inputs;

	public SmsFormBuilder(FirstPage activity, JSONObject data, PageFragment2 fragment) {
		this.activity = activity;
		this.data = data;
		String styleName = ResourceUtils.getStringOr(data, "style", "");
		textColor = StyleManager.getInstance(activity).getStyle(styleName).textColorValue;
		this.fragment = fragment;
		inputs = new Vector();
		textSize = FontUtils.getScale(activity) * FontUtils.scale;
		typeface = FontUtils.getTypeface(activity);
		try {
			// If "key" is missing, items stays null and createView returns an empty layout.
			items = data.getJSONArray("key");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public View createView() {
		layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);

		// Both checks are needed: a null items (no "key") and an empty array each give a form with
		// no rows.
		if (items != null && items.length() > 0)
			addQuestionFields();

		return layout;
	}

	private void addQuestionFields() {

		for (int i = 0; i < items.length(); i++) {
			try {
				// A malformed item only skips that row; the loop continues with the next index.
				JSONObject item = items.getJSONObject(i);
				String phoneNumber = ResourceUtils.getStringOr(item, "name", "");
				String hint = ResourceUtils.getStringOr(item, "title", "");
				EditText editText = new EditText(activity);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				editText.setHint(hint);
				editText.setLayoutParams(layoutParams);
				editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				editText.setTypeface(typeface);
				// The number is also kept on the field's tag, separate from the button's tag used
				// by onClick.
				editText.setTag(phoneNumber);
				inputs.addElement(editText);
				layout.addView(editText);

				// Overrides the size set a few lines above, so fields end up 1.3 times the base
				// size while buttons keep the base size.
				editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 1.3f);
				int padding = CommonUtils.dpToPx(10, activity);
				editText.setPadding(padding, 0, padding, padding);
				editText.setTextColor(Color.BLACK);
				editText.setGravity(Gravity.CENTER);
				// Replaces the earlier layout params so the field gets a 10dp top margin above
				// each row.
				layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				layoutParams.topMargin = CommonUtils.dpToPx(10, activity);
				editText.setLayoutParams(layoutParams);

				Button button = new Button(activity);
				button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				button.setTypeface(typeface);
				button.setBackgroundResource(DrawableIds.btn_bg);
				button.setGravity(Gravity.CENTER);
				button.setText(ResourceUtils.getStringOr(item, "button", ""));
				button.setOnClickListener(this);
				button.setTextColor(activity.getResources().getColor(ColorRes.default_button_text_color));
				layout.addView(button);
				// Pairs the field (index 0) with the target number (index 1); onClick reads them
				// back in this order.
				Vector data = new Vector();
				data.addElement(editText);
				data.addElement(ResourceUtils.getStringOr(item, "name", ""));
				button.setTag(data);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private LinearLayout	layout;

	@Override
	public void onClick(View v) {
		Vector data = (Vector) v.getTag();
		EditText editText = (EditText) data.elementAt(0);
		String phoneNumber = (String) data.elementAt(1);
		// Empty text sends nothing and shows nothing.
		if (editText.getText().toString().length() <= 0)
			return;
		if (MessageUtils.hasPermission(activity, Manifest.permission.SEND_SMS)) {

			SmsSender.sendSms(phoneNumber, editText.getText().toString(), activity);
		} else {
			SmsSender.openSmsComposer(activity, phoneNumber, editText.getText().toString());
		}
	}
}
