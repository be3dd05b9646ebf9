package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's own server (servermanager/UrlManager.MAIN_URL, servermanager/APIInterface,
 * rf/PnbService), which can't be had here. A small HTTP server on 127.0.0.1 that answers the
 * endpoints the app's jobs call, in the JSON shapes the app's response models read. What the app
 * sends is kept in memory ({@link State}); catalogue content comes from the data file
 * stubs/backend/data.json, filtered by each request's own parameters.
 * <p>
 * The tests and the start run it in the same JVM: {@code Backend.start()} then point the app at
 * {@link #url()} (SharedPreferences "settings", key "base_url").
 */
public final class Backend {

    /** Answers one request; returns an object that is sent as JSON (a String or a byte[] is sent as it is). */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** What a handler returns for a request it leaves to the next route of the same path (one endpoint shared by areas). */
    public static final Object NEXT = new Object();

    /** An error answer with its HTTP status. */
    public static final class HttpError extends Exception {
        final int status;
        final Object body;

        public HttpError(int status, String message) {
            super(message);
            this.status = status;
            JsonObject o = new JsonObject();
            o.addProperty("success", false);
            o.addProperty("message", message);
            this.body = o;
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            String t = template.trim();
            if (t.startsWith("/")) {
                t = t.substring(1);
            }
            StringBuilder regex = new StringBuilder("/");
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(t);
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(t.substring(last, m.start()))).append("([^/]*)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(t.substring(last)));
            this.pattern = Pattern.compile(regex.toString());
        }
    }

    /** Keeps a JSON null as a key with null, as the server sends it (a plain Gson would drop the key). */
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final State state = new State();
    public final JsonObject data;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final List<Route> routes = new ArrayList<>();
    /** Every request seen, as "METHOD /path", for tests that check what the app asked. */
    public final List<String> log = new CopyOnWriteArrayList<>();

    private Backend(JsonObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        HomeRoutes.register(this);
        ShopRoutes.register(this);
        KidCoinRoutes.register(this);
        AuthRoutes.register(this);
        ReminderRoutes.register(this);
        DiaperRoutes.register(this);
        GrowthRoutes.register(this);
        MomentRoutes.register(this);
        FamilyRoutes.register(this);
        HospitalSchoolRoutes.register(this);
        DocumentRoutes.register(this);
        ResourceRoutes.register(this);
        ForumRoutes.register(this);
        FavouriteRoutes.register(this);
        SettingsRoutes.register(this);
        LearningRoutes.register(this);
        QuizRoutes.register(this);
        VaccinationRoutes.register(this);
    }

    /** Starts a server on a free port of 127.0.0.1 with the data file beside this stand-in. */
    public static Backend start() throws IOException {
        Path file = Paths.get(System.getProperty("backend.data", "stubs/backend/data.json"));
        JsonObject data;
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        }
        Backend backend = new Backend(data);
        backend.server.start();
        return backend;
    }

    /** The base address for the app, ending in a slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Registers a handler for a method and a path template in the app's own form ("v1/child/{child_id}"). */
    public void route(String method, String template, Handler handler) {
        routes.add(new Route(method, template, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        String method = exchange.getRequestMethod();
        log.add(method + " " + path);
        Object body;
        int status = 200;
        try {
            body = NEXT;
            byte[] content = readAll(exchange.getRequestBody());
            for (Route route : routes) {
                Matcher matcher = route.pattern.matcher(path);
                if (!route.method.equals(method) || !matcher.matches()) {
                    continue;
                }
                Map<String, String> params = new LinkedHashMap<>();
                for (int i = 0; i < route.names.size(); i++) {
                    params.put(route.names.get(i), URLDecoder.decode(matcher.group(i + 1), "UTF-8"));
                }
                Request request = new Request(method, path, params, exchange.getRequestURI().getRawQuery(),
                        exchange.getRequestHeaders(), content, this);
                synchronized (state) {
                    body = route.handler.handle(request);
                }
                if (body != NEXT) {
                    break;
                }
            }
            if (body == NEXT) {
                throw new HttpError(404, "No such endpoint: " + method + " " + path);
            }
        } catch (HttpError e) {
            status = e.status;
            body = e.body;
        } catch (Exception e) {
            status = 500;
            body = new HttpError(500, String.valueOf(e)).body;
            e.printStackTrace();
        }
        // A byte[] is a file's content, sent as it is.
        byte[] bytes = body instanceof byte[] ? (byte[]) body
                : (body instanceof String ? (String) body : GSON.toJson(body)).getBytes(StandardCharsets.UTF_8);
        // A String that starts with "<" is a web page (the settings screen's web views open them).
        exchange.getResponseHeaders().set("Content-Type", body instanceof byte[] ? "application/octet-stream"
                : body instanceof String && ((String) body).startsWith("<") ? "text/html; charset=utf-8"
                : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** {"success":true,"message":...,"data":...}: the envelope most of the app's models read. */
    public static JsonObject ok(String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return o;
    }
}
