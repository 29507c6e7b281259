/*
 * Stand-in for the app's media server: the video gallery list (GalleryVideoList) with its images
 * and videos, the sound files a playSound button downloads, and web pages for the in-app web view
 * (mimerexWebview). Register it on the context "/media".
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
 * <ul>
 * <li>/media/videos (GET or POST): the videos of data/media/videos.json, each {id, title, date,
 * video}, sent as the gallery reads them: [{f: id (the image name under /media/images/ and the
 * name the app saves the video under), t and e: title, d: date, v: the video's address here,
 * l: the video's size in bytes}]. Entries whose video file is missing are left out.</li>
 * <li>GET /media/images/&lt;id&gt;: the picture of a video, data/media/images/&lt;id&gt;.png.</li>
 * <li>GET /media/video/&lt;file&gt;: a video file, from data/media/videos/.</li>
 * <li>GET /media/sound/&lt;file&gt;: a sound file or a sound's timeline (.lib), from
 * data/media/sounds/.</li>
 * <li>GET /media/page/&lt;file&gt;: a web page, from data/media/pages/.</li>
 * </ul>
 */
public final class MediaHandler implements HttpHandler {

    private final File folder;

    public MediaHandler(File data) {
        folder = new File(data, "media");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/media/videos") || path.equals("/media/videos/"))
            sendList(exchange);
        else if (path.startsWith("/media/images/"))
            sendFile(exchange, "images", path.substring("/media/images/".length()) + ".png", "image/png");
        else if (path.startsWith("/media/video/"))
            sendFile(exchange, "videos", path.substring("/media/video/".length()), "video/mp4");
        else if (path.startsWith("/media/sound/"))
            sendFile(exchange, "sounds", path.substring("/media/sound/".length()),
                    path.endsWith(".wav") ? "audio/wav" : "application/octet-stream");
        else if (path.startsWith("/media/page/"))
            sendFile(exchange, "pages", path.substring("/media/page/".length()), "text/html; charset=utf-8");
        else
            StandInServer.send(exchange, 404, new byte[0], "text/plain");
    }

    private void sendList(HttpExchange exchange) throws IOException {
        JSONArray answer = new JSONArray();
        try {
            JSONArray videos = new JSONArray(new String(Files.readAllBytes(new File(folder, "videos.json").toPath()), "UTF-8"));
            for (int i = 0; i < videos.length(); i++) {
                JSONObject video = videos.getJSONObject(i);
                File file = file("videos", video.getString("video"));
                if (file == null)
                    continue;
                answer.put(new JSONObject().put("f", video.getString("id")).put("t", video.getString("title"))
                        .put("e", video.getString("title")).put("d", video.getString("date"))
                        .put("v", StandInServer.base(exchange) + "/media/video/" + video.getString("video"))
                        .put("l", file.length()));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        StandInServer.send(exchange, 200, answer.toString().getBytes("UTF-8"), "application/json; charset=utf-8");
    }

    private void sendFile(HttpExchange exchange, String subfolder, String name, String type) throws IOException {
        StandInServer.sendFile(exchange, new File(folder, subfolder), name.contains("/") ? "" : name, type);
    }

    /** A file of the subfolder, or null if the name leaves it or there is no such file. */
    private File file(String subfolder, String name) {
        File file = new File(new File(folder, subfolder), name);
        return name.contains("..") || name.contains("/") || !file.isFile() ? null : file;
    }
}
