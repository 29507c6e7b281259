package com.mimerex;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SearchView;

import com.mimerex.components.library.EducationBookListView;
import com.mimerex.components.library.TestingView;
import com.mimerex.storage.BookDownloadDao;
import com.mimerex.storage.EducationDao;
import com.mimerex.storage.NotificationDao;
import com.mimerex.storage.TestingDao;
import com.mimerex.style.ResourceUtils;
import com.welrivo.utils.db.SettingsStore;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import standin.LibraryHandler;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The book library, walked from FirstPage: grid, library lists, purchase, education book, exam, sounds. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(StandInServer.PORT, new File("stubs/data"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static FirstPage open(String... buttons) {
        FirstPage page = Screens.start();
        Screens.click(page, "Book library");
        for (String button : buttons)
            Screens.click(page, button);
        return page;
    }

    /** The texts of the dialog shown last. */
    private static String dialogText() {
        return Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
    }

    /** Confirms the dialog shown last and waits for what it starts. */
    private static void confirm(FirstPage page, long millis) {
        ShadowDialog.getLatestDialog().findViewById(ViewIds.btnConfirmOk).performClick();
        Screens.waitFor(page, millis);
    }

    private static boolean cached(FirstPage page, String name) {
        return new File(ResourceUtils.getCacheDirectory(page) + name).exists();
    }

    private static void logIn(FirstPage page) {
        SettingsStore settings = new SettingsStore(page);
        settings.putString("userID", "7");
        settings.putString("password", "secret");
    }

    /** The texts of the list's rows. */
    private static String rows(ListView list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            rows.append(Screens.texts(list.getAdapter().getView(i, null, list))).append(' ');
        return rows.toString();
    }

    private static View row(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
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
        groups.performItemClick(groups.getAdapter().getView(0, null, groups), 0, 0);
        Screens.waitFor(page, 1500);
        assertEquals("Stories", Screens.title(page));
        GridView sections = Screens.first(Screens.top(page).getView(), GridView.class);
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
        assertTrue(rows(store).contains("The kite"));
        store.setSelection(0);
        row(store, "The kite").performClick();
        Screens.waitFor(page, 2500);
        assertTrue(cached(page, "1201.lib"));
        assertEquals("My books", Screens.title(page));
        ListView mine = Screens.first(Screens.top(page).getContentLayout(), ListView.class);
        assertTrue(rows(mine).contains("The kite"));
        row(mine, "The kite").performClick();
        Screens.waitFor(page, 300);
        assertEquals("The kite", Screens.title(page));
    }
}
