/*
 * Robolectric tests that drive FirstPage through the web licence and vehicle inquiries, mobile
 * top-up, bill payment, the dress-up game and the Rahian module, then check the dialogs, toasts,
 * started intents and files that result. For the web inquiries, BrowserShadow queues every load
 * and post the app gives its WebView. browse drains that queue: fetch does the real HTTP exchange,
 * keeping the page in pageHtml and the session in cookie, and the WebView's own clients are then
 * fed each linked file and the page-finished event. The one linked image that the client does not
 * serve itself leaves its id in captchaId, and the tests turn that id into the code they type. The
 * Rahian tests start each activity by hand from the intent Robolectric recorded.
 */
package com.mimerex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.mimerex.components.hijab.HijabDressView;
import com.mimerex.components.rahianModule.AboutPage;
import com.mimerex.components.rahianModule.Camera;
import com.mimerex.components.rahianModule.GalleryPage;
import com.mimerex.components.rahianModule.GalleryPager;
import com.mimerex.components.rahianModule.Information;
import com.mimerex.components.rahianModule.RahianView;
import com.welrivo.UI.widget.dialog.MessageDialog;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.LinkedList;

import standin.InquiryHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Web inquiries, top-up, bill pay, the dress-up game and the Rahian module, walked from FirstPage. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = InquiriesGamesTest.BrowserShadow.class)
public class InquiriesGamesTest {
    /** Records what a web view is told to load or post, so that the test can play the browser. */
    @Implements(WebView.class)
    public static class BrowserShadow extends ShadowWebView {
        /**
         * Requests in arrival order, each held as { address, post body }, with the body null for
         * plain loads; browse takes them from the front.
         */
        final LinkedList<String[]> requests = new LinkedList<String[]>();

        @Override
        @Implementation
        protected void loadUrl(String url) {
            // The super call keeps ShadowWebView's own record of the last loaded address; the
            // request is also queued so that browse fetches it.
            super.loadUrl(url);
            requests.add(new String[] { url, null });
        }

        /**
         * No super call here, so nothing is loaded; the body is kept as text, and fetch encodes it
         * as UTF-8 again when posting.
         */
        @Implementation
        protected void postUrl(String url, byte[] postData) {
            requests.add(new String[] { url, new String(postData) });
        }
    }

    /** The page the test's browser shows and its session cookie. */
    private String pageHtml = "";
    /**
     * The whole value of the latest Set-Cookie header, sent with every later fetch in the same
     * test; it stays null until a server sets one.
     */
    private String cookie;
    /**
     * The digits after "stsp=" in the last image address that the view's client declined to serve.
     * The tests pass it to InquiryHandler.captchaText to get the code to type.
     */
    private String captchaId;

    @Rule
    public final StandInRule standIn = new StandInRule();

    @Before
    public void routeHosts() {
        Screens.routeHostsToStandIn();
    }

    /**
     * Starts FirstPage and clicks each labelled button in the order given, then calls
     * Screens.waitFor with 500 before handing back the page.
     */
    private static FirstPage open(String... buttons) {
        FirstPage page = Screens.start();
        for (String button : buttons)
            Screens.click(page, button);
        Screens.waitFor(page, 500);
        return page;
    }

    /**
     * Does what a browser would for each load and post the web view was told: fetches the page
     * (following redirects with the session cookie), asks the view's client for each linked file,
     * reports the page finished, and hands the page's body to the chrome client's console when
     * the page is asked for it.
     */
    private void browse(FirstPage page, WebView web) throws Exception {
        // The cast holds because the class's @Config registers BrowserShadow for every WebView.
        BrowserShadow shadow = (BrowserShadow) Shadow.extract(web);
        // The app's client may queue further loads or posts while it handles onPageFinished or a
        // console message, and this same loop handles those too until none are left.
        while (!shadow.requests.isEmpty()) {
            String[] request = shadow.requests.removeFirst();
            if (request[0].startsWith("javascript:console.log(document.body.innerHTML)")) {
                String body = Jsoup.parse(pageHtml).body().html();
                shadow.getWebChromeClient().onConsoleMessage(new ConsoleMessage(body, "", 0, ConsoleMessage.MessageLevel.LOG));
            } else {
                // fetch follows redirects and returns the address it ended at, which then serves
                // as the base for resolving relative links.
                String url = fetch(request[0], request[1]);
                Document doc = Jsoup.parse(pageHtml, url);
                // Images use their src and other links their href, both resolved against the final
                // address.
                for (Element link : doc.select("link[href], img[src]")) {
                    String file = link.hasAttr("src") ? link.absUrl("src") : link.absUrl("href");
                    // A null from shouldInterceptRequest means the app lets the image load, so it
                    // counts as the captcha picture. For example, ".../pic.jpg?stsp=42&x=1" gives
                    // "42".
                    if (shadow.getWebViewClient().shouldInterceptRequest(web, file) == null && link.hasAttr("src"))
                        captchaId = file.replaceAll(".*stsp=([0-9]+).*", "$1"); // the picture is shown
                }
                // Called after the linked files have been offered, as a browser would; the client
                // may queue the console script from here.
                shadow.getWebViewClient().onPageFinished(web, url);
            }
            // Lets the app's posted work run before the next queued request is taken.
            Screens.waitFor(page, 100);
        }
    }

    /** Fetches url (posting data when not null), keeps the page's HTML, and gives the address it ended at. */
    private String fetch(String url, String data) throws Exception {
        // Each pass is one HTTP hop; a 3xx answer restarts the loop at the new address.
        while (true) {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Redirects are followed by hand so that the cookie goes out on every hop and the
            // final address is known.
            connection.setInstanceFollowRedirects(false);
            if (cookie != null)
                connection.setRequestProperty("Cookie", cookie);
            // Turning on output makes HttpURLConnection send a POST.
            if (data != null) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(data.getBytes("UTF-8"));
                out.close();
            }
            // Reading a header sends the request. A newer Set-Cookie replaces the stored one
            // whole, attributes included.
            if (connection.getHeaderField("Set-Cookie") != null)
                cookie = connection.getHeaderField("Set-Cookie");
            // Any 3xx follows Location and drops the body, so that the next hop is a GET.
            if (connection.getResponseCode() / 100 == 3) {
                url = connection.getHeaderField("Location");
                data = null;
                continue;
            }
            // The body is read a byte at a time until -1, then decoded as UTF-8 into pageHtml.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0; )
                bytes.write(b);
            pageHtml = new String(bytes.toByteArray(), "UTF-8");
            return url;
        }
    }

    /**
     * Gives the texts of the newest dialog's views as a list string, or null when no dialog has
     * been shown.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : Screens.texts(dialog.getWindow().getDecorView()).toString();
    }

    /** Asks for a licence's points: the serial, then the code of the captcha picture. */
    private FirstPage askLicence(String serial) throws Exception {
        // Opens the licence screen, types the serial and sends it. Browsing the resulting traffic
        // leaves captchaId set for sendCaptcha.
        FirstPage page = open("Inquiries, payments and games", "Licence points");
        View root = Screens.top(page).getContentLayout();
        ((EditText) root.findViewById(ViewIds.serialcar)).setText(serial);
        root.findViewById(ViewIds.senddata).performClick();
        browse(page, Screens.first(root, WebView.class));
        return page;
    }

    /**
     * Types the code into the captcha field on the current screen and sends it, then browses the
     * answer pages in the same session.
     */
    private void sendCaptcha(FirstPage page, String code) throws Exception {
        View root = Screens.top(page).getContentLayout();
        ((EditText) root.findViewById(ViewIds.etCaptcha)).setText(code);
        root.findViewById(ViewIds.btnSend).performClick();
        browse(page, Screens.first(root, WebView.class));
    }

    @Test
    public void licencePointsInquiryShowsTheLicenceAfterTheCaptcha() throws Exception {
        // A lower-case serial; the next test uses upper case. The dialog must show the licence
        // number with 3 negative points and 2 violations.
        FirstPage page = askLicence("a1234567");
        sendCaptcha(page, InquiryHandler.captchaText(captchaId));
        String shown = dialogText();
        assertTrue(shown, shown.contains("9512345678") && shown.contains("نمره منفی: 3") && shown.contains("تعداد تخلف: 2"));
    }

    @Test
    public void aWrongCaptchaGivesTheCaptchaError() throws Exception {
        FirstPage page = askLicence("A1234567");
        // One extra character makes the typed code differ from the picture's, so the message
        // dialog must hold only the captcha error.
        sendCaptcha(page, InquiryHandler.captchaText(captchaId) + "1");
        assertEquals("[خطای کد کپچا]", Screens.texts(((MessageDialog) ShadowDialog.getLatestDialog()).messageView).toString());
    }

    @Test
    public void vehicleViolationsAreListedWithTheirAmounts() throws Exception {
        // The same captcha flow as the licence test, but through the violations screen's own
        // serial field and send button.
        FirstPage page = open("Inquiries, payments and games", "Vehicle violations");
        View root = Screens.top(page).getContentLayout();
        ((EditText) root.findViewById(ViewIds.etSerialcar)).setText("ir12345678");
        root.findViewById(ViewIds.etSenddata).performClick();
        browse(page, Screens.first(root, WebView.class));
        sendCaptcha(page, InquiryHandler.captchaText(captchaId));
        String shown = dialogText();
        // Two violations are expected, each listed with its own amount.
        assertTrue(shown, shown.contains("تخلف 2") && shown.contains("Amount : 500,000") && shown.contains("Amount : 1,000,000"));
    }

    @Test
    public void aBusySiteGivesTheConnectionError() throws Exception {
        // Five earlier fetches of the inquiry page, made with this test's cookie, put the server
        // into its busy state before the app asks.
        for (int i = 0; i < 5; i++) // other users' inquiries
            fetch("http://estelam.rahvar120.ir/index.jsp?siteid=1&fkeyid=&siteid=1&pageid=2371666", null);
        FirstPage page = open("Inquiries, payments and games", "Vehicle violations");
        View root = Screens.top(page).getContentLayout();
        ((EditText) root.findViewById(ViewIds.etSerialcar)).setText("IR12345678");
        root.findViewById(ViewIds.etSenddata).performClick();
        browse(page, Screens.first(root, WebView.class));
        // pageHtml holds the last page fetched, which here is the busy page.
        assertTrue(pageHtml.contains("Please Try Later"));
        // The app must turn the busy page into its connection error message.
        assertEquals("[خطا در برقراری ارتباط لطفا چند دقیقه دیگر امتحان کنید]",
                Screens.texts(((MessageDialog) ShadowDialog.getLatestDialog()).messageView).toString());
    }

    @Test
    public void topupOpensAnOrderForTheChosenAmount() {
        // Picks the operator option rb2, the third price (index 2) and a phone number before
        // sending.
        FirstPage page = open("Inquiries, payments and games", "Mobile top-up");
        View root = Screens.top(page).getContentLayout();
        ((RadioGroup) root.findViewById(ViewIds.spOperator)).check(ViewIds.rb2);
        ((Spinner) root.findViewById(ViewIds.spPrice)).setSelection(2);
        ((EditText) root.findViewById(ViewIds.etPhone)).setText("09121234567");
        Screens.waitFor(page, 100);
        root.findViewById(ViewIds.btnSend).performClick();
        Screens.waitFor(page, 1500);
        // After the order is made, FirstPage keeps the object that handles the payment result; its
        // orderId and token are private, so they are read by reflection.
        Object topup = page.activityResultListener;
        assertNotNull(topup);
        assertEquals("1", ReflectionHelpers.getField(topup, "orderId"));
        assertTrue(((String) ReflectionHelpers.getField(topup, "token")).length() > 0);
    }

    @Test
    public void billPayShowsTheServersRefusal() {
        // The first payment id is refused with a message; the second is accepted.
        FirstPage page = open("Inquiries, payments and games", "Bill payment");
        View root = Screens.top(page).getContentLayout();
        ((EditText) root.findViewById(ViewIds.etBillId)).setText("1234567890123");
        ((EditText) root.findViewById(ViewIds.etPayId)).setText("45000999");
        ((EditText) root.findViewById(ViewIds.etPhone)).setText("+989121234567");
        root.findViewById(ViewIds.btnSend).performClick();
        Screens.waitFor(page, 1500);
        assertTrue(dialogText(), dialogText().contains("The payment id does not belong to this bill"));
        // Dismissing this dialog matters: if the second try shows nothing, the latest dialog is
        // still this one, so it is not showing.
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) root.findViewById(ViewIds.etPayId)).setText("45000123");
        root.findViewById(ViewIds.btnSend).performClick();
        Screens.waitFor(page, 1500);
        assertTrue(!ShadowDialog.getLatestDialog().isShowing()); // accepted: an order, and no message
    }

    @Test
    public void dressUpPlacesAPieceOnTheGirl() {
        // Every media source reports a duration of 1000 ms and no preparation delay, so the game's
        // music can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(1000, 0);
            }
        });
        FirstPage page = open("Inquiries, payments and games", "Dress-up game: outdoor");
        HijabDressView game = Screens.first(Screens.top(page).getView(), HijabDressView.class);
        ViewGroup categories = (ViewGroup) game.findViewById(ViewIds.mnuTop);
        ViewGroup pieces = (ViewGroup) game.findViewById(ViewIds.mnuRight);
        // Six categories. The first, shown at the start, lists 9 bags plus a 'none' item.
        assertEquals(6, categories.getChildCount());
        assertEquals(9 + 1, pieces.getChildCount()); // the bags and 'none'
        categories.getChildAt(1).performClick();
        assertEquals(7 + 1, pieces.getChildCount()); // the shoes
        // Index 2 is the third shoe; with 7 shoes, 'none' is at index 7.
        pieces.getChildAt(2).performClick();
        View shoe = game.findViewById(ViewIds.iv2);
        View girl = game.findViewById(ViewIds.ivGirl);
        assertEquals(51, ((BitmapDrawable) shoe.getBackground()).getBitmap().getWidth());
        // The piece is scaled like the girl: its 51 px width times her width over 292. With a girl
        // 584 wide, the shoe is 51 × 584 / 292 = 102; the integer multiply comes first.
        assertEquals(51 * girl.getLayoutParams().width / 292, shoe.getLayoutParams().width);
        pieces.getChildAt(7).performClick(); // none
        assertNull(((BitmapDrawable) shoe.getBackground()).getBitmap());
        // The sound button toggles its selected state when clicked.
        View music = game.findViewById(ViewIds.btnHijabSound);
        music.performClick();
        assertTrue(music.isSelected());
    }

    /** Starts the Rahian module from its page item, as the system would start the activity asked for. */
    private static RahianView startRahian() {
        // Opens the inquiries screen and taps Rahian-e Noor, which asks for an activity instead of
        // showing a page.
        FirstPage page = open("Inquiries, payments and games");
        Screens.click(page, "Rahian-e Noor");
        Intent start = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(RahianView.class.getName(), start.getComponent().getClassName());
        // The activity is built from the very intent FirstPage started, so it gets any extras that
        // intent carries.
        return Robolectric.buildActivity(RahianView.class, start).setup().get();
    }

    /** Shows a tab, and starts its activity as the tab host would (Robolectric's tab host starts none). */
    @SuppressWarnings("unchecked")
    private static Activity showTab(RahianView rahian, int tab) throws Exception {
        // Each call builds a new activity for the tab, even one shown before, and runs it through
        // setup.
        rahian.getTabHost().setCurrentTab(tab);
        Intent intent = Shadows.shadowOf(Shadows.shadowOf(rahian.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
        return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    @Test
    public void cameraPhotoJoinsTheGalleryAndIsDeletedAfterConfirm() throws Exception {
        RahianView rahian = startRahian();
        // Tab 1 is the camera. On start it asks for a capture, naming in EXTRA_OUTPUT the file
        // where the photo should be written.
        Camera camera = (Camera) showTab(rahian, 1);
        Intent capture = Shadows.shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        File shot = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Files.copy(new File("src/main/assets/pic/ra_back2.jpg").toPath(), shot.toPath()); // the camera app takes it
        // Request code 1 with RESULT_OK: the photo is moved into RahianeNoor under external
        // storage with the same name, and the first file is removed.
        camera.onActivityResult(1, Activity.RESULT_OK, null);
        File kept = new File(Environment.getExternalStorageDirectory(), "RahianeNoor/" + shot.getName());
        assertTrue(kept.exists() && !shot.exists());

        // Tab 0 is the gallery; its grid must hold just the one photo just kept.
        GalleryPage gallery = (GalleryPage) showTab(rahian, 0);
        GridView grid = (GridView) gallery.findViewById(ViewIds.gallery_view);
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        Intent open = Shadows.shadowOf(gallery).getNextStartedActivity();
        GalleryPager pager = Robolectric.buildActivity(GalleryPager.class, open).setup().get();
        // Deleting asks for confirmation first; only the dialog's OK removes the file and finishes
        // the pager.
        pager.findViewById(ViewIds.delete).performClick();
        assertTrue(kept.exists()); // not before the confirm
        ShadowDialog.getLatestDialog().findViewById(ViewIds.btnConfirmOk).performClick();
        assertTrue(!kept.exists() && pager.isFinishing());
    }

    @Test
    public void shareNeedsTheFormThenZipsItsQrWithThePhotos() throws Exception {
        RahianView rahian = startRahian();
        File folder = new File(Environment.getExternalStorageDirectory(), "RahianeNoor");
        folder.mkdirs();
        // One photo in the folder, so the archive has something to hold besides the form.
        Files.copy(new File("src/main/assets/pic/ra_back3.jpg").toPath(), new File(folder, "IMG_1.jpg").toPath());
        GalleryPage gallery = (GalleryPage) showTab(rahian, 0);
        // shareButton is static on RahianView. Sharing before the form is filled shows the
        // fillInfo toast and switches to tab 2.
        RahianView.shareButton.performClick();
        assertEquals(gallery.getString(StringIds.fillInfo), ShadowToast.getTextOfLatestToast());
        assertEquals(2, rahian.getTabHost().getCurrentTab()); // the form

        Information form = (Information) showTab(rahian, 2);
        ((EditText) form.findViewById(ViewIds.name)).setText("Sara");
        // A name alone is refused with the addInfo toast.
        form.findViewById(ViewIds.register).performClick();
        assertTrue(ShadowToast.showedToast(form.getString(StringIds.addInfo))); // the mobile is required
        ((EditText) form.findViewById(ViewIds.mobile)).setText("09121234567");
        form.findViewById(ViewIds.register).performClick(); // registered, and the share asked for goes on
        // Waits up to 50 rounds of 100 ms, about 5 s, for the gallery to start the share. Each
        // round runs the main looper's queued work.
        for (int i = 0; i < 50 && Shadows.shadowOf(gallery).peekNextStartedActivity() == null; i++) {
            Thread.sleep(100); // the archive is made in the background
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        java.util.List<String> names = new java.util.ArrayList<String>();
        // The archive is named after the mobile number and must hold the form's info.jpg and the
        // photo.
        java.util.zip.ZipFile zip = new java.util.zip.ZipFile(new File(folder, "09121234567.zip"));
        for (java.util.Enumeration<? extends java.util.zip.ZipEntry> e = zip.entries(); e.hasMoreElements(); )
            names.add(e.nextElement().getName());
        zip.close();
        assertTrue(names.toString(), names.contains("info.jpg") && names.contains("IMG_1.jpg"));
        Intent share = Shadows.shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the send intent, whose stream must be a content address, not a file
        // one.
        assertEquals("content", ((android.net.Uri) ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        // Tab 3 is the about page.
        AboutPage about = (AboutPage) showTab(rahian, 3);
        assertTrue(((TextView) about.findViewById(ViewIds.about)).getText().toString().contains("journey.\n\nTake photos"));
    }
}
