/*
 * Stand-in for the weather client library (see WeatherQuery): the listener the app registers with
 * setListener. The app implements none of its callbacks, so it has none here.
 */
package weather.yahoo.android.api.client;

public interface WeatherCallbacks {
}
