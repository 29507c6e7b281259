/*
 * Walks every general page feature starting from FirstPage's home page: navigation and the page
 * stack, menus, font size, sharing, contact intents, images, timed pages, online update and
 * language. Most tests run without a server. Only the online-update test starts StandInServer
 * itself and stops it afterwards, and the other update test depends on no server answering.
 */
package com.mimerex;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mimerex.components.FullScreenImageView;
import com.mimerex.style.ResourceUtils;
import com.welrivo.utils.db.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Locale;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs every page offers, walked from FirstPage. */
@RunWith(RobolectricTestRunner.class)
public class CorePageTest {

    @Test
    public void linksOpenPagesAndBackReturns() {
        FirstPage page = Screens.start();
        // The home page hides its back button.
        assertEquals(View.GONE, Screens.top(page).getView().findViewById(ViewIds.btnBack).getVisibility());
        Screens.click(page, "Pages and navigation");
        assertEquals("Navigation", Screens.title(page));
        assertNotNull(Screens.find(Screens.top(page).getNextPageLayout(), "Forward"));
        Screens.click(page, "Next page");
        assertEquals("Second page", Screens.title(page));
        Screens.back(page); // back_android "home" clears the whole stack
        assertEquals("Home", Screens.title(page));
        // An empty fragmentStack confirms that nothing is left to go back to.
        assertEquals(0, page.fragmentStack.size());
    }

    @Test
    public void saveNextRedirectsAndCloseOnNextReplacesThePage() {
        FirstPage page = Screens.start();
        Screens.click(page, "Pages and navigation");
        // Opening the remembered page once stores it as the next page for this link.
        Screens.click(page, "Remembered next page");
        Screens.click(page, "Open the remembered page");
        Screens.back(page);
        Screens.back(page);
        assertEquals("Navigation", Screens.title(page));
        Screens.click(page, "Remembered next page");
        // The same link now opens the remembered page directly instead of its usual target.
        assertEquals("Remembered page", Screens.title(page));
        Screens.back(page);
        Screens.click(page, "Page that closes on next");
        // Because the page closes on next, it is removed from the stack, so back skips it and
        // returns to Navigation.
        Screens.click(page, "Replace this page");
        assertEquals("Remembered page", Screens.title(page));
        Screens.back(page);
        assertEquals("Navigation", Screens.title(page));
    }

    @Test
    public void sideMenuListsItemsOpensPagesAndBackClosesIt() {
        FirstPage page = Screens.start();
        Screens.click(page, "Menus");
        Screens.click(page, "Side menu");
        ListView list = (ListView) page.findViewById(ViewIds.left_drawer);
        assertTrue(Screens.top(page).drawerOpen);
        assertEquals(3, list.getAdapter().getCount()); // the Arabic item is left out
        // Back closes the open drawer first and leaves the page in place.
        Screens.back(page);
        assertFalse(Screens.top(page).drawerOpen);
        assertEquals("Menus", Screens.title(page));
        Screens.click(page, "Side menu");
        // Clicking the item at position 2 of the list opens Images.
        list.performItemClick(null, 2, 2);
        Screens.waitFor(page, 100);
        assertEquals("Images", Screens.title(page));
    }

    @Test
    public void menuBoxOpensTheChosenPage() {
        FirstPage page = Screens.start();
        Screens.click(page, "Menus");
        Screens.click(page, "Menu box");
        // The menu box is shown as a fragment found by BoxingMenuDialog.TAG.
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag(com.welrivo.UI.widget.boxingMenu.BoxingMenuDialog.TAG));
        // Calling onMenuSelected directly with index 1 opens "Text size and sharing".
        page.onMenuSelected(1);
        Screens.waitFor(page, 100);
        assertEquals("Text size and sharing", Screens.title(page));
    }

    @Test
    public void fontSizeChangesTheTextAndIsKept() {
        FirstPage page = Screens.start();
        Screens.click(page, "Text size and sharing");
        TextView text = Screens.find(Screens.top(page).getView(), "This text follows the size you choose.");
        float size = text.getTextSize();
        Screens.click(page, "Larger text");
        Screens.click(page, "Larger text");
        // Two presses add 2 to getTextSize and store 2 as userFontSize.
        assertEquals(size + 2, text.getTextSize(), 0.01);
        assertEquals(2, new SettingsStore(page).getInt("userFontSize"));
        Screens.back(page);
        Screens.click(page, "Text size and sharing");
        TextView again = Screens.find(Screens.top(page).getView(), "This text follows the size you choose.");
        // A newly opened page applies the stored size again.
        assertEquals(size + 2, again.getTextSize(), 0.01);
    }

    @Test
    public void shareAsksThenSharesThePageText() {
        FirstPage page = Screens.start();
        Screens.click(page, "Text size and sharing");
        Screens.click(page, "Share this page");
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(ViewIds.btnConfirmOk).performClick();
        Screens.waitFor(page, 100);
        Intent chooser = shadowOf(page).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Confirming shares through a chooser whose send intent carries the page's text.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("This text follows the size you choose."));
        Screens.click(page, "Share this page");
        ShadowDialog.getLatestDialog().findViewById(ViewIds.btnConfirmCancel).performClick();
        Screens.waitFor(page, 100);
        // Cancelling starts nothing and instead shows a dialog that explains sharing.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertNotNull(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getString(StringIds.msg_share_explanation)));
    }

    @Test
    public void contactButtonsStartTheirIntentsOrDialogs() {
        FirstPage page = Screens.start();
        Screens.click(page, "Call and contact");
        Screens.click(page, "Call");
        assertEquals("tel:+982100000000", shadowOf(page).getNextStartedActivity().getDataString());
        Screens.click(page, "Dial");
        assertEquals("tel:+982100000001", shadowOf(page).getNextStartedActivity().getDataString());
        Screens.click(page, "E-mail");
        // E-mail is offered through a chooser, and the address is read from the wrapped intent's
        // data.
        Intent mail = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("info@example.com", mail.getData().getSchemeSpecificPart());
        Screens.click(page, "Skype");
        assertEquals("skype:mimerex.support", shadowOf(page).getNextStartedActivity().getDataString());
        Screens.click(page, "Message");
        // The Message button opens a dialog instead of starting an activity.
        assertNotNull(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Opening hours:\nevery day from 8 to 16"));
    }

    @Test
    public void imageOpensFullScreen() {
        FirstPage page = Screens.start();
        Screens.click(page, "Images");
        // The image is the second child of the content layout.
        View image = Screens.top(page).getContentLayout().getChildAt(1);
        image.performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(FullScreenImageView.class.getName(), intent.getComponent().getClassName());
        assertEquals("assets://splash.png", intent.getStringExtra("fileName"));
        // Building the activity with the same intent shows that it accepts the fileName extra.
        FullScreenImageView view = Robolectric.buildActivity(FullScreenImageView.class, intent).setup().get();
        assertNotNull(view.findViewById(ViewIds.touchImageView));
    }

    @Test
    public void timedPageOpensItsNextPage() {
        FirstPage page = Screens.start();
        Screens.click(page, "Timed page");
        assertEquals("Timed page", Screens.title(page));
        // A timed page keeps the screen on while it waits.
        assertTrue(Screens.top(page).getRootLayout().getKeepScreenOn());
        // After 2000 ms the page has moved on to its next page by itself.
        Screens.waitFor(page, 2000);
        assertEquals("After the timed page", Screens.title(page));
    }

    @Test
    public void onlineUpdateInstallsThePagesAndMarksThemUpdated() throws Exception {
        // The server serves the stubs/data folder, and finally stops it so its port is free for
        // other tests.
        StandInServer server = StandInServer.start(StandInServer.PORT, new File("stubs/data"));
        try {
            FirstPage page = Screens.start();
            Screens.click(page, "Online update");
            Screens.waitFor(page, 1500);
            assertNotNull(Screens.find(Screens.top(page).getView(), "Updated copy of the news page, from the server."));
            assertNotNull(Screens.find(Screens.top(page).getView(), "\u0628\u0647 \u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc"));
            assertTrue(new File(ResourceUtils.getCacheDirectory(page) + "pic/news.png").exists()); // a file in a subfolder of the zip
        } finally {
            server.stop();
        }
    }

    @Test
    public void onlineUpdateWithoutServerShowsTheErrorAndTheLocalPage() {
        FirstPage page = Screens.start();
        Screens.click(page, "Online update");
        Screens.waitFor(page, 1500);
        // With no server, the error appears in a dialog while the local page is still shown.
        assertNotNull(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "The update server cannot be reached."));
        assertNotNull(Screens.find(Screens.top(page).getView(), "Local copy of the news page."));
    }

    @Test
    public void pageLanguageSelectsTheMenuItemsOfThatLanguage() {
        Locale locale = Locale.getDefault();
        // The test restores the default locale in finally, because the locale is JVM-wide and
        // would otherwise carry into later tests.
        try {
            FirstPage page = Screens.start();
            Screens.click(page, "Language");
            assertEquals(1, page.launchCount);
            // Choosing the language sets the default locale to Arabic.
            assertEquals("ar", Locale.getDefault().getLanguage());
            Screens.click(page, "Side menu");
            ListView list = (ListView) page.findViewById(ViewIds.left_drawer);
            // With Arabic selected, the side menu lists four items, one more than the three shown
            // under the default locale.
            assertEquals(4, list.getAdapter().getCount());
            assertNotNull(Screens.find(list.getAdapter().getView(2, null, list), "Arabic menu item"));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
