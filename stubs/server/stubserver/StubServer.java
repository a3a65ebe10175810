/*
 * Stand-in for the app's servers (www.homeapp.example, m.homeapp.example, www.decor-app.example,
 * www.appserver.example and the image host its data names), which cannot be had here. It serves
 * the endpoints the app calls from the small data file stubs/server/data.json and the placeholder
 * images in stubs/server/img. The app's URLs stay as they are: start() points the JVM's
 * http.proxyHost and http.proxyPort at this server on loopback, and OkHttp and HttpURLConnection
 * follow them.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.ContentHandler;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Each request goes through handle: a path ending in .png is served by file name from the img
 * folder, and any other path goes to answer, which picks a JSON reply from the query's action and
 * controller and wraps it under "content" or "data", or gives null for a 404. list filters the
 * categories of data.json by tid, or by keyword when one is given, and cuts out page n as entries
 * (n-1)*15 to n*15-1, so page 2 of 20 matches holds entries 15 to 19. start sets the content
 * handler factory only once per JVM through a static flag, because URLConnection allows that
 * factory to be set only once.
 */
public class StubServer {

    private static final int PAGE_SIZE = 15;

    private static final File ROOT = new File("stubs/server");

    private final HttpServer server;
    private final JsonObject data;

    private StubServer() throws IOException {
        try (Reader reader = Files.newBufferedReader(new File(ROOT, "data.json").toPath(), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    private static boolean streamContent;

    /** Starts a server and points the JVM's HTTP proxy at it. */
    public static StubServer start() throws IOException {
        // On Android, URLConnection.getContent() of an image is its InputStream; the JVM's own
        // handlers would give an AWT image source instead, so every type answers as on Android.
        if (!streamContent) {
            URLConnection.setContentHandlerFactory(type -> new ContentHandler() {
                @Override
                public Object getContent(URLConnection connection) throws IOException {
                    return connection.getInputStream();
                }
            });
            streamContent = true;
        }
        StubServer stub = new StubServer();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(stub.server.getAddress().getPort()));
        return stub;
    }

    /** Stops the server; requests then find nothing listening. */
    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        if (path.endsWith(".png")) {
            File image = new File(ROOT, "img/" + new File(path).getName());
            if (image.isFile()) {
                send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
            return;
        }
        JsonElement answer = answer(path, query);
        if (answer == null) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else {
            send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement answer(String path, Map<String, String> query) {
        String action = query.get("action");
        if (path.endsWith("/zxhelper.php") && "getappurl".equals(action)) {
            return data.get("appurl");
        }
        if (!path.endsWith("/index.php")) {
            return null;
        }
        String controller = query.get("controller");
        if (controller == null) {
            JsonArray banners = new JsonArray();
            for (JsonElement url : data.getAsJsonArray("banners")) {
                banners.add(object("img", url));
            }
            return object("content", banners);
        }
        if ("zxgj".equals(controller) && "initad".equals(action)) {
            return object("data", object("img", data.get("splash")));
        }
        if ("fengshui".equals(controller) && "list".equals(action)) {
            String page = query.containsKey("page_no") ? query.get("page_no") : query.get("p");
            return object("content", object("result", list(query.get("tid"), query.get("keyword"), Integer.parseInt(page))));
        }
        if ("fengshui".equals(controller) && "info".equals(action)) {
            JsonObject entry = find(query.get("kid"));
            return object("content", entry == null ? null : info(entry));
        }
        return null;
    }

    /** The page-th 15 entries of a category, or of all entries whose title or content holds the keyword. */
    private JsonArray list(String tid, String keyword, int page) {
        JsonArray matches = new JsonArray();
        for (Map.Entry<String, JsonElement> category : data.getAsJsonObject("categories").entrySet()) {
            for (JsonElement element : category.getValue().getAsJsonArray()) {
                JsonObject entry = element.getAsJsonObject();
                boolean match = keyword != null
                        ? (entry.get("title").getAsString() + entry.get("content").getAsString()).contains(keyword)
                        : category.getKey().equals(tid);
                if (match) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"kid", "title", "puttime", "image", "viewnum"}) {
                        row.add(key, entry.get(key));
                    }
                    matches.add(row);
                }
            }
        }
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(matches.size(), page * PAGE_SIZE); i++) {
            result.add(matches.get(i));
        }
        return result;
    }

    private JsonObject info(JsonObject entry) {
        JsonObject info = new JsonObject();
        info.add("title", entry.get("title"));
        info.add("content", entry.get("content"));
        JsonArray urls = new JsonArray();
        for (JsonElement url : entry.getAsJsonArray("allurl")) {
            urls.add(object("url", url));
        }
        info.add("allurl", urls);
        JsonArray related = new JsonArray();
        for (JsonElement kid : entry.getAsJsonArray("xglist")) {
            JsonObject item = object("kid", kid);
            item.add("title", find(kid.getAsString()).get("title"));
            related.add(item);
        }
        info.add("xglist", related);
        return info;
    }

    private JsonObject find(String kid) {
        for (Map.Entry<String, JsonElement> category : data.getAsJsonObject("categories").entrySet()) {
            for (JsonElement element : category.getValue().getAsJsonArray()) {
                if (element.getAsJsonObject().get("kid").getAsString().equals(kid)) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonObject object(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
