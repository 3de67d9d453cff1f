package stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** One request to the stub: its query, JSON body or multipart parts. */
public final class Request {

    private final byte[] body;
    /** Query parameters and the text parts of a multipart body. */
    public final Map<String, String> params = new HashMap<>();
    /** File parts of a multipart body, by field name. */
    public final Map<String, byte[]> files = new HashMap<>();

    Request(HttpExchange exchange) throws IOException {
        String ct = exchange.getRequestHeaders().getFirst("Content-Type");
        String contentType = ct == null ? "" : ct;
        body = exchange.getRequestBody().readAllBytes();
        decodeForm(exchange.getRequestURI().getRawQuery());
        if (contentType.startsWith("multipart/")) {
            decodeMultipart(contentType.substring(contentType.indexOf("boundary=") + 9));
        }
    }

    /** The body as a JSON object (an empty object when there is none). */
    public JsonObject json() {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        return text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
    }

    /** A field from the JSON body, else from the query or multipart text parts. */
    public String get(String name) {
        JsonObject json = json();
        if (json.has(name) && !json.get(name).isJsonNull()) {
            return json.get(name).getAsString();
        }
        return params.get(name);
    }

    private void decodeForm(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(key, value);
        }
    }

    private void decodeMultipart(String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            int n = headers.indexOf("name=\"");
            if (n < 0) {
                continue;
            }
            String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                files.put(name, bytes);
            } else {
                params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
