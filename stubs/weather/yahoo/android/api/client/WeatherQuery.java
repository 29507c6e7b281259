/*
 * Stand-in for the weather client library the app was written against (a Yahoo weather client,
 * served by no package registry, whose service has been retired). Only the members the app calls.
 * A query asks the stand-in server (standin.WeatherHandler) for a city's weather on a thread of its
 * own and hands the result, or null when the city is unknown or the server can't be reached, to
 * the listener on the main thread.
 */
package weather.yahoo.android.api.client;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class WeatherQuery {
    /** The weather service: the stand-in server on this machine. */
    public static String serviceUrl = "http://127.0.0.1:8089/weather";

    private static WeatherQuery instance;

    private QueryUnit unit = QueryUnit.CELSIUS;
    private LocationMode searchMode = LocationMode.PLACE_NAME;
    private WeatherCallbacks callbacks;

    public static synchronized WeatherQuery getInstance() {
        if (instance == null)
            instance = new WeatherQuery();
        return instance;
    }

    /** Back to the defaults: Celsius (the only unit the service answers in), search by place name. */
    public void reset() {
        unit = QueryUnit.CELSIUS;
        searchMode = LocationMode.PLACE_NAME;
    }

    public void setUnit(QueryUnit unit) {
        this.unit = unit;
    }

    public void setSearchMode(LocationMode mode) {
        searchMode = mode;
    }

    public LocationMode getSearchMode() {
        return searchMode;
    }

    public void setListener(WeatherCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void queryByCity(Context context, final String city, final WeatherResultListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final WeatherResult result = fetch(city);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onWeatherResult(result);
                    }
                });
            }
        }).start();
    }

    private WeatherResult fetch(String city) {
        try {
            JSONObject answer = new JSONObject(new String(get(serviceUrl + "?city=" + URLEncoder.encode(city, "UTF-8")), "UTF-8"));
            JSONObject condition = answer.getJSONObject("condition");
            WeatherResult result = new WeatherResult();
            result.title = answer.getString("title");
            result.date = condition.getString("date");
            result.conditionText = condition.getString("text");
            result.temperature = condition.getInt("temp");
            result.conditionIcon = icon(condition.optString("image"));
            result.visibility = answer.getString("visibility");
            result.humidity = answer.getString("humidity");
            result.windSpeed = answer.getString("wind");
            JSONArray forecasts = answer.getJSONArray("forecast");
            for (int i = 0; i < forecasts.length(); i++) {
                JSONObject day = forecasts.getJSONObject(i);
                ForecastItem item = new ForecastItem();
                item.date = day.getString("date");
                item.text = day.getString("text");
                item.low = day.getInt("low");
                item.high = day.getInt("high");
                item.icon = icon(day.optString("image"));
                result.forecasts.add(item);
            }
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    private static Bitmap icon(String url) {
        try {
            byte[] bytes = get(url);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (connection.getResponseCode() != 200)
                throw new Exception("HTTP " + connection.getResponseCode());
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
            in.close();
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }
}
