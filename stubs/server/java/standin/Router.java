package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps "METHOD /path/{var}/..." patterns to handlers and turns HTTP exchanges into Requests and
 * Replies (JSON in and out through Gson).
 */
public final class Router {

    /** With -Dstandin.log=true each request and its answer's status are printed. */
    private static final boolean LOG = Boolean.getBoolean("standin.log");

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Answers one request. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.parts = split(path);
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Data data;

    Router(Data data) {
        this.data = data;
    }

    /** Registers a handler for a method and a path pattern whose {name} segments match any one segment. */
    public Router on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
        return this;
    }

    public Router get(String path, Handler handler) {
        return on("GET", path, handler);
    }

    public Router post(String path, Handler handler) {
        return on("POST", path, handler);
    }

    public Router put(String path, Handler handler) {
        return on("PUT", path, handler);
    }

    private static String[] split(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        return p.isEmpty() ? new String[0] : p.split("/", -1);
    }

    void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String method = exchange.getRequestMethod();
            String[] parts = split(exchange.getRequestURI().getRawPath());
            Map<String, String> vars = new LinkedHashMap<>();
            Route found = null;
            for (Route route : routes) {
                vars.clear();
                if (route.method.equals(method) && matches(route.parts, parts, vars)) {
                    found = route;
                    break;
                }
            }
            if (found == null) {
                reply = Reply.status(404, error("not_found", method + " " + exchange.getRequestURI().getPath()));
            } else {
                Request request = new Request(exchange, vars);
                synchronized (data) {
                    reply = found.handler.handle(request);
                }
            }
        } catch (Exception e) {
            reply = Reply.status(500, error("server_error", String.valueOf(e)));
        }
        if (LOG) {
            System.err.println("standin: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + reply.status
                    + " " + new String(reply.body, 0, Math.min(300, reply.body.length), StandardCharsets.UTF_8));
        }
        reply.headers.forEach((k, v) -> exchange.getResponseHeaders().add(k, v));
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static boolean matches(String[] pattern, String[] parts, Map<String, String> vars) {
        if (pattern.length != parts.length) {
            return false;
        }
        for (int i = 0; i < pattern.length; i++) {
            String p = pattern[i];
            if (p.startsWith("{") && p.endsWith("}")) {
                vars.put(p.substring(1, p.length() - 1), decode(parts[i]));
            } else if (!p.equals(parts[i])) {
                return false;
            }
        }
        return true;
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** A small error body: {"code": code, "message": message}. */
    public static JsonObject error(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    /** The parts of one request a handler reads. */
    public static final class Request {
        public final String method;
        public final String path;
        private final Map<String, String> vars;
        private final Map<String, List<String>> query;
        private final HttpExchange exchange;
        public final String body;

        Request(HttpExchange exchange, Map<String, String> vars) throws IOException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            this.vars = new LinkedHashMap<>(vars);
            this.query = params(exchange.getRequestURI().getRawQuery());
            this.body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        }

        /** A {name} segment of the path. */
        public String var(String name) {
            return vars.get(name);
        }

        /** The first value of a query parameter, or null. */
        public String query(String name) {
            List<String> values = query.get(name);
            return values == null ? null : values.get(0);
        }

        /** All values of a repeated query parameter (empty when absent). */
        public List<String> queryAll(String name) {
            return query.getOrDefault(name, List.of());
        }

        /** This server's own base URL, as the request reached it (e.g. http://127.0.0.1:41234). */
        public String base() {
            return "http://" + exchange.getLocalAddress().getHostString() + ":" + exchange.getLocalAddress().getPort();
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The body as a JSON object (empty when there is no body). */
        public JsonObject json() {
            if (body.isBlank()) {
                return new JsonObject();
            }
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        /** The body as url-encoded form fields. */
        public Map<String, String> form() {
            Map<String, String> form = new LinkedHashMap<>();
            params(body).forEach((k, v) -> form.put(k, v.get(0)));
            return form;
        }

        private static Map<String, List<String>> params(String raw) {
            Map<String, List<String>> map = new LinkedHashMap<>();
            if (raw == null || raw.isEmpty()) {
                return map;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                map.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
            return map;
        }
    }

    /** An answer: status, content type, body and extra headers. */
    public static final class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        private Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        /** 200 with the value as JSON (JsonElements, maps, lists and plain objects all work). */
        public static Reply json(Object value) {
            return status(200, value);
        }

        public static Reply status(int status, Object value) {
            String text = value instanceof JsonElement ? GSON.toJson((JsonElement) value) : GSON.toJson(value);
            return new Reply(status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        /** A status with no body (e.g. 204). */
        public static Reply empty(int status) {
            return new Reply(status, "application/json; charset=utf-8", new byte[0]);
        }

        public static Reply bytes(String contentType, byte[] body) {
            return new Reply(200, contentType, body);
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }
}
