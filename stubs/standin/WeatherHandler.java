/*
 * Stand-in for the weather service the app's weather client asked (its real service has been
 * retired). Register it on the context "/weather".
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <ul>
 * <li>GET /weather?city=&lt;name&gt;: the weather of that city (any case) from
 * data/weather/cities.json, dated today: {title: "Yahoo! Weather - &lt;city&gt;, &lt;country&gt;",
 * visibility (miles), humidity (%), wind (km/h), condition: {text, code, temp (°C), date:
 * "Tue, 12 Mar 2013 3:50 pm IRST", image}, forecast: [{date: "12 Mar 2013", text, code, low,
 * high, image}, one a day from today]}. An unknown city gets 404.</li>
 * <li>GET /weather/icons/&lt;code&gt;.png: the icon of a condition code, from
 * data/weather/icons/.</li>
 * </ul>
 */
public final class WeatherHandler implements HttpHandler {

    private final File folder;

    public WeatherHandler(File data) {
        folder = new File(data, "weather");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/weather/icons/")) {
            StandInServer.sendFile(exchange, new File(folder, "icons"), path.substring("/weather/icons/".length()), "image/png");
            return;
        }
        try {
            JSONObject cities = new JSONObject(new String(Files.readAllBytes(new File(folder, "cities.json").toPath()), "UTF-8"));
            String asked = String.valueOf(StandInServer.form(exchange).get("city")).trim();
            for (Iterator<String> names = cities.keys(); names.hasNext(); ) {
                String name = names.next();
                if (name.equalsIgnoreCase(asked)) {
                    byte[] body = answer(name, cities.getJSONObject(name), StandInServer.base(exchange)).toString().getBytes("UTF-8");
                    StandInServer.send(exchange, 200, body, "application/json");
                    return;
                }
            }
            StandInServer.sendText(exchange, 404, "unknown city");
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static JSONObject answer(String name, JSONObject city, String base) throws JSONException {
        Calendar day = Calendar.getInstance();
        JSONObject condition = new JSONObject(city.getJSONObject("condition").toString());
        // The pattern's z prints the JVM's default time zone, and the clock is the machine's, so
        // the date reads IRST, as in the example, only where the tests run in that zone.
        condition.put("date", new SimpleDateFormat("EEE, d MMM yyyy h:mm a z", Locale.US).format(day.getTime()));
        condition.put("image", base + "/weather/icons/" + condition.getInt("code") + ".png");
        JSONArray forecast = new JSONArray();
        JSONArray days = city.getJSONArray("forecast");
        SimpleDateFormat dayFormat = new SimpleDateFormat("d MMM yyyy", Locale.US);
        for (int i = 0; i < days.length(); i++) {
            JSONObject item = new JSONObject(days.getJSONObject(i).toString());
            item.put("date", dayFormat.format(day.getTime()));
            item.put("image", base + "/weather/icons/" + item.getInt("code") + ".png");
            forecast.put(item);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return new JSONObject().put("title", "Yahoo! Weather - " + name + ", " + city.getString("country"))
                .put("visibility", city.getString("visibility")).put("humidity", city.getString("humidity"))
                .put("wind", city.getString("wind")).put("condition", condition).put("forecast", forecast);
    }
}
