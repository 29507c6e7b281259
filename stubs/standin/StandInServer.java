/*
 * Stand-in for the servers the app talks to (the maker's content server and the other web
 * services), which cannot be had here. One small HTTP program on 127.0.0.1; it answers only what
 * the app asks, computed from the data set in stubs/data and from what earlier requests stored.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StandInServer {
    /** The port the sample pages name. */
    public static final int PORT = 8089;

    private final HttpServer server;
    private final RequestLineRelay relay;
    final File data;

    private StandInServer(int port, File data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        relay = RequestLineRelay.start(port, server.getAddress().getPort());
        server.createContext("/pages/", new PagesHandler());
        server.createContext("/files/", new FilesHandler());
        server.createContext("/ads", new AdsHandler());
        server.createContext("/version", new VersionHandler());
        server.createContext("/register", new RegisterHandler());
        server.createContext("/notify/", new NotifyHandler());
        server.createContext("/sync", new SyncHandler());
        server.createContext("/messages", new MessagesHandler(data));
        server.createContext("/gallery/", new GalleryHandler(data));
        server.createContext("/media", new MediaHandler(data));
        server.createContext("/competitions", new CompetitionsHandler());
        server.createContext("/rss/", new RssHandler(data));
        server.createContext("/weather", new WeatherHandler(data));
        server.createContext("/user/", new UserHandler(data));
        server.createContext("/market/", new MarketHandler(data));
        server.createContext("/library/", new LibraryHandler(data));
        server.createContext("/index.jsp", new InquiryHandler(data));
        server.createContext("/includes/", new InquiryHandler(data));
        server.createContext("/pay/", new PayHandler(data));
        StoreAccountHandler storeAccount = new StoreAccountHandler(data);
        server.createContext("/store/api/customers", storeAccount);
        server.createContext("/store/api/addresses", storeAccount);
        server.createContext("/store/api/states", storeAccount);
        server.createContext("/store/api/cities", storeAccount);
        server.createContext("/store/api/carriers", storeAccount);
        server.createContext("/store/api/deliveries", storeAccount);
        server.createContext("/store/api/configurations", storeAccount);
        server.createContext("/store/api/carts", storeAccount);
        server.createContext("/store/api/orders", storeAccount);
        server.createContext("/store/api/order_states", storeAccount);
        server.createContext("/store/password-recovery", storeAccount);
        server.createContext("/store/content/", storeAccount);
        server.createContext("/store/module/bankmellat/", storeAccount);
        server.createContext("/store/modules/zarinpalzg/", storeAccount);
        server.createContext("/store/index.php", storeAccount);
        server.createContext("/store/api/categories", new StoreHandler(data));
        server.createContext("/store/api/products", new StoreHandler(data));
        server.createContext("/store/api/product_option_values", new StoreHandler(data));
        server.createContext("/store/api/specific_prices", new StoreHandler(data));
        server.createContext("/store/api/images", new StoreHandler(data));
        server.createContext("/store/img/", new StoreHandler(data));
        for (String path : TravelHandler.PATHS) server.createContext(path, new TravelHandler(data));
        server.start();
    }

    /** Starts the server on port, answering from the data folder. */
    public static StandInServer start(int port, File data) throws IOException {
        return new StandInServer(port, data);
    }

    public void stop() {
        try {
            relay.stop();
        } catch (IOException e) {
        }
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT, new File(args.length > 1 ? args[1] : "stubs/data"));
        System.out.println("stand-in server on http://127.0.0.1:" + (args.length > 0 ? args[0] : PORT));
    }

    /** The form fields of a request: the query of a GET or the url-encoded body of a POST. */
    static Map<String, String> form(HttpExchange exchange) throws IOException {
        String text = exchange.getRequestURI().getRawQuery();
        if ("POST".equals(exchange.getRequestMethod()))
            text = new String(readAll(exchange.getRequestBody()), "UTF-8");
        Map<String, String> fields = new HashMap<String, String>();
        for (String pair : (text == null ? "" : text).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return fields;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        return out.toByteArray();
    }

    static void sendText(HttpExchange exchange, int status, String text) throws IOException {
        send(exchange, status, text.getBytes("UTF-8"), "text/plain; charset=utf-8");
    }

    /** The address of this server as the client reached it. */
    static String base(HttpExchange exchange) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host");
    }

    /** Sends the file of that name in folder, or 404 when the name leaves the folder or is missing. */
    static void sendFile(HttpExchange exchange, File folder, String name, String type) throws IOException {
        File file = new File(folder, name);
        if (name.length() == 0 || name.contains("..") || !file.isFile())
            send(exchange, 404, new byte[0], "text/plain");
        else
            send(exchange, 200, Files.readAllBytes(file.toPath()), type);
    }

    static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** GET /files/<name>: a file to download, from data/files/. */
    final class FilesHandler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            sendFile(exchange, new File(data, "files"), exchange.getRequestURI().getPath().substring("/files/".length()), "application/octet-stream");
        }
    }

    /**
     * /ads: the ads of data/ads/ads.json as [{id, url, adsLink}], each url pointing at its image
     * here; /ads/<image>: the image.
     */
    final class AdsHandler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/ads/")) {
                sendFile(exchange, new File(data, "ads"), path.substring("/ads/".length()), "image/png");
                return;
            }
            JSONArray answer = new JSONArray();
            try {
                JSONArray ads = new JSONArray(new String(Files.readAllBytes(new File(data, "ads/ads.json").toPath()), "UTF-8"));
                for (int i = 0; i < ads.length(); i++) {
                    JSONObject ad = ads.getJSONObject(i);
                    answer.put(new JSONObject().put("id", ad.getString("id")).put("adsLink", ad.getString("adsLink"))
                            .put("url", base(exchange) + "/ads/" + ad.getString("image")));
                }
            } catch (JSONException e) {
                throw new IOException(e);
            }
            send(exchange, 200, answer.toString().getBytes("UTF-8"), "application/json");
        }
    }

    /** /version: the newest version of the app, from data/version.txt. */
    final class VersionHandler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            sendText(exchange, 200, new String(Files.readAllBytes(new File(data, "version.txt").toPath()), "UTF-8").trim());
        }
    }

    /** The push tokens handed in, by device id. */
    public final Map<String, String> tokens = new ConcurrentHashMap<String, String>();

    /** POST /register (token, deviceId): keeps the device's push token. */
    final class RegisterHandler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            Map<String, String> fields = form(exchange);
            String token = fields.get("token");
            if (token == null || token.length() == 0) {
                sendText(exchange, 400, "ERROR");
                return;
            }
            tokens.put(String.valueOf(fields.get("deviceId")), token);
            sendText(exchange, 200, "OK");
        }
    }

    /** /notify/<name>: the message a page's notification check finds, from data/notify/<name>.json. */
    final class NotifyHandler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            sendFile(exchange, new File(data, "notify"), exchange.getRequestURI().getPath().substring("/notify/".length()) + ".json", "application/json");
        }
    }

    /** The reading and test progress uploaded, by user id: education and testing rows. */
    public final Map<String, JSONArray> progress = new ConcurrentHashMap<String, JSONArray>();

    /**
     * POST /sync (userID, educations, testing): keeps the rows of a user and answers "OK"; a
     * request without a user id or with lists that are not JSON arrays gets "ERROR".
     */
    final class SyncHandler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            Map<String, String> fields = form(exchange);
            String user = fields.get("userID");
            try {
                JSONArray rows = progress.containsKey(user) ? progress.get(user) : new JSONArray();
                JSONArray educations = new JSONArray(fields.get("educations"));
                JSONArray testing = new JSONArray(fields.get("testing"));
                if (user == null || user.length() == 0)
                    throw new JSONException("no user");
                for (int i = 0; i < educations.length(); i++)
                    rows.put(educations.get(i));
                for (int i = 0; i < testing.length(); i++)
                    rows.put(testing.get(i));
                progress.put(user, rows);
                sendText(exchange, 200, "OK");
            } catch (JSONException | NullPointerException e) {
                sendText(exchange, 400, "ERROR");
            }
        }
    }

    /** GET /pages/<set>.zip: a zip of the files in data/pages/<set>/ and its subfolders, with no folder entries. */
    final class PagesHandler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            String name = exchange.getRequestURI().getPath().substring("/pages/".length());
            File folder = new File(data, "pages/" + name.replace(".zip", ""));
            File[] files = folder.listFiles();
            if (!name.endsWith(".zip") || name.contains("..") || files == null) {
                send(exchange, 404, new byte[0], "text/plain");
                return;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(bytes);
            for (Path file : (Iterable<Path>) Files.walk(folder.toPath()).filter(Files::isRegularFile)::iterator) {
                zip.putNextEntry(new ZipEntry(folder.toPath().relativize(file).toString().replace('\\', '/')));
                zip.write(Files.readAllBytes(file));
                zip.closeEntry();
            }
            zip.close();
            send(exchange, 200, bytes.toByteArray(), "application/zip");
        }
    }
}
