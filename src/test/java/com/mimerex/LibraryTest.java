/*
 * Robolectric tests that walk the book library from FirstPage: the grid of groups and sections,
 * the store and the list of downloaded books, a paid purchase, the education book with its timed
 * sections and exam, and the sounds of downloaded books. Every test begins through open, which
 * clicks "Book library" and then the given buttons. The helpers read the latest dialog, confirm
 * it, check files in the cache directory and find list rows by building each adapter view.
 * Asynchronous work is given time with Screens.waitFor after each step, and StandInRule wraps
 * every test.
 */
package com.mimerex;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mimerex.components.ListFilter;
import com.mimerex.components.library.EducationBookListView;
import com.mimerex.components.library.TestingView;
import com.mimerex.fragment.PageFragment;
import com.mimerex.storage.BookDownloadDao;
import com.mimerex.storage.EducationDao;
import com.mimerex.storage.NotificationDao;
import com.mimerex.storage.TestingDao;
import com.mimerex.style.ResourceUtils;
import com.welrivo.utils.db.SettingsStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import standin.LibraryHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The book library, walked from FirstPage: grid, library lists, purchase, education book, exam, sounds. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * JUnit applies this rule around each test method of the class.
     */
    @Rule
    public final StandInRule standIn = new StandInRule();

    /**
     * Each button is clicked on whatever page the previous click left on top, so the order of the
     * arguments matters.
     */
    private static FirstPage open(String... buttons) {
        FirstPage page = Screens.start();
        Screens.click(page, "Book library");
        for (String button : buttons)
            Screens.click(page, button);
        return page;
    }

    /** The texts of the dialog shown last. */
    private static String dialogText() {
        // The result is a list's toString, such as "[a, b]", so callers test it with contains
        // rather than equality.
        return Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
    }

    /** Confirms the dialog shown last and waits for what it starts. */
    private static void confirm(FirstPage page, long millis) {
        // Only the dialog shown last is confirmed. If no dialog was shown, getLatestDialog returns
        // null and this fails.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.btnConfirmOk).performClick();
        Screens.waitFor(page, millis);
    }

    private static boolean cached(FirstPage page, String name) {
        // The name is appended straight to the directory string, so that string must end with its
        // separator.
        return new File(ResourceUtils.getCacheDirectory(page) + name).exists();
    }

    private static void logIn(FirstPage page) {
        // Storing userID and password in the settings is all the tests do to count as logged in.
        // Test steps that need a login run only after this call.
        SettingsStore settings = new SettingsStore(page);
        settings.putString("userID", "7");
        settings.putString("password", "secret");
    }

    /** The texts of the list's rows. */
    private static String rows(ListView list) {
        // Each row is built anew with a null convertView rather than read from the screen. Rows
        // are joined with a space, so a contains check can match across a row boundary.
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            rows.append(Screens.texts(list.getAdapter().getView(i, null, list))).append(' ');
        return rows.toString();
    }

    private static View row(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The first row holding the text is returned. Otherwise the AssertionError lists every
            // row's texts, so a failure shows what the list held.
            View row = list.getAdapter().getView(i, null, list);
            if (Screens.find(row, text) != null)
                return row;
        }
        throw new AssertionError("no row " + text + " in " + rows(list));
    }

    @Test
    public void gridOpensAGroupOnlineAndDownloadsASectionOnLongPress() {
        FirstPage page = open("Book groups");
        GridView groups = Screens.first(Screens.top(page).getView(), GridView.class);
        // Item 0 is clicked with a freshly built view and id 0. This is enough for the grid's item
        // click listener.
        groups.performItemClick(groups.getAdapter().getView(0, null, groups), 0, 0);
        Screens.waitFor(page, 1500);
        assertEquals("Stories", Screens.title(page));
        GridView sections = Screens.first(Screens.top(page).getView(), GridView.class);
        // The listener is called directly with a null view, since no touch is simulated.
        sections.getOnItemLongClickListener().onItemLongClick(sections, null, 0, 0);
        Screens.waitFor(page, 200);
        confirm(page, 2500);
        assertTrue(cached(page, "1201.lib") && cached(page, "12_9.lib"));
        assertFalse(cached(page, "1203.lib")); // the priced section is left out
        assertNotNull(BookDownloadDao.getInstance(page).findByKey("12_1"));
        assertEquals("Book groups", Screens.title(page));
    }

    @Test
    public void libraryListDownloadsFromTheStoreSearchesAndDeletesOffline() {
        FirstPage page = open("My books");
        Screens.waitFor(page, 1500); // the empty list fetches the store page
        Screens.click(page, "Get books");
        ListView store = Screens.first(Screens.top(page).getContentLayout(), ListView.class);
        ListFilter filter = Screens.first(Screens.top(page).getHeaderLayout(), ListFilter.class);
        // Submitting "fox" must leave only matching store rows. The next query, "kite", brings the
        // free book back for the click below.
        filter.onQueryTextSubmit("fox");
        Screens.waitFor(page, 1000);
        assertTrue(rows(store).contains("The clever fox"));
        assertFalse(rows(store).contains("The kite"));
        filter.onQueryTextSubmit("kite");
        Screens.waitFor(page, 1000);
        // A click on a free store row downloads it as 1201.lib and returns to "My books", where
        // the book then appears.
        row(store, "The kite").performClick();
        Screens.waitFor(page, 2500);
        assertTrue(cached(page, "1201.lib"));
        assertEquals("My books", Screens.title(page));
        ListView mine = Screens.first(Screens.top(page).getContentLayout(), ListView.class);
        assertTrue(rows(mine).contains("The kite"));
        row(mine, "The kite").performClick();
        Screens.waitFor(page, 300);
        assertEquals("The kite", Screens.title(page));
        Screens.back(page);
        // The long click goes to the title's own text view inside the row, and the delete is
        // confirmed.
        Screens.find(row(mine, "The kite"), "The kite").performLongClick();
        confirm(page, 300);
        assertFalse(rows(mine).contains("The kite"));
        // Deleting removes both the row and the download record with key "1201".
        assertNull(BookDownloadDao.getInstance(page).findByKey("1201"));
    }

    /** Plays the browser of the pay dialog: loads the page the code asked for and reports it loaded. */
    private static void browse(FirstPage page, WebView web, String url) throws Exception {
        // The web view's client is called directly with onPageFinished, playing the browser
        // finishing that address.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        Screens.waitFor(page, 300);
    }

    /** The address of the link on the gateway page the dialog's web view loaded last. */
    private static String gatewayLink(WebView web) throws Exception {
        // The address is fetched with java.net.URL, and the "\\A" delimiter makes Scanner return
        // the whole body as one token. If the page has no href, indexOf gives -1, start becomes 5
        // and the substring is not a link.
        InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream();
        String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        int start = html.indexOf("href=\"") + 6;
        return html.substring(start, html.indexOf('"', start));
    }

    @Test
    public void aPricedBookNeedsALoginAndDownloadsOnlyOncePaid() throws Exception {
        FirstPage page = open("My books");
        Screens.waitFor(page, 1500);
        Screens.click(page, "Get books");
        PageFragment storePage = Screens.top(page);
        ListView store = Screens.first(storePage.getContentLayout(), ListView.class);
        row(store, "The clever fox").performClick();
        Screens.waitFor(page, 300);
        assertNotSame(storePage, Screens.top(page)); // the last login page opened instead
        assertFalse(dialogText().contains("50,000")); // a message asks for the login, no pay dialog
        PageFragment login = Screens.top(page); // no login page was visited yet, so it is empty: closed here
        // The login page leaves both the stack and the shown fragments, so the store page is on
        // top again for the next click.
        page.fragmentStack.remove(login);
        page.removeFragment(login);
        logIn(page);
        row(store, "The clever fox").performClick();
        Screens.waitFor(page, 300);
        Dialog pay = ShadowDialog.getLatestDialog();
        String info = dialogText();
        assertTrue(info, info.contains("50,000") && info.contains("Six folk tales, read aloud and illustrated."));
        pay.findViewById(ViewIds.btnOk).performClick(); // the purchase check answers "not purchased"
        Screens.waitFor(page, 1000);
        Dialog gateway = ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 2); // under the wait dialog
        WebView web = Screens.first(gateway.getWindow().getDecorView(), WebView.class);
        browse(page, web, shadowOf(web).getLastLoadedUrl()); // the bank's start page, then the gateway
        String back = gatewayLink(web);
        // Without a payment the gateway's link carries action=failPay. Loading it must close the
        // gateway dialog and cache nothing.
        assertTrue(back, back.contains("action=failPay"));
        browse(page, web, back);
        assertFalse(gateway.isShowing());
        assertFalse(cached(page, "1203.lib"));

        row(store, "The clever fox").performClick();
        Screens.waitFor(page, 300);
        ShadowDialog.getLatestDialog().findViewById(ViewIds.btnOk).performClick();
        Screens.waitFor(page, 1000);
        gateway = ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 2);
        web = Screens.first(gateway.getWindow().getDecorView(), WebView.class);
        // The last argument, "7", is the userID that logIn stored.
        LibraryHandler.pay("g1", "s2", "7"); // the buyer pays on the gateway's page
        back = gatewayLink(web);
        assertTrue(back, back.contains("action=payOk"));
        browse(page, web, back);
        // After payOk the download still needs time before 1203.lib is in the cache.
        Screens.waitFor(page, 2500);
        assertTrue(cached(page, "1203.lib"));
    }

    /** The education book's row with this text: the view its click listener is on. */
    private static View lesson(FirstPage page, String text) {
        // EducationBookListView is a ListView, so the shared row helper can scan it.
        ListView list = Screens.first(Screens.top(page).getContentLayout(), EducationBookListView.class);
        return (View) Screens.find(row(list, text), text).getParent();
    }

    @Test
    public void educationBookOpensOneSectionAtATimeAfterItsWait() {
        FirstPage page = open("Education book");
        logIn(page); // the test that ends the walk needs a login
        lesson(page, "Test 1").performClick();
        assertTrue(dialogText(), dialogText().contains(page.getString(StringIds.msg_please_read)));
        lesson(page, "Lesson 1").performClick();
        Screens.waitFor(page, 300);
        assertEquals("Lesson 1", Screens.title(page));
        assertEquals(1, EducationDao.getInstance(page).findByPageId("104").state);
        assertEquals(1, NotificationDao.getInstance(page).queryWhere("pageId='ts105'").size()); // the test's reminder
        Screens.back(page);
        lesson(page, "Test 1").performClick(); // 1.5 s must pass first
        assertTrue(dialogText(), dialogText().contains("This part opens in"));
        Screens.waitFor(page, 1600);
        lesson(page, "Test 1").performClick();
        Screens.waitFor(page, 300);
        assertEquals("Test 1", Screens.title(page));
    }

    /** Reads the education book up to its test and opens the test, logged in. */
    private static TestingView openExam() {
        // This repeats the education book walk. The 1600 ms wait after going back passes the 1.5 s
        // lock on Test 1 before it is opened.
        FirstPage page = open("Education book");
        logIn(page);
        lesson(page, "Lesson 1").performClick();
        Screens.waitFor(page, 300);
        Screens.back(page);
        Screens.waitFor(page, 1600);
        lesson(page, "Test 1").performClick();
        Screens.waitFor(page, 300);
        return Screens.first(Screens.top(page).getContentLayout(), TestingView.class);
    }

    /** Checks the right choice of each question shown (choice i is right for question i) or a wrong one. */
    private static void answer(TestingView exam, boolean right) {
        // Only direct children are scanned, and each RadioGroup is a question whose tag is the
        // index of its right choice. The wrong pick (choice + 1) % 3 takes three choices per
        // question; for example, choice 2 gives 0.
        for (int i = 0; i < exam.getChildCount(); i++)
            if (exam.getChildAt(i) instanceof RadioGroup) {
                RadioGroup question = (RadioGroup) exam.getChildAt(i);
                int choice = (Integer) question.getTag();
                ((RadioButton) question.getChildAt(right ? choice : (choice + 1) % 3)).setChecked(true);
            }
    }

    @Test
    public void examScoresTwoRandomQuestionsAndOpensTheNextSection() {
        TestingView exam = openExam();
        FirstPage page = (FirstPage) exam.getContext();
        // The first text in the exam view is its heading.
        assertEquals("Test 1: sounds and words", Screens.texts(exam).get(0));
        answer(exam, true);
        Screens.find(exam, "Save").performClick();
        Screens.waitFor(page, 300);
        assertTrue(dialogText(), dialogText().contains("Passed: 100 percent right."));
        assertEquals(1, TestingDao.getInstance(page).findByIndexId("105").state);
        confirm(page, 300);
        assertEquals("Education book", Screens.title(page));
        lesson(page, "Lesson 2").performClick();
        Screens.waitFor(page, 300);
        assertEquals("Lesson 2", Screens.title(page));
        Screens.back(page);
        lesson(page, "Test 1").performClick(); // a taken test shows read-only, with no save button
        Screens.waitFor(page, 300);
        assertNull(Screens.find(Screens.top(page).getContentLayout(), "Save"));
    }

    @Test
    public void soundsOfDownloadedBooksDownloadWithProgressAndDelete() {
        FirstPage page = open("Book groups");
        GridView groups = Screens.first(Screens.top(page).getView(), GridView.class);
        groups.performItemClick(groups.getAdapter().getView(0, null, groups), 0, 0);
        Screens.waitFor(page, 1500);
        GridView sections = Screens.first(Screens.top(page).getView(), GridView.class);
        sections.getOnItemLongClickListener().onItemLongClick(sections, null, 0, 0);
        Screens.waitFor(page, 200);
        confirm(page, 2500);
        Screens.back(page);
        Screens.click(page, "Book sounds");
        Screens.waitFor(page, 2500); // the scan starts after 1.5 s
        ListView sounds = Screens.first(Screens.top(page).getContentLayout(), ListView.class);
        // The expected string matches the rows helper's format: each row's text list followed by a
        // space, the last one included.
        assertEquals("[Short stories] [The kite song, read aloud] ", rows(sounds));
        View sound = row(sounds, "The kite song, read aloud");
        sound.findViewById(ViewIds.btnDownload).performClick();
        assertEquals(View.VISIBLE, sound.findViewById(ViewIds.downloadProgress).getVisibility());
        Screens.waitFor(page, 2000);
        // File.length is 0 for a missing file, so a download that never happened fails here with
        // 0.
        assertEquals(200000, new File(ResourceUtils.getCacheDirectory(page) + "kite_song.bin").length());
        sound.findViewById(ViewIds.btnDownload).performClick();
        confirm(page, 300);
        assertFalse(cached(page, "kite_song.bin"));
    }

    @Test
    public void threeFailedExamsStartTheBookAgain() {
        TestingView exam = openExam();
        FirstPage page = (FirstPage) exam.getContext();
        for (int attempt = 1; attempt <= 3; attempt++) {
            answer(exam, false);
            Screens.find(exam, "Save").performClick();
            Screens.waitFor(page, 300);
            assertTrue(dialogText(), dialogText().contains("Not passed: 0 percent right."));
            // The "You failed 3 times" text is checked to be absent on attempts 1 and 2, not only
            // present on attempt 3.
            assertEquals(attempt == 3, dialogText().contains("You failed 3 times"));
            // The loop breaks before confirming, so the third result dialog is still the latest
            // when the checks after the loop run.
            if (attempt == 3)
                break;
            confirm(page, 300);
            lesson(page, "Test 1").performClick();
            assertTrue(dialogText(), dialogText().contains("You can take the test again in")); // the retake waits 1.5 s
            Screens.waitFor(page, 1600);
            lesson(page, "Test 1").performClick();
            Screens.waitFor(page, 300);
            // The reopened test builds a new exam view, so it is looked up again for the next
            // attempt.
            exam = Screens.first(Screens.top(page).getContentLayout(), TestingView.class);
        }
        assertNull(TestingDao.getInstance(page).findByIndexId("105"));
        assertEquals(1, EducationDao.getInstance(page).findByPageId("104").lastReadSubSection);
        confirm(page, 300);
        lesson(page, "Test 1").performClick();
        assertTrue(dialogText(), dialogText().contains(page.getString(StringIds.msg_please_read)));
    }
}
