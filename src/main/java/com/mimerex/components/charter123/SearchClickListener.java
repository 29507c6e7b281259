/*
 * Starts a new weather lookup for the place typed into the fragment's search box. Empty input only
 * shows a fill-the-form message. Otherwise the keyboard is hidden, the shared WeatherQuery is
 * reset and set to Celsius place-name search, and the query starts with the fragment as receiver.
 * A loading dialog stays up until WeatherFragment.onWeatherResult closes it.
 */
package com.mimerex.components.charter123;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mimerex.StringIds;

import weather.yahoo.android.api.client.LocationMode;
import weather.yahoo.android.api.client.QueryUnit;
import weather.yahoo.android.api.client.WeatherQuery;

final class SearchClickListener implements View.OnClickListener {
    final WeatherFragment fragment;

    SearchClickListener(WeatherFragment weatherFragment) {
        this.fragment = weatherFragment;
    }

    @Override
    public final void onClick(View view) {
        String area = this.fragment.areaInput.getText().toString();
        // TextUtils.isEmpty is true only for zero-length text, so whitespace-only input passes and
        // is sent as the city name.
        if (TextUtils.isEmpty(area)) {
            this.fragment.activity.showMessage(this.fragment.activity.getString(StringIds.fill_form_please));
            return;
        }
        ((InputMethodManager) this.fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.fragment.areaInput.getWindowToken(), 0);
        WeatherQuery weatherQuery = this.fragment.weatherLoader;
        // The loader is the single instance shared with WeatherFragment.onCreateView, so it is
        // reset and reconfigured before every query.
        weatherQuery.reset();
        this.fragment.weatherLoader.setUnit(QueryUnit.CELSIUS);
        weatherQuery = this.fragment.weatherLoader;
        LocationMode locationMode = LocationMode.PLACE_NAME;
        weatherQuery.setSearchMode(locationMode);
        this.fragment.weatherLoader.queryByCity(this.fragment.activity.getApplicationContext(), area, this.fragment);
        // The dialog opens after the query is issued. onWeatherResult cancels it on both success
        // and failure.
        this.fragment.showLoading();
    }
}
