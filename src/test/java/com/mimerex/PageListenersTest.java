/*
 * Checks the page controller's listeners through FirstPage: hiding and bringing back the header
 * and footer bars, toggling a hidden list column, and the entrance animation given to a page item.
 * Each test starts on fresh data, drives the screens with Screens, and waits in real time for the
 * bars' timed animations.
 */
package com.mimerex;

import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.ListView;

import com.mimerex.components.AppListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The page controller's bar, column and animation listeners, walked from FirstPage. */
@RunWith(RobolectricTestRunner.class)
public class PageListenersTest {

    /**
     * getView with a null convertView builds every row fresh, and only shown texts are collected,
     * so a hidden column's text drops out of the result.
     */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            rows.addAll(Screens.texts(list.getAdapter().getView(i, null, list)));
        return rows;
    }

    @Test
    public void listBarsComeBackOnShowAndAColumnHidesAndReturns() {
        FirstPage page = Screens.start();
        Screens.click(page, "Lists and search");
        Screens.click(page, "List of fruit");
        View header = Screens.top(page).getHeaderLayout();
        // slideOutAll is called directly, as a scroll would call it, and the animation is then
        // given 1.5 seconds.
        Screens.top(page).pageController.scrollListener.slideOutAll(page);
        Screens.waitFor(page, 1500);
        assertEquals(View.GONE, header.getVisibility());
        Screens.click(page, "Show bars");
        Screens.waitFor(page, 1500);
        assertEquals(View.VISIBLE, header.getVisibility());

        AppListView list = Screens.first(Screens.top(page).getView(), AppListView.class);
        assertTrue(rows(list).contains("Red and small"));
        Screens.click(page, "Hide column");
        // Index 1 is the hidden column, and a second tap sets -1, meaning no column is hidden,
        // which brings its text back.
        assertEquals(1, list.getHideColumnIndex());
        assertFalse(rows(list).contains("Red and small"));
        // Only the hidden column's text goes, and the fruit name in another column stays.
        assertTrue(rows(list).contains("Cherry"));
        Screens.click(page, "Hide column");
        assertEquals(-1, list.getHideColumnIndex());
        assertTrue(rows(list).contains("Red and small"));
    }

    @Test
    public void pinnedFooterHidesByItselfAndShowBringsItBack() {
        FirstPage page = Screens.start();
        Screens.click(page, "Text size and sharing");
        View footer = Screens.top(page).getFooterLayout();
        assertEquals(View.VISIBLE, footer.getVisibility());
        // The 5.5 seconds outlast the footer's own hiding timer.
        Screens.waitFor(page, 5500);
        assertEquals(View.GONE, footer.getVisibility());
        Screens.click(page, "Show bars");
        Screens.waitFor(page, 1500);
        assertEquals(View.VISIBLE, footer.getVisibility());
    }

    @Test
    public void anItemPlaysItsNamedAnimation() {
        FirstPage page = Screens.start();
        Screens.click(page, "Text size and sharing");
        View text = Screens.find(Screens.top(page).getView(), "This text follows the size you choose.");
        AnimationSet played = (AnimationSet) shadowOf(text).getAnimations().get(0);
        assertEquals(500, played.getAnimations().get(0).getDuration());
        // Only items that name an animation get one, and the size button has none.
        assertTrue(shadowOf(Screens.find(Screens.top(page).getView(), "Larger text")).getAnimations().isEmpty());
    }
}
