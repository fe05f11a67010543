// Starts and stops the three server stand-ins (voice service, token endpoint, validate API) on localhost.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps the running servers, a shared daemon thread pool and a log of answered requests; start
 * creates the pool before the servers, since listen hands it to each, and a failed start stops
 * whatever had begun.
 */
public final class StandIns {

    private static final List<HttpServer> SERVERS = new ArrayList<>();
    private static final List<String> REQUESTS = new CopyOnWriteArrayList<>();
    private static ExecutorService executor;

    private StandIns() {
    }

    /**
     * Starts the three stand-ins; does nothing when they already run.
     */
    public static synchronized void start() throws IOException {
        if (!SERVERS.isEmpty()) {
            return;
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stand-in");
            thread.setDaemon(true);
            return thread;
        });
        try {
            SERVERS.add(VoiceServer.create());
            SERVERS.add(TokenServer.create());
            SERVERS.add(ValidateServer.create());
        } catch (IOException e) {
            stop();
            throw e;
        }
    }

    public static synchronized void stop() {
        VoiceServer.closeDownChannel();
        for (HttpServer server : SERVERS) {
            server.stop(0);
        }
        SERVERS.clear();
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    /**
     * Every request the stand-ins answered, in order, as "METHOD path status [detail]".
     */
    public static List<String> requests() {
        return Collections.unmodifiableList(REQUESTS);
    }

    static HttpServer listen(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(executor);
        return server;
    }

    static void log(HttpExchange exchange, int status, String detail) {
        REQUESTS.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + status
                + (detail == null ? "" : " " + detail));
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * The fields of a URL-encoded form or query, decoded.
     */
    static Map<String, String> form(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        // A pair with no name or no equals sign is skipped, and a repeated name keeps its last
        // value.
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    /**
     * Answers with the body, or with no body when it is null.
     */
    static void send(HttpExchange exchange, int status, String contentType, byte[] body, String detail) throws IOException {
        log(exchange, status, detail);
        if (contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        exchange.sendResponseHeaders(status, body == null || body.length == 0 ? -1 : body.length);
        if (body != null && body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
        }
        exchange.close();
    }
}
