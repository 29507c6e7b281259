/* Stand-in for the weather client library (see WeatherQuery): gets a query's result, or null. */
package weather.yahoo.android.api.client;

public interface WeatherResultListener {
    void onWeatherResult(WeatherResult result);
}
