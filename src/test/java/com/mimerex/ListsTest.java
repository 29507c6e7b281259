/*
 * Robolectric tests for the list pages under "Lists and search", started from FirstPage without a
 * library click: the fruit list, its scroll bars, a sectioned list with a filter, page search,
 * favourites, server messages and small widgets. The rows helper here flattens every row's texts
 * into one list. Only the messages test needs a server, and it starts and stops its own
 * StandInServer.
 */
package com.mimerex;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mimerex.components.AppListView;
import com.mimerex.components.SectionListView;
import com.mimerex.storage.FavoriteDao;
import com.mimerex.storage.ReadContinueTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lists, search, favourites, messages and small widgets, walked from FirstPage. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * Each row's texts are added one by one, so the toString of the list is, for example, "[Fruit,
     * Apple, Pear, Vegetables, Carrot]".
     */
    private static java.util.List<String> rows(ListView list) {
        java.util.List<String> rows = new java.util.ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            rows.addAll(Screens.texts(list.getAdapter().getView(i, null, list)));
        return rows;
    }

    private static FirstPage open(String... buttons) {
        FirstPage page = Screens.start();
        for (String button : buttons)
            Screens.click(page, button);
        return page;
    }

    @Test
    public void appListOpensRowsLinksAndSelectsCells() {
        FirstPage page = open("Lists and search", "List of fruit");
        AppListView list = Screens.first(Screens.top(page).getView(), AppListView.class);
        assertEquals(6, list.getAdapter().getCount());
        View banana = list.getAdapter().getView(1, null, list);
        // findViewWithTag compares tags with equals, so the "LNK:" prefix and the address must
        // match exactly.
        View link = banana.findViewWithTag("LNK:https://example.com/banana");
        link.performClick();
        assertEquals("https://example.com/banana", shadowOf(page).getNextStartedActivity().getDataString());
        TextView cherry = Screens.find(list.getAdapter().getView(2, null, list), "Cherry");
        // performLongClick returns true only when a listener consumed the long click.
        assertTrue(cherry.performLongClick());
        assertTrue(list.selectionActive);
        Screens.back(page); // back clears the selection first
        assertFalse(list.selectionActive);
        assertEquals("Fruit", Screens.title(page));
        Screens.find(list.getAdapter().getView(3, null, list), "Date").performClick();
        Screens.waitFor(page, 100);
        assertEquals("Second page", Screens.title(page));
    }

    @Test
    public void listBarsHideWhileScrollingAndReturn() {
        FirstPage page = open("Lists and search", "List of fruit");
        View header = Screens.top(page).getHeaderLayout();
        // The scroll listener's slide methods are called directly in place of real scrolling. The
        // 1500 ms waits let the header's hide and show finish.
        Screens.top(page).pageController.scrollListener.slideOutAll(page);
        Screens.waitFor(page, 1500);
        assertEquals(View.GONE, header.getVisibility());
        Screens.top(page).pageController.scrollListener.slideInAll(page);
        Screens.waitFor(page, 1500);
        assertEquals(View.VISIBLE, header.getVisibility());
    }

    @Test
    public void sectionListPinsSectionsAndHidesHiddenRows() {
        FirstPage page = open("Lists and search", "Sections");
        SectionListView list = Screens.first(Screens.top(page).getView(), SectionListView.class);
        assertEquals("[Fruit, Apple, Pear, Vegetables, Carrot]", rows(list).toString());
        // Position 3 is "Vegetables", and its view type must be one the pinned list treats as a
        // section.
        assertTrue(com.mimerex.components.PinnedSectionListView.isItemPinned(list.getAdapter(), list.getAdapter().getItemViewType(3)));
        com.mimerex.components.ListFilter filter = Screens.first(Screens.top(page).getHeaderLayout(), com.mimerex.components.ListFilter.class);
        // Setting the query without submitting still filters, and the section header rows drop out
        // along with the rows that do not match.
        filter.setQuery("Carrot", false);
        Screens.waitFor(page, 100);
        assertEquals("[Carrot]", rows(list).toString());
        filter.setQuery("rot", false); // begins one letter after a partial match ("rr")
        Screens.waitFor(page, 100);
        assertEquals("[Carrot]", rows(list).toString());
    }

    @Test
    public void searchFindsPagesAndOpensTheMatch() {
        FirstPage page = open("Lists and search", "Search");
        EditText input = Screens.first(Screens.top(page).getView(), EditText.class);
        input.setText("follows");
        // The rbAll scope is chosen before the search button, and the first result must open its
        // page with a highlight set.
        Screens.top(page).getView().findViewById(ViewIds.rbAll).performClick();
        Screens.top(page).getView().findViewById(ViewIds.btnSearch).performClick();
        Screens.waitFor(page, 1500);
        ListView results = (ListView) Screens.top(page).getView().findViewById(ViewIds.lvSearch);
        assertTrue(results.getAdapter().getCount() > 0);
        results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
        Screens.waitFor(page, 300);
        assertEquals("Text size and sharing", Screens.title(page));
        assertNotNull(Screens.top(page).pageController.highlight);
    }

    @Test
    public void favouritesAreAddedListedAndReopened() {
        FirstPage page = open("Lists and search", "Favourites");
        // The star is found by position, as child 1 of the content layout, so a change in that
        // layout's order breaks this step.
        View star = Screens.top(page).getContentLayout().getChildAt(1);
        star.performClick();
        Screens.waitFor(page, 1500);
        assertEquals(1, FavoriteDao.getInstance(page).queryRows("", "").size());
        Screens.click(page, "Keep my place here");
        assertEquals(1, ReadContinueTable.getInstance(page).queryRows("", "").size());
        Screens.click(page, "My favourites");
        ListView favourites = Screens.first(Screens.top(page).getView(), ListView.class);
        assertEquals(1, favourites.getAdapter().getCount());
        favourites.performItemClick(favourites.getAdapter().getView(0, null, favourites), 0, 0);
        Screens.waitFor(page, 300);
        assertEquals("A page to keep", Screens.title(page));
        Screens.click(page, "Pages I was reading");
        ListView reading = Screens.first(Screens.top(page).getView(), ListView.class);
        assertEquals(1, reading.getAdapter().getCount());
    }

    @Test
    public void messagesLoadFromTheServerAndAQuestionIsSent() throws Exception {
        // The server serves files from stubs/data on StandInServer.PORT. Stopping it in finally
        // frees the port even when an assertion fails.
        StandInServer server = StandInServer.start(StandInServer.PORT, new File("stubs/data"));
        try {
            FirstPage page = open("Lists and search", "Messages");
            Screens.waitFor(page, 1000);
            ListView messages = Screens.first(Screens.top(page).getContentLayout(), ListView.class);
            assertEquals(4, messages.getAdapter().getCount()); // three messages and "delete all"
            Screens.click(page, "Ask a question");
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(com.welrivo.IdResources.etText)).setText("When is the next book out?");
            dialog.findViewById(ViewIds.btnConfirmOk).performClick();
            Screens.waitFor(page, 1000);
            // The question counts as sent when the latest dialog's texts contain "received".
            assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("received"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void pagerTelephoneAndFloatingButtonWork() {
        FirstPage page = open("Lists and search", "Widgets");
        assertNotNull(Screens.find(Screens.top(page).getView(), "First pager page"));
        assertNotNull(Screens.first(Screens.top(page).getView(), com.mimerex.components.TelView.class));
        View home = null;
        // The floating button is sought among the root layout's children, not in the page's view.
        // If no button reads "Home", home stays null and the click fails.
        for (int i = 0; i < page.getRootLayout().getChildCount(); i++) {
            android.widget.Button button = Screens.first(page.getRootLayout().getChildAt(i), android.widget.Button.class);
            if (button != null && button.getText().toString().equals("Home"))
                home = button;
        }
        home.performClick();
        Screens.waitFor(page, 200);
        assertEquals("Home", Screens.title(page));
    }
}
