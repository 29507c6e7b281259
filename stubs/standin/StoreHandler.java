/*
 * Stand-in for the store web service (a PrestaShop-style webservice: <link>api/<resource> with
 * ws_key, JSON output), which cannot be had here. It keeps each resource as rows under
 * stubs/data/store/<resource>.json (and rows that requests add, in memory) and answers the
 * filters, display, sort and limit that the app sends. Register it once per resource, on
 * "/store/api/<resource>"; the product and category pictures are served by its images context.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <ul>
 * <li>GET or POST /store/api/&lt;resource&gt;[?|&amp;]filter[field]=value|[value]|[a|b]|%[part]%
 * &amp;display=full|[f1,f2]&amp;sort=[field_ASC|field_DESC]&amp;limit=n|offset,n: {"&lt;resource&gt;": [rows]};
 * without display only the ids.</li>
 * <li>/store/api/&lt;resource&gt;/&lt;id&gt;: {"&lt;singular&gt;": row}, or 404.</li>
 * <li>GET /store/api/images/products/&lt;product&gt;/&lt;image&gt;: data/store/images/&lt;image&gt;.png;
 * GET /store/img/c/&lt;category&gt;-0_thumb.jpg: data/store/images/c&lt;category&gt;.png.</li>
 * </ul>
 * Every /store/api request but the images needs the key STANDINKEY, as ws_key or as the Basic
 * user; else 401.
 */
public final class StoreHandler implements HttpHandler {
    /**
     * This one key opens every resource for every method; PrestaShop gives each key its own
     * permissions per resource and method.
     */
    static final String KEY = "STANDINKEY";
    /** The rows of each resource, read once from the data folder; requests may add rows. */
    static final Map<String, JSONArray> tables = new HashMap<String, JSONArray>();

    private final File folder;

    /** data is the stand-in's data folder; the store's is its "store" folder. */
    public StoreHandler(File data) {
        folder = new File(data, "store");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/store/api/images/products/")) {
            String[] parts = path.substring("/store/api/images/products/".length()).split("/");
            // Only the last path part chooses the file and the product id is ignored, while
            // PrestaShop serves an image only under the product it belongs to.
            StandInServer.sendFile(exchange, new File(folder, "images"), parts[parts.length - 1] + ".png", "image/png");
            return;
        }
        if (path.startsWith("/store/img/c/")) {
            String name = path.substring("/store/img/c/".length());
            StandInServer.sendFile(exchange, new File(folder, "images"), "c" + name.substring(0, Math.max(0, name.indexOf('-'))) + ".png", "image/png");
            return;
        }
        Map<String, String> params = params(exchange);
        if (!keyOk(exchange, params)) {
            StandInServer.sendText(exchange, 401, "401 Unauthorized");
            return;
        }
        String[] resource = resource(exchange);
        try {
            // A resource with no data file is answered as an empty list; PrestaShop answers a
            // resource it does not have with an error.
            JSONArray rows = table(folder, resource[0]);
            if (resource[1].length() > 0) {
                JSONArray found = select(rows, filter("id", resource[1]));
                if (found.length() == 0)
                    answer(exchange, 404, new JSONObject().put("errors", new JSONArray()));
                else
                    answer(exchange, 200, new JSONObject().put(singular(resource[0]), found.get(0)));
                return;
            }
            answer(exchange, 200, new JSONObject().put(resource[0], select(rows, params)));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** The parameters of a request, from the query or, as the app sends some, after "&" in the path. */
    static Map<String, String> params(HttpExchange exchange) throws IOException {
        String target = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        int amp = target.indexOf('&');
        String text = (amp >= 0 ? target.substring(amp + 1) : "") + (query == null ? "" : "&" + query);
        Map<String, String> fields = new HashMap<String, String>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return fields;
    }

    /** The resource name and the id after it ("" for a list): /store/api/products/5 gives products, 5. */
    static String[] resource(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath();
        int amp = path.indexOf('&');
        String[] parts = (amp >= 0 ? path.substring(0, amp) : path).substring("/store/api/".length()).split("/");
        return new String[] { parts[0], parts.length > 1 ? parts[1] : "" };
    }

    /** The key comes as ws_key or as the user of Basic authorization. */
    static boolean keyOk(HttpExchange exchange, Map<String, String> params) {
        if (KEY.equals(params.get("ws_key")))
            return true;
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Basic "))
            return false;
        String user = new String(Base64.getDecoder().decode(auth.substring(6).trim()));
        return user.equals(KEY) || user.startsWith(KEY + ":");
    }

    /** "categories" gives "category", "addresses" "address", "products" "product". */
    static String singular(String resource) {
        if (resource.endsWith("ies"))
            return resource.substring(0, resource.length() - 3) + "y";
        if (resource.endsWith("sses"))
            return resource.substring(0, resource.length() - 2);
        return resource.endsWith("s") ? resource.substring(0, resource.length() - 1) : resource;
    }

    /** The rows of a resource: data/store/<resource>.json at first, then as requests change them. */
    static synchronized JSONArray table(File folder, String resource) throws IOException, JSONException {
        JSONArray rows = tables.get(resource);
        if (rows == null) {
            File file = new File(folder, resource + ".json");
            rows = file.isFile() ? new JSONArray(new String(Files.readAllBytes(file.toPath()), "UTF-8")) : new JSONArray();
            tables.put(resource, rows);
        }
        return rows;
    }

    private static Map<String, String> filter(String field, String value) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("filter[" + field + "]", value);
        params.put("display", "full");
        return params;
    }

    /** The rows that pass every filter[field], sorted, cut to limit, with the displayed fields. */
    static JSONArray select(JSONArray rows, Map<String, String> params) throws JSONException {
        List<JSONObject> kept = new ArrayList<JSONObject>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            boolean pass = true;
            for (Map.Entry<String, String> entry : params.entrySet())
                if (entry.getKey().startsWith("filter[") && entry.getKey().endsWith("]"))
                    pass &= matches(row.opt(entry.getKey().substring(7, entry.getKey().length() - 1)), entry.getValue());
            if (pass)
                kept.add(row);
        }
        sort(kept, params.get("sort"));
        int offset = 0;
        int count = kept.size();
        String limit = params.get("limit");
        if (limit != null) {
            String[] parts = limit.split(",");
            offset = parts.length > 1 ? Integer.parseInt(parts[0].trim()) : 0;
            count = Integer.parseInt(parts[parts.length - 1].trim());
        }
        JSONArray answer = new JSONArray();
        for (int i = offset; i < kept.size() && i < offset + count; i++)
            answer.put(display(kept.get(i), params.get("display")));
        return answer;
    }

    /** value is "x" or "[x]" (equal), "[a|b]" (one of them) or "%[x]%" (contains, any case). */
    static boolean matches(Object field, String value) {
        String text = field == null ? "" : String.valueOf(field);
        if (value.startsWith("%[") && value.endsWith("]%"))
            return text.toLowerCase().contains(value.substring(2, value.length() - 2).toLowerCase());
        if (value.startsWith("[") && value.endsWith("]"))
            value = value.substring(1, value.length() - 1);
        for (String one : value.split("\\|", -1))
            if (text.equals(one))
                return true;
        return false;
    }

    /** sort=[field_ASC] or [field_DESC]; numbers as numbers. */
    static void sort(List<JSONObject> rows, String sort) {
        if (sort == null)
            return;
        String spec = sort.replace("[", "").replace("]", "");
        int cut = spec.lastIndexOf('_');
        final String field = cut > 0 ? spec.substring(0, cut) : spec;
        final boolean descending = spec.endsWith("_DESC");
        Collections.sort(rows, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                String x = a.optString(field);
                String y = b.optString(field);
                int order;
                try {
                    order = Double.compare(Double.parseDouble(x), Double.parseDouble(y));
                } catch (NumberFormatException e) {
                    order = x.compareTo(y);
                }
                return descending ? -order : order;
            }
        });
    }

    /** display=full: the whole row; [f1,f2]: those fields; none: the id alone. */
    static JSONObject display(JSONObject row, String display) throws JSONException {
        if ("full".equals(display))
            return row;
        JSONObject shown = new JSONObject();
        String[] fields = display == null ? new String[] { "id" } : display.replace("[", "").replace("]", "").split(",");
        for (String field : fields)
            if (row.has(field.trim()))
                shown.put(field.trim(), row.get(field.trim()));
        return shown;
    }

    static void answer(HttpExchange exchange, int status, JSONObject json) throws IOException {
        StandInServer.send(exchange, status, json.toString().getBytes("UTF-8"), "application/json; charset=utf-8");
    }
}
