/*
 * Refresh button: each tap starts a new weather lookup through search().
 */
package com.mimerex.components;

import android.view.View;

final class WeatherRefreshListener implements View.OnClickListener {
	final YWeather weather;

	WeatherRefreshListener(YWeather weather) {
		this.weather = weather;
	}

	@Override
	public final void onClick(View view) {
		this.weather.search();
	}
}
