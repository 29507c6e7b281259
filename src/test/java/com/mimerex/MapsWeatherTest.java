/*
 * Robolectric tests for the pages under "Maps and weather": the osmdroid map and its station
 * search, the weather page and the charter weather. Every page is opened with no active network,
 * so the map loads no tiles. Replies for the weather come from what StandInRule provides. Searched
 * cities are kept in SettingsStore under MAP_CITY and WEATHER_CITY and searched again when the
 * page reopens. Map centres are compared within 0.01 degrees.
 */
package com.mimerex;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import com.mimerex.components.OsmMap;
import com.mimerex.components.YWeather;
import com.welrivo.utils.db.SettingsStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.api.IGeoPoint;
import org.osmdroid.views.MapView;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowZoomButtonsController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The map with its station search, the weather and the charter weather, walked from FirstPage. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapsWeatherTest.ZoomButtons.class)
public class MapsWeatherTest {
    /**
     * Robolectric's own shadow builds no zoom buttons, so that enabling one fails; the map's zoom
     * buttons are the device's part, and here they take the state the map gives them.
     */
    @Implements(ZoomButtonsController.class)
    public static class ZoomButtons extends ShadowZoomButtonsController {
        /**
         * This empty body replaces Robolectric's, so the map's call returns without touching any
         * button.
         */
        @Implementation
        protected void setZoomInEnabled(boolean enabled) {
        }

        @Implementation
        protected void setZoomOutEnabled(boolean enabled) {
        }
    }

    @Rule
    public final StandInRule standIn = new StandInRule();

    /**
     * Opens the page under "Maps and weather". The device is offline, so that the map fetches no
     * tiles; the weather client asks the stand-in server all the same.
     */
    private static FirstPage open(String button) {
        FirstPage page = Screens.start();
        // With the active network info set to null, the ConnectivityManager reports no active
        // network.
        shadowOf((ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Screens.click(page, "Maps and weather");
        Screens.click(page, button);
        Screens.waitFor(page, 1500);
        return page;
    }

    private static String text(View root, int id) {
        // The id must belong to a TextView, or the cast fails.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void assertShown(String message) {
        // Screens.find must find the message in the latest dialog's views. A missing message, or
        // no dialog at all, fails the test.
        assertNotNull(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), message));
    }

    private static void assertCentre(MapView map, double lat, double lng) {
        IGeoPoint centre = map.getMapCenter();
        assertEquals(lat, centre.getLatitude(), 0.01);
        assertEquals(lng, centre.getLongitude(), 0.01);
    }

    @Test
    public void mapSearchCentresOnTheStationAndKeepsTheCity() {
        FirstPage page = open("Map");
        OsmMap osm = Screens.first(Screens.top(page).getView(), OsmMap.class);
        MapView map = Screens.first(osm, MapView.class);
        assertCentre(map, 35.6892, 51.3134); // the page's key
        AutoCompleteTextView box = osm.findViewById(ViewIds.etArea);
        assertEquals(6, box.getAdapter().getCount()); // the stations
        // The listener gets a null parent and the adapter's view at position 3, with position and
        // id both 3.
        box.getOnItemClickListener().onItemClick(null, ((android.widget.ArrayAdapter) box.getAdapter()).getView(3, null, osm), 3, 3);
        assertCentre(map, 38.1339, 46.2350); // Tabriz Airport, the fourth by name
        box.setText("shiraz");
        osm.findViewById(ViewIds.sbButton).performClick();
        assertCentre(map, 29.5392, 52.5898);
        assertEquals("shiraz", new SettingsStore(page).getString("MAP_CITY"));
        box.setText("");
        osm.findViewById(ViewIds.sbButton).performClick();
        assertShown(page.getString(StringIds.fill_form_please));
        Screens.back(page);
        Screens.click(page, "Map"); // the last city is searched again
        assertCentre(Screens.first(Screens.top(page).getView(), MapView.class), 29.5392, 52.5898);
    }

    @Test
    public void weatherShowsTheCityAndItsForecastAndSearchesItAgainAtStart() {
        FirstPage page = open("Weather");
        YWeather weather = Screens.first(Screens.top(page).getView(), YWeather.class);
        assertEquals(5, ((AutoCompleteTextView) weather.findViewById(ViewIds.etArea)).getAdapter().getCount()); // c.txt
        ((TextView) weather.findViewById(ViewIds.etArea)).setText("Tehran");
        weather.findViewById(ViewIds.sbButton).performClick();
        Screens.waitFor(page, 1500);
        // The leading space is part of the text the page shows.
        assertEquals(" Tehran, IR", text(weather, ViewIds.tvArea));
        assertEquals("نیمه ابری", text(weather, ViewIds.tvWeather));
        assertEquals("14", text(weather, ViewIds.tvGrade));
        assertEquals("Visibility: 9977m", text(weather, ViewIds.tvRain));
        assertEquals("Humidity: 31%", text(weather, ViewIds.tvHumidity));
        assertEquals("Wind: 11 km/h", text(weather, ViewIds.tvWind));
        assertNotNull(((android.widget.ImageView) weather.findViewById(ViewIds.ivWeather)).getDrawable());
        android.view.ViewGroup days = weather.findViewById(ViewIds.weather_infos);
        // Child 1 of the three forecast rows is the day after today.
        assertEquals(3, days.getChildCount());
        String tomorrow = text(days.getChildAt(1), ViewIds.textview_forecast_info);
        assertTrue(tomorrow, tomorrow.contains("آفتابی\nMin: 5ºC\nMax: 15ºC"));

        ((TextView) weather.findViewById(ViewIds.etArea)).setText("Atlantis");
        weather.findViewById(ViewIds.sbButton).performClick();
        Screens.waitFor(page, 1500);
        // The forecast goes INVISIBLE, not GONE, so its space in the layout stays.
        assertEquals(View.INVISIBLE, weather.findViewById(ViewIds.weather_infos).getVisibility());
        assertEquals("Tehran", new SettingsStore(page).getString("WEATHER_CITY"));
        ((TextView) weather.findViewById(ViewIds.etArea)).setText("");
        weather.findViewById(ViewIds.sbButton).performClick();
        assertShown(page.getString(StringIds.fill_form_please));

        Screens.back(page);
        Screens.click(page, "Weather");
        Screens.waitFor(page, 1500);
        assertEquals(" Tehran, IR", text(Screens.top(page).getView(), ViewIds.tvArea));
    }

    @Test
    public void charterWeatherShowsThreeDaysAndATapOpensTheMapOfThePlace() {
        FirstPage page = open("Charter weather");
        View root = Screens.top(page).getView().findViewById(ViewIds.llBase);
        assertEquals("Weather Shiraz", text(root, ViewIds.lblHeader));
        assertEquals("Shiraz", ((AutoCompleteTextView) root.findViewById(ViewIds.etArea)).getAdapter().getItem(0)); // from c.txt
        assertEquals("Today", text(root, ViewIds.lblW1Title));
        assertEquals("Tomorrow", text(root, ViewIds.lblW2Title));
        assertEquals("آفتابی", text(root, ViewIds.lblW1State));
        assertEquals("8º", text(root, ViewIds.lblW1Min));
        assertEquals("18º", text(root, ViewIds.lblW2Max));
        assertNotNull(((android.graphics.drawable.BitmapDrawable) root.findViewById(ViewIds.ivW3).getBackground()).getBitmap()); // "AM Showers": showers.png

        ((TextView) root.findViewById(ViewIds.etArea)).setText("Atlantis");
        root.findViewById(ViewIds.sbButton).performClick();
        Screens.waitFor(page, 1500);
        // An unknown city here shows an error dialog, unlike the weather page, which hides its
        // forecast.
        assertShown(page.getString(StringIds.internet_error));

        // The tap goes to llBase itself, the view found at the start of this test.
        root.performClick();
        Screens.waitFor(page, 500);
        MapView map = Screens.first(Screens.top(page).getHeaderLayout(), MapView.class);
        assertCentre(map, 29.5392, 52.5898); // "Shiraz" (place2), as no station is called "فرودگاه Shiraz"
    }
}
