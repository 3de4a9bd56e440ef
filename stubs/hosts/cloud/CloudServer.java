/*
 * Stand-in for the app's cloud server, its SAM and address-list services and the gateway router's
 * web API: the HTTP server, its dispatch and the in-memory state. Written from the app's calls.
 */
package cloud;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's cloud server, its SAM and address-list services and the gateway router's own
 * web API: the JDK's HttpServer on 127.0.0.1 and a free port. A request is dispatched on its path
 * ("cmdid=5350", "sam/login", ...): the longest registered suffix of the path wins. Every answer is
 * computed from the request and the in-memory state, which starts from cloud/seed.json; the endpoint
 * groups (Api classes beside this one) read and change it.
 */
public class CloudServer {

    /** One endpoint: the parsed JSON body (an empty object for a GET) in, the answer out. */
    public interface Endpoint {
        Object handle(JsonObject request, HttpExchange exchange) throws IOException;
    }

    public final Gson gson = new Gson();
    /** The server's data: villages, rooms, renters, devices, keys, ... as seed.json names them. */
    public final JsonObject state;
    /**
     * Every request the app sent, oldest first: path and body, for a run to print or a test to read
     * (safe to read while the server thread adds to it).
     */
    public final List<String[]> log = new java.util.concurrent.CopyOnWriteArrayList<>();

    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private HttpServer server;

    public CloudServer() {
        try (InputStream in = CloudServer.class.getResourceAsStream("seed.json")) {
            state = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Apis.registerAll(this);
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** The endpoint registered so far for a path, for a later group that answers part of its requests. */
    public Endpoint endpoint(String path) {
        return endpoints.get(path);
    }

    public int start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.start();
        return port();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:port/ */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        String body = read(exchange.getRequestBody());
        log.add(new String[]{path, body});
        Endpoint endpoint = find(path);
        byte[] out;
        int status = 200;
        if (endpoint == null) {
            status = 404;
            out = ("no endpoint " + path).getBytes(StandardCharsets.UTF_8);
        } else {
            JsonObject request = body.trim().startsWith("{")
                    ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
            if (exchange.getRequestURI().getRawQuery() != null) {
                for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                    String[] kv = pair.split("=", 2);
                    request.addProperty(kv[0], kv.length > 1 ? java.net.URLDecoder.decode(kv[1], "UTF-8") : "");
                }
            }
            Object answer;
            synchronized (this) {
                String md5 = exchange.getRequestHeaders().getFirst("md5");
                String sessionid = str(request, "sessionid");
                if (md5 != null && !md5.equals(md5(body))) {
                    answer = error("22", "md5 mismatch");
                } else if (sessionid != null && session(request) == null) {
                    answer = error("200", "登录已失效，请重新登录");
                } else {
                    answer = endpoint.handle(request, exchange);
                }
            }
            if (answer instanceof byte[]) {
                out = (byte[]) answer;
            } else {
                out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            }
        }
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Endpoint find(String path) {
        for (String p = path; ; ) {
            Endpoint e = endpoints.get(p);
            if (e != null) {
                return e;
            }
            int slash = p.indexOf('/');
            if (slash < 0) {
                return null;
            }
            p = p.substring(slash + 1);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    // ---- helpers for the endpoint groups ----

    /** The session row (sessionid, cloudSessionId, operId) a request's "sessionid" names, or null. */
    public JsonObject session(JsonObject request) {
        String id = str(request, "sessionid");
        for (JsonElement e : table("sessions")) {
            JsonObject row = e.getAsJsonObject();
            if (id != null && (id.equals(str(row, "sessionid")) || id.equals(str(row, "cloudSessionId")))) {
                return row;
            }
        }
        return null;
    }

    /** Merges the tables of another seed file (beside this class) into the state. */
    public void seed(String resource) {
        try (InputStream in = CloudServer.class.getResourceAsStream(resource)) {
            JsonObject more = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : more.entrySet()) {
                if (state.has(e.getKey()) && e.getValue().isJsonArray()) {
                    table(e.getKey()).addAll(e.getValue().getAsJsonArray());
                } else {
                    state.add(e.getKey(), e.getValue());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String md5(String text) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** errcode "0" with the given fields added (data, list, ...). */
    public static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", "0");
        o.addProperty("errmsg", "ok");
        return o;
    }

    public static JsonObject error(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", msg);
        return o;
    }

    public JsonArray table(String name) {
        if (!state.has(name)) {
            state.add(name, new JsonArray());
        }
        return state.getAsJsonArray(name);
    }

    /** The rows of a table whose field equals the value (compared as text). */
    public List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (value != null && value.equals(str(row, field))) {
                rows.add(row);
            }
        }
        return rows;
    }

    public JsonObject first(String table, String field, String value) {
        List<JsonObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) {
            a.add(r.deepCopy());
        }
        return a;
    }
}
