/*
 * Shows an osmdroid map under a city search box whose suggestions come from the station table. A
 * search finds a station and recenters the map on that station's coordinates. After construction,
 * setupViews must run once, and this view must already have layout params. It inflates the layout
 * and creates the cities list, the input, the button and the map controller that goToCity,
 * searchCity and moveMapTo rely on. The last searched text is kept in SettingsStore under
 * "MAP_CITY" and replayed on setup, unless the host page's params supply a "place", with "place2"
 * as a second try when the first search finds nothing.
 */
package com.mimerex.components;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.db.DbRecord;
import com.welrivo.utils.db.SettingsStore;
import com.mimerex.FirstPage;
import com.mimerex.Layout2;
import com.mimerex.StringIds;
import com.mimerex.ViewIds;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.storage.StationRecord;
import com.mimerex.storage.StationTable;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;
import com.mimerex.style.StyleManager;

import java.util.Iterator;
import java.util.Vector;

import org.json.JSONObject;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

public class OsmMap extends LinearLayout {
	/**
	 * The listener gets this view, and the same instance is attached to the autocomplete input in
	 * setupViews.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new OsmMapItemClickListener(this);
	private Vector cities;
	private Button searchButton;
	private AutoCompleteTextView cityInput;
	private MapView mapView;
	private JSONObject params;
	private FirstPage activity;
	private ElementStyle selectedStyle;
	private PageFragment2 callback;
	private org.osmdroid.api.IMapController mapController;

	public OsmMap(FirstPage activity, JSONObject jMap,
			ElementStyle pageSelectedStyle, PageFragment2 pgFrag) {
		super(activity);
		this.activity = activity;
		this.params = jMap;
		this.selectedStyle = pageSelectedStyle;
		this.callback = pgFrag;
	}

	/**
	 * Needs mapController, so it can only run after setupViews. Both strings are parsed to doubles
	 * and only the center changes; the zoom stays as set.
	 */
	private void moveMapTo(String lats, String lngs) {
		double lat = CommonUtils.parseDouble(lats),
				lng = CommonUtils.parseDouble(lngs);
		GeoPoint gp = new GeoPoint(lat, lng);
		mapController.setCenter(gp);
	}

	/**
	 * Returns true only when a station was found and the map moved. False leaves the map where it
	 * was.
	 */
	final boolean goToCity(String city) {
		// exact name match first, then a partial match in the database
		StationRecord station = null;
		for (Iterator<DbRecord> i = cities.iterator(); i.hasNext();) {
			StationRecord s = (StationRecord) i.next();
			if (s.name.compareTo(city) == 0) {
				station = s;
				break;
			}
		}
		if (station == null) {
			// Single quotes in the typed text are doubled so they stay inside the SQL string
			// literal, e.g. St. John's becomes name like '%St. John''s%'. When several rows match,
			// the first one returned wins.
			Vector stations = StationTable.getInstance(activity).queryWhere("name like '%" + city.replace("'", "''") + "%'");
			if (stations != null && stations.size() > 0) {
				station = (StationRecord) stations.elementAt(0);
			}
		}
		if (station != null) {
			moveMapTo(station.lat, station.lon);
			return true;
		}
		return false;
	}

	/**
	 * Returns whether the map moved. Empty text shows a prompt and returns false without touching
	 * the stored city.
	 */
	final boolean searchCity() {
		boolean r = false;
		String city = cityInput.getText().toString();
		if (!TextUtils.isEmpty(city)) {
			// The soft keyboard is hidden before the map moves, so the result is not covered.
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(cityInput.getWindowToken(), 0);
			r = goToCity(city);
			// The typed text is saved whether or not a station matched, so a failed search is also
			// replayed on the next setup.
			SettingsStore st = new SettingsStore(activity);
			st.putString("MAP_CITY", city);
		} else {
			activity.showMessage(activity.getString(StringIds.fill_form_please));
		}
		return r;
	}

	public final void setupViews() {
		// Inflated with no parent and added as this view's only child, which is why getChildAt(0)
		// below is this layout.
		final View v = activity.getLayoutInflater().inflate(Layout2.map_lay, null);
		this.addView(v);
		searchButton = (Button) findViewById(ViewIds.sbButton);
		String styleName = ResourceUtils.getStringOr(params, "playstyle", "");
		StyleManager sm = StyleManager.getInstance(activity);
		ElementStyle playStyle = sm.getStyle(styleName);
		// The search button takes the style named by "playstyle" only when StyleManager returns a
		// style for it.
		if (playStyle != null) {
			LinearLayout.LayoutParams lp = (LayoutParams) searchButton.getLayoutParams();
			callback.applyTextStyle(0, 0, searchButton, playStyle, lp);
		}
		cityInput = (AutoCompleteTextView) this.findViewById(ViewIds.etArea);
		// Loaded once here. The same vector feeds the suggestion names and the exact-match scan in
		// goToCity, so its row order is also the suggestion order.
		cities = StationTable.getInstance(activity).queryRows("", "name");

		String stationNames[] = new String[cities.size()];
		for (int i = 0; i < stationNames.length; i++) {
			stationNames[i] = ((StationRecord) (cities.elementAt(i))).name;
		}
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, stationNames);
		cityInput.setAdapter(adapter);
		cityInput.setOnItemClickListener(itemClickListener);

		searchButton.setOnClickListener(new OsmMapClickListener(this));

		// This view must already hold LinearLayout params. The inflated child gets the same width
		// and fills the height.
		LinearLayout.LayoutParams mainParams = (LayoutParams) getLayoutParams();
		LinearLayout.LayoutParams nested = new LinearLayout.LayoutParams(mainParams.width, LayoutParams.FILL_PARENT);
		((LinearLayout) this.getChildAt(0)).setLayoutParams(nested);

		mapView = (MapView) this.findViewById(ViewIds.mapview);
		mapView.setTileSource(org.osmdroid.tileprovider.tilesource.TileSourceFactory.MAPNIK);
		mapView.setBuiltInZoomControls(true);
		mapView.setMultiTouchControls(true);

		mapController = mapView.getController();

		String sz = ResourceUtils.getStringOr(params, "zoom", "");
		// 18 is the fallback value passed to parseInt for the zoom level.
		int iZoom = CommonUtils.parseInt(sz, 18);
		mapController.setZoom(iZoom);

		// "key" holds the initial center as "lat,lng"
		String lats = ResourceUtils.getStringOr(params, "key", "");
		if (lats != null && lats.length() > 0) {
			// The first part is the latitude and the second the longitude, e.g. "48.85,2.35" gives
			// latitude 48.85 and longitude 2.35.
			String parms[] = lats.split(",");
			moveMapTo(parms[0], parms[1]);
		}
		SettingsStore st = new SettingsStore(activity);
		String sCity = st.getString("MAP_CITY");
		// A "place" entry in the host page's params overrides the city stored by the last search.
		if (callback.getHost().params != null && callback.getHost().params.get("place") != null) {
			sCity = callback.getHost().params.get("place").toString();
		}
		if (sCity != null && sCity.length() > 0) {
			cityInput.setText(sCity);
			// If the first search fails, "place2" is tried when the host supplies it; otherwise
			// the same text is searched again. Each searchCity call overwrites MAP_CITY with the
			// text it tried.
			if (!searchCity()) {
				sCity = callback.getHost().params != null && callback.getHost().params.get("place2") != null ? callback.getHost().params
						.get("place2").toString() : sCity;
				cityInput.setText(sCity);
				searchCity();
			}
		}

	}
}
