/*
 * Builds the travel search form and, in its constructor, starts downloading the city list that
 * CityListCallback later stores in cities. The package-private fields are shared state for the
 * helper classes. The from and to buttons open place pickers, and the search button turns the two
 * field texts into city ids by exact match against cities, so clicks made before the list arrives
 * find no ids. The from field is prefilled from the saved SELECT_CITY1 setting.
 */
package com.mimerex.components.travel.city;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import com.welrivo.utils.db.SettingsStore;
import com.mimerex.FirstPage;
import com.mimerex.Layout2;
import com.mimerex.ViewIds;
import com.mimerex.download.BaseDownloadTask;
import com.mimerex.download.RequestParam;
import com.mimerex.style.ElementStyle;

import java.util.Vector;

public final class TravelSearchDialog extends Dialog {
	
	ElementStyle fonts ;
	
	private Button fromButton ;
	AutoCompleteTextView fromField ;
	private Button toButton ;
	AutoCompleteTextView toField ;
	private TextView fromLabel ;
	private TextView toLabel ;
	private Button searchButton ;
	
	/**
	 * Raw JSON of the last city list received, set by CityListCallback.
	 */
	protected String responseJson ;
	
	FirstPage activity ;
	
	/**
	 * Filled with CityItem objects by CityListCallback; empty until that download returns.
	 */
	Vector cities = new Vector();
	
	/**
	 * Passed unchanged to DateListDialog by ShowQueryResultTask; nothing in these files changes
	 * them.
	 */
	String fromCode ;
	String toCode ;
	
	/**
	 * Listener fields are created before the constructor body runs, so they get this while
	 * activity and the views are still unset; ToButtonClickListener and SearchClickListener read
	 * them only in onClick.
	 */
	private android.view.View.OnClickListener toButtonListener = new ToButtonClickListener(this);
	
	private android.view.View.OnClickListener fromButtonListener = new FromButtonClickListener(this);
	
	private android.view.View.OnClickListener searchListener = new SearchClickListener(this);

	static final String CITY_URL = "http://booking.example/RE_City.html";
	static final String QUERY_URL = "http://booking-query.example/get_query.html";
	
	public TravelSearchDialog(final FirstPage activity , ElementStyle fonts , String fromCode , String toCode){
		
		super(activity) ;
		this.activity = activity ;
		this.fonts = fonts ;
		this.fromCode = fromCode;
		this.toCode = toCode;
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(Layout2.travel_agency_lay);
		getWindow().setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
		
		fromButton = (Button)findViewById(ViewIds.sbButtonFrom);
		fromField = (AutoCompleteTextView)findViewById(ViewIds.etAreaFrom) ;
		toButton = (Button)findViewById(ViewIds.sbButtonTo) ;
		toField = (AutoCompleteTextView)findViewById(ViewIds.etAreaTo) ;
		searchButton = (Button)findViewById(ViewIds.btnSearch) ;
		
		fromLabel = (TextView)findViewById(ViewIds.city_from) ;
		toLabel = (TextView)findViewById(ViewIds.city_to) ;

		fromLabel.setTypeface(fonts.getTypeface(activity));
		toLabel.setTypeface(fonts.getTypeface(activity));
		
		searchButton.setTypeface(fonts.getTypeface(activity));
		Vector params = new Vector();
    	// Same from and query values as the to-button request, but without select.
    	params.addElement(new RequestParam("from", "all"));
    	params.addElement(new RequestParam("query", ""));
    	BaseDownloadTask downloadTask = new BaseDownloadTask(CITY_URL, 1 , activity , new CityListCallback(this) , params);
    	
    	downloadTask.prepare() ;
    	downloadTask.start();
    	
    	
    	searchButton.setOnClickListener(searchListener);
    	fromButton.setOnClickListener(fromButtonListener);
    	toButton.setOnClickListener(toButtonListener);
		
		SettingsStore store = new SettingsStore(activity) ;
		String city = store.getString("SELECT_CITY1");
		fromField.setTypeface(fonts.getTypeface(activity));
		toField.setTypeface(fonts.getTypeface(activity));
		// A null or empty saved value leaves the from field blank.
		if(city != null && city.length() > 0){
			fromField.setText(city);
		}
		setCanceledOnTouchOutside(true);
	}
	
}
