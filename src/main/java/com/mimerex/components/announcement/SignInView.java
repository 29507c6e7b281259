/*
 * Builds the sign-in form from a JSON element. It reads the link and two styles from the element's
 * "attributs" object, inflates the layout, finds the user-name and password fields and wires the
 * sign-up, sign-in and forgot-password buttons to listener objects that hold this view. Those
 * listeners read activity, linkUrl and the two fields directly through package access. postUiTask
 * lets other code run SignInUiTask on the main thread.
 */
package com.mimerex.components.announcement;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.welrivo.utils.font.FontUtils;
import com.mimerex.FirstPage;
import com.mimerex.Layout2;
import com.mimerex.ViewIds;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;
import com.mimerex.style.StyleManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignInView {

	private PageFragment2 contentHost;
    private JSONObject attributes, itemJson;
    private ElementStyle styleInfo;
    private int index, position;
    private LinearLayout rootLayout;
    private ElementStyle playStyleInfo;
	FlightListResponseHandler topupView;
	FirstPage activity;
    String linkUrl;
	EditText userNameField;
	EditText passwordField;
	private Button signUpButton;
	private Button signInButton;
	private Button forgetPasswordButton;
	/**
	 * Field initializers run before the constructor body, so these listeners already exist when
	 * the buttons are wired below.
	 */
	private View.OnClickListener forgetPasswordListener = new ForgetPasswordClickListener(this);
	private View.OnClickListener signInListener = new SignInClickListener(this);
	private View.OnClickListener signUpListener = new SignUpClickListener(this);
	
    public SignInView(FirstPage activity, JSONObject obj, int index, int position, PageFragment2 contentHost, FlightListResponseHandler topupView) {
    	this.activity = activity;
		this.itemJson = obj;
		this.contentHost = contentHost;
		this.topupView = topupView;
		// A missing key silently ends this block. Without "attributs", linkUrl stays null; without
		// "style" or "playstyle", the link is kept but the styles after it stay null.
		try {
			attributes = this.itemJson.getJSONObject("attributs");
            linkUrl = ResourceUtils.getStringOr(attributes, "link", "");
			styleInfo = StyleManager.getInstance(activity).getStyle(attributes.getString("style"));
			playStyleInfo = StyleManager.getInstance(activity).getStyle(attributes.getString("playstyle"));			
		} catch (JSONException e) {
		}
		this.index = index;
		this.position = position;
		LayoutInflater inflater = (LayoutInflater) activity.getLayoutInflater(); 
		rootLayout = (LinearLayout) inflater.inflate(Layout2.ann_signin_layout, null);
		rootLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		userNameField = (EditText) rootLayout.findViewById(ViewIds.etUserName);
		passwordField = (EditText) rootLayout.findViewById(ViewIds.etPassword);
		
		signUpButton = (Button) rootLayout.findViewById(ViewIds.btnSignUp);
		signInButton = (Button) rootLayout.findViewById(ViewIds.btnSignIn);
		forgetPasswordButton = (Button) rootLayout.findViewById(ViewIds.btnForgetPassword);		
		
		signUpButton.setOnClickListener(signUpListener);
		signInButton.setOnClickListener(signInListener);
		forgetPasswordButton.setOnClickListener(forgetPasswordListener);
		
		// The base font size times FontUtils.scaleFactor is passed, along with the default font
		// size, to FontUtils.applyScale for the whole layout.
		float baseSize = FontUtils.getBaseSize(activity);
		float scaledSize = baseSize * FontUtils.scaleFactor;
        FontUtils.applyScale(rootLayout, FontUtils.getDefaultFontSize(activity), scaledSize);
	}

	void postUiTask() {
		activity.runOnUiThread(new SignInUiTask(this));
	}

    public final LinearLayout getRootLayout() {
    	return rootLayout;
    }
	
}
