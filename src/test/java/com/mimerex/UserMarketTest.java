/*
 * Walks the account screens, the announcements sign-in and the market basket from FirstPage under
 * Robolectric, with the StandInRule answering the account, announcement and order calls. open
 * starts FirstPage, empties ProductOrderDao's cache and taps the given buttons without waiting;
 * tap clicks a view and then waits for the server's answer. Results are checked through screen
 * titles, the text of the last dialog, and the values that SettingsStore and ProductOrderDao hold
 * after each step. Several helpers find a form by taking the parent of one known button, so they
 * depend on that button staying a direct child of the form.
 */
package com.mimerex;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.mimerex.components.market.LabelBasket;
import com.mimerex.storage.ProductOrderDao;
import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.db.SettingsStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.UserHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** User accounts, the announcement sign-in and the market basket, walked from FirstPage. */
@RunWith(RobolectricTestRunner.class)
public class UserMarketTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    private static FirstPage open(String... buttons) {
        FirstPage page = Screens.start();
        // Market orders are kept in ProductOrderDao; clearing its cache keeps orders written by an
        // earlier test out of this one.
        ProductOrderDao.getInstance(page).clearCache();
        for (String button : buttons)
            Screens.click(page, button);
        return page;
    }

    /** The texts of the dialog shown last. */
    private static String dialogText() {
        return Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
    }

    private static void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** Taps the view and waits for the stand-in server's answer. */
    private static void tap(FirstPage page, View view) {
        view.performClick();
        Screens.waitFor(page, 1500);
    }

    /** The sign-in page of the login view: the layout that holds the guest button. */
    private static View signInForm(FirstPage page) {
        // The parent of the guest button is the sign-in layout, so fields are looked up there and
        // not in the sign-up layout that uses the same ids.
        return (View) Screens.top(page).getView().findViewById(ViewIds.btnLoginGuest).getParent();
    }

    private static FirstPage signIn(String password) {
        FirstPage page = open("Users and market", "Sign in or sign up");
        View form = signInForm(page);
        type(form, ViewIds.etEmail, "sara@example.com");
        type(form, ViewIds.etPassword, password);
        // Every test that signs in starts a new FirstPage, so a page the caller held before is no
        // longer the one on screen.
        tap(page, form.findViewById(ViewIds.btnSignIn));
        return page;
    }

    @Test
    public void signInRefusesAWrongPasswordAndOpensTheKeyPage() {
        FirstPage page = signIn("wrong");
        assertTrue(dialogText().contains("Wrong email or password"));
        // A refused sign-in keeps the sign-in page open.
        assertEquals("Sign in", Screens.title(page));
        ShadowDialog.getLatestDialog().dismiss();
        View form = signInForm(page);
        type(form, ViewIds.etPassword, "secret1");
        tap(page, form.findViewById(ViewIds.btnSignIn));
        assertEquals("My account", Screens.title(page));
        SettingsStore settings = new SettingsStore(page);
        assertEquals("501", settings.getString("userID"));
        // The password is kept as an MD5 hash of what was typed, not as the typed text.
        assertEquals(CommonUtils.md5("secret1"), settings.getString("password"));
    }

    @Test
    public void signInFallsBackToTheStoredAccountWhenTheServerIsAway() throws Exception {
        FirstPage page = signIn("secret1");
        Screens.back(page);
        // With the server unreachable, opening sign-in again still reaches the account page, using
        // the account stored by the first sign-in.
        standIn.stop();
        Screens.click(page, "Sign in or sign up");
        Screens.waitFor(page, 1500);
        assertEquals("My account", Screens.title(page));
    }

    @Test
    public void forgotPasswordShowsTheServersAnswerAndGuestsEnter() {
        FirstPage page = open("Users and market", "Sign in or sign up");
        signInForm(page).findViewById(ViewIds.btnForgetPassword).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(com.welrivo.IdResources.etText)).setText("sara@example.com");
        tap(page, ask.findViewById(ViewIds.btnConfirmOk));
        assertTrue(dialogText(), dialogText().contains("A new password was sent to sara@example.com"));
        // Entering as a guest also opens the account page.
        tap(page, signInForm(page).findViewById(ViewIds.btnLoginGuest));
        assertEquals("My account", Screens.title(page));
    }

    @Test
    public void signUpTakesThePlaceFromTheCitiesTableThenTheAccountIsActivated() {
        FirstPage page = open("Users and market", "Sign in or sign up");
        // The sign-up layout is taken as the parent of llAccept.
        View form = (View) Screens.top(page).getView().findViewById(ViewIds.llAccept).getParent();
        type(form, ViewIds.etFirstName, "Nima");
        type(form, ViewIds.etLastName, "Ahmadi");
        type(form, ViewIds.etEmail, "nima@example.com");
        type(form, ViewIds.etPassword, "pass9");
        type(form, ViewIds.etPhone, "09123334455");
        ((Spinner) form.findViewById(ViewIds.spCountry)).setSelection(1);
        Screens.waitFor(page, 200);
        ((Spinner) form.findViewById(ViewIds.spState)).setSelection(1);
        Screens.waitFor(page, 200);
        Spinner city = (Spinner) form.findViewById(ViewIds.spCity);
        assertEquals(3, city.getAdapter().getCount()); // "City", Tehran, Shemiran
        city.setSelection(2);
        View signUp = form.findViewById(ViewIds.btnSignUp);
        // Sign-up stays disabled until the terms text is tapped.
        assertFalse(signUp.isEnabled());
        form.findViewById(ViewIds.accept_msg1).performClick();
        assertTrue(signUp.isEnabled());
        tap(page, signUp);
        View activation = (View) Screens.top(page).getView().findViewById(ViewIds.btnActive).getParent();
        // A wrong activation key is refused first; the right one is the key the server handler
        // reports as sent to this address.
        type(activation, ViewIds.etKey, "1");
        tap(page, activation.findViewById(ViewIds.btnActive));
        assertTrue(dialogText().contains("Wrong activation code"));
        type(activation, ViewIds.etKey, UserHandler.sentKey("nima@example.com"));
        tap(page, activation.findViewById(ViewIds.btnActive));
        assertEquals("My account", Screens.title(page));
        SettingsStore settings = new SettingsStore(page);
        assertEquals("nima@example.com", settings.getString("userName"));
        // The phone is stored in international form: "09123334455" loses its leading 0 and gains
        // "+98".
        assertEquals("+989123334455", settings.getString("phone"));
    }

    @Test
    public void accountSettingsSavePhoneChangePasswordAndExit() {
        FirstPage page = open("Users and market", "Sign in or sign up");
        Screens.back(page);
        Screens.click(page, "My account");
        tap(page, Screens.top(page).getView().findViewById(ViewIds.btnChangePassword));
        // Without a signed-in user, changing the password sends the user to the sign-in page.
        assertEquals("Sign in", Screens.title(page)); // not signed in: the last login page opens
        page = signIn("secret1");
        View form = Screens.top(page).getView();
        assertEquals("Sara", ((TextView) form.findViewById(ViewIds.etFirstName)).getText().toString());
        // Saving settings writes the new phone to SettingsStore as well as sending it.
        type(form, ViewIds.etPhone, "+989127776655");
        tap(page, form.findViewById(ViewIds.btnChangeSettings));
        assertEquals("+989127776655", new SettingsStore(page).getString("phone"));
        type(form, ViewIds.etPasswordOld, "nope");
        type(form, ViewIds.etPasswordNew, "secret2");
        type(form, ViewIds.etPasswordNew_retype, "secret2");
        tap(page, form.findViewById(ViewIds.btnChangePassword));
        assertTrue(dialogText().contains("The old password is wrong"));
        type(form, ViewIds.etPasswordOld, "secret1");
        type(form, ViewIds.etPasswordNew, "");
        type(form, ViewIds.etPasswordNew_retype, "");
        String password = new SettingsStore(page).getString("password");
        // The hash stored before this tap is compared afterwards to show that it did not change.
        tap(page, form.findViewById(ViewIds.btnChangePassword)); // a blank new password is not sent
        assertTrue(dialogText().contains("Please fill in the form."));
        assertEquals(password, new SettingsStore(page).getString("password"));
        type(form, ViewIds.etPasswordNew, "secret2");
        type(form, ViewIds.etPasswordNew_retype, "secret2");
        tap(page, form.findViewById(ViewIds.btnChangePassword));
        // A correct old password and two matching new ones replace the stored hash.
        assertEquals(CommonUtils.md5("secret2"), new SettingsStore(page).getString("password"));
        form.findViewById(ViewIds.btnExit).performClick();
        Screens.waitFor(page, 100);
        // Exiting after confirmation clears the stored password and finishes the activity.
        tap(page, ShadowDialog.getLatestDialog().findViewById(ViewIds.btnConfirmOk));
        assertEquals("", new SettingsStore(page).getString("password"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void announcementSignInSavesTheCustomerAndShowsThem() {
        FirstPage page = open("Users and market", "Announcements account");
        View form = Screens.top(page).getView();
        form.findViewById(ViewIds.btnForgetPassword).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(com.welrivo.IdResources.etText)).setText("09351112233");
        tap(page, ask.findViewById(ViewIds.btnConfirmOk));
        assertTrue(dialogText().contains("A new password was sent to reza@example.com"));
        type(form, ViewIds.etUserName, "09351112233");
        type(form, ViewIds.etPassword, "moon");
        tap(page, form.findViewById(ViewIds.btnSignIn));
        assertTrue(dialogText().contains("Wrong phone or password"));
        type(form, ViewIds.etPassword, "sun42");
        tap(page, form.findViewById(ViewIds.btnSignIn));
        // A successful sign-in stores the announcement user id, shows the customer's name and
        // hides the sign-in layout.
        assertEquals("7001", new SettingsStore(page).getString("ann_userId"));
        assertTrue(Screens.texts(form).contains("Reza Karimi"));
        assertEquals(View.GONE, ((View) form.findViewById(ViewIds.btnSignIn).getParent()).getVisibility());
    }

    @Test
    public void marketBasketTakesOrdersSendsThemAndListsThePastOnes() {
        FirstPage page = open("Users and market", "Market", "Green tea");
        Screens.click(page, "Add to basket");
        // A second add of the same product asks before adding one more; confirming brings the
        // green tea to two.
        Screens.click(page, "Add to basket");
        tap(page, ShadowDialog.getLatestDialog().findViewById(ViewIds.btnConfirmOk)); // one more
        Screens.back(page);
        Screens.click(page, "Coffee beans");
        Screens.click(page, "Add to basket");
        Screens.waitFor(page, 1500);
        assertTrue(Screens.texts(Screens.top(page).getContentLayout()).contains("(2)"));
        // LabelBasket is reached through its static getInstance, and tapping that view opens the
        // basket page.
        tap(page, LabelBasket.getInstance());
        assertEquals("Basket", Screens.title(page));
        View content = Screens.top(page).getContentLayout();
        // Two green teas come to 2 x 12000 = 24000 (the past order below shows that price), so the
        // coffee adds 30000 for a sum of 54000.
        assertTrue(Screens.texts(content).toString(), Screens.texts(content).contains("Sum : 54,000 tomans"));
        // the rows are newest first: deleting the first removes the coffee
        android.view.ViewGroup firstRow = (android.view.ViewGroup) Screens.first(content, com.mimerex.components.market.BasketListView.class).getChildAt(1);
        firstRow.getChildAt(firstRow.getChildCount() - 1).performClick();
        tap(page, ShadowDialog.getLatestDialog().findViewById(ViewIds.btnConfirmOk));
        assertTrue(Screens.texts(content).toString(), Screens.texts(content).contains("Green tea  (2)"));
        // Unsent basket orders are the rows with State -1; one is left after the coffee is
        // removed.
        assertEquals(1, ProductOrderDao.getInstance(page).queryWhere("State=-1").size());
        Screens.click(page, "Send the order");
        Dialog order = ShadowDialog.getLatestDialog();
        type(order.getWindow().getDecorView(), ViewIds.etFullName, "Ali");
        type(order.getWindow().getDecorView(), ViewIds.etPhone, "09121112233");
        type(order.getWindow().getDecorView(), ViewIds.etAddress, "5 Azadi St");
        tap(page, order.findViewById(ViewIds.btnConfirmOk));
        // Only the full name differs between this attempt and the next, so the one-word name is
        // what gets the form refused while the order dialog stays open.
        assertTrue(dialogText().contains("Please fill in the form."));
        assertTrue(order.isShowing());
        type(order.getWindow().getDecorView(), ViewIds.etFullName, "Ali Moradi");
        tap(page, order.findViewById(ViewIds.btnConfirmOk));
        assertTrue(dialogText().contains("Your order 1001 is placed."));
        // Placing the order leaves no rows in State -1 and saves the full name for next time.
        assertEquals(0, ProductOrderDao.getInstance(page).queryWhere("State=-1").size());
        assertEquals("Ali Moradi", new SettingsStore(page).getString("SETTING_FULLNAME"));
        tap(page, ShadowDialog.getLatestDialog().findViewById(ViewIds.btnConfirmOk));
        // Confirming the order message closes the basket page and returns to the last product
        // page.
        assertEquals("Coffee beans", Screens.title(page)); // the basket page is left
        Screens.back(page);
        Screens.click(page, "My past orders");
        Screens.waitFor(page, 1500);
        String past = Screens.texts(Screens.top(page).getContentLayout()).toString();
        // The past orders page shows the order number, its status and each line with its count,
        // name and line total.
        assertTrue(past, past.contains("Order 1001") && past.contains("Being prepared: 2 x Green tea (24000 tomans)"));
    }
}
