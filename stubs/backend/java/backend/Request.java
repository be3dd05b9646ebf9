package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** One request to the backend stand-in: path parameters, query, headers and the body (JSON or form). */
public final class Request {
    public final String method;
    public final String path;
    public final Map<String, String> params;
    public final Map<String, String> query = new LinkedHashMap<>();
    public final Map<String, String> form = new LinkedHashMap<>();
    public final JsonObject json;
    public final String body;
    private final Headers headers;
    final Backend backend;

    Request(String method, String path, Map<String, String> params, String rawQuery, Headers headers,
            byte[] body, Backend backend) throws UnsupportedEncodingException {
        this.method = method;
        this.path = path;
        this.params = params;
        this.headers = headers;
        this.backend = backend;
        this.body = new String(body, StandardCharsets.UTF_8);
        decodeInto(rawQuery, query);
        String type = header("Content-Type");
        JsonObject parsed = null;
        if (type != null && type.contains("form-urlencoded")) {
            decodeInto(this.body, form);
        } else if (!this.body.trim().isEmpty()) {
            try {
                JsonElement e = JsonParser.parseString(this.body);
                if (e.isJsonObject()) {
                    parsed = e.getAsJsonObject();
                }
            } catch (RuntimeException notJson) {
                parsed = null;
            }
        }
        this.json = parsed == null ? new JsonObject() : parsed;
    }

    private static void decodeInto(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /** The Authorization header without a "Bearer " prefix, or null when there is none. */
    public String token() {
        String auth = header("Authorization");
        if (auth == null || auth.trim().isEmpty() || "null".equals(auth.trim())) {
            return null;
        }
        auth = auth.trim();
        return auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : auth;
    }

    /** A path parameter. */
    public String param(String name) {
        return params.get(name);
    }

    /** A value sent in the body (JSON or form) or, failing that, in the query. */
    public String field(String name) {
        if (json.has(name) && !json.get(name).isJsonNull()) {
            JsonElement e = json.get(name);
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        if (form.containsKey(name)) {
            return form.get(name);
        }
        return query.get(name);
    }

    public int intParam(String name, int fallback) {
        String v = param(name);
        return parseInt(v, fallback);
    }

    public static int parseInt(String v, int fallback) {
        if (v == null) {
            return fallback;
        }
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
