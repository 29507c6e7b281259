/*
 * Stand-in for the traffic police inquiry site (estelam.rahvar120.ir), which cannot be had here:
 * the driving-licence points inquiry (pageid=395) and the vehicle violations inquiry
 * (pageid=2371666, result at pageid=2542), each a form with a captcha picture. Answers come from
 * data/inquiry/licences.json and vehicles.json. Register it on "/index.jsp" and "/includes/".
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <ul>
 * <li>GET /index.jsp?...pageid=395 or 2371666: the inquiry form: hidden inputs, the serial field
 * and the captcha picture /includes/captcha.jpg?stsp=&lt;id&gt;. More than five forms a minute
 * are answered "Please Try Later".</li>
 * <li>POST to the same page: a wrong or used captcha, or an unknown form token, gives the form
 * again with the wrong-captcha notice in #PrintArea; otherwise a redirect (303) to the result:
 * pageid=396 for a licence (#itemDrop10659 licence number, #itemDrop10658 negative points,
 * #itemDrop10657 violations), pageid=2542 for a vehicle (a table of its violations). The result
 * is kept for the session cookie.</li>
 * <li>GET /includes/captcha.jpg?stsp=&lt;id&gt;: the captcha picture, five digits.</li>
 * </ul>
 */
public final class InquiryHandler implements HttpHandler {

    static final String WRONG_CAPTCHA = "متن درون تصویر اشتباه وارد شده است!";

    /** The captcha texts by id; each is used once. */
    private static final Map<String, String> captchas = new ConcurrentHashMap<String, String>();
    /** The form tokens (duration) given out, by token. */
    private final Map<String, Boolean> tokens = new ConcurrentHashMap<String, Boolean>();
    /** The last result of each session. */
    private final Map<String, String> results = new ConcurrentHashMap<String, String>();
    private final List<Long> formTimes = new ArrayList<Long>();
    private final SecureRandom random = new SecureRandom();
    private final File folder;

    public InquiryHandler(File data) {
        folder = new File(data, "inquiry");
    }

    /** The digits that the captcha picture of this id shows, as a person reads them; null when unknown. */
    public static String captchaText(String id) {
        return captchas.get(id);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange);
        if (path.equals("/includes/captcha.jpg")) {
            String text = captchas.get(String.valueOf(query.get("stsp")));
            if (text == null)
                StandInServer.send(exchange, 404, new byte[0], "text/plain");
            else
                StandInServer.send(exchange, 200, picture(text), "image/jpeg");
            return;
        }
        String page = String.valueOf(query.get("pageid"));
        String session = session(exchange);
        try {
            if ("POST".equals(exchange.getRequestMethod()) && (page.equals("395") || page.equals("2371666")))
                answer(exchange, page, session, StandInServer.form(exchange));
            else if (page.equals("395") || page.equals("2371666"))
                sendHtml(exchange, busy() ? "<p>Please Try Later</p>" : form(page, ""));
            else if ((page.equals("396") || page.equals("2542")) && results.containsKey(session + page))
                sendHtml(exchange, results.get(session + page));
            else
                StandInServer.send(exchange, 404, new byte[0], "text/plain");
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** Checks the posted captcha and form token, then looks the serial up. */
    private void answer(HttpExchange exchange, String page, String session, Map<String, String> fields) throws IOException, JSONException {
        String expected = captchas.remove(String.valueOf(fields.get("cptchid")));
        boolean known = tokens.remove(String.valueOf(fields.get("duration"))) != null;
        if (expected == null || !expected.equals(fields.get("capcha")) || !known) {
            sendHtml(exchange, form(page, "<div id=\"PrintArea\"><div>" + WRONG_CAPTCHA + "</div></div>"));
            return;
        }
        String result;
        String target;
        if (page.equals("395")) {
            JSONObject licence = find("licences.json", fields.get("shomare_govahiname"));
            result = licence == null ? "<p>No licence with this serial number.</p>"
                    : "<table><tr><td>Licence</td><td id=\"itemDrop10659\">" + licence.getString("licence") + "</td></tr>"
                    + "<tr><td>Negative points</td><td id=\"itemDrop10658\">" + licence.getInt("points") + "</td></tr>"
                    + "<tr><td>Violations</td><td id=\"itemDrop10657\">" + licence.getInt("violations") + "</td></tr></table>";
            target = "396";
        } else {
            JSONObject vehicle = find("vehicles.json", fields.get("hashtraghami"));
            StringBuilder rows = new StringBuilder();
            JSONArray list = vehicle == null ? new JSONArray() : vehicle.getJSONArray("violations");
            for (int i = 0; i < list.length(); i++) {
                JSONObject v = list.getJSONObject(i);
                rows.append("<tr><td>" + (i + 1) + "</td><td>" + v.getString("date") + "</td><td>" + v.getString("place") + "</td><td>"
                        + v.getString("kind") + "</td><td>" + v.getLong("amount") + "</td></tr>");
            }
            result = "<table><thead><tr><th>#</th><th>Date</th><th>Place</th><th>Violation</th><th>Amount</th></tr></thead><tbody>"
                    + rows + "</tbody></table>";
            target = "2542";
        }
        results.put(session + target, result);
        exchange.getResponseHeaders().set("Location", StandInServer.base(exchange) + "/index.jsp?siteid=1&fkeyid=&siteid=1&pageid=" + target);
        StandInServer.send(exchange, 303, new byte[0], "text/plain");
    }

    /** The inquiry form with a new captcha and form token; notice goes above it. */
    private String form(String page, String notice) {
        String id = String.valueOf(100000 + random.nextInt(900000));
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < 5; i++)
            digits.append(random.nextInt(10));
        captchas.put(id, digits.toString());
        String token = String.valueOf(1 + random.nextInt(Integer.MAX_VALUE - 1));
        tokens.put(token, Boolean.TRUE);
        String inputs = page.equals("395")
                ? "<input type=\"hidden\" name=\"aform\" value=\"add107\"><input type=\"hidden\" name=\"backurl\" value=\"\">"
                + "<input type=\"hidden\" name=\"duration\" value=\"" + token + "\"><input name=\"shomare_govahiname\">"
                : "<input type=\"hidden\" name=\"aform\" value=\"add\"><input type=\"hidden\" name=\"rc\" value=\"" + id + "\">"
                + "<input type=\"hidden\" name=\"duration\" value=\"" + token + "\"><input name=\"hashtraghami\">";
        return notice + "<form id=\"advformid\" method=\"post\" action=\"index.jsp?pageid=" + page + "\">" + inputs
                + "<img src=\"/includes/captcha.jpg?stsp=" + id + "&amp;t=" + System.currentTimeMillis() + "\">"
                + "<input name=\"capcha\"><input type=\"hidden\" name=\"cptchid\" value=\"" + id + "\"><input type=\"submit\" value=\"search\"></form>";
    }

    /** More than five forms asked in the last minute. */
    private synchronized boolean busy() {
        long now = System.currentTimeMillis();
        while (!formTimes.isEmpty() && formTimes.get(0) < now - 60000)
            formTimes.remove(0);
        formTimes.add(now);
        return formTimes.size() > 5;
    }

    /** The fields of the address's query, also for a POST. */
    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<String, String>();
        String text = exchange.getRequestURI().getRawQuery();
        for (String pair : (text == null ? "" : text).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return fields;
    }

    private JSONObject find(String file, String serial) throws IOException, JSONException {
        JSONArray list = new JSONArray(new String(Files.readAllBytes(new File(folder, file).toPath()), "UTF-8"));
        for (int i = 0; i < list.length(); i++)
            if (list.getJSONObject(i).getString("serial").equals(serial))
                return list.getJSONObject(i);
        return null;
    }

    /** The session cookie of the request, or a new one set on the answer. */
    private String session(HttpExchange exchange) {
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookie != null && cookie.startsWith("JSESSIONID="))
            return cookie.substring("JSESSIONID=".length());
        String id = Long.toHexString(random.nextLong());
        exchange.getResponseHeaders().set("Set-Cookie", "JSESSIONID=" + id);
        return id;
    }

    private static void sendHtml(HttpExchange exchange, String body) throws IOException {
        String html = "<html><head><meta charset=\"utf-8\"><link rel=\"stylesheet\" href=\"/includes/component.css\"></head><body>" + body + "</body></html>";
        StandInServer.send(exchange, 200, html.getBytes("UTF-8"), "text/html; charset=utf-8");
    }

    /** Rows of a 3x5 dot font for the digits 0 to 9. */
    private static final String[] FONT = { "111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111" };

    /** The digits drawn in dark dots on a light picture, as a JPEG. */
    private static byte[] picture(String text) throws IOException {
        int cell = 6;
        BufferedImage image = new BufferedImage(text.length() * 4 * cell + cell, 7 * cell, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++)
            for (int y = 0; y < image.getHeight(); y++)
                image.setRGB(x, y, 0xEEEEEE);
        for (int i = 0; i < text.length(); i++) {
            String glyph = FONT[text.charAt(i) - '0'];
            for (int dot = 0; dot < 15; dot++)
                if (glyph.charAt(dot) == '1')
                    for (int x = 0; x < cell; x++)
                        for (int y = 0; y < cell; y++)
                            image.setRGB(cell + (i * 4 + dot % 3) * cell + x, cell + (dot / 3) * cell + y, 0x203060);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }
}
