/*
 * Drives the store screens end to end through FirstPage under Robolectric, while the StandInRule
 * answers the store's web calls. Each test starts from open, which empties StoreBasket's static
 * products map, starts FirstPage, enters the store and taps the given menu buttons. Tests then
 * find views on the top screen, click them and call Screens.waitFor before the next check so that
 * the asynchronous answers have landed. Basket and favourite state is read and changed directly
 * through StoreBasket's static methods, which also lets some tests seed the basket without going
 * through the product pages.
 */
package com.mimerex;

import android.view.View;
import android.widget.Adapter;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.webkit.WebView;
import android.widget.SearchView;

import com.mimerex.components.FormSpinner;
import com.mimerex.components.store.StoreBasket;
import com.mimerex.components.store.StoreBasketButton;
import com.mimerex.components.store.StoreBasketList;
import com.mimerex.components.store.StoreFavoriteList;
import com.mimerex.components.store.StoreProductDetail;
import com.mimerex.model.BasketItem;
import com.mimerex.components.store.StoreFilter;
import com.mimerex.components.store.StoreProductsList;
import com.mimerex.components.store.StoreState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import org.json.JSONObject;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store catalogue, walked from FirstPage against the stand-in store web service. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /**
     * Brings up the store service before each test and exposes stop, which two tests use to make
     * the store unreachable part way through.
     */
    @Rule
    public final StandInRule standIn = new StandInRule();

    /** A fresh process: the store's style pack, a static of the app, not read yet. */
    private static FirstPage open(String... buttons) {
        // The map lives in a static field of StoreBasket, so entries loaded by an earlier test
        // would otherwise carry over; get(null) works only because the field is static, and if the
        // field is renamed every test fails here with an AssertionError.
        try {
            java.lang.reflect.Field pack = StoreBasket.class.getDeclaredField("products");
            pack.setAccessible(true);
            ((java.util.Map) pack.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Unlike the other taps, the store button is clicked before any wait, and only one wait
        // follows the whole sequence of buttons, so a button that needs a loaded answer to appear
        // must be the last one given.
        FirstPage page = Screens.start();
        Screens.click(page, "Store");
        for (String button : buttons)
            Screens.click(page, button);
        Screens.waitFor(page, 1500);
        return page;
    }

    private static <T extends View> T onTop(FirstPage page, Class<T> type) {
        // Returns the first view of the given type that Screens.first finds under the view of the
        // page on top, so a screen holding two grids or two lists yields only the first.
        return Screens.first(Screens.top(page).getView(), type);
    }

    /** The texts of every row an adapter makes. */
    private static List<String> rows(Adapter adapter, android.view.ViewGroup parent) {
        List<String> rows = new ArrayList<String>();
        // Each row is built with a null convertView, so every position gets a fresh view; all of a
        // row's texts are added flat, so a favourites row with a name and a delete button adds two
        // entries.
        for (int i = 0; i < adapter.getCount(); i++)
            rows.addAll(Screens.texts(adapter.getView(i, null, parent)));
        return rows;
    }

    @Test
    public void categoryGridOpensSubCategoriesAndProductsAndFallsBackToItsCache() {
        // Clothes has sub-categories and Books has none: tapping Clothes opens another grid, while
        // tapping Books goes straight to a product list.
        FirstPage page = open("Categories");
        GridView grid = onTop(page, GridView.class);
        assertEquals("[Clothes, Books]", rows(grid.getAdapter(), grid).toString());
        assertNotNull(onTop(page, StoreState.class));
        grid.performItemClick(null, 0, 0);
        Screens.waitFor(page, 1500);
        GridView sub = onTop(page, GridView.class);
        assertEquals("[Men, Women]", rows(sub.getAdapter(), sub).toString());
        Screens.back(page);
        // Reuses the first grid object after going back, which relies on the category screen
        // keeping the same view instance.
        grid.performItemClick(null, 1, 1);
        Screens.waitFor(page, 1500);
        assertNotNull(onTop(page, StoreProductsList.class));
        // From here on the service is unreachable, so the grid that reopens must come from the
        // categories cached during the first visit.
        standIn.stop();
        Screens.back(page);
        Screens.back(page);
        Screens.click(page, "Categories");
        Screens.waitFor(page, 1500);
        GridView cached = onTop(page, GridView.class);
        assertEquals("[Clothes, Books]", rows(cached.getAdapter(), cached).toString());
    }

    /** The texts of each product row, bound as the list binds them, one string a row. */
    private static List<String> products(FirstPage page) {
        // Binds rows through the adapter rather than reading the laid-out children, so every row
        // is counted even if the RecyclerView never laid it out.
        RecyclerView list = onTop(page, RecyclerView.class);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A holder of view type 0 is created for each position, which assumes the product
            // adapter uses a single view type.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            rows.add(Screens.texts(holder.itemView).toString());
        }
        return rows;
    }

    @Test
    public void productListShowsDiscountsPagesOnScrollTogglesFavouritesAndSearches() {
        FirstPage page = open("Categories");
        GridView grid = onTop(page, GridView.class);
        grid.performItemClick(null, 1, 1);
        Screens.waitFor(page, 1500);
        // The first page returns 20 of the 23 books; the next 3 arrive only after scrolling to the
        // end.
        assertEquals(20, products(page).size());
        assertTrue(products(page).get(0).contains("Book 23"));
        // A 20000-pixel scroll is far enough to reach the end of the list, which triggers the
        // request for the next page.
        onTop(page, RecyclerView.class).scrollBy(0, 20000);
        Screens.waitFor(page, 1500);
        assertEquals(23, products(page).size());
        Screens.back(page);
        grid.performItemClick(null, 0, 0);
        Screens.waitFor(page, 1500);
        onTop(page, GridView.class).performItemClick(null, 0, 0);
        Screens.waitFor(page, 1500);
        // Clothes, then Men: the first product of that category is the wool hat.
        List<String> men = products(page);
        assertEquals(2, men.size());
        // Wool hat: 45000 less its 20% specific-price reduction
        assertTrue(men.get(0), men.get(0).contains("\u06f3\u06f6,\u06f0\u06f0\u06f0 tomans"));
        // The undiscounted price must still be shown alongside the reduced one.
        assertTrue(men.get(0), men.get(0).contains("\u06f4\u06f5,\u06f0\u06f0\u06f0 tomans"));
        RecyclerView list = onTop(page, RecyclerView.class);
        RecyclerView.ViewHolder hat = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(hat, 0);
        hat.itemView.findViewById(ViewIds.btnFavorite).performClick();
        // The hat's product id is "2", as in the product rows built further down; two taps on its
        // favourite button add it and then remove it again.
        assertEquals(1, StoreBasket.findFavoriteItems(page, "2").size());
        hat.itemView.findViewById(ViewIds.btnFavorite).performClick();
        assertEquals(0, StoreBasket.findFavoriteItems(page, "2").size());
        // The query is submitted at once (second argument true), so the list reloads with the
        // filtered products.
        Screens.first(Screens.top(page).getHeaderLayout(), StoreFilter.class).setQuery("shirt", true);
        Screens.waitFor(page, 1500);
        assertTrue(products(page).toString(), products(page).get(2).contains("Blue shirt"));

        page = open("Search the store"); // the search first after a start
        // An upper-case query still finds the lower-case "Wool hat", so the search does not depend
        // on letter case.
        Screens.first(Screens.top(page).getHeaderLayout(), SearchView.class).setQuery("HAT", true);
        Screens.waitFor(page, 1500);
        assertEquals(1, products(page).size());
        assertTrue(products(page).get(0).contains("Wool hat"));
    }

    /** Opens the men's products and taps the row at position. */
    private static FirstPage openProduct(int position) {
        // Goes Categories, then Clothes, then Men, so position 1 is the blue shirt and position 0
        // the wool hat.
        FirstPage page = open("Categories");
        onTop(page, GridView.class).performItemClick(null, 0, 0);
        Screens.waitFor(page, 1500);
        onTop(page, GridView.class).performItemClick(null, 0, 0);
        Screens.waitFor(page, 1500);
        RecyclerView list = onTop(page, RecyclerView.class);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, position);
        row.itemView.performClick();
        Screens.waitFor(page, 1500);
        return page;
    }

    @Test
    public void productPageShowsColoursAndDescriptionAndBuyAddsToTheBasket() {
        FirstPage page = openProduct(1);
        StoreProductDetail detail = onTop(page, StoreProductDetail.class);
        assertNotNull(Screens.find(detail, "Blue shirt"));
        LinearLayout colours = (LinearLayout) detail.findViewById(ViewIds.llColors);
        // The shirt comes in two colours; each gets its own child view under llColors.
        assertEquals(2, colours.getChildCount());
        // The product description is loaded into the WebView with loadDataWithBaseURL, so the
        // shadow's last loaded data holds its text.
        assertTrue(shadowOf(Screens.first(detail, WebView.class)).getLastLoadDataWithBaseURL().data.contains("A cotton shirt."));
        colours.getChildAt(0).performClick();
        ((FormSpinner) detail.findViewById(ViewIds.spCount)).setSelection(2);
        detail.findViewById(ViewIds.btnBuy).performClick();
        Screens.waitFor(page, 200);
        BasketItem item = (BasketItem) StoreBasket.getBasketRows(page).get(0);
        assertEquals("3", item.data.optString("count"));
        // The attribute id and the ": Blue" suffix on the name both come from the first colour
        // tapped above.
        assertEquals("11", item.data.optString("product_attribute_id"));
        assertTrue(item.data.optString("name").endsWith(": Blue"));
        TextView badge = Screens.first(Screens.first(Screens.top(page).getHeaderLayout(), StoreBasketButton.class), TextView.class);
        assertEquals("\u06f3", badge.getText().toString());
        // Cancelling the dialog shown after a purchase keeps the user on the product list instead
        // of going to the basket.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.btnConfirmCancel).performClick();
        Screens.waitFor(page, 200);
        RecyclerView list = onTop(page, RecyclerView.class);
        RecyclerView.ViewHolder hat = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(hat, 0);
        hat.itemView.performClick();
        Screens.waitFor(page, 1500);
        // The hat is bought at the default count of one; this time the dialog is confirmed, which
        // opens the basket list.
        onTop(page, StoreProductDetail.class).findViewById(ViewIds.btnBuy).performClick();
        Screens.waitFor(page, 200);
        ShadowDialog.getLatestDialog().findViewById(ViewIds.btnConfirmOk).performClick();
        Screens.waitFor(page, 500);
        assertNotNull(onTop(page, StoreBasketList.class));
        // 3 shirts plus 1 hat gives 4 units.
        assertEquals(4, StoreBasket.getBasketCount(page));
        // the hat at the discounted price that its page shows
        assertEquals("36000", StoreBasket.getPrice(((BasketItem) StoreBasket.getBasketRows(page).get(1)).data));
    }

    private static String dialogText() {
        return Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
    }

    private static JSONObject product(String id, String name, String price) throws Exception {
        // Builds the minimum product JSON the basket helpers are given here, reusing the id as the
        // default image id.
        return new JSONObject().put("id", id).put("name", name).put("price", price).put("id_default_image", id);
    }

    @Test
    public void favouritesListOpenAndDeleteAfterConfirm() throws Exception {
        FirstPage page = open("Favourites");
        // An empty favourites list shows a message dialog instead of a list.
        assertTrue(dialogText(), dialogText().contains("You have no favourite products yet."));
        // Adding the favourite directly, then going back and reopening the list, makes the list
        // read the new entry.
        StoreBasket.toggleFavorite(product("2", "Wool hat", "45000.000000"), page);
        Screens.back(page);
        Screens.click(page, "Favourites");
        ListView list = onTop(page, ListView.class);
        assertEquals("[Wool hat, Delete]", rows(list.getAdapter(), list).toString());
        list.performItemClick(null, 0, 0);
        Screens.waitFor(page, 1500);
        assertNotNull(Screens.find(onTop(page, StoreProductDetail.class), "Wool hat"));
        Screens.back(page);
        // The delete button waits for confirmation, so the favourite is still there until OK is
        // pressed.
        list.getAdapter().getView(0, null, list).findViewById(ViewIds.btnDelete).performClick();
        // getBasketItems is the view that counts the favourite here, so favourites are counted in
        // it alongside basket entries.
        assertEquals(1, StoreBasket.getBasketItems(page).size());
        ShadowDialog.getLatestDialog().findViewById(ViewIds.btnConfirmOk).performClick();
        assertEquals(0, StoreBasket.getBasketItems(page).size());
        // After the confirmed delete, the same adapter reports no rows, so the list is refreshed
        // in place.
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void basketEditsCountsDeletesAfterConfirmAndTotals() throws Exception {
        FirstPage page = open("Basket");
        onTop(page, StoreBasketList.class).findViewById(ViewIds.btnContinuePay).performClick();
        Screens.waitFor(page, 100);
        // With nothing in the basket, the pay button shows a message instead of going on.
        assertTrue(dialogText(), dialogText().contains("Your basket is empty."));
        StoreBasket.addToBasket(product("2", "Wool hat", "45000.000000"), 2, page);
        StoreBasket.addToBasket(product("101", "Book 1", "11000.000000"), 1, page);
        Screens.back(page);
        Screens.click(page, "Basket");
        StoreBasketList basket = onTop(page, StoreBasketList.class);
        ListView list = Screens.first(basket, ListView.class);
        // Each basket row gives its name, its count and its delete button, in that order.
        assertEquals("[Wool hat, \u06f2, Delete, Book 1, \u06f1, Delete]", rows(list.getAdapter(), list).toString());
        TextView sum = (TextView) basket.findViewById(ViewIds.lblSum);
        // 2 x 45000 for the hats plus 1 x 11000 for the book gives 101000.
        assertEquals("Sum \u06f1\u06f0\u06f1,\u06f0\u06f0\u06f0 tomans", sum.getText().toString());
        // Tapping a row's count opens a text dialog; entering 4 for the book makes the sum 2 x
        // 45000 + 4 x 11000 = 134000.
        list.getAdapter().getView(1, null, list).findViewById(ViewIds.lblCount).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(ViewIds.etText)).setText("4");
        ShadowDialog.getLatestDialog().findViewById(ViewIds.btnConfirmOk).performClick();
        assertEquals("Sum \u06f1\u06f3\u06f4,\u06f0\u06f0\u06f0 tomans", sum.getText().toString());
        // Deleting the hat row after confirming leaves only the book: 4 x 11000 = 44000, and 4
        // units in the basket.
        list.getAdapter().getView(0, null, list).findViewById(ViewIds.btnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.btnConfirmOk).performClick();
        assertEquals("[Book 1, \u06f4, Delete]", rows(list.getAdapter(), list).toString());
        assertEquals("Sum \u06f4\u06f4,\u06f0\u06f0\u06f0 tomans", sum.getText().toString());
        assertEquals(4, StoreBasket.getBasketCount(page));
    }

    @Test
    public void basketBadgeAndStateBarShowCountAndTotalAndOpenTheBasket() throws Exception {
        // With no buttons, the test stays on the store's first screen, whose header holds the
        // basket button.
        FirstPage page = open();
        StoreBasketButton button = Screens.first(Screens.top(page).getHeaderLayout(), StoreBasketButton.class);
        TextView badge = Screens.first(button, TextView.class);
        // The badge is hidden while the basket is empty.
        assertEquals(View.INVISIBLE, badge.getVisibility());
        StoreBasket.addToBasket(product("2", "Wool hat", "45000.000000"), 3, page);
        // refreshBadges is called after the direct add and before the badge is checked.
        StoreBasketButton.refreshBadges(page);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("\u06f3", badge.getText().toString());
        button.performClick();
        Screens.waitFor(page, 200);
        assertNotNull(onTop(page, StoreBasketList.class));
        Screens.back(page);
        Screens.click(page, "Categories");
        // The state bar on the categories screen shows the unit count of three and 3 x 45000 =
        // 135000 as the amount.
        StoreState state = onTop(page, StoreState.class);
        assertEquals("\u06f3", ((TextView) state.findViewById(ViewIds.lblSumCount)).getText().toString());
        assertEquals("\u06f1\u06f3\u06f5,\u06f0\u06f0\u06f0", ((TextView) state.findViewById(ViewIds.lblSumAmount)).getText().toString());
        // The state bar's send button opens the same basket list as the header badge.
        state.findViewById(ViewIds.btnSend).performClick();
        Screens.waitFor(page, 200);
        assertNotNull(onTop(page, StoreBasketList.class));
    }
}
