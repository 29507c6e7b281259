/* Stand-in for the weather client library (see WeatherQuery): how a query names its place. */
package weather.yahoo.android.api.client;

public enum LocationMode {
    PLACE_NAME, CURRENT_LOCATION
}
