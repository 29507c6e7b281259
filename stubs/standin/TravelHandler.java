/*
 * Stand-in for the flight booking sites the travel agency module talks to (the city and route
 * service, the date query, the flight web service, the captcha and reservation site and the
 * payment gateway), computed from data/travel/travel.json and from the captchas and reservations
 * issued. The gateway answers "not paid" unless a test marks the reservation paid.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.net.URLDecoder;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers by path (the hosts the code names reach here through the test's routing):
 * <ul>
 * <li>/travel/routes: the agency's tabs, one per origin, [{title, paths:[{city, price, link}]}],
 * price the lowest fare and link the date query of the route;</li>
 * <li>/RE_City.html (from=all, query, select): the cities grouped by country,
 * [{country, suggestions:[{name, city_id}]}]; with select, only the destinations of that city;</li>
 * <li>/get_query.html (from, to city ids): the next seven days, {"result":[{week, date_flight
 * (Persian "M/D"), price (lowest fare, or the ignor.png image on a day without flights),
 * link}]};</li>
 * <li>/flights.html?k=FROM-TO-YYYY-MM-DD and /webservice/list_flight.php (id, key, from, to,
 * date): the flights of that day, [{time, user, price, imageLink, flightClass}], or "ServiceError"
 * (no flights, unknown route, or an agency id and key that don't match);</li>
 * <li>/Get_Sec_Code_Auto-CODE.html: a page with the captcha picture of a new code for that ticket
 * code; /travel/captcha/CODE.png: the picture;</li>
 * <li>/Reserve.html (code, time, captcha, mobile, email, passengers): {action, MID, amount,
 * redirectURL, resNum} for the gateway, or {error};</li>
 * <li>/travel/gateway (MID, amount, redirectURL, resNum): the gateway's page; /travel/images/.</li>
 * </ul>
 */
public final class TravelHandler implements HttpHandler {
    static final String[] PATHS = { "/travel/", "/RE_City.html", "/get_query.html", "/flights.html", "/webservice/list_flight.php",
            "/Get_Sec_Code_Auto-", "/Reserve.html" };
    /**
     * The type the pictures are sent as. The app reads them with URL.getContent(), which gives the
     * stream on Android but an AWT image on the JVM the tests run on when the type is image/png.
     */
    private static final String PICTURE = "application/octet-stream";
    private final File folder;
    private static final Random random = new Random();
    /** The captcha text issued per ticket code. */
    public static final Map<String, String> captchas = new ConcurrentHashMap<String, String>();
    /** The reservations by number: the reserve request's fields and the amount. */
    public static final Map<String, Map<String, String>> reservations = new ConcurrentHashMap<String, Map<String, String>>();
    /** The queries of the flight web service, in order: the agency's id and key, the route and the day. */
    public static final List<String> flightQueries = new CopyOnWriteArrayList<String>();
    /** Reservation numbers a test has marked paid. */
    public static final Set<String> paid = ConcurrentHashMap.newKeySet();

    public TravelHandler(File data) {
        folder = new File(data, "travel");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = StandInServer.form(exchange);
        // A POST may carry its fields in the address too.
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : (query == null ? "" : query).split("&"))
            if (pair.indexOf('=') > 0 && !form.containsKey(pair.substring(0, pair.indexOf('='))))
                form.put(URLDecoder.decode(pair.substring(0, pair.indexOf('=')), "UTF-8"), URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
        if (path.equals("/webservice/list_flight.php"))
            flightQueries.add(query);
        String base = StandInServer.base(exchange);
        try {
            JSONObject data = new JSONObject(new String(Files.readAllBytes(new File(folder, "travel.json").toPath()), "UTF-8"));
            if (path.startsWith("/travel/images/"))
                StandInServer.sendFile(exchange, new File(folder, "images"), path.substring("/travel/images/".length()), PICTURE);
            else if (path.equals("/travel/routes"))
                sendJson(exchange, routes(data));
            else if (path.equals("/RE_City.html"))
                sendJson(exchange, cities(data, form.get("select")));
            else if (path.equals("/get_query.html"))
                sendJson(exchange, dates(data, base, city(data, "id", form.get("from")), city(data, "id", form.get("to"))));
            else if (path.equals("/flights.html") || path.equals("/webservice/list_flight.php"))
                flights(exchange, data, base, form);
            else if (path.startsWith("/Get_Sec_Code_Auto-")) {
                String code = path.substring("/Get_Sec_Code_Auto-".length()).replace(".html", "");
                captchas.put(code, String.valueOf(10000 + random.nextInt(90000)));
                StandInServer.send(exchange, 200, ("<html><body><img src=\"/travel/captcha/" + code + ".png\"></body></html>").getBytes("UTF-8"),
                        "text/html");
            } else if (path.startsWith("/travel/captcha/"))
                captcha(exchange, captchas.get(path.substring("/travel/captcha/".length()).replace(".png", "")));
            else if (path.equals("/Reserve.html"))
                sendJson(exchange, reserve(exchange, data, form));
            else if (path.equals("/travel/gateway"))
                gateway(exchange, form);
            else
                StandInServer.send(exchange, 404, new byte[0], "text/plain");
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static void sendJson(HttpExchange exchange, Object json) throws IOException {
        StandInServer.send(exchange, 200, json.toString().getBytes("UTF-8"), "application/json");
    }

    /** The city whose field has that value, or null. */
    private static JSONObject city(JSONObject data, String field, String value) throws JSONException {
        JSONArray cities = data.getJSONArray("cities");
        for (int i = 0; i < cities.length(); i++)
            if (cities.getJSONObject(i).getString(field).equalsIgnoreCase(String.valueOf(value)))
                return cities.getJSONObject(i);
        return null;
    }

    private static long fare(JSONObject flight) throws JSONException {
        return Long.parseLong(flight.getString("price").replace(",", ""));
    }

    /** The flights from one city code to another that fly on that day (any day when day is null). */
    private static JSONArray flightsOf(JSONObject data, String from, String to, LocalDate day) throws JSONException {
        JSONArray all = data.getJSONArray("flights"), found = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject flight = all.getJSONObject(i);
            boolean off = day != null && flight.getJSONArray("off").toString().matches(".*\\b" + day.getDayOfWeek().getValue() + "\\b.*");
            if (flight.getString("from").equalsIgnoreCase(from) && flight.getString("to").equalsIgnoreCase(to) && !off)
                found.put(flight);
        }
        return found;
    }

    private static String lowest(JSONArray flights) throws JSONException {
        JSONObject best = flights.getJSONObject(0);
        for (int i = 1; i < flights.length(); i++)
            if (fare(flights.getJSONObject(i)) < fare(best))
                best = flights.getJSONObject(i);
        return best.getString("price");
    }

    private static JSONArray routes(JSONObject data) throws JSONException {
        JSONArray tabs = new JSONArray(), cities = data.getJSONArray("cities");
        for (int i = 0; i < cities.length() && tabs.length() < 3; i++) {
            JSONObject from = cities.getJSONObject(i);
            JSONArray paths = new JSONArray();
            for (int j = 0; j < cities.length(); j++) {
                JSONObject to = cities.getJSONObject(j);
                JSONArray flights = flightsOf(data, from.getString("code"), to.getString("code"), null);
                if (flights.length() > 0)
                    paths.put(new JSONObject().put("city", to.getString("name")).put("price", lowest(flights)).put("link",
                            "http://booking-query.example/get_query.html?ajax_load=1&from=" + from.getString("id") + "&to=" + to.getString("id")));
            }
            if (paths.length() > 0)
                tabs.put(new JSONObject().put("title", from.getString("name")).put("paths", paths));
        }
        return tabs;
    }

    private static JSONArray cities(JSONObject data, String select) throws JSONException {
        JSONArray cities = data.getJSONArray("cities"), groups = new JSONArray();
        JSONObject from = select == null ? null : city(data, "id", select);
        for (int i = 0; i < cities.length(); i++) {
            JSONObject city = cities.getJSONObject(i);
            if (select != null && (from == null || flightsOf(data, from.getString("code"), city.getString("code"), null).length() == 0))
                continue;
            JSONObject group = null;
            for (int g = 0; g < groups.length(); g++)
                if (groups.getJSONObject(g).getString("country").equals(city.getString("country")))
                    group = groups.getJSONObject(g);
            if (group == null)
                groups.put(group = new JSONObject().put("country", city.getString("country")).put("suggestions", new JSONArray()));
            group.getJSONArray("suggestions").put(new JSONObject().put("name", city.getString("name")).put("city_id", city.getString("id")));
        }
        return groups;
    }

    private static JSONObject dates(JSONObject data, String base, JSONObject from, JSONObject to) throws JSONException {
        JSONArray days = new JSONArray();
        for (int i = 1; from != null && to != null && i <= 7; i++) {
            LocalDate day = LocalDate.now().plusDays(i);
            JSONArray flights = flightsOf(data, from.getString("code"), to.getString("code"), day);
            int[] persian = toPersian(day);
            days.put(new JSONObject().put("week", day.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH))
                    .put("date_flight", persian[1] + "/" + persian[2])
                    .put("price", flights.length() == 0 ? "<img src=\"" + base + "/travel/images/ignor.png\">" : lowest(flights) + "<br>" + flights.length() + " flights")
                    .put("link", base + "/flights.html?k=" + from.getString("code") + "-" + to.getString("code") + "-" + day));
        }
        return new JSONObject().put("result", days);
    }

    private void flights(HttpExchange exchange, JSONObject data, String base, Map<String, String> form) throws IOException, JSONException {
        String from = form.get("from"), to = form.get("to"), date = form.get("date");
        String k = String.valueOf(form.get("k"));
        if (form.containsKey("k") && k.length() >= 18) {
            from = k.substring(0, 3);
            to = k.substring(4, 7);
            date = k.substring(8);
        }
        JSONArray agencies = data.getJSONArray("agencies");
        boolean agency = form.containsKey("k");
        for (int i = 0; i < agencies.length(); i++)
            agency |= agencies.getJSONObject(i).getString("id").equals(form.get("id")) && agencies.getJSONObject(i).getString("key").equals(form.get("key"));
        JSONArray rows = new JSONArray();
        try {
            JSONArray flights = flightsOf(data, String.valueOf(from), String.valueOf(to), LocalDate.parse(String.valueOf(date)));
            for (int i = 0; agency && i < flights.length(); i++) {
                JSONObject flight = flights.getJSONObject(i);
                rows.put(new JSONObject().put("time", flight.getString("time")).put("user", flight.getString("seats"))
                        .put("price", flight.getString("price")).put("imageLink", base + "/travel/images/" + flight.getString("airline") + ".png")
                        .put("flightClass", "http://www.flight-booking.example/travel/images/" + (flight.getBoolean("system") ? "icon11" : "icon12")));
            }
        } catch (java.time.format.DateTimeParseException e) {
        }
        if (rows.length() == 0)
            StandInServer.sendText(exchange, 200, "ServiceError");
        else
            sendJson(exchange, rows);
    }

    /** The captcha's digits drawn as seven-segment figures, black on white. */
    private static void captcha(HttpExchange exchange, String text) throws IOException {
        if (text == null) {
            StandInServer.send(exchange, 404, new byte[0], "text/plain");
            return;
        }
        int[] segments = { 0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F };
        int[][] bars = { { 1, 0, 6, 1 }, { 7, 1, 1, 6 }, { 7, 8, 1, 6 }, { 1, 14, 6, 1 }, { 0, 8, 1, 6 }, { 0, 1, 1, 6 }, { 1, 7, 6, 1 } };
        BufferedImage image = new BufferedImage(text.length() * 12 + 4, 19, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++)
            for (int y = 0; y < image.getHeight(); y++)
                image.setRGB(x, y, 0xFFFFFF);
        for (int c = 0; c < text.length(); c++)
            for (int s = 0; s < 7; s++)
                if ((segments[text.charAt(c) - '0'] >> s & 1) != 0)
                    for (int x = 0; x < bars[s][2]; x++)
                        for (int y = 0; y < bars[s][3]; y++)
                            image.setRGB(4 + c * 12 + bars[s][0] + x, 2 + bars[s][1] + y, 0);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        StandInServer.send(exchange, 200, png.toByteArray(), PICTURE);
    }

    private static JSONObject reserve(HttpExchange exchange, JSONObject data, Map<String, String> form) throws JSONException {
        String code = String.valueOf(form.get("code"));
        String captcha = captchas.get(code);
        if (captcha == null || !captcha.equals(form.get("captcha")))
            return new JSONObject().put("error", "The code in the picture is wrong.");
        if (String.valueOf(form.get("mobile")).length() < 10)
            return new JSONObject().put("error", "Enter a mobile number.");
        JSONArray passengers = new JSONArray(String.valueOf(form.get("passengers")));
        if (passengers.length() == 0)
            return new JSONObject().put("error", "Add the passengers.");
        JSONObject flight = null;
        try {
            JSONArray flights = flightsOf(data, code.substring(0, 3), code.substring(4, 7), LocalDate.parse(code.substring(8)));
            for (int i = 0; i < flights.length(); i++)
                if (flights.getJSONObject(i).getString("time").equals(form.get("time")))
                    flight = flights.getJSONObject(i);
        } catch (RuntimeException e) {
        }
        if (flight == null)
            return new JSONObject().put("error", "There is no such flight.");
        captchas.remove(code);
        String number = String.valueOf(100000 + random.nextInt(900000));
        Map<String, String> reservation = new ConcurrentHashMap<String, String>(form);
        reservation.put("amount", String.valueOf(fare(flight) * passengers.length()));
        reservations.put(number, reservation);
        return new JSONObject().put("action", "http://127.0.0.1:" + exchange.getLocalAddress().getPort() + "/travel/gateway")
                .put("MID", data.getJSONArray("agencies").getJSONObject(0).getString("merchant")).put("amount", reservation.get("amount"))
                .put("redirectURL", StandInServer.base(exchange) + "/Verify.html").put("resNum", number);
    }

    private static void gateway(HttpExchange exchange, Map<String, String> form) throws IOException {
        Map<String, String> reservation = reservations.get(String.valueOf(form.get("resNum")));
        String page;
        if (reservation == null || !reservation.get("amount").equals(form.get("amount")))
            page = "<p>Unknown payment.</p>";
        else
            page = "<p>Merchant " + form.get("MID") + ", reservation " + form.get("resNum") + ", amount " + form.get("amount") + " Rial.</p><p>"
                    + (paid.contains(form.get("resNum")) ? "Paid." : "Not paid.") + "</p><a href=\"" + form.get("redirectURL") + "?resNum="
                    + form.get("resNum") + "\">Back</a>";
        StandInServer.send(exchange, 200, ("<html><body>" + page + "</body></html>").getBytes("UTF-8"), "text/html");
    }

    /** The Persian (solar hijri) year, month and day of a day. */
    static int[] toPersian(LocalDate day) {
        int[] monthStarts = { 0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334 };
        int gy = day.getYear(), gm = day.getMonthValue();
        int gy2 = gm > 2 ? gy + 1 : gy;
        int days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + day.getDayOfMonth() + monthStarts[gm - 1];
        int jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        return days < 186 ? new int[] { jy, 1 + days / 31, 1 + days % 31 } : new int[] { jy, 7 + (days - 186) / 30, 1 + (days - 186) % 30 };
    }
}
