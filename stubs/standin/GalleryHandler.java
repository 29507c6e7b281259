/*
 * Stand-in for the gallery service of the app's servers: the slider's image list, the image
 * gallery's sections and their images, computed from data/gallery/.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Under /gallery/:
 * <ul>
 * <li>slides: the slider's images from data/gallery/slides.json, as [{title, url, adsLink}], each
 * url pointing at its image here;</li>
 * <li>list: the sections of data/gallery/sections.json, as [{f cover image, t title, d date,
 * i id}];</li>
 * <li>section/&lt;id&gt;: that section's images, as [{f, t, d}];</li>
 * <li>images/&lt;name&gt;: an image of data/gallery/images/.</li>
 * </ul>
 * Image names (f) are relative to /gallery/images/, the pages' activeLink.
 */
public final class GalleryHandler implements HttpHandler {
    private final File folder;

    public GalleryHandler(File data) {
        this.folder = new File(data, "gallery");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/gallery/".length());
        try {
            if (path.startsWith("images/")) {
                StandInServer.sendFile(exchange, folder, path, "image/png");
            } else if (path.equals("slides")) {
                JSONArray slides = read("slides.json"), answer = new JSONArray();
                String images = StandInServer.base(exchange) + "/gallery/images/";
                for (int i = 0; i < slides.length(); i++) {
                    JSONObject slide = slides.getJSONObject(i);
                    answer.put(new JSONObject().put("title", slide.getString("title"))
                            .put("url", images + slide.getString("image")).put("adsLink", slide.getString("adsLink")));
                }
                json(exchange, 200, answer);
            } else if (path.equals("list")) {
                JSONArray sections = read("sections.json"), answer = new JSONArray();
                for (int i = 0; i < sections.length(); i++) {
                    JSONObject section = sections.getJSONObject(i);
                    answer.put(new JSONObject().put("f", section.getString("cover")).put("t", section.getString("title"))
                            .put("d", section.getString("date")).put("i", section.getString("id")));
                }
                json(exchange, 200, answer);
            } else if (path.startsWith("section/")) {
                String id = path.substring("section/".length());
                JSONArray sections = read("sections.json");
                for (int i = 0; i < sections.length(); i++) {
                    JSONObject section = sections.getJSONObject(i);
                    if (!section.getString("id").equals(id))
                        continue;
                    JSONArray images = section.getJSONArray("images"), answer = new JSONArray();
                    for (int j = 0; j < images.length(); j++) {
                        JSONObject image = images.getJSONObject(j);
                        answer.put(new JSONObject().put("f", image.getString("file")).put("t", image.getString("title"))
                                .put("d", image.getString("date")));
                    }
                    json(exchange, 200, answer);
                    return;
                }
                StandInServer.send(exchange, 404, new byte[0], "text/plain");
            } else {
                StandInServer.send(exchange, 404, new byte[0], "text/plain");
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private JSONArray read(String name) throws IOException, JSONException {
        return new JSONArray(new String(Files.readAllBytes(new File(folder, name).toPath()), "UTF-8"));
    }

    private static void json(HttpExchange exchange, int status, JSONArray answer) throws IOException {
        StandInServer.send(exchange, status, answer.toString().getBytes("UTF-8"), "application/json");
    }
}
