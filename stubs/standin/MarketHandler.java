/*
 * Stand-in for the maker's market server (LabelBasket, LabelPostOrder, BasketListViewOld): the
 * basket page file, the orders posted, and each device's past orders. Register it on "/market/".
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <ul>
 * <li>GET /market/basket.lib: the basket page, from data/market/.</li>
 * <li>POST /market/order (address, phone, fullName, did, products=[{ProductID, OrderCount}]): keeps the
 * order of the products of data/market/products.json and answers {orderID, message}; an order
 * without contact details or with an unknown product is refused with a text.</li>
 * <li>POST /market/orders (did): that device's orders, [{OrderID, State, Message}].</li>
 * </ul>
 */
public final class MarketHandler implements HttpHandler {

    private final File folder;
    /** The products by id: {ProductID, title, price}. */
    private final Map<String, JSONObject> products = new ConcurrentHashMap<String, JSONObject>();
    /** The orders received: {OrderID, did, State, Message}. */
    private final List<JSONObject> orders = new CopyOnWriteArrayList<JSONObject>();

    public MarketHandler(File data) throws IOException {
        folder = new File(data, "market");
        try {
            JSONArray list = new JSONArray(new String(Files.readAllBytes(new File(folder, "products.json").toPath()), "UTF-8"));
            for (int i = 0; i < list.length(); i++)
                products.put(list.getJSONObject(i).getString("ProductID"), list.getJSONObject(i));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.equals("/market/order"))
                order(exchange, StandInServer.form(exchange));
            else if (path.equals("/market/orders"))
                list(exchange, StandInServer.form(exchange));
            else
                StandInServer.sendFile(exchange, folder, path.substring("/market/".length()), "application/json");
        } catch (JSONException e) {
            StandInServer.sendText(exchange, 200, "The order could not be read: " + e.getMessage());
        }
    }

    private void order(HttpExchange exchange, Map<String, String> form) throws IOException, JSONException {
        if (String.valueOf(form.get("fullName")).length() < 4 || String.valueOf(form.get("phone")).length() < 10
                || String.valueOf(form.get("address")).length() < 5) {
            StandInServer.sendText(exchange, 200, "Name, phone and address are needed");
            return;
        }
        JSONArray items = new JSONArray(String.valueOf(form.get("products")));
        StringBuilder summary = new StringBuilder();
        int total = 0;
        for (int i = 0; i < items.length(); i++) {
            JSONObject product = products.get(items.getJSONObject(i).getString("ProductID"));
            int count = Integer.parseInt(items.getJSONObject(i).getString("OrderCount"));
            if (product == null || count <= 0) {
                StandInServer.sendText(exchange, 200, "Unknown product " + items.getJSONObject(i).getString("ProductID"));
                return;
            }
            summary.append(summary.length() > 0 ? ", " : "").append(count).append(" x ").append(product.getString("title"));
            total += count * product.getInt("price");
        }
        if (items.length() == 0) {
            StandInServer.sendText(exchange, 200, "The basket is empty");
            return;
        }
        String id = String.valueOf(1001 + orders.size());
        orders.add(new JSONObject().put("OrderID", id).put("did", String.valueOf(form.get("did"))).put("State", "1")
                .put("Message", "Being prepared: " + summary + " (" + total + " tomans)"));
        StandInServer.send(exchange, 200, new JSONObject().put("orderID", id).put("message", "Received").toString().getBytes("UTF-8"), "application/json");
    }

    private void list(HttpExchange exchange, Map<String, String> form) throws IOException, JSONException {
        JSONArray answer = new JSONArray();
        for (JSONObject order : orders)
            if (order.getString("did").equals(String.valueOf(form.get("did"))))
                answer.put(new JSONObject().put("OrderID", order.getString("OrderID")).put("State", order.getString("State")).put("Message", order.getString("Message")));
        StandInServer.send(exchange, 200, answer.toString().getBytes("UTF-8"), "application/json");
    }
}
