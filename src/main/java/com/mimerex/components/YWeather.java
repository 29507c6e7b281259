/*
 * A weather panel that inflates its layout in initViews, looks up a city through WeatherQuery, and
 * fills its text and icon views when onWeatherResult is called back. search reads the city input,
 * shows a wait dialog and queries in Celsius by place name. A result cancels the dialog, renders
 * current conditions, converts Gregorian dates to Persian ones, builds three forecast cells and
 * saves the city in SettingsStore, which initViews reads back to search again on the next start.
 * initViews must run before search or any result, since it assigns every view field.
 */
package com.mimerex.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivo.UI.widget.dialog.WaitDialog;
import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.db.SettingsStore;
import com.welrivo.utils.file.FileUtils;
import com.welrivo.utils.persiancalendar.PersianCalendar;
import com.welrivo.utils.persiancalendar.PersianDate;
import com.welrivo.utils.font.FontUtils;
import com.mimerex.ColorRes;
import com.mimerex.FirstPage;
import com.mimerex.Layout2;
import com.mimerex.StringIds;
import com.mimerex.ViewIds;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.storage.DictionaryDao;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;
import com.mimerex.style.StyleManager;

import weather.yahoo.android.api.client.ForecastItem;
import weather.yahoo.android.api.client.LocationMode;
import weather.yahoo.android.api.client.QueryUnit;
import weather.yahoo.android.api.client.WeatherCallbacks;
import weather.yahoo.android.api.client.WeatherQuery;
import weather.yahoo.android.api.client.WeatherResult;
import weather.yahoo.android.api.client.WeatherResultListener;

import org.json.JSONObject;

public class YWeather extends LinearLayout implements WeatherResultListener,
		WeatherCallbacks {

	private FirstPage activity;

	private JSONObject params;

	private ImageView weatherIcon;

	private TextView gradeText;

	/**
	 * At most one wait dialog is kept: search cancels a showing one before making a new one, and a
	 * result cancels it.
	 */
	private WaitDialog progressDialog;

	private TextView areaText;

	private TextView dateText;

	private TextView rainText;

	private TextView humidityText;

	private Button searchButton;

	private TextView windText;

	private AutoCompleteTextView areaInput;

	/**
	 * Holds the forecast cells; it is cleared and refilled on each non-null result.
	 */
	private LinearLayout infosLayout;

	/**
	 * search calls reset() and then sets the unit and mode before every query.
	 */
	private WeatherQuery weatherQuery = WeatherQuery.getInstance();

	private TextView weatherText;

	private PageFragment2 fragment;

	/**
	 * Supplies the colour, text sizes and typeface applied to the whole panel after each result.
	 */
	private ElementStyle theme;

	public YWeather(FirstPage activity, JSONObject params,
			ElementStyle theme, PageFragment2 fragment) {
		super(activity);
		this.activity = activity;
		this.params = params;
		this.theme = theme;
		this.fragment = fragment;
	}

	/**
	 * Returns the 1-based position of the first entry of PersianCalendar.englishMonthNames that
	 * starts with the given text, ignoring case, or 0 if none does; e.g. text matching only the
	 * third entry gives 3, and an empty string matches the first entry and gives 1.
	 */
	private static int findCityIndex(String weekDay) {
		String string = weekDay.toLowerCase();
		String[] months = PersianCalendar.englishMonthNames;
		int j = 1;
		for (String month : months) {
			if (month.toLowerCase().startsWith(string))
				return j;
			j = j + 1;
		}
		return 0;
	}

	final void search() {
		final String city = areaInput.getText().toString();

		// An empty input only shows the fill-form message; no query is sent.
		if (!TextUtils.isEmpty(city)) {
			// Close soft key board
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(areaInput.getWindowToken(), 0);

			weatherQuery.reset();
			weatherQuery.setUnit(QueryUnit.CELSIUS);
			weatherQuery.setSearchMode(LocationMode.PLACE_NAME);
			// The result reaches onWeatherResult on this object, which initViews also registers as
			// the query's listener.
			weatherQuery.queryByCity(activity.getApplicationContext(), city, this);

			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.cancel();
			}
			progressDialog = new WaitDialog(activity);
			progressDialog.show();
		} else {
			activity.showMessage(activity.getString(StringIds.fill_form_please));
		}
	}

	public final void initViews() {
		LayoutInflater inflater = activity.getLayoutInflater();
		View layout = inflater.inflate(Layout2.yahoo_weather_lay, null);
		this.addView(layout);

		searchButton = (Button) findViewById(ViewIds.sbButton);
		String styleName = ResourceUtils.getStringOr(this.params, "playstyle",
				"");
		ElementStyle yStyle = StyleManager.getInstance(activity).getStyle(
				styleName);
		if (yStyle != null) {
			LayoutParams searchLayout = (LayoutParams) searchButton
					.getLayoutParams();
			fragment.applyTextStyle(0, 0, searchButton, yStyle, searchLayout);
		}

		weatherQuery.setListener(this);
		areaText = (TextView) findViewById(ViewIds.tvArea);
		gradeText = (TextView) findViewById(ViewIds.tvGrade);
		dateText = (TextView) findViewById(ViewIds.tvDate);
		rainText = (TextView) findViewById(ViewIds.tvRain);
		humidityText = (TextView) findViewById(ViewIds.tvHumidity);
		windText = (TextView) findViewById(ViewIds.tvWind);
		weatherText = (TextView) findViewById(ViewIds.tvWeather);
		weatherIcon = (ImageView) findViewById(ViewIds.ivWeather);

		areaInput = (AutoCompleteTextView) findViewById(ViewIds.etArea);

		// Autocomplete suggestions come from the asset file c.txt, one city per "#"-separated
		// field.
		String cities = FileUtils.readAsset("c.txt", activity.getAssets());
		final String[] totalCities = cities.split("#");

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
				android.R.layout.simple_list_item_1, totalCities);
		areaInput.setAdapter(adapter);

		searchButton.setOnClickListener(new WeatherRefreshListener(this));

		infosLayout = (LinearLayout) findViewById(ViewIds.weather_infos);
		// Reads this view's own LayoutParams as LinearLayout.LayoutParams, so it must already be
		// attached with such params; the inflated child gets the same width and a height of -1,
		// which is MATCH_PARENT.
		LayoutParams lp = (LayoutParams) getLayoutParams();
		LayoutParams lp2 = new LayoutParams(lp.width, -1);
		LinearLayout ll = (LinearLayout) getChildAt(0);
		ll.setLayoutParams(lp2);

		SettingsStore ss = new SettingsStore(activity);
		String lastCity = ss.getString("WEATHER_CITY");
		// A city saved by an earlier successful result is restored and searched at once.
		if (lastCity != null && lastCity.length() > 0) {
			areaInput.setText(lastCity);
			this.search();
		}
	}

	@Override
	public final void onWeatherResult(WeatherResult weatherResult) {
		// Hide progress dialog
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
		}
		// A null result hides the panel's details and cancels the dialog.
		if (weatherResult != null) {
			infosLayout.setVisibility(View.VISIBLE);
			areaText.setVisibility(View.VISIBLE);
			// In current-location mode the input shows a fixed label instead of a city name.
			if (weatherQuery.getSearchMode() == LocationMode.CURRENT_LOCATION) {
				// Current Location
				areaInput.setText("YOUR CURRENT LOCATION");
			}
			infosLayout.removeAllViews();

			// Area
			String area = weatherResult.getTitle()
					.replace("Yahoo! Weather -", "");
			areaText.setText(area);

			DictionaryDao dao = DictionaryDao.getInstance(activity);

			// Weather
			weatherText.setText(dao.translate(weatherResult.getConditionText().trim(),
					activity.launchCount));

			// Date
			String date = weatherResult.getDate();
			// Tokens by index: 0 is the day name with a comma, 1 the day, 2 the month name and 3
			// the year; the month is resolved through findCityIndex before conversion to a Persian
			// date.
			String[] splitStringArray1 = date.split(" ");
			// without day name
			int year = CommonUtils.parseInt(splitStringArray1[3], 0);
			int month = findCityIndex(splitStringArray1[2]);
			int day = CommonUtils.parseInt(splitStringArray1[1], 0);
			PersianDate gre = new PersianDate(year, month, day);
			gre = PersianCalendar.gregorianToPersian(gre);
			String[] dateSections = date.split(" ");
			String dayName = dateSections[0].replace(",", "");
			date = PersianCalendar.formatDate(gre, dayName);
			dateText.setText(date);

			// Visibility, converted from miles to metres
			String visibility = activity
					.getString(StringIds.atmosphere_visibility);
			// E.g. a visibility of "10" becomes 10 / 0.00062137, truncated to 16093 and shown
			// after the label as "16093m".
			rainText.setText(visibility
					+ (int) (CommonUtils.parseDouble(weatherResult.getVisibility()) / 0.00062137)
					+ "m");

			// Humidity
			String humidity = activity.getString(StringIds.humidity);
			humidityText.setText(humidity + weatherResult.getHumidity() + "%");

			// Wind speed
			String windSpeed = activity.getString(StringIds.wind_speed);
			windText.setText(windSpeed + weatherResult.getWindSpeed()
					+ activity.getString(StringIds.wind_unit));

			// Grade
			gradeText.setText(weatherResult.getTemperature() + "");

			// Weather image
			if (weatherResult.getConditionIcon() != null) {
				weatherIcon.setImageBitmap(weatherResult.getConditionIcon());
			}

			// Only the first three forecasts are shown, so getForecasts must hold at least three
			// items.
			for (int i = 0; i < 3; i++) {
				LayoutInflater inflater = activity.getLayoutInflater();
				LinearLayout layout = (LinearLayout) inflater.inflate(
						Layout2.yahoo_weather_forecastinfo, null);
				TextView textView = (TextView) layout
						.findViewById(ViewIds.textview_forecast_info);

				ForecastItem forecastInfo = (ForecastItem) weatherResult.getForecasts()
						.get(i);

				// Date
				String foreDate = forecastInfo.getDate();
				// Forecast dates lack the day name: 0 is the day, 1 the month name and 2 the year.
				String[] splitStringArray2 = foreDate.split(" ");
				int forYear = CommonUtils.parseInt(splitStringArray2[2], 0);
				int forMonth = findCityIndex(splitStringArray2[1]);
				int forDay = CommonUtils.parseInt(splitStringArray2[0], 0);
				PersianDate forDate = new PersianDate(forYear, forMonth, forDay);
				forDate = PersianCalendar.gregorianToPersian(forDate);
				// The converted month is 1-based, hence the minus one when indexing
				// persianMonthNames.
				foreDate = forDate.day + " "
						+ PersianCalendar.persianMonthNames[forDate.month - 1];
				textView.setText(foreDate + "\n"
						+ dao.translate(forecastInfo.getText(), activity.launchCount)
						+ "\n" + activity.getString(StringIds.min_grade)
						+ forecastInfo.getLow() + "ºC" + "\n"
						+ activity.getString(StringIds.max_grade)
						+ forecastInfo.getHigh() + "ºC" + "\n");

				ImageView imgView = (ImageView) layout
						.findViewById(ViewIds.imageview_forecast_info);
				Bitmap bf = forecastInfo.getIcon();
				if (forecastInfo.getIcon() != null) {
					imgView.setImageBitmap(bf);
				}
				infosLayout.addView(layout);

				// Each cell takes a third of the screen width so the three sit side by side.
				LayoutParams lay = new LayoutParams(
						activity.getScreenWidth() / 3, LayoutParams.WRAP_CONTENT);
				layout.setLayoutParams(lay);
			}
			FontUtils.applyTextColor(this, theme.textColorValue);
			FontUtils.applyTextSize(this, theme.textSize);

			float velue = FontUtils.getDensity(activity);
			// Pixel sizes are derived from the theme size and the density; e.g. size 30 at density
			// 2 gives 14 px for the degree sign and the small layout, and 130 px for the
			// temperature.
			float textSize = theme.textSize - velue * 8.0F;
			TextView tvDg = (TextView) findViewById(ViewIds.tvDg);
			tvDg.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			tvDg.setGravity(Gravity.TOP);

			// Text size for the small layout
			ViewGroup llSmal = (ViewGroup) findViewById(ViewIds.llSmal);
			FontUtils.applyTextSize(llSmal, textSize);

			textSize = theme.textSize + velue * 50.0F;
			((TextView) findViewById(ViewIds.tvGrade)).setTextSize(
					TypedValue.COMPLEX_UNIT_PX, textSize);

			Typeface tf = theme.getTypeface(activity);
			FontUtils.applyTypeface(this, tf);
			areaInput.setTextColor(activity.getResources().getColor(
					ColorRes.default_edit_text_color));
			((TextView) findViewById(ViewIds.tvDg))
					.setText("º" + "C");

			SettingsStore ss = new SettingsStore(activity);
			// Saved only on success, so initViews repeats the last city that produced a result.
			ss.putString("WEATHER_CITY", this.areaInput.getText().toString());
		} else {
			areaText.setVisibility(View.INVISIBLE);
			infosLayout.setVisibility(View.INVISIBLE);
			progressDialog.cancel();
		}
	}
}
