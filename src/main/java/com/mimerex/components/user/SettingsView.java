/*
 * Builds the account settings screen from an inflated layout. It styles the text, prefills the
 * profile fields from the settings store, and attaches three click listeners. SaveSettingsListener
 * and ChangePasswordListener read the page, attributes and EditTexts from this object at click
 * time, so the constructor must set those fields before any click. getLayout hands out the
 * inflated root.
 */
package com.mimerex.components.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivo.utils.db.SettingsStore;
import com.welrivo.utils.font.FontUtils;
import com.mimerex.FirstPage;
import com.mimerex.Layout2;
import com.mimerex.ViewIds;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.StyleManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsView {

	/**
	 * Package fields read by the click listeners and by SaveSettingsCallback.
	 */
	FirstPage page;
	private JSONObject params;
	JSONObject attributes;
	private int rowHeight;
	private int columnWidth;
	private ElementStyle style;
	private ElementStyle playStyle;
	private EditText firstNameField;
	private EditText lastNameField;
	EditText phoneField;
	EditText emailField;
	EditText oldPasswordField;
	EditText newPasswordField;
	EditText retypeField;

	private LinearLayout layout;
	private PageFragment2 fragment;
	
	
	public SettingsView(FirstPage page, JSONObject _params, int columnWidth,
						int rowHeight, PageFragment2 fragment) {
		this.page = page;
		params = _params;
		this.fragment = fragment;
		// A missing attributs, style or playstyle ends the block, and any style not yet read stays
		// null.
		try {
			attributes = params.getJSONObject("attributs");
			style = StyleManager.getInstance(page).getStyle(attributes.getString("style"));
			playStyle = StyleManager.getInstance(page).getStyle(attributes.getString("playstyle"));
		} catch (JSONException e) {}
		
		this.columnWidth = columnWidth;
		this.rowHeight = rowHeight;


		
		LayoutInflater inflater = page.getLayoutInflater();		 
		
		this.layout = (LinearLayout) inflater.inflate(Layout2.user_settings_layout, null);
		// Typeface and text color come from style only when it was found; otherwise the layout
		// keeps its own.
		if (style != null) {
			FontUtils.applyTypeface(layout, style.getTypeface((Context) page),
				FontUtils.baseScale * FontUtils.getScale(page));
			setTextColorRecursive(layout, style.textColorValue);
		}
		
		this.firstNameField = (EditText) layout.findViewById(ViewIds.etFirstName);
		this.lastNameField = (EditText) layout.findViewById(ViewIds.etLastName);
		this.phoneField = (EditText) layout.findViewById(ViewIds.etPhone);
		this.emailField = (EditText) layout.findViewById(ViewIds.etEmail);
		
		this.oldPasswordField = (EditText) layout.findViewById(ViewIds.etPasswordOld);
		this.newPasswordField = (EditText) layout.findViewById(ViewIds.etPasswordNew);
		this.retypeField = (EditText) layout.findViewById(ViewIds.etPasswordNew_retype);
		
		View changePasswordButton = layout.findViewById(ViewIds.btnChangePassword);
		
		LinearLayout.LayoutParams	lParams = (LinearLayout.LayoutParams) changePasswordButton.getLayoutParams();
		fragment.applyTextStyle(0, 0, changePasswordButton, playStyle, lParams);
		// changePasswordListener is already set here because field initializers run before the
		// constructor body, even though the fields are declared further down.
		changePasswordButton.setOnClickListener(changePasswordListener);

		SettingsStore ss = new SettingsStore(page);
		String password = ss.getString("password");
		// The profile fields are prefilled only when a password is stored, and the stored user
		// name goes into the email field.
		if (password != null && password.length() > 0) {
			firstNameField.setText(ss.getString("firstName"));
			lastNameField.setText(ss.getString("lastName"));
			emailField.setText(ss.getString("userName"));
			phoneField.setText(ss.getString("phone"));
		}

		View updateSettingsButton = layout.findViewById(ViewIds.btnChangeSettings);
		LinearLayout.LayoutParams	lParams2 = (LinearLayout.LayoutParams) updateSettingsButton.getLayoutParams();
		fragment.applyTextStyle(0, 0, updateSettingsButton, playStyle, lParams2);
		updateSettingsButton.setOnClickListener(updateListener);

		View exitButton = layout.findViewById(ViewIds.btnExit);
		LinearLayout.LayoutParams	lParams3 = (LinearLayout.LayoutParams) exitButton.getLayoutParams();
		fragment.applyTextStyle(0, 0, exitButton, playStyle, lParams3);
		exitButton.setOnClickListener(exitListener);
	}
	
	
	/**
	 * Unlike LoginView's version, isAssignableFrom also matches TextView subclasses, so EditText
	 * and Button children take the color too.
	 */
	private static void setTextColorRecursive(final ViewGroup root, final int newColor) {
    	int childcount = root.getChildCount();
    	View v;
    	 
    	for (int i = 0; i < childcount; i++) {
    		v = root.getChildAt(i);
    		if (ViewGroup.class.isAssignableFrom(v.getClass()))
    			setTextColorRecursive((ViewGroup) v, newColor);
    		else if (TextView.class.isAssignableFrom(v.getClass()))
    			((TextView) v).setTextColor(newColor);
        }
    }


	/**
	 * Returns the layout inflated once in the constructor.
	 */
	public final LinearLayout getLayout() {
		return layout;
	}
	
	
	/**
	 * Each listener holds this view and reads its fields when clicked.
	 */
	private View.OnClickListener updateListener = new SaveSettingsListener
		(this);
	
	private View.OnClickListener changePasswordListener = new ChangePasswordListener
		(this);
	
	private View.OnClickListener exitListener = new ExitClickListener
		(this);
}
