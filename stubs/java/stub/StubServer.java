package stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend, the currency-rates service and the store page: a small HTTP
 * server on 127.0.0.1 that answers only what the app calls, keeping its state in memory (Store),
 * seeded from stubs/seed/*.json. Every answer is computed from the requests it has seen.
 */
public final class StubServer {

    public static final int PORT = 18080;

    /** Answers one request; returns a JsonElement, a String (sent as text/html) or byte[] (PNG). */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    private static StubServer running;

    public final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer server;

    /** Starts the server once per JVM and returns it. */
    public static synchronized StubServer start() throws IOException {
        if (running == null) {
            StubServer s = new StubServer();
            s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
            s.server.createContext("/", s::serve);
            s.server.start();
            running = s;
        }
        return running;
    }

    private StubServer() {
        CoreRoutes.register(this);
        HomeRoutes.register(this);
        WalletRoutes.register(this);
        HistoryRoutes.register(this);
        MoreRoutes.register(this);
        DelhiRoutes.register(this);
        MumbaiRoutes.register(this);
        PendingRoutes.register(this);
    }

    /** Registers a route for a path such as "/api/login" (any method). */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A plain solid PNG placeholder of the given colour, e.g. for /img/ paths. */
    public static byte[] png(Color color, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] bytes;
        String type = "application/json; charset=utf-8";
        int code = 200;
        try {
            Route route = routes.get(exchange.getRequestURI().getPath());
            if (route == null) {
                code = 404;
                bytes = "{\"status\":\"error\",\"message\":\"Not found\"}".getBytes(StandardCharsets.UTF_8);
            } else {
                Object answer;
                synchronized (store) {
                    answer = route.handle(new Request(exchange));
                }
                if (answer instanceof byte[]) {
                    bytes = (byte[]) answer;
                    type = "image/png";
                } else if (answer instanceof String) {
                    bytes = ((String) answer).getBytes(StandardCharsets.UTF_8);
                    type = "text/html; charset=utf-8";
                } else {
                    bytes = gson.toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            code = 500;
            bytes = ("{\"status\":\"error\",\"message\":" + gson.toJson(String.valueOf(e)) + "}")
                    .getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Starts the server and keeps it running (the README's start command uses start() too). */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Stub server on http://127.0.0.1:" + PORT + "/");
        Thread.currentThread().join();
    }
}
