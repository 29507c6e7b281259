/*
 * Covers the travel agency flow reached from FirstPage: the route tabs, the city-picker search,
 * the weekly date grid, FlightListPage's flight list and the reservation opened over it, with the
 * app's hosts routed to the rule's server before each test. The helpers turn an adapter's rows
 * into strings by rendering each row view, tap a row by its text, and fetch the latest dialog
 * after a one-second wait. flights chains them from the agency page to a running FlightListPage
 * built from the intent that was started. TravelHandler's static fields expose the flight queries
 * the server received and the captcha answer for each code.
 */
package com.mimerex;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.mimerex.components.travel.DateListDialog;
import com.mimerex.components.travel.FlightListPage;
import com.mimerex.components.travel.TravelAgencyFirstPage;
import com.mimerex.components.travel.city.PlaceListDialog;
import com.mimerex.components.travel.city.TravelSearchDialog;
import com.welrivo.UI.widget.dialog.ConfirmDialog;
import com.welrivo.utils.db.SettingsStore;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.TravelHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The travel agency: routes, city picker, date grid, flight list and reservation, from FirstPage. */
@RunWith(RobolectricTestRunner.class)
public class FlightTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Before
    public void routeHosts() {
        Screens.routeHostsToStandIn();
    }

    private static TravelAgencyFirstPage agency(FirstPage page) {
        // Two menu taps, then a 1.5 s wait for the routes to load. The agency page is found inside
        // the view of the page on top.
        Screens.click(page, "Flight booking");
        Screens.click(page, "Travel agency");
        Screens.waitFor(page, 1500);
        return Screens.first(Screens.top(page).getView(), TravelAgencyFirstPage.class);
    }

    /** The texts of each row of the list, one string a row. */
    private static List<String> rows(AdapterView list) {
        // Each row is rendered with a null convertView, so every row is a fresh view. Its texts
        // are joined with spaces, which is the form the assertions compare.
        List<String> rows = new ArrayList<String>();
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++)
            rows.add(String.join(" ", Screens.texts(adapter.getView(i, null, list))));
        return rows;
    }

    private static void tapRow(AdapterView list, String text) {
        // Taps the first row whose text contains the given text, passing a null view and the
        // position as the id. If no row matches, it fails and lists the rows.
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++)
            if (rows.get(i).contains(text)) {
                list.performItemClick(null, i, i);
                return;
            }
        throw new AssertionError("no " + text + " in " + rows);
    }

    private static Dialog dialog(FirstPage page) {
        // Waits so that the dialog opened by the last tap is showing before it is fetched.
        Screens.waitFor(page, 1000);
        return ShadowDialog.getLatestDialog();
    }

    /** The date grid of a route of the Tehran tab. */
    private static GridView dates(FirstPage page, String city) {
        // The Tehran tab is the one shown when the agency page opens, as
        // agencyPageShowsTheRoutesOfEachTab asserts.
        TravelAgencyFirstPage agency = agency(page);
        tapRow((ListView) agency.findViewById(ViewIds.cityPathList), city);
        return (GridView) dialog(page).findViewById(ViewIds.lstTravel);
    }

    /** The flight list of the first day of Tehran - Mashhad that is not a Friday. */
    private static FlightListPage flights(FirstPage page) {
        GridView grid = dates(page, "Mashhad");
        List<String> days = rows(grid);
        // Fridays are skipped, so the tap lands on a day whose flights the list can show.
        for (int i = 0; i < days.size(); i++)
            if (!days.get(i).startsWith("Friday")) {
                grid.performItemClick(null, i, i);
                break;
            }
        Screens.waitFor(page, 1000);
        // Under Robolectric the grid's tap only records the intent, so FlightListPage is built
        // from that intent here. setup runs create, start and resume, and the wait lets the icons
        // and the list load.
        Intent intent = shadowOf(page).getNextStartedActivity();
        FlightListPage flights = Robolectric.buildActivity(FlightListPage.class, intent).setup().get();
        Screens.waitFor(page, 1500);
        return flights;
    }

    @Test
    public void agencyPageShowsTheRoutesOfEachTab() {
        FirstPage page = Screens.start();
        TravelAgencyFirstPage agency = agency(page);
        assertEquals(View.VISIBLE, agency.findViewById(ViewIds.travel_agency_first_page).getVisibility());
        assertEquals("Tehran", ((TextView) agency.findViewById(ViewIds.cityPath1)).getText().toString());
        ListView routes = (ListView) agency.findViewById(ViewIds.cityPathList);
        // The routes of the first tab with their prices, in the server's order.
        assertEquals("[Mashhad 990,000, Kish 2,100,000, Istanbul 9,800,000]", rows(routes).toString());
        // Tapping the third tab selects it and replaces the list with that city's routes.
        agency.findViewById(ViewIds.cityPath3).performClick();
        assertEquals("Shiraz", ((TextView) agency.findViewById(ViewIds.cityPath3)).getText().toString());
        assertTrue(agency.findViewById(ViewIds.cityPath3).isSelected());
        assertEquals("[Tehran 1,150,000]", rows(routes).toString());
    }

    @Test
    public void agencyPageWithoutAnAnswerShowsTheError() throws Exception {
        // With the server stopped, the agency page must still show, with the internet error in a
        // dialog.
        standIn.stop();
        FirstPage page = Screens.start();
        TravelAgencyFirstPage agency = agency(page);
        assertEquals(View.VISIBLE, agency.findViewById(ViewIds.travel_agency_first_page).getVisibility());
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(page.getString(StringIds.internet_error)));
    }

    @Test
    public void cityPickerPreselectsTheOriginListsItsDestinationsAndSearches() {
        FirstPage page = Screens.start();
        // A stored origin city is expected to fill the search dialog's origin field.
        new SettingsStore(page).putString("SELECT_CITY1", "Tehran");
        agency(page).findViewById(ViewIds.btnSearch).performClick();
        Dialog search = dialog(page);
        assertTrue(search instanceof TravelSearchDialog);
        assertEquals("Tehran", ((TextView) search.findViewById(ViewIds.etAreaFrom)).getText().toString());
        // Searching with no destination must refuse with the fill-the-form message.
        search.findViewById(ViewIds.btnSearch).performClick(); // no destination yet
        Screens.waitFor(page, 200);
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(page.getString(StringIds.fill_form_please)));
        search.findViewById(ViewIds.sbButtonTo).performClick();
        Dialog places = dialog(page);
        assertTrue(places instanceof PlaceListDialog);
        ListView list = (ListView) places.findViewById(ViewIds.lstTravel);
        // Country rows appear among the cities, e.g. Iran before Mashhad and Kish.
        assertEquals("[Iran, Mashhad, Kish, Turkey, Istanbul]", rows(list).toString());
        tapRow(list, "Kish");
        assertEquals("Kish", ((TextView) search.findViewById(ViewIds.etAreaTo)).getText().toString());
        search.findViewById(ViewIds.btnSearch).performClick();
        Dialog dates = dialog(page);
        assertTrue(dates instanceof DateListDialog);
        // The date grid always shows seven days.
        assertEquals(7, ((GridView) dates.findViewById(ViewIds.lstTravel)).getAdapter().getCount());
    }

    @Test
    public void dateGridRefusesAFullDayAndAsksForTheFlightsOfTheGregorianDay() {
        FirstPage page = Screens.start();
        GridView grid = dates(page, "Kish"); // no flights on Mondays and Wednesdays
        List<String> days = rows(grid);
        assertEquals(7, days.size());
        int full = -1, open = -1;
        // The loop walks backwards and each match overwrites, so full and open both end at the
        // lowest index of their kind.
        for (int i = days.size() - 1; i >= 0; i--) // the first of each
            if (days.get(i).startsWith("Monday") || days.get(i).startsWith("Wednesday"))
                full = i;
            else
                open = i;
        // An open day's text ends with the price and, on its own line, the number of flights.
        assertTrue(days.get(open).endsWith("2,100,000\n1 flights"));
        grid.performItemClick(null, full, full);
        Screens.waitFor(page, 1000);
        // A full day opens nothing.
        assertEquals(null, shadowOf(page).getNextStartedActivity());
        grid.performItemClick(null, open, open);
        Screens.waitFor(page, 1000);
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(FlightListPage.class.getName(), intent.getComponent().getClassName());
        String link = intent.getStringExtra("link");
        // The link's last ten characters are the day, the length of a year-month-day date.
        String day = link.substring(link.length() - 10);
        assertTrue(link.endsWith("k=THR-KIH-" + day));
        // The query the server saw carries the same day, so the page's address and the request
        // agree.
        assertEquals("id=1207&key=f4c9a1&from=thr&to=kih&date=" + day, TravelHandler.flightQueries.get(TravelHandler.flightQueries.size() - 1));
    }

    @Test
    public void flightListShowsTheRowsSortsThemAndOffersARetryOnAServiceError() throws Exception {
        FirstPage page = Screens.start();
        FlightListPage flights = flights(page);
        ListView list = (ListView) flights.findViewById(ViewIds.flight_list);
        // Rows come in the server's order, each showing time, seats, price and the reserve button.
        assertEquals("[08:30 45+ 1,250,000 Reserve, 06:15 3 1,480,000 Reserve, 21:40 12 990,000 Reserve]", rows(list).toString());
        // Screens.field reads the page's bitmaps by name. They must be different objects, or the
        // icon checks below would prove nothing.
        Object system = Screens.field(flights, "systemBitmap"), charter = Screens.field(flights, "charterBitmap");
        assertNotNull(system);
        assertNotSame(system, charter);
        View first = list.getAdapter().getView(0, null, list), second = list.getAdapter().getView(1, null, list);
        assertSame(system, ((BitmapDrawable) ((ImageView) first.findViewById(ViewIds.flightClass)).getDrawable()).getBitmap());
        assertSame(charter, ((BitmapDrawable) ((ImageView) second.findViewById(ViewIds.flightClass)).getDrawable()).getBitmap());
        // Sorted by price in rising order: 990,000, then 1,250,000, then 1,480,000.
        flights.findViewById(ViewIds.asPrice).performClick();
        assertEquals("[21:40 12 990,000 Reserve, 08:30 45+ 1,250,000 Reserve, 06:15 3 1,480,000 Reserve]", rows(list).toString());
        // Sorted by seats, 3 then 12, with 45+ last.
        flights.findViewById(ViewIds.asUsers).performClick();
        assertEquals("[06:15 3 1,480,000 Reserve, 21:40 12 990,000 Reserve, 08:30 45+ 1,250,000 Reserve]", rows(list).toString());
        // Sorted by time: 06:15, then 08:30, then 21:40.
        flights.findViewById(ViewIds.asTime).performClick();
        assertEquals("[06:15 3 1,480,000 Reserve, 08:30 45+ 1,250,000 Reserve, 21:40 12 990,000 Reserve]", rows(list).toString());

        // The route code in this link has no flights on the server, which answers with a service
        // error.
        Intent noRoute = new Intent(page, FlightListPage.class).putExtra("link", "http://booking-query.example/flights.html?k=THR-SYZ-2030-01-01");
        Robolectric.buildActivity(FlightListPage.class, noRoute).setup();
        Dialog retry = dialog(page);
        assertTrue(retry instanceof ConfirmDialog);
        ((ConfirmDialog) retry).okButton.performClick();
        Screens.waitFor(page, 1000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertNotSame(retry, ShadowDialog.getLatestDialog());
    }

    /** The view of the page opened over the flight list last. */
    private static View over(FlightListPage flights) {
        // Reservation pages are fragments added over the list, so the last fragment in the manager
        // is the page opened last.
        List<android.support.v4.app.Fragment> fragments = flights.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1).getView();
    }

    private static void fill(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    @Test
    public void reservationTakesPassengersAndTheCaptchaAndTheGatewayAnswersUnpaid() {
        FirstPage page = Screens.start();
        FlightListPage flights = flights(page);
        ListView list = (ListView) flights.findViewById(ViewIds.flight_list);
        // Opening another flight and backing out checks that back removes that page, so the page
        // opened next is the one over returns.
        list.getAdapter().getView(1, null, list).findViewById(ViewIds.reserve).performClick(); // another flight first, then back
        Screens.waitFor(page, 1500);
        flights.onBackPressed();
        list.getAdapter().getView(0, null, list).findViewById(ViewIds.reserve).performClick(); // 08:30, 1,250,000
        Screens.waitFor(page, 1500);
        over(flights).findViewById(ViewIds.addPassengers).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        // With this first name the form is refused, as the toast and the still-open dialog show.
        // The longer name filled in below passes.
        fill(form, ViewIds.nameED, "Al");
        fill(form, ViewIds.familyED, "Karimi");
        fill(form, ViewIds.nameED_pesian, "Ali");
        fill(form, ViewIds.familyED_persian, "Karimi");
        fill(form, ViewIds.codeED, "0012345678");
        form.findViewById(ViewIds.confirm).performClick();
        assertEquals(page.getString(StringIds.fill_form_please), ShadowToast.getTextOfLatestToast());
        assertTrue(form.isShowing());
        fill(form, ViewIds.nameED, "Ali");
        form.findViewById(ViewIds.confirm).performClick();
        ListView passengers = (ListView) over(flights).findViewById(ViewIds.passengersList);
        assertEquals(1, passengers.getAdapter().getCount());
        // Editing a row opens the dialog filled with its values. The changes must update that same
        // row, so the count stays at one.
        passengers.getAdapter().getView(0, null, passengers).findViewById(ViewIds.edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("Ali", ((EditText) edit.findViewById(ViewIds.nameED)).getText().toString());
        ((android.widget.RadioButton) edit.findViewById(ViewIds.childRB)).setChecked(true);
        fill(edit, ViewIds.nameED, "Alireza");
        edit.findViewById(ViewIds.confirm).performClick();
        assertEquals(1, passengers.getAdapter().getCount());
        passengers.getAdapter().getView(0, null, passengers).findViewById(ViewIds.edit).performClick();
        assertEquals("Alireza", ((EditText) ShadowDialog.getLatestDialog().findViewById(ViewIds.nameED)).getText().toString());
        assertTrue(((android.widget.RadioButton) ShadowDialog.getLatestDialog().findViewById(ViewIds.childRB)).isChecked());
        ShadowDialog.getLatestDialog().dismiss();

        over(flights).findViewById(ViewIds.reserve).performClick();
        Dialog captcha = ShadowDialog.getLatestDialog();
        // The reservation's reserve button opens a dialog with the captcha image loaded.
        assertNotNull(((BitmapDrawable) ((ImageView) captcha.findViewById(ViewIds.captcha)).getDrawable()).getBitmap());
        String link = flights.getIntent().getStringExtra("link");
        // The code is the text after "k=" in the link, the key under which the server filed the
        // captcha's answer.
        String code = link.substring(link.indexOf("k=") + 2);
        fill(captcha, ViewIds.captchaValue, TravelHandler.captchas.get(code));
        fill(captcha, ViewIds.mobile, "09121234567");
        fill(captcha, ViewIds.email, "ali@example.com");
        captcha.findViewById(ViewIds.confirm).performClick();
        Screens.waitFor(page, 2000);
        WebView web = (WebView) over(flights).findViewById(ViewIds.webview);
        // The gateway page is loaded as data with a base URL. Its amount, 1250000 Rial, must match
        // the 08:30 flight's price of 1,250,000.
        String gatewayPage = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(gatewayPage, gatewayPage.contains("amount 1250000 Rial"));
        assertTrue(gatewayPage.contains("Not paid."));
        flights.recreate(); // turned: the list shows anew, as the pages over it are not restored
        Screens.waitFor(page, 100);
    }
}
