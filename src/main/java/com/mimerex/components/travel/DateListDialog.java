/*
 * Builds a dialog with no title bar that holds a grid of travel dates for one route and agency.
 * The constructor stores the page, raw response, style and agency credentials, plus the city codes
 * looked up from the given names. The adapter and the click listener read these package-visible
 * fields, and the adapter's constructor fills the dates array. Layout setup runs before the
 * adapter is attached, and touching outside the dialog does not close it.
 */
package com.mimerex.components.travel;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.welrivo.utils.font.FontUtils;
import com.mimerex.FirstPage;
import com.mimerex.Layout2;
import com.mimerex.ViewIds;
import com.mimerex.components.travel.city.CityDirectory;
import com.mimerex.style.ElementStyle;

import java.util.Vector;

import org.json.JSONArray;

public final class DateListDialog extends Dialog {
	/**
	 * The agency and city placeholders are replaced per request; the date is appended.
	 */
	static String flightListUrl = "https://charter724.ir/webservice/list_flight.php?id=agencyID&key=agencyKEY&from=fromCity&to=toCity&date=";
	private Button btn_confirm;
	/**
	 * This is created during field initialisation, before the constructor body runs, but it reads
	 * the dialog's fields only when a cell is tapped.
	 */
	private AdapterView.OnItemClickListener lstCountries_onItemClick = new DateItemClickListener(this);
	private GridView dateGrid;
	/**
	 * Filled by DateAdapter's constructor; it stays null if the response does not parse.
	 */
	public JSONArray dates;
	/**
	 * Collects the weekday label of each cell the adapter binds.
	 */
	Vector weekLabels = new Vector();
	String agencyId;
	String agencyKey;
	FirstPage page;
	String responseJson;
	ElementStyle layoutHelper;
	String fromCity;
	String toCity;

	public DateListDialog(FirstPage page, String jsondata,
			ElementStyle layoutHelper, String fromCity, String toCity, String sp_id,
			String key) {
		super(page);

		this.page = page;
		this.responseJson = jsondata;
		this.layoutHelper = layoutHelper;
		this.agencyId = sp_id;
		this.agencyKey = key;
		// City names are turned into codes here, and the flight list URL later uses these codes in
		// lower case.
		this.fromCity = CityDirectory.getInstance(page).getCodeByName(fromCity);
		this.toCity = CityDirectory.getInstance(page).getCodeByName(toCity);

		// This must come before setContentView, because window features cannot be requested once
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(Layout2.dialog_travel_date_list);
		// Colour 0 is fully transparent, so only the layout's own background shows.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));

		btn_confirm = (Button) findViewById(ViewIds.btnCancel);
		btn_confirm.setOnClickListener(new CancelDialogClickListener(this));

		dateGrid = (GridView) findViewById(ViewIds.lstTravel);
		dateGrid.setOnItemClickListener(lstCountries_onItemClick);
		// Screens at least 720 pixels wide get three columns; narrower screens keep the layout's
		// column count.
		if (page.getScreenWidth() >= 720)
			dateGrid.setNumColumns(3);
		// The cast expects the grid's parent to be a LinearLayout. The grid takes 80% of each
		// screen side, e.g. 1080×1920 gives 864×1536.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dateGrid.getLayoutParams();
		layoutParams.height = (int) (page.getScreenHeight() * 0.8);
		layoutParams.width = (int) (page.getScreenWidth() * 0.8);
		dateGrid.setLayoutParams(layoutParams);
		ViewGroup root = (ViewGroup) findViewById(ViewIds.llConfirm);
		float ratio = FontUtils.getScaleRatio(page);
		FontUtils.applyFont(root, layoutHelper.getTypeface((Context) page), FontUtils.baseFontSize * ratio);
		// Creating the adapter parses the response, so dates are ready before the grid asks for
		// its count.
		dateGrid.setAdapter(new DateAdapter(this));
		setCanceledOnTouchOutside(false);
	}

	/**
	 * Returns the first quoted value of the given markup, such as an img tag's src.
	 */
	static String extractQuotedValue(String html) {
		int start = html.indexOf("\"") + 1;
		// The closing quote is searched from two characters past the opening one, e.g. <img
		// src="a.png"> gives a.png. Markup with no quote at all gives an end index of -1, and
		// substring throws.
		return html.substring(start, html.indexOf("\"", start + 2));
	}
}
