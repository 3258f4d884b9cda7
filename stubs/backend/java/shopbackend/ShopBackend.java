// Stand-in for the unavailable backend (https://app1.shop.example): a small HTTP server on
// 127.0.0.1 that serves every path app.net.api.ApiService names, in the {code, codeMsg, data}
// envelope that app.net.ResultTransformer reads, plus the images, share pages and upgrade file
// those answers point to. The answers are computed by GoodsStore from the data file.
package shopbackend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class ShopBackend {
    /** The shipped data file, relative to the project directory. */
    public static final Path DEFAULT_DATA = Paths.get("stubs", "backend", "data", "shop.json");

    private final GoodsStore store;
    private final Path dataDir;

    private ShopBackend(Path dataFile) throws IOException {
        this.store = new GoodsStore(dataFile);
        this.dataDir = dataFile.toAbsolutePath().getParent();
    }

    /**
     * Starts the stand-in on 127.0.0.1; port 0 takes a free port. The base URL for the app is
     * "http://127.0.0.1:" + server.getAddress().getPort() + "/".
     */
    public static HttpServer start(int port, Path dataFile) throws IOException {
        ShopBackend backend = new ShopBackend(dataFile);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", backend::handle);
        server.start();
        return server;
    }

    /** Arguments: [port (0 = free port)] [data file]. Prints the base URL to use. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        HttpServer server = start(port, args.length > 1 ? Paths.get(args[1]) : DEFAULT_DATA);
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (host == null) host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
            if (path.startsWith("img/")) {
                sendImage(exchange, path.substring(4));
                return;
            }
            if (path.startsWith("app/download/")) {
                sendFile(exchange, path.substring("app/download/".length()));
                return;
            }
            if (path.startsWith("a/")) {
                sendPage(exchange, path);
                return;
            }
            Map<String, String> params = params(exchange);
            JsonElement data;
            try {
                switch (path) {
                    case "goods/page": data = store.page(params, host); break;
                    case "goods/discount": data = store.discount(params, host); break;
                    case "goods/search": data = store.search(params, host); break;
                    case "goods/search/hint": data = store.hints(params.get("keyword"), host); break;
                    case "goods/search/hot": data = store.hot(host); break;
                    case "goods/search/parameter": data = store.parameters(host); break;
                    case "goods/detail": data = store.detail(params.get("identification"), host); break;
                    case "goods/suning": data = store.platformLink("suning", params.get("id")); break;
                    case "goods/vpinhui": data = store.platformLink("vpinhui", params.get("id")); break;
                    case "app/upgrade":
                        String platform = exchange.getRequestHeaders().getFirst("platform");
                        data = store.upgrade(platform == null || platform.isEmpty() ? "android" : platform, host);
                        break;
                    case "app/setting": data = store.setting(); break;
                    default:
                        sendJson(exchange, 404, envelope("NOT_FOUND", "接口不存在: /" + path, null));
                        return;
                }
            } catch (GoodsStore.Failure failure) {
                // Application errors keep HTTP 200, so the client reads their code and message.
                sendJson(exchange, 200, envelope(failure.code, failure.getMessage(), null));
                return;
            }
            sendJson(exchange, 200, envelope("ok", "", data));
        } catch (RuntimeException e) {
            sendJson(exchange, 200, envelope("SERVER_ERROR", String.valueOf(e), null));
        } finally {
            exchange.close();
        }
    }

    private static JsonObject envelope(String code, String codeMsg, JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("codeMsg", codeMsg);
        envelope.add("data", data); // null is written as JSON null
        return envelope;
    }

    /** Query-string parameters, then those of a form body (POST); the body wins on a clash. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
                parseForm(new String(body.toByteArray(), StandardCharsets.UTF_8), params);
            }
        }
        return params;
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void sendJson(HttpExchange exchange, int status, JsonObject body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** img/<name>.png: a solid PNG whose colour follows from the name, so each image differs. */
    private static void sendImage(HttpExchange exchange, String name) throws IOException {
        if (!name.endsWith(".png")) {
            sendJson(exchange, 404, envelope("NOT_FOUND", "图片不存在", null));
            return;
        }
        int[] pixels = new int[200 * 200];
        Arrays.fill(pixels, 0x404040 | (name.hashCode() & 0xBFBFBF));
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 200, 200, pixels, 0, 200);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    /** app/download/<file>: a file next to the data file, with its length for the progress bar. */
    private void sendFile(HttpExchange exchange, String name) throws IOException {
        Path file = dataDir.resolve(name);
        if (name.isEmpty() || name.contains("/") || name.contains("..") || !Files.isRegularFile(file)) {
            sendJson(exchange, 404, envelope("NOT_FOUND", "文件不存在", null));
            return;
        }
        send(exchange, 200, "application/vnd.android.package-archive", Files.readAllBytes(file));
    }

    /** a/…: the small page a share or activity link opens; a/detail/<identification> names the goods. */
    private void sendPage(HttpExchange exchange, String path) throws IOException {
        JsonObject goods = store.find(path.substring(path.lastIndexOf('/') + 1));
        String title = goods == null ? "/" + path : goods.get("title").getAsString() + " ¥" + goods.get("price").getAsString();
        title = title.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1></body></html>";
        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
