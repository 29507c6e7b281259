/*
 * Stand-in for the app's competition server: receives the quiz results CompetitionTestingDb
 * uploads. Register it on the context "/competitions".
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * POST /competitions (userID, testing=[{id, pageId, testingDateTime, grade, state, failCount,
 * userTestIndexArray, allTestIndexArray}]): keeps each user's latest result per competition page
 * and answers how many results it now holds for that user. A request without a user or with
 * testing that is not a list of results gets status 400 and "ERROR".
 */
public final class CompetitionsHandler implements HttpHandler {

    /** The results received: user id, then page id, then the latest result for that page. */
    private final Map<String, Map<String, JSONObject>> results = new ConcurrentHashMap<String, Map<String, JSONObject>>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> fields = StandInServer.form(exchange);
        String user = fields.get("userID");
        try {
            JSONArray testing = new JSONArray(fields.get("testing"));
            if (user == null || user.length() == 0 || testing.length() == 0)
                throw new JSONException("no user or no results");
            Map<String, JSONObject> held = results.containsKey(user) ? results.get(user) : new ConcurrentHashMap<String, JSONObject>();
            for (int i = 0; i < testing.length(); i++) {
                JSONObject result = testing.getJSONObject(i);
                result.getString("grade");
                held.put(result.getString("pageId"), result);
            }
            results.put(user, held);
            StandInServer.sendText(exchange, 200, String.valueOf(held.size()));
        } catch (JSONException | NullPointerException e) {
            StandInServer.sendText(exchange, 400, "ERROR");
        }
    }
}
