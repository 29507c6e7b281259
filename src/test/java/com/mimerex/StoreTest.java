package com.mimerex;

import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;

import com.mimerex.components.store.StoreParentList;
import com.mimerex.components.store.StoreProductsList;
import com.mimerex.components.store.StoreState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The store catalogue, walked from FirstPage against the stand-in store web service. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(StandInServer.PORT, new File("stubs/data"));
    }

    @After
    public void stopServer() {
        if (server != null)
            server.stop();
    }

    private static FirstPage open(String... buttons) {
        FirstPage page = Screens.start();
        Screens.click(page, "Store");
        for (String button : buttons)
            Screens.click(page, button);
        Screens.waitFor(page, 1500);
        return page;
    }

    private static <T extends View> T onTop(FirstPage page, Class<T> type) {
        return Screens.first(Screens.top(page).getView(), type);
    }

    /** The texts of every row an adapter makes. */
    private static List<String> rows(Adapter adapter, android.view.ViewGroup parent) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++)
            rows.addAll(Screens.texts(adapter.getView(i, null, parent)));
        return rows;
    }

    @Test
    public void categoryGridOpensSubCategoriesAndProductsAndFallsBackToItsCache() {
        FirstPage page = open("Categories");
        GridView grid = onTop(page, GridView.class);
        assertEquals("[Clothes, Books]", rows(grid.getAdapter(), grid).toString());
        assertNotNull(onTop(page, StoreState.class));
        grid.performItemClick(null, 0, 0);
        Screens.waitFor(page, 1500);
        GridView sub = onTop(page, GridView.class);
        assertEquals("[Men, Women]", rows(sub.getAdapter(), sub).toString());
        Screens.back(page);
        grid.performItemClick(null, 1, 1);
        Screens.waitFor(page, 1500);
        assertNotNull(onTop(page, StoreProductsList.class));
        server.stop();
        server = null;
        Screens.back(page);
        Screens.back(page);
        Screens.click(page, "Categories");
        Screens.waitFor(page, 1500);
        GridView cached = onTop(page, GridView.class);
        assertEquals("[Clothes, Books]", rows(cached.getAdapter(), cached).toString());
    }
}
