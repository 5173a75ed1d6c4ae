/*
 * Replacement for the TV channel's content server, used by the tests (the real server cannot be
 * reached). It answers the app's RPC calls (GET /info/?method=...) from the catalogue resource
 * /contentserver/catalogue.json and serves generated HLS streams (/hls/<videoId>/master.m3u8,
 * /live/master.m3u8) and placeholder images (/images/<name>.png) on 127.0.0.1.
 *
 * From a test:   ContentServer server = ContentServer.start(0); ... server.stop();
 *   (sets the system properties tvchannel.endpoint and tvchannel.live to this server)
 * From a shell:  javac -d /tmp/cs-classes -cp gson-2.10.1.jar $(find stubs/server/java -name '*.java')
 *                java -cp /tmp/cs-classes:gson-2.10.1.jar:stubs/server/resources contentserver.ContentServer 8765
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ContentServer {
    public static final String ENDPOINT_PROPERTY = "tvchannel.endpoint";
    public static final String LIVE_PROPERTY = "tvchannel.live";

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "content-server");
        t.setDaemon(true);
        return t;
    });
    private final String base;
    private final Catalogue catalogue = Catalogue.load();
    private final Rpc rpc = new Rpc(catalogue);
    private final Media media = new Media();

    private ContentServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Starts on 127.0.0.1:port (0 = any free port) and points the app's system properties here. */
    public static ContentServer start(int port) {
        try {
            ContentServer server = new ContentServer(port);
            System.setProperty(ENDPOINT_PROPERTY, server.baseUrl() + "info/");
            System.setProperty(LIVE_PROPERTY, server.baseUrl() + "live/master.m3u8");
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:&lt;port&gt;/", with the trailing slash. */
    public String baseUrl() {
        return base;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        if ((base + "info/").equals(System.getProperty(ENDPOINT_PROPERTY))) {
            System.clearProperty(ENDPOINT_PROPERTY);
            System.clearProperty(LIVE_PROPERTY);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        ContentServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Content server on " + server.baseUrl() + "  endpoint "
                + System.getProperty(ENDPOINT_PROPERTY) + "  live " + System.getProperty(LIVE_PROPERTY));
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            Media.Reply reply = null;
            if (path.equals("/info") || path.startsWith("/info/")) {
                reply = Media.Reply.text("application/json; charset=utf-8", rpc.call(query, base));
            } else if (path.startsWith("/images/") && path.endsWith(".png") && path.length() > 12) {
                reply = new Media.Reply("image/png", media.png(path.substring(8, path.length() - 4)));
            } else if (path.startsWith("/hls/") || path.startsWith("/live/")) {
                reply = media.stream(path, query, catalogue.videoIds);
            }
            if (reply == null) {
                reply = Media.Reply.text("text/plain; charset=utf-8", "not found: " + path + "\n");
                send(ex, 404, reply);
            } else {
                send(ex, 200, reply);
            }
        } catch (RuntimeException e) {
            send(ex, 500, Media.Reply.text("text/plain; charset=utf-8", "error: " + e + "\n"));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, Media.Reply reply) throws IOException {
        ex.getResponseHeaders().set("Content-Type", reply.type());
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : reply.body().length);
        if (!head) {
            ex.getResponseBody().write(reply.body());
        }
    }

    /** Query parameters; for a repeated name the first value wins (the app repeats skip_breaks). */
    static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                out.putIfAbsent(key, value);
            }
        }
        return out;
    }
}
