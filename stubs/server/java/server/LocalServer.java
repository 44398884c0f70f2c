// Stands in for the servers the app names (playlist, version files, popup config, analytics, playlist cache, streams).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Serves stubs/server/data/&lt;host&gt;/&lt;path&gt; (the query is ignored) at http://127.0.0.1:&lt;free port&gt;/&lt;host&gt;/&lt;path&gt;,
 * the form app.iptv.Endpoints gives a named URL when System property app.server holds url().
 * Each POST body is printed and kept in {@link #posts}; the answer is 200 {"ok":true}.
 * Everything under updater.example answers 403 unless header X-Key carries the key UpdateChecker sends.
 */
public final class LocalServer {
    public static final String DATA = "stubs/server/data";
    public static final String KEY = "YOUR_API_KEY";

    public final List<String> posts = new CopyOnWriteArrayList<>();
    private static final byte[] MISSING = new byte[0];
    private final Map<String, byte[]> answers = new ConcurrentHashMap<>();
    private final HttpServer http;

    private LocalServer(HttpServer http) {
        this.http = http;
    }

    public static LocalServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        LocalServer server = new LocalServer(http);
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "local-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Answers path ("host/path") with body instead of its data file; a null body makes it missing (404). */
    public void put(String path, String body) {
        answers.put(path, body == null ? MISSING : body.getBytes(StandardCharsets.UTF_8));
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if ("POST".equals(ex.getRequestMethod())) {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                System.out.println("POST /" + path + " " + body);
                posts.add(body);
                send(ex, 200, "application/json", "{\"ok\":true}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("updater.example/") && !KEY.equals(ex.getRequestHeaders().getFirst("X-Key"))) {
                send(ex, 403, "text/plain", "forbidden".getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] bytes = answers.get(path);
            File file = new File(DATA, path);
            if (bytes == null && file.isFile()) {
                bytes = Files.readAllBytes(file.toPath());
            }
            if (bytes == null || bytes == MISSING) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 200, type(path), bytes);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String type(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".m3u")) return "audio/x-mpegurl";
        if (p.endsWith(".m3u8")) return "application/vnd.apple.mpegurl";
        if (p.endsWith(".json")) return "application/json";
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (p.endsWith(".html")) return "text/html; charset=utf-8";
        if (p.endsWith(".ts")) return "video/mp2t";
        return "text/plain; charset=utf-8";
    }
}
