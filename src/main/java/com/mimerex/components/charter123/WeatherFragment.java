/*
 * Shows a three-day weather forecast for one place inside a host page. onCreateView inflates and
 * sizes the layout, wires the search, slide and whole-view click listeners, fills city suggestions
 * and applies header images and fonts. If the location args name a place, it also starts a query
 * on the shared WeatherQuery. The query reports to onWeatherResult, which converts the Gregorian
 * dates to Persian ones, fills three day cards through fillDayCard and closes the dialog opened by
 * showLoading. The package's click listeners read the fields areaInput, activity, pageHost,
 * weatherLoader and locationArgs directly.
 */
package com.mimerex.components.charter123;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimerex.FirstPage;
import com.mimerex.Layout2;
import com.mimerex.StringIds;
import com.mimerex.ViewIds;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.storage.DictionaryDao;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;
import com.welrivo.UI.widget.dialog.WaitDialog;
import com.welrivo.utils.common.BitmapUtils;
import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.file.FileUtils;
import com.welrivo.utils.font.FontUtils;
import com.welrivo.utils.persiancalendar.PersianCalendar;
import com.welrivo.utils.persiancalendar.PersianDate;
import com.welrivo.utils.string.PersianTextUtils;

import org.json.JSONObject;

import weather.yahoo.android.api.client.ForecastItem;
import weather.yahoo.android.api.client.LocationMode;
import weather.yahoo.android.api.client.QueryUnit;
import weather.yahoo.android.api.client.WeatherCallbacks;
import weather.yahoo.android.api.client.WeatherQuery;
import weather.yahoo.android.api.client.WeatherResult;
import weather.yahoo.android.api.client.WeatherResultListener;

@SuppressLint({"ValidFragment"})
public final class WeatherFragment extends Fragment implements WeatherResultListener, WeatherCallbacks {
    AutoCompleteTextView areaInput;
    FirstPage activity;
    private Button searchButton;
    // Fill colour set on the second card's container (llTomorrow) each time a result arrives.
    private int tomorrowBackground = CommonUtils.parseColor("#fffaf4f0");
    PageFragment2 pageHost;
    private float scale;
    private JSONObject weatherJson;
    private RelativeLayout headerLayout;
    private Button slideButton;
    // This is the instance from getInstance, also used by SearchClickListener, so each query path
    // resets it first.
    WeatherQuery weatherLoader = WeatherQuery.getInstance();
    private int fallbackColor = -7829368;
    private View rootView;
    private WaitDialog loadingDialog;
    private int smallMargin;
    private int largeMargin;
    // Width and height are in dp: converted to pixels for llBase and passed unchanged to
    // applyTextStyle.
    private int widthSpec;
    private int heightSpec;
    private ElementStyle areaSettings;
    // Its "location" string sets the header suffix, the search box default, the initial query and
    // the PlaceForecastClickListener params. A missing key reads as an empty string.
    JSONObject locationArgs;

    // Only stores the arguments and converts the margins (1 dp and 3 dp) to pixels; views are
    // built later in onCreateView.
    public WeatherFragment(FirstPage activity, PageFragment2 pageHost, int widthSpec, int heightSpec, ElementStyle areaSettings, JSONObject weatherJson, JSONObject locationArgs) {
        this.activity = activity;
        this.pageHost = pageHost;
        this.widthSpec = widthSpec;
        this.heightSpec = heightSpec;
        this.areaSettings = areaSettings;
        this.weatherJson = weatherJson;
        this.locationArgs = locationArgs;
        this.smallMargin = CommonUtils.dpToPx(1, this.activity);
        this.largeMargin = CommonUtils.dpToPx(3, this.activity);
    }

    // 1-based index of the first English month name starting with the given text, or 0 if none does
    private static int dayOfWeekIndex(String selectedDay) {
        // Both sides are lower-cased and matched by prefix, so an abbreviation matches the full
        // name it begins. An empty argument matches the first entry and yields 1.
        String selected = selectedDay.toLowerCase();
        int i = 1;
        for (String day : PersianCalendar.englishMonthNames) {
            if (day.toLowerCase().startsWith(selected)) return i;
            i++;
        }
        return 0;
    }

    // Builds a style whose images live under charter123/, adding a pressed image only when one is
    // given, and lets the page host size it by the width percentage against widthSpec and
    // heightSpec. Returns the same view so callers can cast it, as done for the header layout and
    // the slide button.
    private View bindSlideButton(int viewId, String widthPercent, String normalImage, String pressedImage) {
        ElementStyle style = new ElementStyle();
        style.backgroundImage = "charter123/" + normalImage;
        if (pressedImage != null) style.pressBackgroundImage = "charter123/" + pressedImage;
        style.setWidth(widthPercent);
        View button = rootView.findViewById(viewId);
        pageHost.applyTextStyle(widthSpec, heightSpec, button, style, button.getLayoutParams());
        return button;
    }

    private String formatDate(String rawDate, PersianDate todayDate) {
        // rawDate is read as "<day> <month name> <year>" split on single spaces. Fewer than three
        // parts throws ArrayIndexOutOfBoundsException, and a number that fails to parse becomes 0.
        String[] parts = rawDate.split(" ");
        int gYear = CommonUtils.parseInt(parts[2], 0);
        int gMonth = dayOfWeekIndex(parts[1]);
        int gDay = CommonUtils.parseInt(parts[0], 0);
        PersianDate persianDate = PersianCalendar.gregorianToPersian(new PersianDate(gYear, gMonth, gDay));
        // With a today date, only the Persian day-of-month is compared: equal gives the today
        // label, otherwise the tomorrow label.
        if (todayDate != null) {
            if (persianDate.day == todayDate.day)
                return this.activity.getString(StringIds.today);
            else
                return this.activity.getString(StringIds.tommorrow);
        }
        // The month is 1-based, so month 1 reads persianMonthNames[0].
        return persianDate.day + " " + PersianCalendar.persianMonthNames[persianDate.month - 1];
    }

    // The six int arguments are view ids inside rootView. lblDate always gets the plain Persian
    // date, while lblTextDate gets the today or tomorrow label when todayDate is given, otherwise
    // that same plain date.
    private void fillDayCard(ForecastItem forecastItem, PersianDate todayDate, int lblDate, int lblState, int lblMin, int lblMax, int ivIcon, int lblTextDate) {
        DictionaryDao dict = DictionaryDao.getInstance(this.activity);
        String rawDate = forecastItem.getDate();
        ((TextView) rootView.findViewById(lblDate)).setText(formatDate(rawDate, null));
        ((TextView) rootView.findViewById(lblTextDate)).setText(formatDate(rawDate, todayDate));
        TextView stateText = (TextView) rootView.findViewById(lblState);
        String weatherState = forecastItem.getText().trim();
        stateText.setText(dict.translate(weatherState, this.activity.launchCount));
        ((TextView) rootView.findViewById(lblMin)).setText(forecastItem.getLow() + "\u00ba");
        ((TextView) rootView.findViewById(lblMax)).setText(forecastItem.getHigh() + "\u00ba");
        ImageView iconView = (ImageView) rootView.findViewById(ivIcon);
        // The icon name is the lower-cased condition with "am " then "pm " stripped from the
        // front. When a slash is present, only the trimmed part before the first slash is kept,
        // e.g. "pm thunderstorms / wind" → charter123/thunderstorms.png.
        String stateKey = weatherState.trim().toLowerCase();
        if (stateKey.startsWith("am ")) {
            stateKey = stateKey.substring(3);
        }
        if (stateKey.startsWith("pm ")) {
            stateKey = stateKey.substring(3);
        }
        Bitmap iconBitmap = ((stateKey.indexOf("/") >= 0 ? BitmapUtils.loadFromAssets("charter123/" + PersianTextUtils.splitTokens(stateKey, "/")[0].trim() + ".png", (Context) this.activity) : BitmapUtils.loadFromAssets("charter123/" + stateKey + ".png", (Context) this.activity)));
        // When no asset matches that name, the bitmap carried by the forecast item is used.
        if (iconBitmap == null) {
            iconBitmap = forecastItem.getIcon();
        }
        iconView.setBackgroundDrawable(new BitmapDrawable(iconBitmap));
    }

    public final void loadCities() {
        // c.txt holds city names separated by '#'. They back the autocomplete suggestions, and the
        // box is then preset to the location arg.
        String[] cities = FileUtils.readAsset("c.txt", this.activity.getAssets()).split("#");
        ArrayAdapter adapter = new ArrayAdapter(this.activity, android.R.layout.simple_list_item_1, cities);
        this.areaInput.setAdapter(adapter);
        this.areaInput.setText(ResourceUtils.getStringOr(locationArgs, "location", ""));
    }

    final void showLoading() {
        // A dialog still showing is cancelled first, so repeated searches leave one dialog on
        // screen.
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.cancel();
        }
        this.loadingDialog = new WaitDialog(this.activity);
        this.loadingDialog.show();
    }

    @Override
    public final void onWeatherResult(WeatherResult result) {
        if (result != null) {
            // The result date is read with one leading token before day, month and year (indices
            // 1, 2, 3), whereas forecast dates start with the day.
            String[] todayParts = result.getDate().split(" ");
            int todayGregorianYear = CommonUtils.parseInt(todayParts[3], 0);
            int todayGregorianMonth = dayOfWeekIndex(todayParts[2]);
            int todayGregorianDay = CommonUtils.parseInt(todayParts[1], 0);
            PersianDate todayPersian = PersianCalendar.gregorianToPersian(new PersianDate(todayGregorianYear, todayGregorianMonth, todayGregorianDay));
            // Forecast entries 0, 1 and 2 fill the three cards, so fewer than three throws
            // IndexOutOfBoundsException. Only the first two cards receive todayPersian, so the
            // third card's title shows its plain Persian date.
            ForecastItem today = (ForecastItem) result.getForecasts().get(0);
            fillDayCard(today, todayPersian, ViewIds.lblW1Date, ViewIds.lblW1State, ViewIds.lblW1Min, ViewIds.lblW1Max, ViewIds.ivW1, ViewIds.lblW1Title);
            ForecastItem tomorrow = (ForecastItem) result.getForecasts().get(1);
            fillDayCard(tomorrow, todayPersian, ViewIds.lblW2Date, ViewIds.lblW2State, ViewIds.lblW2Min, ViewIds.lblW2Max, ViewIds.ivW2, ViewIds.lblW2Title);
            ForecastItem dayAfterTomorrow = (ForecastItem) result.getForecasts().get(2);
            fillDayCard(dayAfterTomorrow, null, ViewIds.lblW3Date, ViewIds.lblW3State, ViewIds.lblW3Min, ViewIds.lblW3Max, ViewIds.ivW3, ViewIds.lblW3Title);
            rootView.findViewById(ViewIds.llTomorrow).setBackgroundColor(this.tomorrowBackground);
        } else {
            // A null result is reported as an internet error.
            this.activity.showMessage(this.activity.getString(StringIds.internet_error));
        }
        // Runs on both paths, so the dialog from showLoading always closes once a result or
        // failure arrives.
        if (this.loadingDialog != null && this.loadingDialog.isShowing())
            this.loadingDialog.cancel();
    }

    // Built with the fragment itself; SlideShowClickListener reads pageHost only when clicked,
    // after the constructor has set it.
    private View.OnClickListener slideClickListener = new SlideShowClickListener(this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base text scale is the device scale times FontUtils.scaleFactor. Day-card containers
        // below use 2.5 times this value, while the header and titles use it as is.
        this.scale = FontUtils.getScale(this.activity);
        this.scale = this.scale * FontUtils.scaleFactor;
        this.rootView = this.activity.getLayoutInflater().inflate(Layout2.charter123_weather_lay, null);
        ((TextView) rootView.findViewById(ViewIds.lblHeader)).setText(this.activity.getString(StringIds.weather) + " " + ResourceUtils.getStringOr(this.locationArgs, "location", ""));
        // The layout is inflated with no parent, so llBase gets explicit FrameLayout params
        // converted from the dp specs.
        this.rootView.findViewById(ViewIds.llBase).setLayoutParams(new FrameLayout.LayoutParams(CommonUtils.dpToPx(this.widthSpec, this.activity), CommonUtils.dpToPx(this.heightSpec, this.activity)));
        // Taps on the root view not consumed by a child with its own listener open the place
        // forecast page.
        this.rootView.setOnClickListener(new PlaceForecastClickListener(this));
        this.areaInput = (AutoCompleteTextView) this.rootView.findViewById(ViewIds.etArea);
        this.searchButton = (Button) this.rootView.findViewById(ViewIds.sbButton);
        this.searchButton.setOnClickListener(new SearchClickListener(this));
        // loadCities writes to areaInput, so it must run after areaInput is looked up above.
        loadCities();
        ElementStyle style = new ElementStyle();
        style.backgroundImage = "charter123/search-1.png";
        style.pressBackgroundImage = "charter123/search-2.png";
        this.searchButton.setBackgroundDrawable(style.getBackgroundDrawable(this.activity));
        this.headerLayout = (RelativeLayout) bindSlideButton(ViewIds.llHeader, "100%", "header-weather.png", null);
        this.slideButton = (Button) bindSlideButton(ViewIds.btnSlideShow, "15%", "Slide.png", "Slide2.png");
        this.slideButton.setOnClickListener(this.slideClickListener);
        FontUtils.applyFont((ViewGroup) this.rootView.findViewById(ViewIds.llHeader), FontUtils.getTypeface((Context) this.activity), this.scale);
        FontUtils.applyFont((ViewGroup) this.rootView.findViewById(ViewIds.llToday), FontUtils.getTypeface((Context) this.activity), 2.5f * this.scale);
        FontUtils.applyFont((ViewGroup) this.rootView.findViewById(ViewIds.llTodayTitle), FontUtils.getTypeface((Context) this.activity), this.scale);
        FontUtils.applyFont((ViewGroup) this.rootView.findViewById(ViewIds.llTomorrow), FontUtils.getTypeface((Context) this.activity), (float) (2.5f*scale));
        FontUtils.applyFont((ViewGroup) this.rootView.findViewById(ViewIds.llTommorrowTitle), FontUtils.getTypeface((Context) this.activity), this.scale);
        FontUtils.applyFont((ViewGroup) this.rootView.findViewById(ViewIds.llTopTomorrow), FontUtils.getTypeface((Context) this.activity), (float) (2.5f*scale));
        FontUtils.applyFont((ViewGroup) this.rootView.findViewById(ViewIds.llTTommorrowTitle), FontUtils.getTypeface((Context) this.activity), this.scale);
        // The listener is set before reset and the query below, and the same fragment is also
        // passed as the queryByCity callback.
        this.weatherLoader.setListener(this);
        WeatherQuery weatherQuery = this.weatherLoader;
        weatherQuery.reset();
        this.weatherLoader.setUnit(QueryUnit.CELSIUS);
        this.weatherLoader.setSearchMode(LocationMode.PLACE_NAME);
        String location = ResourceUtils.getStringOr(this.locationArgs, "location", "").trim();
        // With an empty location, no query starts and no dialog opens; the cards keep their
        // inflated contents until the user searches.
        if (location != null && location.length() > 0) {
            this.weatherLoader.queryByCity(this.activity.getApplicationContext(), location, this);
            showLoading();
        }
        return this.rootView;
    }
}
