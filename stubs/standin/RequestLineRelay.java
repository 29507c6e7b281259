/*
 * Part of the stand-in server: the front door on the public port. Store web-service clients send
 * characters such as [ ] | raw in the request line (filter[active]=1, display=[id,name]), as
 * web servers accept; the JDK's HttpServer refuses them. This relay percent-encodes those
 * characters in each request line, then passes the connection on to the HttpServer, one request
 * per connection (it adds "Connection: close" both ways).
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

final class RequestLineRelay implements Runnable {
    /** The characters a URI may hold as they are; every other one in the request target is encoded. */
    private static final String ALLOWED = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-._~:/?#@!$&'()*+,;=%";

    private final ServerSocket socket;
    private final int target;

    private RequestLineRelay(int port, int target) throws IOException {
        socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        this.target = target;
    }

    /** Listens on port and hands each connection to the HttpServer on target. */
    static RequestLineRelay start(int port, int target) throws IOException {
        RequestLineRelay relay = new RequestLineRelay(port, target);
        Thread thread = new Thread(relay, "stand-in relay");
        thread.setDaemon(true);
        thread.start();
        return relay;
    }

    void stop() throws IOException {
        socket.close();
    }

    @Override
    public void run() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                Socket server = new Socket("127.0.0.1", target);
                pump(client, server, true);
                pump(server, client, false);
            } catch (IOException e) {
                // closed by stop(), or one connection failed
            }
        }
    }

    /** Copies from one socket to the other on its own thread, the first line rewritten. */
    private static void pump(final Socket from, final Socket to, final boolean request) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = from.getInputStream();
                    OutputStream out = to.getOutputStream();
                    String line = readLine(in);
                    if (line != null) {
                        out.write(((request ? encode(line) : line) + "\r\nConnection: close\r\n").getBytes("ISO-8859-1"));
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; )
                            out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    // the other side closed
                } finally {
                    try {
                        if (request)
                            to.shutdownOutput();
                        else {
                            from.close();
                            to.close();
                        }
                    } catch (IOException e) {
                    }
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c; (c = in.read()) >= 0; ) {
            if (c == '\n')
                return new String(line.toByteArray(), "ISO-8859-1").replaceAll("\r$", "");
            line.write(c);
        }
        return null;
    }

    /** "POST /a[b] HTTP/1.1" gives "POST /a%5Bb%5D HTTP/1.1". */
    static String encode(String requestLine) {
        int start = requestLine.indexOf(' ') + 1;
        int end = requestLine.lastIndexOf(' ');
        if (start <= 0 || end < start)
            return requestLine;
        StringBuilder out = new StringBuilder(requestLine.substring(0, start));
        for (int i = start; i < end; i++) {
            char c = requestLine.charAt(i);
            if (ALLOWED.indexOf(c) >= 0)
                out.append(c);
            else
                out.append('%').append(Character.toUpperCase(Character.forDigit(c >> 4 & 15, 16)))
                        .append(Character.toUpperCase(Character.forDigit(c & 15, 16)));
        }
        return out.append(requestLine.substring(end)).toString();
    }
}
