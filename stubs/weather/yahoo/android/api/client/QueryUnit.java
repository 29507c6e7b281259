/* Stand-in for the weather client library (see WeatherQuery): the unit of the temperatures. */
package weather.yahoo.android.api.client;

public enum QueryUnit {
    CELSIUS
}
