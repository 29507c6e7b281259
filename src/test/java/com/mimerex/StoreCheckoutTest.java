package com.mimerex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.mimerex.components.store.StoreBasket;
import com.mimerex.components.store.StoreFollowUp;
import com.mimerex.components.store.StoreLogin;
import com.welrivo.utils.db.SettingsStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.StoreAccountHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store's account and checkout: login, sign-up, forgotten password, checkout, payment, orders. */
@RunWith(RobolectricTestRunner.class)
public class StoreCheckoutTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    /**
     * Starts the app, enters the account section, then presses each named button in the given
     * order; with no buttons it stops on the section's own page.
     */
    private static FirstPage open(String... buttons) {
        FirstPage page = Screens.start();
        Screens.click(page, "Store account and checkout");
        for (String button : buttons)
            Screens.click(page, button);
        // Half a second lets the last page build before callers look up its views.
        Screens.waitFor(page, 500);
        return page;
    }

    /** The texts of the dialog shown last. */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives an empty string rather than throwing when no dialog has been shown, so a contains
        // assertion fails with its message instead of a null pointer.
        return dialog == null ? "" : Screens.texts(dialog.getWindow().getDecorView()).toString();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static void signIn(FirstPage page, String email, String password) {
        // Takes the first StoreLogin inside the top page's view, so it works both on the sign-in
        // page and inside the checkout wizard.
        View login = Screens.first(Screens.top(page).getView(), StoreLogin.class);
        type(login, ViewIds.etEmail, email);
        type(login, ViewIds.etPassword, password);
        login.findViewById(ViewIds.btnSignIn).performClick();
        // Sign-in waits on the server, hence the longer pause before the caller checks the title
        // or the stored settings.
        Screens.waitFor(page, 1500);
    }

    private static String fetch(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        // The "\\A" delimiter makes the whole stream one token, so next() returns the full body;
        // an empty body would make next() throw NoSuchElementException.
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void signInRefusesAWrongPasswordThenOpensTheKeyPageAndLogsInAgainByItself() throws Exception {
        FirstPage page = open("Store sign-in");
        signIn(page, "sara@example.com", "9999");
        // The wrong password must leave the user on the sign-in page with the invalid-login
        // message.
        assertTrue(dialogText(), dialogText().contains(page.getString(StringIds.msg_invalid_login)));
        assertEquals("Store sign-in", Screens.title(page));
        signIn(page, "sara@example.com", "1234");
        assertEquals("My orders", Screens.title(page));
        SettingsStore settings = new SettingsStore(page);
        assertEquals("1", settings.getString("store_userID"));
        assertEquals("Karimi", settings.getString("STORE_LAST_NAME"));
        // Builds a StoreLogin straight from a JSON page holding only the link attribute, to show
        // the form still builds its views when no styles are given.
        StoreLogin plain = new StoreLogin(page, new JSONObject("{\"attributs\":{\"link\":\"http://127.0.0.1:8089/store/\"}}"), 400, 400, Screens.top(page).pageController);
        assertNotNull(plain.findViewById(ViewIds.btnSignIn)); // a page without styles: the default font
        // The stored login is checked again on the next visit, which then goes on by itself.
        FirstPage again = Screens.launch();
        // The fresh launch reads the same SettingsStore, so the login saved above is checked again
        // and leads to "My orders" without typing.
        Screens.click(again, "Store account and checkout");
        Screens.click(again, "Store sign-in");
        Screens.waitFor(again, 1500);
        assertEquals("My orders", Screens.title(again));
    }

    @Test
    public void signUpChecksTheEmailShowsServerErrorsThenLogsTheNewCustomerIn() {
        FirstPage page = open("Store sign-in", "Sign up");
        View form = Screens.first(Screens.top(page).getView(), StoreLogin.class);
        // The sign-up button stays disabled until the terms are accepted.
        assertTrue(!form.findViewById(ViewIds.btnSignUp).isEnabled());
        form.findViewById(ViewIds.accept_msg2).performClick(); // the terms link
        // getNextStartedActivity removes the intent it returns, so this check sees only the
        // browser intent started by the terms link.
        assertEquals("http://127.0.0.1:8089/store/content/3-terms-and-conditions-of-use", shadowOf(page).getNextStartedActivity().getDataString());
        form.findViewById(ViewIds.accept_msg1).performClick(); // the terms text ticks the box
        type(form, ViewIds.etFirstName, "Ali");
        type(form, ViewIds.etLastName, "Rezaei");
        type(form, ViewIds.etEmail, "sara@example.com");
        type(form, ViewIds.etPassword, "4321");
        form.findViewById(ViewIds.btnSignUp).performClick();
        Screens.waitFor(page, 1500);
        // The first try reuses an email already registered, so the server refuses it before the
        // last-name check is reached.
        assertTrue(dialogText(), dialogText().contains(page.getString(StringIds.msg_email_exits)));
        type(form, ViewIds.etEmail, "ali@example.com");
        type(form, ViewIds.etLastName, "R2");
        form.findViewById(ViewIds.btnSignUp).performClick();
        Screens.waitFor(page, 1500);
        // The server's own error text is shown as it comes back, which is why the expected text is
        // in Persian rather than a string resource.
        assertTrue(dialogText(), dialogText().contains("نام خانوادگی نا معتبر")); // "lastname is not valid"
        type(form, ViewIds.etLastName, "Rezaei");
        form.findViewById(ViewIds.btnSignUp).performClick();
        Screens.waitFor(page, 2500);
        assertEquals("My orders", Screens.title(page));
        // After sign-up the new email is stored as the user name, which is what later visits use
        // to sign in again.
        assertEquals("ali@example.com", new SettingsStore(page).getString("store_userName"));
    }

    @Test
    public void forgotPasswordOpensTheStoresRecoveryPage() throws Exception {
        FirstPage page = open("Store sign-in", "Forgot password");
        WebView web = Screens.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:8089/store/password-recovery", url);
        // Fetches the recovery page itself to prove the URL the WebView was given is live and
        // serves a form.
        assertTrue(fetch(url).contains("<form"));
    }

    @Test
    public void followUpNeedsTheLoginThenListsTheOrdersWithStatesAndPersianDates() throws Exception {
        FirstPage page = open("My orders");
        // With no stored login, "My orders" has nothing to list and shows the no_orders message
        // instead.
        assertTrue(dialogText(), dialogText().contains(page.getString(StringIds.no_orders)));
        Screens.back(page);
        Screens.click(page, "Store sign-in");
        signIn(page, "sara@example.com", "1234");
        Screens.waitFor(page, 1500);
        ListView list = Screens.first(Screens.top(page).getView(), ListView.class);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // The row shows the quantity in Persian digits and the order date converted to the Persian
        // calendar.
        assertEquals("[Blue notebook, ۲, Order 7(Shipped), 1405/01/01]", Screens.texts(row).toString());
        // the picture's id, asked for with the page's key
        JSONArray rows = (JSONArray) Screens.field(Screens.first(Screens.top(page).getView(), StoreFollowUp.class), "items");
        // Reads the adapter's private items array to check that the picture's id came back in the
        // order data.
        assertEquals("1", rows.getJSONObject(0).optString("id_default_image"));
    }

    /** A basket of two notebooks, then the checkout page, signed in as that customer. */
    private static FirstPage checkout(String email, String password) throws Exception {
        FirstPage page = Screens.start();
        // Puts quantity 2 of one product straight into the basket, so checkout has rows to send
        // without going through the catalogue.
        StoreBasket.addToBasket(new JSONObject("{\"id\":\"1\",\"name\":\"Blue notebook\",\"price\":\"120000.000000\",\"id_default_image\":\"3\"}"), 2, page);
        Screens.click(page, "Store account and checkout");
        Screens.click(page, "Checkout");
        // Switches to the sign-up form and back, so the sign-in form is showing again before
        // signIn fills it.
        wizard(page).findViewById(ViewIds.btnSignUp).performClick(); // the sign-in page's way to the sign-up form, and back
        assertNotNull(wizard(page).findViewById(ViewIds.etFirstName));
        wizard(page).findViewById(ViewIds.btnSignIn).performClick();
        signIn(page, email, password);
        return page;
    }

    private static View wizard(FirstPage page) {
        return Screens.first(Screens.top(page).getView(), StoreLogin.class);
    }

    /** Taps the first address of the list and the carrier of that name: the preview then shows. */
    private static void chooseCarrier(FirstPage page, String carrier) {
        ((LinearLayout) wizard(page).findViewById(ViewIds.llList)).getChildAt(0).performClick();
        Screens.waitFor(page, 1500);
        Screens.find(wizard(page), carrier).performClick();
        Screens.waitFor(page, 100);
        wizard(page).findViewById(ViewIds.btnSaveContinue).performClick();
        Screens.waitFor(page, 300);
    }

    @Test
    public void checkoutAsksForAnAddressThenACarrierThenShowsThePreview() throws Exception {
        FirstPage page = checkout("sara@example.com", "1234");
        View form = wizard(page);
        // The state row must hold four views once the address form has loaded.
        assertEquals(4, ((LinearLayout) form.findViewById(ViewIds.llState)).getChildCount());
        Spinner state = (Spinner) form.findViewById(ViewIds.spId_state);
        assertEquals("Tehran", Screens.texts(state.getSelectedView()).get(0)); // the page's defaultStateId
        state.setSelection(2); // Isfahan
        Screens.waitFor(page, 100);
        Spinner city = (Spinner) form.findViewById(ViewIds.spCity);
        // Choosing Isfahan reloads the city spinner, so its count only reaches three after the
        // short wait.
        assertEquals(3, city.getAdapter().getCount()); // the hint, Isfahan and Kashan
        city.setSelection(2);
        type(form, ViewIds.etAddress1, "12 Abbasi St");
        form.findViewById(ViewIds.btnSave).performClick();
        Screens.waitFor(page, 1500);
        assertTrue(Screens.texts(wizard(page)).toString(), Screens.texts(wizard(page)).toString().contains("City : Kashan"));
        View chosen = ((LinearLayout) wizard(page).findViewById(ViewIds.llList)).getChildAt(0); // the last address, chosen when none is
        // The chosen address is marked by the first layer of its background being painted red.
        assertEquals(Color.RED, ((ShapeDrawable) ((LayerDrawable) chosen.getBackground()).getDrawable(0)).getPaint().getColor());
        chosen.performClick();
        Screens.waitFor(page, 1500);
        View carriers = wizard(page);
        assertTrue(Screens.texts(carriers).contains("20,000  tomans")); // handling 5,000 + delivery 15,000
        carriers.findViewById(ViewIds.btnSaveContinue).performClick();
        Screens.waitFor(page, 300);
        // Continuing before a carrier is picked is refused with the msg_post_type message.
        assertTrue(dialogText(), dialogText().contains(page.getString(StringIds.msg_post_type)));
        Screens.find(carriers, "Post").performClick();
        carriers.findViewById(ViewIds.btnSaveContinue).performClick();
        Screens.waitFor(page, 300);
        TextView message = (TextView) wizard(page).findViewById(ViewIds.lblMessage);
        // The preview line joins the customer's name, the city and address line, and the chosen
        // carrier.
        assertEquals("Order of Sara Karimi to Kashan 12 Abbasi St \nSent by: Post", message.getText().toString());
        assertEquals(1, Screens.first(wizard(page), ListView.class).getAdapter().getCount());
    }

    /** The address of the page the gateway sends the browser on to. */
    private static String redirect(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // With redirects off, the connection stops at the gateway's first answer, so the Location
        // header holds the next page's address; a non-redirect answer gives null.
        connection.setInstanceFollowRedirects(false);
        return connection.getHeaderField("Location");
    }

    /** Plays the browser: the gateway's answer is handed to the app's web client. */
    private static String payInGateway(FirstPage page, boolean paid) throws Exception {
        WebView web = Screens.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        // "cartId=" is 7 characters long, so adding 7 to its index starts the substring at the
        // value; a URL ending in "cartId=42" gives "42".
        String cartId = url.substring(url.indexOf("cartId=") + 7);
        if (paid)
            StoreAccountHandler.setPaid(cartId);
        // The shadow WebView loads nothing, so the test hands the app's web client the page the
        // gateway redirects to, standing in for the browser following that redirect.
        shadowOf(web).getWebViewClient().onPageFinished(web, redirect(url));
        Screens.waitFor(page, 1500);
        return url;
    }

    /** Opens "My orders" and gives the texts of its first row. */
    private static String firstOrderListed(FirstPage page) {
        Screens.click(page, "My orders");
        Screens.waitFor(page, 1500);
        ListView orders = Screens.first(Screens.top(page).getView(), ListView.class);
        return Screens.texts(orders.getAdapter().getView(0, null, orders)).toString();
    }

    @Test
    public void paymentThatTheGatewayRefusesKeepsTheBasketAndAPaidOnePlacesTheOrder() throws Exception {
        FirstPage page = checkout("reza@example.com", "5678");
        Screens.waitFor(page, 1000);
        chooseCarrier(page, "Pick up at the shop");
        wizard(page).findViewById(ViewIds.btnOkContinue).performClick();
        Screens.waitFor(page, 1500);
        String url = payInGateway(page, false);
        assertTrue(url, url.startsWith("http://127.0.0.1:8089/store/modules/zarinpalzg/zp.php?do=payment&cartId="));
        // A refused payment closes the gateway dialog but leaves the basket and the paid-before
        // flag untouched.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, StoreBasket.getBasketCount(page));
        assertNull(new SettingsStore(page).getString("isPayedBefor"));
        // The same continue button opens the gateway again, so the second attempt uses a new load
        // of the payment page.
        wizard(page).findViewById(ViewIds.btnOkContinue).performClick();
        Screens.waitFor(page, 1500);
        payInGateway(page, true);
        assertEquals(0, StoreBasket.getBasketCount(page));
        // A paid order empties the basket and sets the flag that SMS ordering checks later.
        assertEquals("true", new SettingsStore(page).getString("isPayedBefor"));
        assertTrue(dialogText(), dialogText().contains("Your order 8 is placed."));
        String placed = firstOrderListed(page);
        assertTrue(placed, placed.startsWith("[Blue shirt, ۲, Order 8("));
    }

    @Test
    public void continueAndPayPostsTheOrderUnpaidWithTheBasketsRowsAndSum() throws Exception {
        FirstPage page = checkout("reza@example.com", "5678");
        Screens.waitFor(page, 1000);
        chooseCarrier(page, "Pick up at the shop");
        int sum = StoreBasket.getBasketTotal(page); // two notebooks at 120,000
        // This button posts the order without going through the gateway, so the basket empties at
        // once.
        wizard(page).findViewById(ViewIds.btnOkContinuePay).performClick(); // the page's advancedAsPay mode
        Screens.waitFor(page, 1500);
        assertEquals(0, StoreBasket.getBasketCount(page));
        assertTrue(dialogText(), dialogText().contains("Your order 8 is placed."));
        String api = "http://127.0.0.1:8089/store/api/orders";
        JSONObject order = new JSONObject(fetch(api + "/8?output_format=JSON&ws_key=STANDINKEY")).getJSONObject("order");
        assertEquals(String.valueOf(sum), order.getString("total_paid"));
        // total_paid carries the basket sum while total_paid_real stays 0, recording the order as
        // unpaid.
        assertEquals("0", order.getString("total_paid_real"));
        JSONObject row = order.getJSONObject("associations").getJSONArray("order_rows").getJSONObject(0);
        assertEquals("Blue notebook 2 120000", row.getString("product_name") + " " + row.getString("product_quantity") + " " + row.getString("product_price"));
        String sameCart = fetch(api + "?output_format=JSON&ws_key=STANDINKEY&filter%5Bid_cart%5D=" + order.getString("id_cart"));
        // Filtering the orders by the same cart id finds one order, so continuing did not post it
        // twice.
        assertEquals(1, new JSONObject(sameCart).getJSONArray("orders").length());
        String listed = firstOrderListed(page);
        assertTrue(listed, listed.startsWith("[Blue notebook, ۲, Order 8("));
    }

    /** Offline, the basket's pay button offers the order by SMS; OK sends it. */
    private static void orderBySms(FirstPage page) {
        ConnectivityManager connectivity = (ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network info so it can be put back once the offline step is over.
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes the app treat the device as offline, which turns the
        // basket's pay button into the SMS offer.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Screens.click(page, "Order by SMS");
        Screens.top(page).getView().findViewById(ViewIds.btnContinuePay).performClick();
        Screens.waitFor(page, 100);
        assertTrue(dialogText(), dialogText().contains(page.getString(StringIds.msg_pay_as_sms)));
        Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK").performClick();
        Screens.waitFor(page, 300);
        // Restoring the network matters because the steps after this helper talk to the server
        // again.
        shadowOf(connectivity).setActiveNetworkInfo(online);
    }

    @Test
    public void smsOrderNeedsAPaidOrderBeforeThenSendsTheBasketToTheStoresPhone() throws Exception {
        FirstPage page = checkout("reza@example.com", "5678");
        // Backs out of the checkout page to the basket, where "Order by SMS" is pressed.
        Screens.back(page);
        orderBySms(page);
        // The first SMS attempt comes before any paid order, so it is refused with msg_befor_pay.
        assertTrue(dialogText(), dialogText().contains(page.getString(StringIds.msg_befor_pay)));
        Screens.back(page);
        Screens.click(page, "Checkout"); // signs in again by itself
        Screens.waitFor(page, 1500);
        chooseCarrier(page, "Pick up at the shop");
        wizard(page).findViewById(ViewIds.btnOkContinue).performClick();
        Screens.waitFor(page, 1500);
        payInGateway(page, true);
        // Adds a new product after the paid order has emptied the basket, giving the SMS body a
        // fresh row.
        StoreBasket.addToBasket(new JSONObject("{\"id\":\"4\",\"name\":\"Pen\",\"price\":\"9000\"}"), 3, page);
        orderBySms(page);
        // Without the SEND_SMS permission the app hands the message to an SMS composer activity,
        // whose intent carries the number and the body.
        Intent composer = shadowOf(page).getNextStartedActivity(); // SEND_SMS is not granted
        assertEquals("smsto:5550100", composer.getDataString());
        assertEquals("2;4,3;", composer.getStringExtra("sms_body"));
    }
}
