/*
 * TelView lays out two phone-keypad EditTexts side by side, both sized to their content. The first
 * is for the prefix code, with the pre_code hint, and the second is for the number. Both are
 * public fields, so callers read and set their text directly.
 */
package com.mimerex.components;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mimerex.StringIds;

public class TelView extends LinearLayout {

	public EditText preCodeInput, numberInput;

	public TelView(Context context) {
		super(context);
		preCodeInput = new EditText(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		preCodeInput.setLayoutParams(params);
		preCodeInput.setHint(context.getString(StringIds.pre_code));
		preCodeInput.setInputType(InputType.TYPE_CLASS_PHONE);
		addView(preCodeInput);
		
		numberInput = new EditText(context);
		LinearLayout.LayoutParams nparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		numberInput.setLayoutParams(nparams);
		numberInput.setInputType(InputType.TYPE_CLASS_PHONE);
		addView(numberInput);
		setOrientation(HORIZONTAL);
	}

}
