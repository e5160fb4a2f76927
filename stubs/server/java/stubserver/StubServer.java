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
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.IntBinaryOperator;

import javax.imageio.ImageIO;

public class StubServer {

    /** Answers one path: returns the envelope's data, or a {@link Reply} for another code. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** Takes one text message the app sent on a socket; replies go out through {@link #push}. */
    public interface SocketHandler {
        void onMessage(String path, String text) throws Exception;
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

        /** Success (code 200) with a message the app shows, and no data. */
        public static Reply ok(String msg) {
            return new Reply(200, msg, null);
        }

        /** Success (code 200) with a message the app shows, and data. */
        public static Reply ok(String msg, Object data) {
            return new Reply(200, msg, data);
        }
    }

    /** One request: its JSON body (empty for other bodies) and the logged-in user. */
    public static final class Req {
        public final JsonObject body;
        /** The user whose token came with the request, or null. */
        public final JsonObject user;

        Req(JsonObject body, JsonObject user) {
            this.body = body;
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

    private final Gson gson = new GsonBuilder().serializeNulls().create();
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
    /** mobile → when its captcha was sent (ms) */
    public final Map<String, Long> captchaTimes = new HashMap<>();
    /** storage (COS) objects: "cos/<key>" → bytes */
    private final Map<String, byte[]> objects = new HashMap<>();
    /** The websocket peer of the live and study sockets, on its own port (see socketBase()). */
    private final MockWebServer sockets = new MockWebServer();
    private final Map<String, SocketHandler> socketRoutes = new HashMap<>();
    /** open socket → its path */
    private final Map<WebSocket, String> openSockets = new ConcurrentHashMap<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
        Routes.registerAll(this);
        reset();
        http.start();
        sockets.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return upgrade(normalize(request.getPath()));
            }
        });
        sockets.start(InetAddress.getLoopbackAddress(), 0);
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

    /** Base URL of the websocket peer (the app's socket setting). */
    public String socketBase() {
        return "ws://127.0.0.1:" + sockets.getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        try {
            sockets.shutdown();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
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

    /** Takes the messages of the sockets whose path starts with prefix. */
    public void onSocket(String prefix, SocketHandler handler) {
        socketRoutes.put(normalize(prefix), handler);
    }

    /** Sends text to every open socket whose path matches the regex. */
    public void push(String pathRegex, String text) {
        for (Map.Entry<WebSocket, String> e : openSockets.entrySet()) {
            if (e.getValue().matches(pathRegex)) {
                e.getKey().send(text);
            }
        }
    }

    /** Paths of the sockets open now. */
    public List<String> openSockets() {
        return new ArrayList<>(openSockets.values());
    }

    private MockResponse upgrade(String path) {
        for (Map.Entry<String, SocketHandler> route : socketRoutes.entrySet()) {
            if (path.startsWith(route.getKey())) {
                return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                    @Override
                    public void onOpen(WebSocket socket, Response response) {
                        openSockets.put(socket, path);
                    }

                    @Override
                    public void onMessage(WebSocket socket, String text) {
                        synchronized (StubServer.this) {
                            try {
                                route.getValue().onMessage(path, text);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onClosing(WebSocket socket, int code, String reason) {
                        openSockets.remove(socket);
                        socket.close(1000, null);
                    }

                    @Override
                    public void onFailure(WebSocket socket, Throwable t, Response response) {
                        openSockets.remove(socket);
                    }
                });
            }
        }
        System.out.println("[stub-server] no route for socket " + path);
        return new MockResponse().setResponseCode(404);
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
        captchaTimes.clear();
        objects.clear();
    }

    /** Seed strings "@img/x.png" become image URLs on this server; "@now" / "@now-2d" the time now / 2 days ago. */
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
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("@now")) {
            String days = e.getAsString().replaceAll("\\D", "");
            return new JsonPrimitive(daysAgo(days.isEmpty() ? 0 : Long.parseLong(days)));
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

    /** The entity's records whose keys hold the values ({@code key, value, key, value ...}), in order. */
    public JsonArray where(String entity, String... keysAndValues) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list(entity)) {
            boolean match = true;
            for (int i = 0; i < keysAndValues.length; i += 2) {
                JsonElement v = e.getAsJsonObject().get(keysAndValues[i]);
                match &= v != null && !v.isJsonNull() && v.getAsString().equals(keysAndValues[i + 1]);
            }
            if (match) {
                out.add(e);
            }
        }
        return out;
    }

    /** The first of the entity's records whose keys hold the values ({@code key, value ...}), or null. */
    public JsonObject find(String entity, String... keysAndValues) {
        JsonArray found = where(entity, keysAndValues);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    /** The record's value of the key as text, "" when the record or the value is absent. */
    public static String str(JsonObject record, String key) {
        JsonElement e = record == null ? null : record.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A number the records hold as text, 0 when empty or not a number. */
    public static long num(String text) {
        try {
            return (long) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A new record with the given keys of the record (those it has). */
    public static JsonObject copy(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) {
                o.add(k, from.get(k));
            }
        }
        return o;
    }

    /** A copy of the record to hand to the app: without the fields only the server reads (psw, isFree). */
    public static JsonObject publicCopy(JsonElement record) {
        JsonObject o = record.getAsJsonObject().deepCopy();
        o.remove("psw");
        o.remove("isFree");
        return o;
    }

    /** The app's list answer: {list: rows}. */
    public static JsonObject listOf(JsonArray rows) {
        JsonObject o = new JsonObject();
        o.add("list", rows);
        return o;
    }

    /** The time now, as the records hold times ("yyyy-MM-dd HH:mm:ss"). */
    public static String now() {
        return daysAgo(0);
    }

    /** The time the given number of days ago, as the records hold times. */
    public static String daysAgo(long days) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - days * 86400000L));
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
        captchaTimes.put(mobile, System.currentTimeMillis());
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
            // Any path under img/ gets a freshly drawn solid-colour PNG whose hue comes from the
            // path's hash. The path chooses no stored file, unlike a real image host, which
            // returns the image saved under that path.
            if (path.startsWith("img/")) {
                send(ex, 200, "image/png", placeholder(path));
                return;
            }
            if (path.startsWith("media/")) {
                // Every path under media/ gets the same 60 seconds of silence, whatever the path
                // names, unlike a real media host, which serves the file stored at the path.
                byte[] media = silentWav(60);
                if ("HEAD".equals(ex.getRequestMethod())) {
                    ex.getResponseHeaders().set("Content-Length", String.valueOf(media.length));
                    ex.sendResponseHeaders(200, -1);
                } else {
                    send(ex, 200, "audio/wav", media);
                }
                return;
            }
            byte[] raw = readAll(ex.getRequestBody());
            if (path.startsWith("cos/")) {
                storage(ex, path, raw);
                return;
            }
            Object reply;
            synchronized (this) {
                reply = answer(path, raw, ex);
            }
            if (reply == null) {
                System.out.println("[stub-server] no route for " + path);
                send(ex, 404, "application/json", envelope(404, "not found", null));
                return;
            }
            if (reply instanceof byte[]) {
                // A handler's bytes are the body itself (an image), not an envelope.
                send(ex, 200, "image/png", (byte[]) reply);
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
        // Query parameters (e.g. an access_token) join the body's keys.
        String query = ex.getRequestURI().getQuery();
        for (String kv : query == null ? new String[0] : query.split("&")) {
            body.addProperty(kv.split("=", 2)[0], kv.contains("=") ? kv.split("=", 2)[1] : "");
        }
        JsonObject user = userByToken(ex.getRequestHeaders().getFirst("token"));
        if (user == null && needsLogin.containsKey(path)) {
            return Reply.fail(401, "登录已失效，请重新登录");
        }
        Object data = h.handle(new Req(body, user));
        return data != null ? data : new Reply(200, "success", null);
    }

    /** The storage stand-in: PUT keeps an object for a holder of an issued token, GET serves it. */
    private synchronized void storage(HttpExchange ex, String path, byte[] raw) throws IOException {
        if ("PUT".equals(ex.getRequestMethod())) {
            // PUT is accepted when the x-cos-security-token header holds any login token this
            // server issued, and no request signature is checked, unlike COS, which also verifies
            // the signed Authorization that goes with a temporary security token.
            boolean allowed = userByToken(ex.getRequestHeaders().getFirst("x-cos-security-token")) != null;
            if (allowed) {
                objects.put(path, raw);
            }
            send(ex, allowed ? 200 : 403, "text/plain", new byte[0]);
        } else {
            byte[] data = objects.get(path);
            send(ex, data == null ? 404 : 200, "application/octet-stream", data == null ? new byte[0] : data);
        }
    }

    private byte[] envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        return gson.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    /** A plain solid image, its colour taken from the image's name. */
    private static byte[] placeholder(String name) throws IOException {
        // Share posters get a poster's size (the app crops their bottom 100 px); everything else 64 px.
        boolean poster = name.contains("poster");
        int rgb = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f).getRGB();
        return png(poster ? 750 : 64, poster ? 1334 : 64, (x, y) -> rgb);
    }

    /** A PNG of the QR code of the text, size pixels square. */
    public static byte[] qrPng(String text, int size) throws WriterException, IOException {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        return png(size, size, (x, y) -> m.get(x, y) ? 0x000000 : 0xFFFFFF);
    }

    /** A PNG of w × h pixels, each of the RGB colour given for its place. */
    private static byte[] png(int w, int h, IntBinaryOperator rgb) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                img.setRGB(x, y, rgb.applyAsInt(x, y));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Every medium (GET /media/...): a plain playable placeholder, seconds of silent 8 kHz 8-bit mono WAV. */
    private static byte[] silentWav(int seconds) {
        int n = 8000 * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(n);
        while (b.hasRemaining()) {
            b.put((byte) 0x80);
        }
        return b.array();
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
        System.out.println("[stub-server] listening on " + server.baseUrl() + ", sockets on " + server.socketBase());
    }
}
