/*
 * Builds the page in its constructor: it inflates the layout, wires three tab buttons, the route
 * list and the search button, and hides the content behind a wait dialog. It then starts
 * FetchFlightsRunnable on a new thread. handleResponse parses the routes there and posts
 * ShowPathsRunnable on success, or DismissAndShowRunnable with an error. tabs, selectedIndex and
 * dialog are shared with those runnables and the listeners. tabs is written off the UI thread and
 * read only in runnables posted after it is set.
 */
package com.mimerex.components.travel;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.welrivo.UI.widget.dialog.WaitDialog;
import com.welrivo.UI.widget.fare.FareItem;
import com.mimerex.FirstPage;
import com.mimerex.Layout2;
import com.mimerex.StringIds;
import com.mimerex.ViewIds;
import com.mimerex.components.travel.city.CityAdapter;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The agency's first page, page item type "travelAgency": a tab for each origin over the list of
 * its routes with their lowest fare, loaded from attributs.url as [{title, paths:[{city, price,
 * link}]}], and a search button for the city picker. attributs.id and key are the agency's id and
 * key at the flight web service. A tapped route asks its link for the date grid.
 */
public final class TravelAgencyFirstPage extends LinearLayout {
	FirstPage activity;
	ElementStyle style;
	String id;
	String key;
	String url;
	Dialog dialog;
	int selectedIndex;
	JSONArray tabs;
	Button[] tabButtons;
	private ListView pathList;

	public TravelAgencyFirstPage(FirstPage activity, JSONObject attributs, ElementStyle style) {
		super(activity);
		this.activity = activity;
		this.style = style;
		id = ResourceUtils.getStringOr(attributs, "id", "");
		key = ResourceUtils.getStringOr(attributs, "key", "");
		url = ResourceUtils.getStringOr(attributs, "url", "");
		LayoutInflater.from(activity).inflate(Layout2.travel_agency_first_page, this);
		tabButtons = new Button[] { (Button) findViewById(ViewIds.cityPath1), (Button) findViewById(ViewIds.cityPath2),
				(Button) findViewById(ViewIds.cityPath3) };
		for (int i = 0; i < tabButtons.length; i++) {
			// The tag holds the button's index in tabButtons, which is also the index of its tab
			// in tabs.
			tabButtons[i].setTag(i);
			tabButtons[i].setOnClickListener(new TabClickListener(this));
			tabButtons[i].setTypeface(style.getTypeface(activity));
		}
		pathList = (ListView) findViewById(ViewIds.cityPathList);
		pathList.setOnItemClickListener(new PathClickListener(this));
		Button search = (Button) findViewById(ViewIds.btnSearch);
		search.setTypeface(style.getTypeface(activity));
		search.setOnClickListener(new SearchButtonClickListener(this));
		// Hidden behind the wait dialog until the routes are in.
		findViewById(ViewIds.travel_agency_first_page).setVisibility(View.INVISIBLE);
		dialog = new WaitDialog(activity);
		dialog.show();
		// The download runs on its own thread, so the constructor returns while the wait dialog is
		// up.
		new Thread(new FetchFlightsRunnable(this)).start();
	}

	/** Takes the routes answer on the download's thread; null or bad data shows an error. */
	static void handleResponse(TravelAgencyFirstPage page, String data) {
		try {
			// A null answer takes the same path as bad JSON, but the message differs: the internet
			// error for null and the receiving error for unparsable data.
			if (data == null)
				throw new JSONException("no answer");
			// tabs is set before the runnable is posted, so ShowPathsRunnable finds it filled in.
			page.tabs = new JSONArray(data);
			page.activity.runOnUiThread(new ShowPathsRunnable(page));
		} catch (JSONException e) {
			page.activity.runOnUiThread(new DismissAndShowRunnable(page,
					page.activity.getString(data == null ? StringIds.internet_error : StringIds.error_recieving_data)));
		}
	}

	static void showMessage(TravelAgencyFirstPage page, String message) {
		page.activity.showMessage(message);
	}

	/** Marks the tapped tab as the selected one. */
	void selectButton(View view) {
		// Exactly one button ends up selected, or none when view is not one of them.
		for (int i = 0; i < tabButtons.length; i++)
			tabButtons[i].setSelected(tabButtons[i] == view);
	}

	/** Lists the routes of tab index: destination and lowest fare. */
	void showPath(int index) {
		Vector fares = new Vector();
		JSONObject tab = tabs.optJSONObject(index);
		// A missing tab or paths array leaves the list empty; a path without price or city gets an
		// empty string.
		JSONArray paths = tab == null ? null : ResourceUtils.getJSONArrayOr(tab, "paths");
		for (int i = 0; paths != null && i < paths.length(); i++) {
			JSONObject path = paths.optJSONObject(i);
			fares.addElement(new FareItem(ResourceUtils.getStringOr(path, "price", ""), ResourceUtils.getStringOr(path, "city", "")));
		}
		pathList.setAdapter(new CityAdapter(activity, fares, style));
	}
}
