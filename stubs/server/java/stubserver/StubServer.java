// Stub API server: the app's backend can't be had, so this small working replacement answers the
// ApiService paths from in-memory state seeded from stubs/server/seed/*.json (JDK HttpServer + Gson).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

public class StubServer {

    /** Answers one path: returns the envelope's data, or a {@link Reply} for another code. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    public static final class Reply {
        final int code;
        final String msg;
        final Object data;

        private Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }

        public static Reply fail(int code, String msg) {
            return new Reply(code, msg, null);
        }
    }

    /** One request: its JSON body (empty for other bodies), raw bytes and the logged-in user. */
    public static final class Req {
        public final String path;
        public final JsonObject body;
        public final byte[] raw;
        public final String contentType;
        /** The user whose token came with the request, or null. */
        public final JsonObject user;

        Req(String path, JsonObject body, byte[] raw, String contentType, JsonObject user) {
            this.path = path;
            this.body = body;
            this.raw = raw;
            this.contentType = contentType;
            this.user = user;
        }

        public String str(String key) {
            return str(key, "");
        }

        public String str(String key, String def) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? def : e.getAsString();
        }

        public int integer(String key, int def) {
            try {
                return Integer.parseInt(str(key, String.valueOf(def)).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public String userId() {
            return user == null ? "" : user.get("userId").getAsString();
        }
    }

    private static final String[] SEED_DIRS = {"stubs/server/seed", "../stubs/server/seed"};

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Boolean> needsLogin = new HashMap<>();
    private final Random random = new SecureRandom();
    /** All state, one array or object per entity name, reloaded from the seed by {@link #reset()}. */
    public JsonObject db;
    /** token → userId */
    public final Map<String, String> tokens = new HashMap<>();
    /** mobile → the captcha last sent to it */
    public final Map<String, String> captchas = new HashMap<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
        Routes.registerAll(this);
        reset();
        http.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Answers a path for anyone. Leading slashes don't matter: the app mixes both forms. */
    public void on(String path, Handler handler) {
        routes.put(normalize(path), handler);
    }

    /** Answers a path only with a valid token; else body code 401. */
    public void onAuth(String path, Handler handler) {
        on(path, handler);
        needsLogin.put(normalize(path), true);
    }

    /** Reloads the seed and forgets every token and captcha. */
    public synchronized void reset() throws IOException {
        File dir = null;
        for (String d : SEED_DIRS) {
            if (new File(d).isDirectory()) {
                dir = new File(d);
                break;
            }
        }
        if (dir == null) {
            throw new IOException("seed folder not found (run from the project root)");
        }
        db = new JsonObject();
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        Arrays.sort(files);
        for (File f : files) {
            JsonObject part = JsonParser.parseString(
                    new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : part.entrySet()) {
                db.add(e.getKey(), e.getValue());
            }
        }
        db = (JsonObject) withImages(db);
        tokens.clear();
        captchas.clear();
    }

    /** Seed strings "@img/x.png" become image URLs on this server. */
    private JsonElement withImages(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                o.add(en.getKey(), withImages(en.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(withImages(x));
            }
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("@")) {
            return new JsonPrimitive(baseUrl() + e.getAsString().substring(1));
        }
        return e;
    }

    // ---- state helpers for the route classes ----

    public JsonArray list(String entity) {
        JsonElement e = db.get(entity);
        if (e == null) {
            e = new JsonArray();
            db.add(entity, e);
        }
        return e.getAsJsonArray();
    }

    public JsonObject find(String entity, String key, String value) {
        for (JsonElement e : list(entity)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The request's page (1-based "page", "limit" rows, default 10) of the given rows. */
    public static JsonArray page(JsonArray all, Req req) {
        int page = Math.max(1, req.integer("page", 1));
        int limit = Math.max(1, req.integer("limit", 10));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** Six random digits for the phone, logged as an SMS gateway would deliver it. */
    public synchronized String newCaptcha(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        captchas.put(mobile, code);
        System.out.println("[stub-server] SMS captcha for " + mobile + ": " + code);
        return code;
    }

    public synchronized String issueToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    /** In-process login for tests and the launcher: the user with this mobile, with a fresh token. */
    public synchronized JsonObject loginAs(String mobile) {
        return AccountRoutes.login(this, AccountRoutes.userByMobile(this, mobile));
    }

    public JsonObject userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : find("users", "userId", id);
    }

    // ---- HTTP ----

    private static String normalize(String path) {
        String p = path.replaceAll("/+", "/");
        return p.startsWith("/") ? p.substring(1) : p;
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = normalize(ex.getRequestURI().getPath());
            if (path.startsWith("img/")) {
                send(ex, 200, "image/png", placeholder(path));
                return;
            }
            byte[] raw = readAll(ex.getRequestBody());
            Object reply;
            synchronized (this) {
                reply = answer(path, raw, ex);
            }
            if (reply == null) {
                System.out.println("[stub-server] no route for " + path);
                send(ex, 404, "application/json", envelope(404, "not found", null));
                return;
            }
            Reply r = reply instanceof Reply ? (Reply) reply : new Reply(200, "success", reply);
            send(ex, 200, "application/json", envelope(r.code, r.msg, r.data));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json", envelope(500, String.valueOf(e), null));
        } finally {
            ex.close();
        }
    }

    private Object answer(String path, byte[] raw, HttpExchange ex) throws Exception {
        Handler h = routes.get(path);
        if (h == null) {
            return null;
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        JsonObject body = new JsonObject();
        if (raw.length > 0 && (type == null || type.contains("json"))) {
            JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            if (e.isJsonObject()) {
                body = e.getAsJsonObject();
            }
        }
        JsonObject user = userByToken(ex.getRequestHeaders().getFirst("token"));
        if (user == null && needsLogin.containsKey(path)) {
            return Reply.fail(401, "登录已失效，请重新登录");
        }
        return h.handle(new Req(path, body, raw, type, user));
    }

    private byte[] envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        return gson.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    /** A plain solid square, its colour taken from the image's name. */
    private static byte[] placeholder(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[stub-server] listening on " + server.baseUrl());
    }
}
