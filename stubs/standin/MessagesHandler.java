/*
 * Stand-in for the app's message server: the inbox list of MessagesPanel, the sender images it
 * shows, and the questions AskQuestionDialog sends. Register it on the context "/messages".
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <ul>
 * <li>/messages (GET or POST): the messages of data/messages/messages.json, each
 * {id, date, text, image, link}, sent as the app reads them: [{id, d: date, t: text, f: image file
 * name or "0" when the message has none here, l: link}].</li>
 * <li>GET /messages/images/&lt;name&gt;: a sender image, from data/messages/images/.</li>
 * <li>POST /messages/question (question, userId, deviceId): keeps the question and answers with
 * the text the app shows; an empty question is refused with status 400 and a text saying so.</li>
 * </ul>
 */
public final class MessagesHandler implements HttpHandler {

    private final File folder;
    /** The questions received, in order: {question, userId, deviceId}. */
    final List<String[]> questions = new ArrayList<String[]>();

    public MessagesHandler(File data) {
        folder = new File(data, "messages");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/messages") || path.equals("/messages/"))
            sendMessages(exchange);
        else if (path.startsWith("/messages/images/"))
            sendImage(exchange, path.substring("/messages/images/".length()));
        else if (path.equals("/messages/question") && "POST".equals(exchange.getRequestMethod()))
            receiveQuestion(exchange);
        else
            StandInServer.send(exchange, 404, new byte[0], "text/plain");
    }

    private void sendMessages(HttpExchange exchange) throws IOException {
        JSONArray answer = new JSONArray();
        try {
            JSONArray messages = new JSONArray(new String(Files.readAllBytes(new File(folder, "messages.json").toPath()), "UTF-8"));
            for (int i = 0; i < messages.length(); i++) {
                JSONObject message = messages.getJSONObject(i);
                String image = message.optString("image", "");
                answer.put(new JSONObject().put("id", message.getString("id")).put("d", message.getString("date"))
                        .put("t", message.getString("text")).put("f", image(image) == null ? "0" : image)
                        .put("l", message.optString("link", "")));
            }
        } catch (JSONException e) {
            throw new IOException("data/messages/messages.json: " + e.getMessage());
        }
        StandInServer.send(exchange, 200, answer.toString().getBytes("UTF-8"), "application/json; charset=utf-8");
    }

    /** The image file of that name, or null for an empty name, a name leaving the folder or no file. */
    private File image(String name) {
        File file = new File(folder, "images/" + name);
        return name.length() == 0 || name.contains("..") || name.contains("/") || !file.isFile() ? null : file;
    }

    private void sendImage(HttpExchange exchange, String name) throws IOException {
        StandInServer.sendFile(exchange, new File(folder, "images"), name.contains("/") ? "" : name, "image/png");
    }

    private void receiveQuestion(HttpExchange exchange) throws IOException {
        Map<String, String> fields = StandInServer.form(exchange);
        String question = fields.containsKey("question") ? fields.get("question").trim() : "";
        if (question.length() == 0) {
            StandInServer.sendText(exchange, 400, "Please write your question first.");
            return;
        }
        int number;
        synchronized (questions) {
            questions.add(new String[] { question, fields.get("userId"), fields.get("deviceId") });
            number = questions.size();
        }
        StandInServer.sendText(exchange, 200, "Thank you, your question was received as number " + number
                + ". Its answer will be added to the FAQ.");
    }
}
