/*
 * Starts FirstPage on fresh data and checks that, once the splash has passed, a shown view with
 * the text Home is on screen.
 */
package com.mimerex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstPageShowsHomePageTitleAfterSplash() {
        FirstPage page = Screens.start();
        assertNotNull(Screens.find(page.getWindow().getDecorView(), "Home"));
    }
}
