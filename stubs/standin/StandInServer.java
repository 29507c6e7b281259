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
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class StandInServer {
    /** The port the sample pages name. */
    public static final int PORT = 8089;

    private final HttpServer server;
    final File data;

    private StandInServer(int port, File data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/pages/", new PagesHandler());
        server.start();
    }

    /** Starts the server on port, answering from the data folder. */
    public static StandInServer start(int port, File data) throws IOException {
        return new StandInServer(port, data);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT, new File(args.length > 1 ? args[1] : "stubs/data"));
        System.out.println("stand-in server on http://127.0.0.1:" + (args.length > 0 ? args[0] : PORT));
    }

    static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** GET /pages/<set>.zip: a zip of the page files in data/pages/<set>/. */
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
            for (File file : files) {
                zip.putNextEntry(new ZipEntry(file.getName()));
                zip.write(Files.readAllBytes(file.toPath()));
                zip.closeEntry();
            }
            zip.close();
            send(exchange, 200, bytes.toByteArray(), "application/zip");
        }
    }
}
