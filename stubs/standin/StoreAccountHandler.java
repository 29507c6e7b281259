/*
 * Stand-in for the store web service's account and checkout resources (customers, addresses,
 * states, cities, carriers, deliveries, configurations, carts, orders, order_states) and for the
 * store's own web pages that the app opens (password recovery, terms) and its payment gateways.
 * Register it on "/store/api/<resource>" for each resource and on the page paths.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * <ul>
 * <li>GET (or POST without a body) /store/api/&lt;resource&gt;: the records of
 * data/store-account/&lt;resource&gt;.json and those posted since, kept and shown as
 * {@link StoreHandler#select} does (filter[...], sort, display, limit).
 * GET /store/api/&lt;resource&gt;/&lt;id&gt;: {"&lt;singular&gt;":{...}}.</li>
 * <li>POST /store/api/&lt;resource&gt;: the XML &lt;prestashop&gt;&lt;record&gt;...&lt;/record&gt;&lt;/prestashop&gt; is stored
 * with a new id and answered as JSON (output_format=JSON) or XML. A customer's passwd is kept as
 * the store hashes it; a first or last name with digits, or none, is a validation error.</li>
 * <li>Every resource needs the key STANDINKEY (HTTP Basic user or ws_key).</li>
 * <li>/store/password-recovery: the page with the e-mail form; POST email tells whether it is known.</li>
 * <li>/store/content/3-terms-and-conditions-of-use: the terms page.</li>
 * <li>/store/module/bankmellat/payment?cartId= and /store/modules/zarinpalzg/zp.php?do=payment&amp;cartId=:
 * the gateways. A cart is unpaid (redirect to ...Status=NOK) unless {@link #setPaid} was called
 * for it; a paid cart gets its order (state "Payment accepted") and a redirect to the success page
 * (bankmellat/validation, or index.php?controller=history).</li>
 * </ul>
 */
public final class StoreAccountHandler implements HttpHandler {

    /** The secret the store adds to a password before hashing it. */
    static final String COOKIE_KEY = "STORE_SECRET_PLACEHOLDER";
    /** The carts that a test's own call marked paid. */
    private static final Set<String> paidCarts = Collections.synchronizedSet(new HashSet<String>());

    private final File folder;
    private final Map<String, JSONArray> records = new HashMap<String, JSONArray>();

    public StoreAccountHandler(File data) {
        folder = new File(data, "store-account");
        paidCarts.clear();
    }

    /** Marks the payment of the cart as made; only tests call this. */
    public static void setPaid(String cartId) {
        paidCarts.add(cartId);
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/store/api/"))
                api(exchange, path.substring("/store/api/".length()).split("/"));
            else if (path.equals("/store/password-recovery"))
                passwordRecovery(exchange);
            else if (path.startsWith("/store/content/"))
                page(exchange, "Terms and conditions", "<p>Orders are sent after the payment is made.</p>");
            else if (path.endsWith("/validation") || path.equals("/store/index.php") || String.valueOf(exchange.getRequestURI().getQuery()).contains("Status=NOK"))
                page(exchange, "Payment", path.endsWith("/validation") || path.equals("/store/index.php") ? "<p>Your order is paid.</p>" : "<p>The payment was not made.</p>");
            else if (path.startsWith("/store/module/bankmellat/") || path.startsWith("/store/modules/zarinpalzg/"))
                gateway(exchange, path.startsWith("/store/module/bankmellat/"));
            else
                StandInServer.send(exchange, 404, new byte[0], "text/plain");
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private JSONArray table(String resource) throws IOException, JSONException {
        if (!records.containsKey(resource)) {
            File file = new File(folder, resource + ".json");
            // An unknown resource gives an empty list here; PrestaShop answers a resource it does
            // not have with an error.
            records.put(resource, new JSONArray(file.isFile() ? new String(Files.readAllBytes(file.toPath()), "UTF-8") : "[]"));
        }
        return records.get(resource);
    }

    private void api(HttpExchange exchange, String[] parts) throws IOException, JSONException {
        String resource = parts[0];
        // The app also reads with a POST that has no body; only a body makes a new record.
        String body = new String(StandInServer.readAll(exchange.getRequestBody()), "UTF-8");
        // Any request with a body, PUT included, adds a new record here, and nothing edits or
        // deletes one, whereas PrestaShop updates a record on PUT and removes it on DELETE.
        boolean post = body.trim().length() > 0;
        Map<String, String> query = StoreHandler.params(exchange);
        if (!StoreHandler.keyOk(exchange, query)) {
            StandInServer.sendText(exchange, 401, "No permission");
            return;
        }
        if (post) {
            create(exchange, resource, query, body);
        } else if (parts.length > 1 && parts[1].length() > 0) {
            JSONObject found = find(table(resource), parts[1]);
            if (found == null)
                StandInServer.send(exchange, 404, new byte[0], "text/plain");
            else
                StoreHandler.answer(exchange, 200, new JSONObject().put(StoreHandler.singular(resource), found));
        } else
            StoreHandler.answer(exchange, 200, new JSONObject().put(resource, StoreHandler.select(table(resource), query)));
    }

    private static JSONObject find(JSONArray table, String id) throws JSONException {
        for (int i = 0; i < table.length(); i++)
            if (table.getJSONObject(i).optString("id").equals(id))
                return table.getJSONObject(i);
        return null;
    }

    private static long number(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void create(HttpExchange exchange, String resource, Map<String, String> query, String body) throws IOException, JSONException {
        JSONObject record;
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(body))).getDocumentElement();
            record = (JSONObject) toJson(firstElement(root), false);
        } catch (Exception e) {
            sendError(exchange, query, "Invalid XML");
            return;
        }
        // Only the two names are checked; PrestaShop also rejects a customer without its required
        // fields, such as email or passwd.
        if (resource.equals("customers")) {
            for (String name : new String[] { "firstname", "lastname" })
                if (record.optString(name).length() == 0 || record.optString(name).matches(".*\\d.*")) {
                    sendError(exchange, query, "Validation error: \"Property Customer->" + name + " is not valid\"");
                    return;
                }
            record.put("passwd", md5(COOKIE_KEY + record.optString("passwd")));
            record.put("secure_key", md5(record.optString("email") + System.nanoTime()));
        }
        long id = add(resource, record);
        // PrestaShop answers an XML POST with the whole stored record, while this stub gives back
        // only the new id.
        if ("JSON".equals(query.get("output_format")))
            StoreHandler.answer(exchange, 201, new JSONObject().put(StoreHandler.singular(resource), record));
        else
            StandInServer.send(exchange, 201, ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><prestashop><" + StoreHandler.singular(resource) + "><id>"
                    + id + "</id></" + StoreHandler.singular(resource) + "></prestashop>").getBytes("UTF-8"), "text/xml");
    }

    /** Stores the record under the next id, which it returns; an order gets the time it was made. */
    private long add(String resource, JSONObject record) throws IOException, JSONException {
        JSONArray table = table(resource);
        long id = 0;
        for (int i = 0; i < table.length(); i++)
            id = Math.max(id, number(table.getJSONObject(i).optString("id")));
        record.put("id", String.valueOf(id + 1));
        // Only orders get a date_add here; PrestaShop stamps date_add on the customers, addresses,
        // carts and other records it creates as well.
        if (resource.equals("orders"))
            record.put("date_add", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        table.put(record);
        return id + 1;
    }

    /**
     * The error is always sent as XML, and query goes unused; PrestaShop sends its errors as JSON
     * when output_format=JSON is asked for.
     */
    private static void sendError(HttpExchange exchange, Map<String, String> query, String message) throws IOException {
        StandInServer.send(exchange, 400, ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><prestashop><errors><error><message><![CDATA["
                + message + "]]></message></error></errors></prestashop>").getBytes("UTF-8"), "text/xml");
    }

    private static Element firstElement(Node parent) {
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling())
            if (child instanceof Element)
                return (Element) child;
        return null;
    }

    /** An element as JSON: its text, or an object of its children; under associations each is a list. */
    private static Object toJson(Element element, boolean list) throws JSONException {
        if (firstElement(element) == null && !list)
            return element.getTextContent();
        JSONObject object = new JSONObject();
        JSONArray items = new JSONArray();
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++)
            if (children.item(i) instanceof Element) {
                Element child = (Element) children.item(i);
                if (list)
                    items.put(toJson(child, false));
                else
                    object.put(child.getTagName(), toJson(child, element.getTagName().equals("associations")));
            }
        return list ? items : object;
    }

    static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void page(HttpExchange exchange, String title, String body) throws IOException {
        StandInServer.send(exchange, 200, ("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body
                + "</body></html>").getBytes("UTF-8"), "text/html; charset=utf-8");
    }

    private void passwordRecovery(HttpExchange exchange) throws IOException, JSONException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            page(exchange, "Forgot your password?", "<form method=\"post\"><input name=\"email\" type=\"email\"/>"
                    + "<input type=\"submit\" value=\"Send\"/></form>");
            return;
        }
        String email = String.valueOf(StandInServer.form(exchange).get("email"));
        boolean known = StoreHandler.select(table("customers"), Collections.singletonMap("filter[email]", email)).length() > 0;
        // The page only tells whether the address is known and sends no mail, whereas the store
        // mails the reset link.
        page(exchange, "Forgot your password?", known ? "<p>A link to reset the password was sent to " + email + ".</p>"
                : "<p>There is no account with this e-mail.</p>");
    }

    private void gateway(HttpExchange exchange, boolean mellat) throws IOException, JSONException {
        String cartId = String.valueOf(StandInServer.form(exchange).get("cartId"));
        JSONObject cart = find(table("carts"), cartId);
        String next;
        if (cart == null || !paidCarts.contains(cartId))
            next = exchange.getRequestURI().getPath() + "?cartId=" + cartId + "&Status=NOK";
        else {
            // The payment module places the paid cart's order, a row for each of the cart's.
            if (StoreHandler.select(table("orders"), Collections.singletonMap("filter[id_cart]", cartId)).length() == 0) {
                JSONArray cartRows = cart.optJSONObject("associations") == null ? null : cart.getJSONObject("associations").optJSONArray("cart_rows");
                JSONArray orderRows = new JSONArray();
                JSONArray products = StoreHandler.table(new File(folder.getParentFile(), "store"), "products");
                for (int i = 0; cartRows != null && i < cartRows.length(); i++) {
                    JSONObject cartRow = cartRows.getJSONObject(i);
                    // each row takes the product's name and price from the catalogue
                    JSONObject product = find(products, cartRow.optString("id_product"));
                    orderRows.put(new JSONObject().put("product_id", cartRow.optString("id_product"))
                            .put("product_quantity", cartRow.optString("quantity"))
                            .putOpt("product_name", product == null ? null : product.opt("name"))
                            .putOpt("product_price", product == null ? null : product.opt("price")));
                }
                add("orders", new JSONObject().put("id_cart", cartId).put("id_customer", cart.optString("id_customer"))
                        .put("current_state", "2").put("associations", new JSONObject().put("order_rows", orderRows)));
            }
            next = mellat ? "/store/module/bankmellat/validation?cartId=" + cartId : "/store/index.php?controller=history";
        }
        exchange.getResponseHeaders().set("Location", StandInServer.base(exchange) + next);
        StandInServer.send(exchange, 302, new byte[0], "text/plain");
    }
}
