/*
 * Stand-in for a news site: the RSS feed RSSListView reads and the pictures its items name.
 * Register it on the context "/rss/".
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;

/**
 * GET /rss/&lt;name&gt;.xml: the feed of that name; GET /rss/images/&lt;name&gt;: a picture. Both
 * come from data/rss/. Pictures go out as application/octet-stream: the JDK's
 * URLConnection.getContent() that the app's image loader calls gives an InputStream for that
 * type (as Android does for every type), while for image/png it gives an AWT image source.
 */
public final class RssHandler implements HttpHandler {

    private final File folder;

    public RssHandler(File data) {
        folder = new File(data, "rss");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/rss/".length());
        StandInServer.sendFile(exchange, folder, name, name.endsWith(".xml") ? "application/rss+xml; charset=utf-8" : "application/octet-stream");
    }
}
