/*
 * Stand-in for the maker's user server (LoginView, SettingsView) and for the announcement site's
 * customer module (SignInView). It keeps the accounts of data/user/users.json and
 * data/user/customers.json and those signed up since, and checks the md5 passwords the app sends.
 * Register it on the context "/user/".
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <ul>
 * <li>POST /user/login (email, password): the user {firstName, lastName, userID, phone}, or a refusal text.</li>
 * <li>POST /user/signup (email, password, firstName, lastName, countryId, phone, stateId, cityId):
 * {"key":"true"} and an activation key for the new, inactive account; a taken email is refused.</li>
 * <li>POST /user/activate (email, key): the activated user {firstName, lastName, userName, password,
 * userID, phone}, or a refusal text.</li>
 * <li>/user/forgot?email=: sends a new password to the account's email; the text says so.</li>
 * <li>POST /user/update (email, phone) and /user/password (email, oldPassword, newPassword):
 * {"key":"true"} when done, {"key":"false"} or a refusal text otherwise.</li>
 * <li>POST /user/ann?action=login&amp;module=Customer (userName, password = md5("st1"+password)): the
 * customer {CustomerId, FullName, Phone, Address, Email}; /user/ann?action=forgetPassword&amp;userName=.</li>
 * </ul>
 */
public final class UserHandler implements HttpHandler {

    /** The accounts by email, each as users.json holds them plus its activation key. */
    private final Map<String, JSONObject> users = new ConcurrentHashMap<String, JSONObject>();
    /** The announcement customers by phone. */
    private final Map<String, JSONObject> customers = new ConcurrentHashMap<String, JSONObject>();
    /** The activation keys "sent" to the new users, by email: what the user would read in the message. */
    private static final Map<String, String> sentKeys = new ConcurrentHashMap<String, String>();
    private int nextId = 900;

    public UserHandler(File data) throws IOException {
        try {
            JSONArray list = new JSONArray(new String(Files.readAllBytes(new File(data, "user/users.json").toPath()), "UTF-8"));
            for (int i = 0; i < list.length(); i++)
                users.put(list.getJSONObject(i).getString("email"), list.getJSONObject(i));
            list = new JSONArray(new String(Files.readAllBytes(new File(data, "user/customers.json").toPath()), "UTF-8"));
            for (int i = 0; i < list.length(); i++)
                customers.put(list.getJSONObject(i).getString("Phone"), list.getJSONObject(i));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** The activation key last sent to that email, or null. */
    public static String sentKey(String email) {
        return sentKeys.get(email);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        // the app sends some fields in the address of a POST
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&"))
            if (pair.indexOf('=') > 0)
                form.put(URLDecoder.decode(pair.substring(0, pair.indexOf('=')), "UTF-8"), URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
        form.putAll(StandInServer.form(exchange));
        try {
            if (path.equals("/user/ann"))
                customer(exchange, form);
            else
                user(exchange, path.substring("/user/".length()), form);
        } catch (JSONException e) {
            StandInServer.sendText(exchange, 500, e.toString());
        }
    }

    private void user(HttpExchange exchange, String action, Map<String, String> form) throws IOException, JSONException {
        String email = form.containsKey("email") ? form.get("email") : "";
        JSONObject user = users.get(email);
        boolean known = user != null && user.getBoolean("active");
        if (action.equals("login")) {
            if (!known || !user.getString("password").equals(form.get("password")))
                StandInServer.sendText(exchange, 200, "Wrong email or password");
            else
                sendJson(exchange, new JSONObject().put("firstName", user.getString("firstName")).put("lastName", user.getString("lastName"))
                        .put("userID", user.getString("userID")).put("phone", user.getString("phone")));
        } else if (action.equals("signup")) {
            if (user != null || email.length() == 0) {
                StandInServer.sendText(exchange, 200, "This email is already registered");
                return;
            }
            user = new JSONObject().put("email", email).put("password", form.get("password")).put("firstName", form.get("firstName"))
                    .put("lastName", form.get("lastName")).put("userID", String.valueOf(nextId++)).put("phone", form.get("phone"))
                    .put("cityId", form.get("cityId")).put("active", false);
            users.put(email, user);
            sentKeys.put(email, String.valueOf(10000 + new SecureRandom().nextInt(90000)));
            sendJson(exchange, new JSONObject().put("key", "true"));
        } else if (action.equals("activate")) {
            if (user == null || !String.valueOf(form.get("key")).equals(sentKeys.get(email))) {
                StandInServer.sendText(exchange, 200, "Wrong activation code");
                return;
            }
            user.put("active", true);
            sendJson(exchange, new JSONObject().put("firstName", user.getString("firstName")).put("lastName", user.getString("lastName"))
                    .put("userName", email).put("password", user.getString("password")).put("userID", user.getString("userID"))
                    .put("phone", user.getString("phone")));
        } else if (action.equals("forgot")) {
            // Here no password is changed or mailed: the account keeps its password, and only this
            // reply text differs between a known, active account and any other.
            StandInServer.sendText(exchange, 200, known ? "A new password was sent to " + email : "No account for " + email);
        } else if (action.equals("update") && known) {
            user.put("phone", form.get("phone"));
            sendJson(exchange, new JSONObject().put("key", "true"));
        } else if (action.equals("password") && known) {
            if (!user.getString("password").equals(form.get("oldPassword"))) {
                StandInServer.sendText(exchange, 200, "The old password is wrong");
                return;
            }
            user.put("password", form.get("newPassword"));
            sendJson(exchange, new JSONObject().put("key", "true"));
        } else if (action.equals("update") || action.equals("password")) {
            sendJson(exchange, new JSONObject().put("key", "false"));
        } else
            StandInServer.send(exchange, 404, new byte[0], "text/plain");
    }

    private void customer(HttpExchange exchange, Map<String, String> form) throws IOException, JSONException {
        String query = exchange.getRequestURI().getQuery();
        String userName = form.containsKey("userName") ? form.get("userName") : "";
        JSONObject customer = customers.get(userName);
        if (query != null && query.startsWith("action=login&module=Customer")) {
            if (customer == null || !customer.getString("password").equals(form.get("password")))
                StandInServer.sendText(exchange, 200, "Wrong phone or password");
            else
                sendJson(exchange, new JSONObject().put("CustomerId", customer.getString("CustomerId")).put("FullName", customer.getString("FullName"))
                        .put("Phone", userName).put("Address", customer.getString("Address")).put("Email", customer.getString("Email")));
        } else if (query != null && query.startsWith("action=forgetPassword&module=Customer"))
            StandInServer.sendText(exchange, 200, customer != null ? "A new password was sent to " + customer.getString("Email") : "No account for " + userName);
        else
            StandInServer.send(exchange, 404, new byte[0], "text/plain");
    }

    private static void sendJson(HttpExchange exchange, JSONObject json) throws IOException {
        StandInServer.send(exchange, 200, json.toString().getBytes("UTF-8"), "application/json");
    }
}
