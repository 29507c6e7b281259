/*
 * Builds a store sign-in and sign-up form inside a LinearLayout, configured by the "attributs"
 * object of a JSON element. initialize reads the mode and the button styles, inflates the pager
 * layout, and checks SettingsStore for saved credentials. A saved user name with a saved password
 * starts a silent customer lookup; a user name alone sets startPage to 1. The sign-in, e-mail
 * check and sign-up actions build web-service URLs from the "link" attribute, attach the "ws_key"
 * attribute, and hand each response to a callback object that receives this view. The two form
 * views are inflated on demand through getPageView, and the visible page is switched on the UI
 * thread through ShowPageRunnable.
 */
package com.mimerex.components.store;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.welrivo.UI.widget.calendar.WheelPersianDatePicker;
import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.persiancalendar.PersianCalendar;
import com.welrivo.utils.persiancalendar.PersianDate;
import com.welrivo.utils.font.FontUtils;
import com.welrivo.utils.db.SettingsStore;
import com.mimerex.ColorRes;
import com.mimerex.FirstPage;
import com.mimerex.Layout2;
import com.mimerex.StringIds;
import com.mimerex.ViewIds;
import com.mimerex.download.BaseDownloadTask;
import com.mimerex.style.StyleManager;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreLogin extends LinearLayout {

    private JSONObject storeJson;
    protected com.mimerex.style.ElementStyle style;
    /**
     * Stays "" unless the "mode" attribute contains "simple" or "advancedNoneBasket"; only
     * "simple" changes the forms, turning both e-mail fields into phone-number entry.
     */
    private String mode = "";
    /**
     * Kept here so that a guest button created later by createSignInView picks up a value set
     * before it existed.
     */
    private int guestVisibility = View.GONE;

    protected LinearLayout pager;
    /**
     * One-based page number; showStartPage passes startPage - 1. The six-argument constructor
     * keeps 2, the five-argument one sets 5, and initialize can still lower it to 1.
     */
    protected int startPage = 2;
    protected float scale;

    private LinearLayout signInLayout;
    private LinearLayout signUpLayout;
    private com.mimerex.style.ElementStyle playStyle;
    private com.mimerex.style.ElementStyle itemStyle;

    private View rootView;
    protected com.mimerex.fragment.PageFragment2 fragment;

    private LoginPagerAdapter pagerAdapter;
    /**
     * Attributes of the current view
     **/
    protected JSONObject attributes;

    private String userName;

    EditText loginEmailInput;
    EditText loginPasswordInput;
    private Button loginSignInButton;
    private Button loginSignUpButton;
    private Button forgetPasswordButton;
    private Button guestButton;
    EditText firstNameInput;
    EditText lastNameInput;
    EditText emailInput;
    EditText passwordInput;
    WheelPersianDatePicker birthDatePicker;
    RadioButton maleRadio;
    CheckBox licenseCheckBox;
    Button signUpButton;
    private Button signInButton;


    protected FirstPage page;
    private int padding;
    private int pageWidth;

    /**
     * Guest-button handler, attached in createSignInView together with the forget-password and
     * sign-up handlers below.
     */
    private android.view.View.OnClickListener guestListener = new SubmitActionListener(this);

    private View.OnClickListener forgetPasswordListener = new PaymentDialogListener(this);

    protected View.OnClickListener signInFromSignUpListener = new ShowSignUpTabListener(this);

    /**
     * The byte argument is not read, so startPage stays at its default of 2 when initialize runs.
     */
    public StoreLogin(FirstPage page2, JSONObject json, int width, int height, com.mimerex.fragment.PageFragment2 fragment2, byte b) {
        super(page2);
        initialize(page2, json, width, height, fragment2);
    }

    public StoreLogin(FirstPage page2, JSONObject json, int width, int height, com.mimerex.fragment.PageFragment2 fragment2) {
        super(page2);
        // Must be set before initialize, because initialize ends with showStartPage and may itself
        // reset startPage to 1.
        this.startPage = 5;
        initialize(page2, json, width, height, fragment2);

    }

    protected int itemWidth;
    protected int itemHeight;

    private View.OnClickListener signInListener = new SubmitLoginListener(this);

    /**
     * Applies the value at once if the sign-in view exists, and otherwise only stores it for
     * createSignInView.
     */
    public void setGuestVisible(int isVisible) {
        guestVisibility = isVisible;
        if (guestButton != null)
            guestButton.setVisibility(isVisible);
    }

    // Appends the store host as domain when the input has no '@' (e.g. a mobile number)
    private String toFullEmail(String str) {
        String text = com.welrivo.utils.string.PersianTextUtils
                .toLatinDigits(str);
        if (text.indexOf("@") < 0)
            return text
                    + "@"
                    + com.mimerex.style.ResourceUtils
                    .getStringOr(attributes, "link", "")
                    .replace("https://", "")
                    .replace("http://", "")
                    .replace("/", "").replace("+", "");
        return text;
    }

    protected OnClickListener signUpListener = new ShowLoginTabListener(this);

    private void applyButtonPadding(ViewGroup viewgroup) {
        int childCount = viewgroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = viewgroup.getChildAt(i);
            Class<?> class1 = childAt.getClass();
            // Compares the exact class, so Button subclasses such as CheckBox and RadioButton are
            // not padded; non-button ViewGroups are searched recursively.
            if (Button.class == class1) {
                Button button = (Button) childAt;
                button.setPadding(padding, padding, padding, padding);
            } else if (ViewGroup.class.isAssignableFrom(childAt.getClass()))
                applyButtonPadding((ViewGroup) childAt);
        }
    }

    private void applyButtonStyle(Button button,
                                  com.mimerex.style.ElementStyle elementstyle) {
        // A null style leaves the button as inflated.
        if (elementstyle == null)
            return;
        // Assumes the button's parent is a LinearLayout; other layout params would make this cast
        // throw.
        LayoutParams layoutparams = (LayoutParams) button.getLayoutParams();
        fragment
                .applyTextStyle(CommonUtils.pxToDp(page.getScreenWidth(), page),
                        CommonUtils.pxToDp(page.getScreenHeight(), page), button,
                        elementstyle, layoutparams);
    }

    private OnClickListener signUpSubmitListener = new LoginClickDelegate(this);

    /**
     * Index 0 inflates the sign-up form and any other index the sign-in form, each as a fresh
     * view.
     */
    protected Object getPageView(int i) {
        if (i == 0)
            return createSignUpView();
        return createSignInView();
    }

    public void showStartPage() {
        setCurrentItem(startPage - 1, true);
    }

    /**
     * Opens the page named by the "key" attribute. A missing key throws JSONException, which is
     * swallowed, and an empty key is ignored.
     */
    protected void storeKey() {
        try {
            String key = attributes.getString("key");
            if (key != null && key.length() > 0) {
                fragment.openPage(key);
            }
        } catch (JSONException e) {
        }
    }

    protected void addPageView() {
        // Guards against adding rootView twice; it is the only child this layout gets.
        if (getChildCount() > 0)
            return;

        addView(rootView);
        // itemWidth is in dp and is converted to pixels here; the height wraps the content.
        rootView.setLayoutParams(new LayoutParams(
                CommonUtils.dpToPx(itemWidth, page),
                LayoutParams.WRAP_CONTENT));
    }

    private void initialize(FirstPage page2, JSONObject json, int width,
                            int height, com.mimerex.fragment.PageFragment2 fragment2) {
        page = page2;
        pageWidth = page.getScreenWidth();
        // One percent of the screen width, taken as dp and converted to pixels. Example: a 1080 px
        // screen gives 10, then dpToPx(10).
        padding = CommonUtils.dpToPx((int) (pageWidth * 0.01), page);

        final float scale2 = FontUtils.getScaleFactor(page);
        scale = scale2 * FontUtils.baseScale;

        storeJson = json;

        this.fragment = fragment2;

        try {
            // A missing "attributs", "style", "playstyle" or "itemStyle" key throws and skips the
            // rest of this block. Values assigned before the failure are kept, and mode is read
            // with a "" default first.
            attributes = storeJson.getJSONObject("attributs");
            final String mode = com.mimerex.style.ResourceUtils.getStringOr(attributes, "mode", "");
            if (mode != null) {
                // Substring test, checked in this order, so a value containing both words becomes
                // "simple".
                if (mode.indexOf("simple") >= 0)
                    this.mode = "simple";
                else if (mode.indexOf("advancedNoneBasket") >= 0)
                    this.mode = "advancedNoneBasket";
            }
            String packName = attributes.getString("style");
            StyleManager sm = StyleManager.getInstance(page);
            style = sm.getStyle(packName);
            playStyle = sm.getStyle(attributes.getString("playstyle"));
            itemStyle = sm.getStyle(attributes.getString("itemStyle"));

        } catch (JSONException e) {
        }
        // Without a page style the views take the default font.
        if (style == null)
            style = new com.mimerex.style.ElementStyle();

        itemWidth = width;
        itemHeight = height;

        setBackgroundColor(0);

        SettingsStore settings = new SettingsStore(page);

        LayoutInflater inflater = page.getLayoutInflater();

        // The inflated pager layout becomes this view's only child in addPageView. The adapter
        // receives this view.
        rootView = inflater.inflate(Layout2.store_payment_pager, null);

        pager = (LinearLayout) rootView.findViewById(ViewIds.pager);
        pagerAdapter = new LoginPagerAdapter(this);

        this.userName = settings.getString("store_userName");
        this.addPageView();

        // Saved name and password: customer check without a progress dialog, reporting failures as
        // msg_invalid_login. Saved name only: start on page 1 (index 0). No saved name: startPage
        // keeps its constructor value.
        if (userName != null && userName.length() > 0) {
            String password = settings.getString("store_password");
            if (password != null && password.length() > 0) {
                checkCustomer(userName, password, false,
                        StringIds.msg_invalid_login);
            } else {
                startPage = 1;
            }
        }

        this.showStartPage();
    }

    /**
     * Passes isLogIn = true, so unlike the silent check in initialize a progress indicator is
     * shown.
     */
    void logIn(String email, String password, int msgId) {
        checkCustomer(email, password, true, msgId);
    }

    /**
     * Queries the customers endpoint filtered by e-mail with a type-0 task; the callback receives
     * the password, message id, e-mail and isLogIn to judge the response.
     */
    final void checkCustomer(String userName2, String password, boolean isLogIn,
                       int msgId) {

        String url = com.mimerex.style.ResourceUtils.getStringOr(attributes, "link", "") + "api/customers?display=full&output_format=JSON&filter[email]="
                + userName2;
        BaseDownloadTask downloadTask = new BaseDownloadTask(url, 0, page, new LoginResponseCallback(this, password, msgId, userName2, isLogIn));

        // Empty when the attribute is absent.
        downloadTask.wsKey = com.mimerex.style.ResourceUtils.getStringOr(attributes, "ws_key", "");

        if (isLogIn)
            downloadTask.showProgress();
        downloadTask.start();
    }

    /**
     * Reads loginEmailInput, which exists only after createSignInView has run.
     */
    String getSignInEmail() {
        return toFullEmail(loginEmailInput.getText().toString());
    }

    // Looks up the sign-up e-mail before the customer is created
    void checkSignUpEmail() {
        String url = com.mimerex.style.ResourceUtils.getStringOr(attributes, "link", "")
                + "api/customers?display=full&output_format=JSON&filter[email]=" + getSignUpEmail();
        BaseDownloadTask downloadTask = new BaseDownloadTask(url, 0, page, new EmailCheckCallback(this));
        downloadTask.wsKey = com.mimerex.style.ResourceUtils.getStringOr(attributes, "ws_key", "");
        downloadTask.showProgress();
        downloadTask.start();
    }

    String getSignUpEmail() {
        // emailInput is set by createSignUpView, which must have run first.
        return toFullEmail(emailInput.getText().toString());
    }

    // Posts the new customer to the store web service as XML
    void signUp() {
        // E-mail, first name and password are required; last name may be empty. Any missing
        // required field falls through to the fill-form message at the end.
        if (emailInput.getText().length() > 0 && firstNameInput.getText().length() > 0 && passwordInput.getText().length() > 0) {
            String birthDate = birthDatePicker.getText().toString();
            // When the store_light string is "1", an invalid or empty birth date is accepted and
            // replaced below. Otherwise the form is rejected.
            if (page.getString(StringIds.store_light).compareTo("1") != 0 && !PersianCalendar.isValidDate(birthDate)) {
                page.showMessage(page.getString(StringIds.fill_form_please));
                return;
            }
            String url = com.mimerex.style.ResourceUtils.getStringOr(attributes, "link", "") + "api/customers";
            StringBuffer buffer = new StringBuffer()
                    .append("<?xml version=\"1.0\" encoding=\"UTF-8\"?><prestashop xmlns:xlink=\"http://www.w3.org/1999/xlink\"><customer>")
                    .append(new XmlElement("email", getSignUpEmail()).toString())
                    .append(new XmlElement("passwd", com.welrivo.utils.string.PersianTextUtils.toLatinDigits(passwordInput.getText().toString()))
                    .toString()).append(new XmlElement("firstname", firstNameInput.getText().toString()))
                    .append(new XmlElement("lastname", lastNameInput.getText().toString()));
            // Fallback Persian date used when the picker text is not valid, possible only in light
            // mode.
            String dateText = !PersianCalendar.isValidDate(birthDate) ? "1396/01/01" : birthDate;
            // Converts the Persian date to Gregorian; the slashes become dashes for the birthday
            // element.
            PersianDate date = PersianCalendar.persianToGregorian(new PersianDate(dateText));
            // Gender id is 1 when maleRadio is checked and 2 otherwise. Each new customer is sent
            // as active in default group 1, also listed under its group associations.
            StringBuffer body = buffer.append(new XmlElement("birthday", date.toString().replace('/', '-')).toString())
                    .append((maleRadio.isChecked() ? new XmlElement("id_gender", "1") : new XmlElement("id_gender", "2")).toString())
                    .append(new XmlElement("active", "1").toString()).append(new XmlElement("id_default_group", "1").toString())
                    .append(new XmlElement("associations",
                    new XmlElement("groups", new XmlElement("group", new XmlElement("id", "1").toString()).toString()).toString()).toString())
                    .append("</customer></prestashop>");
            // Unlike the type-0 lookups, this task is created with type 1 and carries the XML body
            // as postData.
            BaseDownloadTask downloadTask = new BaseDownloadTask(url, 1, page, new SignUpErrorCallback(this));
            downloadTask.postData = body.toString();
            downloadTask.wsKey = com.mimerex.style.ResourceUtils.getStringOr(attributes, "ws_key", "");
            downloadTask.showProgress();
            downloadTask.start();
            return;
        }
        page.showMessage(page.getString(StringIds.fill_form_please));
    }

    final protected Object createSignInView() {

        // Each call inflates a new layout and rebinds every sign-in field, replacing references
        // from any earlier call.
        signInLayout = (LinearLayout) page.getLayoutInflater().inflate(
                Layout2.store_signin_layout, null);

        loginEmailInput = (EditText) signInLayout.findViewById(ViewIds.etEmail);
        if (mode.compareTo("simple") == 0) {
            loginEmailInput.setHint(StringIds.mobileLabel);
            loginEmailInput.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        // With a saved user name the e-mail field is filled and locked, and the sign-up button
        // below is disabled.
        if (userName != null && userName.length() > 0) {
            loginEmailInput.setText(userName);
            loginEmailInput.setEnabled(false);
        }

        loginPasswordInput = (EditText) signInLayout
                .findViewById(ViewIds.etPassword);
        loginSignInButton = (Button) signInLayout.findViewById(ViewIds.btnSignIn);
        loginSignInButton.setOnClickListener(signInListener);

        loginSignUpButton = (Button) signInLayout.findViewById(ViewIds.btnSignUp);
        loginSignUpButton.setOnClickListener(signUpListener);
        if (userName != null && userName.length() > 0)
            loginSignUpButton.setEnabled(false);

        guestButton = (Button) signInLayout.findViewById(ViewIds.btnLoginGuest);
        guestButton.setOnClickListener(guestListener);
        // Applies the visibility stored by setGuestVisible, default GONE.
        guestButton.setVisibility(guestVisibility);

        forgetPasswordButton = (Button) signInLayout
                .findViewById(ViewIds.btnForgetPassword);
        forgetPasswordButton.setOnClickListener(forgetPasswordListener);

        // Pads every plain Button in the layout, then applies the configured styles to the three
        // main buttons.
        applyButtonPadding(signInLayout);
        applyButtonStyle(loginSignUpButton, playStyle);
        applyButtonStyle(guestButton, itemStyle);
        applyButtonStyle(loginSignInButton, itemStyle);

        // The font of the page style, or the default font when no style was configured, scaled by
        // the factor from initialize.
        FontUtils.applyTypeface(signInLayout, style.getTypeface((Context) page), scale);

        return signInLayout;
    }

    final protected Object createSignUpView() {
        // Like createSignInView, each call inflates anew and rebinds all sign-up fields.
        signUpLayout = (LinearLayout) page.getLayoutInflater().inflate(
                Layout2.store_signup_layout, null);

        firstNameInput = (EditText) signUpLayout.findViewById(ViewIds.etFirstName);
        lastNameInput = (EditText) signUpLayout.findViewById(ViewIds.etLastName);
        emailInput = (EditText) signUpLayout.findViewById(ViewIds.etEmail);
        if (mode.compareTo("simple") == 0) {
            emailInput.setHint(StringIds.mobileLabel);
            emailInput.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        passwordInput = (EditText) signUpLayout.findViewById(ViewIds.etPassword);

        View scrollLabel = signUpLayout.findViewById(ViewIds.lblScroll);
        ViewGroup.LayoutParams params = scrollLabel.getLayoutParams();
        // Fixes the scroll label at half the screen height in pixels.
        params.height = (int) (page.getScreenHeight() * 0.5);
        scrollLabel.setLayoutParams(params);

        maleRadio = (RadioButton) signUpLayout.findViewById(ViewIds.rmMan); // checked means gender id 1
        birthDatePicker = (WheelPersianDatePicker) signUpLayout
                .findViewById(ViewIds.dpBirthDate);
        // The birth-date picker is hidden, so signUp reads whatever text it holds and, in
        // non-light mode, rejects an invalid one.
        birthDatePicker.setVisibility(View.GONE);

        signUpButton = (Button) signUpLayout.findViewById(ViewIds.btnSignUp);
        signUpButton.setOnClickListener(signUpSubmitListener);

        signInButton = (Button) signUpLayout.findViewById(ViewIds.btnSignIn);
        signInButton.setOnClickListener(signInFromSignUpListener);

        licenseCheckBox = (CheckBox) signUpLayout
                .findViewById(ViewIds.cbxAcceptLicense);
        licenseCheckBox
                .setOnCheckedChangeListener(new TermsCheckChangeListener(this));
        TermsToggleListener termsToggle = new TermsToggleListener(this);
        signUpLayout.findViewById(ViewIds.accept_msg3).setOnClickListener(termsToggle);
        signUpLayout.findViewById(ViewIds.accept_msg1).setOnClickListener(termsToggle);
        signUpLayout.findViewById(ViewIds.accept_msg2).setOnClickListener(new TermsLinkListener(this));
        // Sets the initial state from the check box as inflated.
        signUpButton.setEnabled(licenseCheckBox.isChecked());

        applyButtonPadding(signUpLayout);
        applyButtonStyle(signUpButton, itemStyle);
        applyButtonStyle(signInButton, itemStyle);
        FontUtils.applyTypeface(signUpLayout, style.getTypeface((Context) page), scale);

        ((TextView) (signUpLayout.findViewById(ViewIds.accept_msg2)))
                .setTextColor(page.getResources().getColor(ColorRes.default_text_color));
        return signUpLayout;
    }

    public void setCurrentItem(int idx, boolean smooth) {
        // Always posts ShowPageRunnable with idx to the UI thread; the smooth flag is not passed
        // on.
        page.runOnUiThread(new ShowPageRunnable(this, idx));
    }
}
