/*
 * Shows a titleless picker of places grouped by country, built from the JSON array passed in as
 * cityName. loadPlaces flattens that array into the places vector before PlaceListAdapter is
 * attached, so the adapter sees the complete list. The choice is kept in selected and the caller's
 * DialogCallback decides what to do with it. A parse failure shows an error message and dismisses
 * the dialog.
 */
package com.mimerex.components.travel.city;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welrivo.UI.widget.dialog.DialogCallback;
import com.welrivo.utils.font.FontUtils;
import com.mimerex.FirstPage;
import com.mimerex.Layout2;
import com.mimerex.StringIds;
import com.mimerex.ViewIds;
import com.mimerex.components.PinnedSectionListView;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlaceListDialog extends Dialog {

	ElementStyle fonts ;
	
	/**
	 * Mixed list: each country name String is followed by that country's place JSONObjects, e.g.
	 * ["Italy", {name:Rome}, {name:Milan}, "Spain", ...].
	 */
	Vector places ;
	
	private Button cancelButton ;
	private PinnedSectionListView placeList ;
	private String cityName ;
	
	FirstPage activity ;
	
	/**
	 * Starts empty, so getSelected returns an empty string until a choice is stored here.
	 */
	protected String selected = "";
	
	final DialogCallback callback;
	
	/**
	 * Field initializers run after super(activity) but before the constructor body, so this
	 * listener receives the dialog while activity, fonts and callback are still null.
	 */
	private AdapterView.OnItemClickListener itemListener = new PlaceItemClickListener(this);

	
	public PlaceListDialog(FirstPage activity , String cityName , ElementStyle fonts, final DialogCallback callback){
		
		super(activity) ;
		this.activity = activity ;
		this.cityName = cityName ;
		this.fonts = fonts ;
		this.callback = callback ;
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(Layout2.dialog_travel_place_list);
		// Fully transparent window background, so only the layout's own drawables show.
		getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
		
		loadPlaces(this.cityName);
		
	    cancelButton = (Button)findViewById(ViewIds.btnCancel) ;
	    cancelButton.setOnClickListener(new PlaceListCancelListener(this));
		LinearLayout.LayoutParams params ;
		placeList = (PinnedSectionListView)findViewById(ViewIds.lstTravel) ;
		placeList.setOnItemClickListener(itemListener);
		params = (LinearLayout.LayoutParams)placeList.getLayoutParams() ;
		// The list takes 70% of screen height and 50% of width, truncated: a screen 1080 wide and
		// 1920 high gives 540 by 1344 pixels.
		params.height = (int) ((double)((double)activity.getScreenHeight() * (double)0.7));
		params.width = (int) ((double)((double)activity.getScreenWidth() * (double)0.5));
		placeList.setLayoutParams(params);
		
		ViewGroup linearLayout ;
		
		linearLayout = (ViewGroup)findViewById(ViewIds.llConfirm);
		float scale = FontUtils.getScale(activity);
		FontUtils.applyFont(linearLayout, fonts.getTypeface(activity), FontUtils.scale * scale);

		placeList.setAdapter(new PlaceListAdapter(this));
		
		
		// Touches outside do not close the picker; the cancel button or the back key must be used.
		setCanceledOnTouchOutside(false);
	}
	
	// Flattens the response into country headers (String) followed by their places (JSONObject)
	private final void loadPlaces(String cityName){
		try{
			JSONObject countryJson ;
			JSONObject placeJson;
			places = new Vector();
			JSONArray placesJson ;
			JSONArray array = null;
			// A null argument takes the same error path as malformed JSON.
			if(cityName != null)
				array = new JSONArray(cityName);
			else
				throw new JSONException("");
			for(int i=0;i<array.length();i++){
				countryJson = array.getJSONObject(i);
				placesJson = countryJson.getJSONArray("suggestions");
				places.addElement(ResourceUtils.getStringOr(countryJson, "country", ""));
				for(int j=0;j<placesJson.length();j++){
					placeJson = placesJson.getJSONObject(j);
					
					places.addElement(placeJson);
					
				}
			}
		}
		catch(JSONException e){
			// places keeps whatever was added before the failure.
			activity.showMessage(activity.getString(StringIds.error_recieving_data));
			dismiss();
		}
	}
	
	public final String getSelected(){
		return selected ;
	}
}
