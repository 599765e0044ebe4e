// The local replacement for the app's server (every *.example host the app names): a plain JDK
// HTTP server with in-memory state seeded from seed.json. The app reaches it through
// com.ss.android.common.util.HostSetting (system property games.server / env GAMES_SERVER = the base URL).
// Start alone: java -cp <classes and gson> stubserver.StubServer [port]
package stubserver;

import com.ss.android.common.util.HostSetting;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StubServer {
    private static HttpServer server;
    private static ServerState state;
    private static String baseUrl;

    private StubServer() {
    }

    /** Starts on port (0 = a free one) with a fresh state; returns the base URL http://127.0.0.1:PORT. */
    public static synchronized String start(int port) throws IOException {
        if (server != null) stop();
        state = new ServerState(ServerState.loadSeed());
        final Router router = new Router();
        Endpoints.registerAll(router);
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.createContext("/", exchange -> serve(router, exchange));
        mount(s, new SmallGameEndpoints(), SmallGameEndpoints.PATHS);
        mount(s, new ChatEndpoints(), ChatEndpoints.PATHS);
        mount(s, new MiniappEndpoints(), MiniappEndpoints.PATHS);
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        s.start();
        server = s;
        baseUrl = "http://127.0.0.1:" + s.getAddress().getPort();
        return baseUrl;
    }

    /** Starts on a free port and points HostSetting at it; returns the base URL. */
    public static String startAndPointApp() throws IOException {
        String url = start(0);
        HostSetting.setBaseUrl(url);
        return url;
    }

    /** Serves each of paths with one part's handler. */
    private static void mount(HttpServer s, HttpHandler handler, String[] paths) {
        for (String path : paths) {
            s.createContext(path, handler);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        baseUrl = null;
    }

    public static String baseUrl() {
        return baseUrl;
    }

    /** The running server's state (for tests and tools). */
    public static ServerState state() {
        return state;
    }

    private static void serve(Router router, HttpExchange ex) throws IOException {
        Response resp;
        try {
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            Request req = new Request(ex.getRequestMethod(), path, params, ex.getRequestHeaders(), body);
            Handler h = router.find(path);
            resp = h == null ? Response.notFound(path) : h.handle(req, state);
        } catch (Exception e) {
            resp = Response.text(500, "server error: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", resp.contentType);
        if (resp.setCookie != null) ex.getResponseHeaders().add("Set-Cookie", resp.setCookie);
        ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(resp.body);
        }
    }

    static long parseLong(String s, long fallback) {
        try {
            return s == null ? fallback : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String baseUrl(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
        }
        return "http://" + host;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * The first part of a multipart body whose headers contain key (name="image", filename=), as
     * {headers, content} in ISO-8859-1; null when there is none or the body is not multipart.
     */
    static String[] part(String contentType, byte[] body, String key) {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0 || body == null) return null;
        String boundary = "--" + contentType.substring(b + 9).trim().replace("\"", "");
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (int at = raw.indexOf(boundary); at >= 0; at = raw.indexOf(boundary, at + boundary.length())) {
            int head = raw.indexOf("\r\n\r\n", at);
            int end = raw.indexOf("\r\n" + boundary, at + boundary.length());
            if (head < 0 || end < 0 || head > end) break;
            if (raw.substring(at, head).contains(key)) return new String[]{raw.substring(at, head), raw.substring(head + 4, end)};
        }
        return null;
    }

    static void parseForm(String s, Map<String, String> out) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                out.put(k, v);
            } catch (Exception ignored) {
            }
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        String url = start(port);
        System.out.println("stub server at " + url + "  (run the app with -Dgames.server=" + url + " or GAMES_SERVER=" + url + ")");
        Thread.currentThread().join();
    }
}
