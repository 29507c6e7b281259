/*
 * Builds the login screen as a ViewPager whose pages are bound through LoginPagerAdapter: the
 * login form, the sign-up form with country, state and city spinners, and the activation form. The
 * constructor reads style and mode attributes, then either logs in at once with stored credentials
 * or adds the pager so the user can type them. The static init methods wire each page's widgets
 * and need the matching layout field set first. Listeners and response handlers reach the private
 * loading and login methods through the static helpers.
 */
package com.mimerex.components.user;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.db.SettingPair;
import com.welrivo.utils.db.SettingsStore;
import com.welrivo.utils.font.FontUtils;
import com.mimerex.FirstPage;
import com.mimerex.Layout2;
import com.mimerex.StringIds;
import com.mimerex.ViewIds;
import com.mimerex.components.FormSpinner;
import com.mimerex.download.BaseDownloadTask;
import com.mimerex.download.RequestParam;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;
import com.mimerex.style.StyleManager;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * User login view: the login, sign-up and activation pages are shown in a pager.
 * Saved credentials are read from the settings store; if a user name and password
 * are stored, the login request is sent right away.
 */
public class LoginView extends LinearLayout {
	/**
	 * Set by initActivationPage and null until then.
	 */
	public EditText keyField;
	LinearLayout signUpLayout;
	LinearLayout loginLayout;
	EditText passwordField;
	EditText emailField;
	Button loginSignInButton;
	Button loginSignUpButton;
	Button forgetPasswordButton;
	Button guestLoginButton;
	EditText firstNameField;
	EditText lastNameField;
	EditText phoneField;
	EditText signUpEmailField;
	EditText signUpFormPasswordField;
	Button signUpFormSignUpButton;
	Button signUpFormSignInButton;
	CheckBox acceptLicenseBox;
	FormSpinner stateSpinner;
	FormSpinner citySpinner;
	/**
	 * One JSON object shared by all three spinners. Its text entry is overwritten before each
	 * setup call, so each spinner gets the text present when its setup runs.
	 */
	JSONObject spinnerStyle;
	FormSpinner countrySpinner;
	/**
	 * Row lists behind the spinners, in the same order as the names that follow the label in each
	 * spinner's text.
	 */
	Vector countries;
	Vector states;
	Vector cities;
	/**
	 * Starts at 2. The constructor lowers it to 1 when a user name is stored without a password,
	 * or when registration is off.
	 */
	int startPage = 2;
	int pageWidth;
	JSONObject attributes;
	String mode;
	ElementStyle style;
	ElementStyle playStyle;
	ElementStyle playStyle2;
	ElementStyle itemStyle;
	ElementStyle arrowStyle;
	ViewPager pager;
	LoginPagerAdapter pagerAdapter;
	float scale;
	String userName;
	int widthParam;
	int heightParam;
	/**
	 * Non-null only when the store holds a non-empty registerUserName; in that case the pager
	 * opens on its second item.
	 */
	String registerUserName = null;
	boolean registrationEnabled = true;
	FirstPage page;
	PageFragment2 fragment;
	private int padding;

	public LoginView(FirstPage page, JSONObject _params,
					 int parentLayoutWidth, int parentLayoutHeight,
					 PageFragment2 fragment) {
		super(page);

		// Saved under LAST_LOGIN_PAGE before anything else, so it is stored even if the attribute
		// parsing below fails.
		SettingsStore.getInstance(page).putString("LAST_LOGIN_PAGE", fragment.getPageId());

		this.page = page;
		pageWidth = this.page.getScreenWidth();
		// Padding is 1% of the screen width passed through dpToPx; for example, a width of 1080
		// gives dpToPx(10).
		padding = CommonUtils.dpToPx((int) (pageWidth * 0.01), this.page);
		scale = FontUtils.baseScale * FontUtils.getScale(page);
		params = _params;
		this.fragment = fragment;
		// If attributs is missing, getJSONObject throws and every style stays null.
		try {
			attributes = params.getJSONObject("attributs");
			String hasReg = ResourceUtils.getStringOr(attributes, "hasRegister", "");
			// Only the exact text false turns registration off; an empty or any other value leaves
			// it on.
			if (hasReg != null && hasReg.length() > 0) {
				if (hasReg.compareTo("false") == 0)
					registrationEnabled = false;
			}
			mode = ResourceUtils.getStringOr(attributes, "mode", "");
			String st = ResourceUtils.getStringOr(attributes, "style", "");
			StyleManager sm = StyleManager.getInstance(this.page);
			style = sm.getStyle(st);

			st = ResourceUtils.getStringOr(attributes, "playstyle", "");
			playStyle = sm.getStyle(st);

			st = ResourceUtils.getStringOr(attributes, "itemStyle", "");
			itemStyle = sm.getStyle(st);

			st = ResourceUtils.getStringOr(attributes, "arrowStyle", "");
			arrowStyle = sm.getStyle(st);

			st = ResourceUtils.getStringOr(attributes, "playstyle2", "");
			playStyle2 = sm.getStyle(st);
		} catch (JSONException e) {
		}

		widthParam = parentLayoutWidth;
		heightParam = parentLayoutHeight;

		this.setBackgroundColor(Color.TRANSPARENT);

		SettingsStore settingsStore = new SettingsStore(this.page);
		registerUserName = settingsStore.getString("registerUserName");
		// An empty stored value counts as none.
		if (registerUserName == null ||
				registerUserName.length() <= 0)
			registerUserName = null;

		LayoutInflater inflater = page.getLayoutInflater();
		View ll = inflater.inflate(Layout2.user_login_pager, null);
		pager = (ViewPager) ll.findViewById(ViewIds.pager);
		ll.getContext();
		pagerAdapter = new LoginPagerAdapter(this);

		// A stored user name and password trigger an immediate login that does not re-save them,
		// and the pager is not added here. A stored name alone adds the pager and sets startPage
		// to 1.
		userName = settingsStore.getString("userName");
		if (userName != null && userName.length() > 0) {
			String password = settingsStore.getString("password");
			if (password != null && password.length() > 0) {
				loginWithCredentials(userName, password, false);
            } else {
				addPager();
				startPage = 1;
            }
        } else {
			addPager();
        }

		if (!registrationEnabled)
			startPage = 1;
		
		// The adapter is set in every branch. Item 0 is selected unless a pending registration
		// name exists, which selects item 1.
		pager.setAdapter(pagerAdapter);
		if (registerUserName == null)
			pager.setCurrentItem(0, true);
		else
			pager.setCurrentItem(1, true);

		// When the skip_login string is 1, the guest listener fires once per process, because
		// skipLoginDone is static and later instances skip it. guestLoginListener is already set
		// here because field initializers run before the constructor body.
		String skipLoginValue = page.getString(StringIds.skip_login);
		if (!skipLoginDone && skipLoginValue.compareTo("1") == 0) {
			guestLoginListener.onClick(null);
			skipLoginDone = true;
		}

	}

	private JSONObject params;


	/**
	 * Each listener is created per instance and holds this view, so it can reach the package
	 * fields.
	 */
	View.OnClickListener guestLoginListener = new SubmitClickListener
		(this);

	View.OnClickListener forgetPasswordListener = new ForgotPasswordClickListener
		(this);

	View.OnClickListener signInListener = new LoginClickListener
		(this);

	View.OnClickListener signUpListener = new SignUpTabClickListener
		(this);

	View.OnClickListener signUpFormSignUpListener = new SignUpClickListener
		(this);

	View.OnClickListener signUpFormSignInListener = new ShowLoginTabClickListener
		(this);

	public View.OnClickListener activateListener = new ActivationClickListener
		(this);

	/**
	 * Called from saveUserInfo once the user data is stored. An empty key does nothing, and a
	 * missing key runs BackPressedRunnable on the UI thread instead.
	 */
	final void loginWithKey() {
		try {
			String key = attributes.getString("key");
			if (key != null && key.length() > 0) {
				fragment.openFragment(key);
			}
		} catch (JSONException e) {
			page.runOnUiThread(new BackPressedRunnable
				(this));
		}
	}
	
	/**
	 * Fills the city spinner with rows whose code equals cityAreaCode. The text is the localized
	 * city label followed by each name, comma-separated; two rows A and B give label,A,B. Needs
	 * spinnerStyle and citySpinner from initSignUpPage.
	 */
	private void loadCities(int cityAreaCode) {
		cities = CityRepository.getInstance(page).queryWhere("code=" + cityAreaCode);
		
		StringBuilder sb = new StringBuilder();
		sb.append(page.getString(StringIds.city));
		for (Object r : cities)
			sb.append("," + ((CountryItem) r).name);

		try {
			spinnerStyle.put("text", sb.toString());
		} catch (JSONException e) {}
		citySpinner.setup(spinnerStyle, fragment, page);
	}
	
	/**
	 * Static, so the skip-login click happens once per process rather than once per view.
	 */
	private static boolean skipLoginDone = false;

	/**
	 * Walks the tree under group and pads every view whose class is exactly Button, so Button
	 * subclasses are left unpadded. Nested groups are searched recursively.
	 */
	private void applyButtonPadding(ViewGroup group) {
		int childcount = group.getChildCount();
		for (int i = 0; i < childcount; i++) {
			View view = group.getChildAt(i);
			Class type = view.getClass();
			if (Button.class == type) {
				((Button) view).setPadding(padding, padding, padding, padding);
			} else if (ViewGroup.class.isAssignableFrom(view.getClass())) {
				applyButtonPadding((ViewGroup) view);
			}
		}
	}
	
    /**
     * Colors only views whose class is exactly TextView, so EditText and Button children keep
     * their own color. Nested groups are recursed into.
     */
    public static void setTextColorRecursive(final ViewGroup root, final int newColor) {
    	int childcount = root.getChildCount();
    	View v;
    	 
    	for (int i = 0; i < childcount; i++) {
    		v = root.getChildAt(i);
    		if (ViewGroup.class.isAssignableFrom(v.getClass())) {
    			setTextColorRecursive((ViewGroup) v, newColor);
    		} else if (TextView.class == v.getClass()) {
    			((TextView) v).setTextColor(newColor);
            }
        }
    }
	
	
	/**
	 * Does nothing for a null style. Otherwise it passes the screen size converted to dp and the
	 * button's current LinearLayout params to the fragment's text styling.
	 */
	private void applyButtonStyle(Button btn, ElementStyle style) {
		if (style == null)
			return;
		LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) btn.getLayoutParams();
			 
		fragment.applyTextStyle(CommonUtils.pxToDp(page.getScreenWidth(), page),
			CommonUtils.pxToDp(page.getScreenHeight(), page),
				btn, style, lParams);
	}

	/**
	 * Static bridges that let the package's listeners and handlers call the private loaders, and
	 * log in with remembering turned on.
	 */
	static void loadCitiesOf(LoginView view, int cityAreaCode) {
		view.loadCities(cityAreaCode);
	}

	static void loadStatesOf(LoginView view, String countryAreaCode) {
		view.loadStates(countryAreaCode);
	}

	static void loginAndRemember(LoginView view, String userName, String password) {
		view.loginWithCredentials(userName, password, true);
	}

	/**
	 * Fills the state spinner from rows whose code equals countryAreaCode and attaches a new
	 * StateSelectedListener. It then loads the cities of the first state's rowId. With no states,
	 * the city query uses code=-1.
	 */
	private void loadStates(String countryAreaCode) {
		states = CityRepository.getInstance(page).queryWhere("code=" + countryAreaCode);
		
		StringBuilder sb = new StringBuilder();
		sb.append(page.getString(StringIds.id_state));
		for (Object r : states)
			sb.append("," + ((CountryItem) r).name);

		try {
			spinnerStyle.put("text", sb.toString());
		} catch (JSONException e) {}
		stateSpinner.setup(spinnerStyle, fragment, page);
		stateSpinner.setOnItemSelectedListener(new StateSelectedListener(this));

		int cityParentId = -1;
		if (states != null && states.size() > 0)
			cityParentId = ((CountryItem) states.elementAt(0)).rowId;
		loadCities(cityParentId);
	}
	
	/**
	 * Posts email and password to the updateLink attribute, which is empty when missing.
	 * RegisterResponseHandler receives the credentials and logToSettings, which is false for
	 * stored credentials and true through loginAndRemember. prepare runs before start.
	 */
	final void loginWithCredentials(String userName, String password, boolean logToSettings) {
		String updateLink = "";
		
		try {
			updateLink = attributes.getString("updateLink");
		} catch (JSONException e) {
		}
		
		Vector parameters = new Vector();
		parameters.addElement(new RequestParam
			("email", userName));
		parameters.addElement(new RequestParam
			("password", password));

		BaseDownloadTask downloadTask = new BaseDownloadTask(updateLink,
			1, page, new RegisterResponseHandler
			(this, userName, password, logToSettings), parameters);
		downloadTask.prepare();
		downloadTask.start();		
	}

	/**
	 * Makes the pager's forms part of this view.
	 */
	final void addPager() {
		addView(pager);
	}

	/** Stores the user data sent by the server; a response that is not JSON is shown as a message. */
	static void saveUserInfo(LoginView view, String content) {
		// Every listed key must be present. One missing key throws before saveAll, so nothing is
		// stored and the raw content is shown instead. On success registerUserName is emptied, so
		// the next view selects item 0, and then loginWithKey runs.
		try {
			SettingsStore settingsStore = new SettingsStore(view.page);
			JSONObject user = new JSONObject(content);
			Vector values = new Vector();
			values.addElement(new SettingPair("firstName", user.getString("firstName")));
			values.addElement(new SettingPair("lastName", user.getString("lastName")));
			values.addElement(new SettingPair("userName", user.getString("userName")));
			values.addElement(new SettingPair("password", user.getString("password")));
			values.addElement(new SettingPair("userID", user.getString("userID")));
			values.addElement(new SettingPair("phone", user.getString("phone")));
			settingsStore.saveAll(values);
			settingsStore.putString("registerUserName", "");
			view.loginWithKey();
		} catch (JSONException e) {
			view.page.showMessage(content);
		}
	}

	/**
	 * Needs loginLayout set. A stored user name is put into the email field, locks it, and hides
	 * the sign-up button.
	 */
	static void initLoginPage(LoginView view) {
		view.emailField = (EditText) view.loginLayout.findViewById(ViewIds.etEmail);
		if (view.userName != null && view.userName.length() > 0) {
			view.emailField.setText(view.userName);
			view.emailField.setEnabled(false);
		}
		view.passwordField = (EditText) view.loginLayout.findViewById(ViewIds.etPassword);
		view.loginSignInButton = (Button) view.loginLayout.findViewById(ViewIds.btnSignIn);
		view.loginSignInButton.setOnClickListener(view.signInListener);
		view.loginSignUpButton = (Button) view.loginLayout.findViewById(ViewIds.btnSignUp);
		view.loginSignUpButton.setOnClickListener(view.signUpListener);
		LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) view.loginSignUpButton.getLayoutParams();
		// INVISIBLE keeps the button's space in the layout.
		if (!view.registrationEnabled)
			view.loginSignUpButton.setVisibility(View.INVISIBLE);
		// The sign-up button width is two thirds of the screen width; for example, 1080 gives 720.
		lParams.width = (int) (view.pageWidth / 1.5);
		// a stored user name means the user is already registered
		if (view.userName != null && view.userName.length() > 0)
			view.loginSignUpButton.setVisibility(View.INVISIBLE);
		view.forgetPasswordButton = (Button) view.loginLayout.findViewById(ViewIds.btnForgetPassword);
		view.forgetPasswordButton.setOnClickListener(view.forgetPasswordListener);
		view.guestLoginButton = (Button) view.loginLayout.findViewById(ViewIds.btnLoginGuest);
		view.guestLoginButton.setOnClickListener(view.guestLoginListener);
		view.applyButtonPadding(view.loginLayout);
		view.applyButtonStyle(view.loginSignUpButton, view.playStyle);
		view.applyButtonStyle(view.guestLoginButton, view.itemStyle);
		view.applyButtonStyle(view.loginSignInButton, view.itemStyle);
	}

	/**
	 * Needs signUpLayout to hold the sign-up page. It wires the form, builds the shared
	 * spinnerStyle and fills the country spinner. It ends by loading states and cities for the
	 * default country, so all three spinners start filled.
	 */
	static void initSignUpPage(LoginView view) {
		view.firstNameField = (EditText) view.signUpLayout.findViewById(ViewIds.etFirstName);
		view.lastNameField = (EditText) view.signUpLayout.findViewById(ViewIds.etLastName);
		view.phoneField = (EditText) view.signUpLayout.findViewById(ViewIds.etPhone);
		view.phoneField.addTextChangedListener(new CountryPhoneWatcher(view));
		view.signUpEmailField = (EditText) view.signUpLayout.findViewById(ViewIds.etEmail);
		view.signUpFormPasswordField = (EditText) view.signUpLayout.findViewById(ViewIds.etPassword);
		view.signUpFormSignUpButton = (Button) view.signUpLayout.findViewById(ViewIds.btnSignUp);
		view.signUpFormSignUpButton.setOnClickListener(view.signUpFormSignUpListener);
		view.signUpFormSignInButton = (Button) view.signUpLayout.findViewById(ViewIds.btnSignIn);
		view.signUpFormSignInButton.setOnClickListener(view.signUpFormSignInListener);
		view.acceptLicenseBox = (CheckBox) view.signUpLayout.findViewById(ViewIds.cbxAcceptLicense);
		view.acceptLicenseBox.setOnCheckedChangeListener(new AcceptLicenseChangeListener(view));
		AcceptTextClickListener acceptTextListener = new AcceptTextClickListener(view);
		view.signUpLayout.findViewById(ViewIds.accept_msg3).setOnClickListener(acceptTextListener);
		view.signUpLayout.findViewById(ViewIds.accept_msg1).setOnClickListener(acceptTextListener);
		view.signUpLayout.findViewById(ViewIds.accept_msg2).setOnClickListener(new AcceptLicenseClickListener(view));
		// The sign-up button starts enabled only if the box is already checked.
		view.signUpFormSignUpButton.setEnabled(view.acceptLicenseBox.isChecked());
		view.applyButtonPadding(view.signUpLayout);
		view.applyButtonStyle(view.signUpFormSignUpButton, view.itemStyle);
		view.applyButtonStyle(view.signUpFormSignInButton, view.itemStyle);

		// Rebuilt on each call; the keys are used exactly as spelled.
		view.spinnerStyle = new JSONObject();
		JSONObject itemStyleJson = new JSONObject();
		try {
			if (view.playStyle2 != null) {
				itemStyleJson.put("backgroungImage", view.playStyle2.backgroundImage);
				itemStyleJson.put("pressBackgroungImage", view.playStyle2.pressBackgroundImage);
			}
			itemStyleJson.put("align", "right");
			itemStyleJson.put("vAlign", "center");
			itemStyleJson.put("height", "45");
			float fontScale = FontUtils.getScale(view.page);
			if (view.playStyle2 != null) {
				// The text size is halved and then divided by the font scale; for example,
				// textSize 40 with scale 1.25 gives 16.
				itemStyleJson.put("textSize", String.valueOf(view.playStyle2.textSize / 2.0F / fontScale));
				itemStyleJson.put("textColor", view.playStyle2.textColor);
				itemStyleJson.put("fontFamily", view.playStyle2.fontFamily);
			}
			view.spinnerStyle.put("style", itemStyleJson);

			JSONObject arrowStyleJson = new JSONObject();
			if (view.arrowStyle != null) {
				arrowStyleJson.put("backgroungImage", view.arrowStyle.backgroundImage);
				arrowStyleJson.put("pressBackgroungImage", view.arrowStyle.pressBackgroundImage);
			}
			arrowStyleJson.put("align", "center");
			arrowStyleJson.put("vAlign", "center");
			arrowStyleJson.put("height", "45");
			arrowStyleJson.put("width", "95%");
			view.spinnerStyle.put("arrowStyle", arrowStyleJson);
		} catch (JSONException e) {}

		view.countrySpinner = (FormSpinner) view.signUpLayout.findViewById(ViewIds.spCountry);
		CommonUtils.dpToPx(view.widthParam, view.page);
		ElementStyle countryStyle = new ElementStyle(itemStyleJson, (byte) 0);
		countryStyle.name = "";
		countryStyle.setParent("");
		view.fragment.applyTextStyle(0, 0, view.countrySpinner, countryStyle,
				(LinearLayout.LayoutParams) view.countrySpinner.getLayoutParams());
		// Countries are the rows whose code is CountryItem.countryParentCode.
		view.countries = CityRepository.getInstance(view.page).queryWhere("code=" + CountryItem.countryParentCode);

		StringBuilder sb = new StringBuilder();
		sb.append(view.page.getString(StringIds.id_country));
		for (Object r : view.countries)
			sb.append("," + ((CountryItem) r).name);

		try {
			view.spinnerStyle.put("text", sb.toString());
		} catch (JSONException e) {}
		view.countrySpinner.setup(view.spinnerStyle, view.fragment, view.page);
		view.countrySpinner.setOnItemSelectedListener(new CountrySelectedListener(view));

		view.stateSpinner = (FormSpinner) view.signUpLayout.findViewById(ViewIds.spState);
		CommonUtils.dpToPx(view.widthParam, view.page);
		ElementStyle stateStyle = new ElementStyle(itemStyleJson, (byte) 0);
		view.fragment.applyTextStyle(view.widthParam, view.heightParam, view.stateSpinner, stateStyle,
				(LinearLayout.LayoutParams) view.stateSpinner.getLayoutParams());

		view.citySpinner = (FormSpinner) view.signUpLayout.findViewById(ViewIds.spCity);
		CommonUtils.dpToPx(view.widthParam, view.page);
		ElementStyle cityStyle = new ElementStyle(itemStyleJson, (byte) 0);
		view.fragment.applyTextStyle(view.widthParam, view.heightParam, view.citySpinner, cityStyle,
				(LinearLayout.LayoutParams) view.citySpinner.getLayoutParams());

		// Mode flags are matched as substrings, so one mode string can hold several of them.
		if (view.mode != null && view.mode.indexOf("hideCityState") >= 0) {
			view.stateSpinner.setVisibility(View.GONE);
			view.citySpinner.setVisibility(View.GONE);
		}
		if (view.mode != null && view.mode.indexOf("hasOnlyMobile") >= 0) {
			// emailField belongs to the login page and is set by initLoginPage, which must
			// therefore run before this branch.
			view.emailField.setHint(StringIds.mobileLabel);
			view.signUpEmailField.setHint(StringIds.mobileLabel);
			view.emailField.setInputType(InputType.TYPE_CLASS_PHONE);
			view.signUpEmailField.setInputType(InputType.TYPE_CLASS_PHONE);
			view.signUpLayout.findViewById(ViewIds.llPhone).setVisibility(View.GONE);
			// the mobile number is entered in the email field, the phone field gets a filler value
			view.phoneField.setText("011111111111");
		}
		if (view.mode != null && view.mode.indexOf("noAcceptLicence") >= 0) {
			view.signUpLayout.findViewById(ViewIds.llAccept).setVisibility(View.GONE);
			// If the box was unchecked, setChecked fires the change listener attached above while
			// the license row is hidden.
			view.acceptLicenseBox.setChecked(true);
		}
		// Through loadStates this also fills the city spinner.
		view.loadStates(CountryItem.defaultCountryCode);
	}

	/**
	 * Looks up the activation widgets inside signUpLayout, so that field must hold the activation
	 * page when this runs.
	 */
	static void initActivationPage(LoginView view) {
		view.keyField = (EditText) view.signUpLayout.findViewById(ViewIds.etKey);
		((Button) view.signUpLayout.findViewById(ViewIds.btnActive)).setOnClickListener(view.activateListener);
		view.signUpLayout.findViewById(ViewIds.btnSignIn).setOnClickListener(new ShowLoginTabClickListener(view));
	}

}
