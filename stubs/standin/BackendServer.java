// Stand-in for the app's PHP backend, which cannot be had here: a small HTTP server (the JDK's
// com.sun.net.httpserver) on 127.0.0.1 that answers /mapiv1/<endpoint> from an in-memory Store
// (loaded fresh from /standin/backend-data.json on each start) and /images/... with generated
// placeholder PNGs for the images a member has. Parameters come from form POST bodies and query
// strings, including the app's broken query strings without "=". Run by hand: java
// standin.BackendServer [port].
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public final class BackendServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Markers of the broken query strings, in the order the app writes them (Q-SL, Q-SI, Q-RA, Q-list's pswd). */
    private static final String[] SEQ = {"user_id", "pswd", "interest", "partner_id", "viewed_date", "reg_date", "reg_time"};
    /** Markers whose value runs to the end of the token (Q-RB). */
    private static final String[] SOLO = {"short_list_id", "interest_id", "login_user_id", "view_profile_id", "pagination"};

    private final Store store;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "standin-backend");
        t.setDaemon(true);
        return t;
    });
    private final Api api;
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();

    private BackendServer(int port) throws IOException {
        store = Store.load();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        api = new Api(store, "http://127.0.0.1:" + port() + "/");
        http.createContext("/mapiv1/", this::answer);
        http.createContext("/images/", this::image);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = a free port) with a fresh store. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/mapiv1/"; }

    public Store store() { return store; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
    }

    private void answer(HttpExchange ex) throws IOException {
        try {
            String ep = ex.getRequestURI().getPath().substring("/mapiv1/".length());
            while (ep.endsWith("?")) ep = ep.substring(0, ep.length() - 1);
            Map<String, String> p = new HashMap<>();
            parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            parse(ex.getRequestURI().getRawQuery(), p);
            JsonElement out;
            synchronized (store) {
                out = api.handle(ep, p);
            }
            int code = out == null ? 404 : 200;
            if (out == null) out = Api.o("result", Api.o("message_code", "0", "message", "Unknown endpoint " + ep));
            send(ex, code, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "application/json; charset=utf-8",
                    GSON.toJson(Api.o("result", Api.o("message_code", "0", "message", String.valueOf(e)))).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }

    /** Adds "a=b&c=d" pairs; a token without "=" is cut at the known markers. Earlier values win. */
    static void parse(String raw, Map<String, String> p) {
        if (raw == null || raw.isEmpty()) return;
        for (String tok : raw.split("&")) {
            int eq = tok.indexOf('=');
            if (eq > 0) p.putIfAbsent(decode(tok.substring(0, eq), true), decode(tok.substring(eq + 1), true));
            else if (eq < 0) markers(tok, p);
        }
    }

    private static void markers(String tok, Map<String, String> p) {
        for (String m : SOLO)
            if (tok.startsWith(m)) { p.putIfAbsent(m, decode(tok.substring(m.length()), false)); return; }
        int pos = 0;
        while (pos < tok.length()) {
            int mi = -1;
            for (int i = 0; i < SEQ.length && mi < 0; i++) if (tok.startsWith(SEQ[i], pos)) mi = i;
            if (mi < 0) return;
            int start = pos + SEQ[mi].length(), end = tok.length();
            for (int j = mi + 1; j < SEQ.length; j++) {
                int k = tok.indexOf(SEQ[j], start);
                if (k >= 0) { end = k; break; }
            }
            p.putIfAbsent(SEQ[mi], decode(tok.substring(start, end), false));
            pos = end;
        }
    }

    private static String decode(String s, boolean plusIsSpace) {
        try {
            return URLDecoder.decode(plusIsSpace ? s : s.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** /images/photo/<id>.png, /images/album/<id>-<n>.png, /images/horoscope/<id>.png; 404 where the member has none. */
    private void image(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String[] part = path.replaceFirst("^/images/", "").replace(".png", "").split("[/-]");
            if (has(part)) send(ex, 200, "image/png", images.computeIfAbsent(path, p -> png(part)));
            else send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** A photo for every member, album photos 1..album_count, a horoscope only where has_horoscope is "yes". */
    private boolean has(String[] part) {
        Map<String, String> m;
        synchronized (store) {
            m = part.length > 1 && part[1].matches("\\d+") ? store.find(part[1]) : null;
        }
        if (m == null) return false;
        switch (part[0]) {
            case "photo": return part.length == 2;
            case "album": {
                Integer n = Store.num(m.get("album_count")), i = part.length == 3 ? Store.num(part[2]) : null;
                return n != null && i != null && i >= 1 && i <= n;
            }
            case "horoscope": return part.length == 2 && "yes".equals(m.get("has_horoscope"));
            default: return false;
        }
    }

    /** The image of an existing member's path parts (see has): its colour from the id, darker by album number. */
    private static byte[] png(String[] part) {
        int id = Integer.parseInt(part[1]);
        int shade = part.length > 2 ? Integer.parseInt(part[2]) : 0;
        boolean horoscope = part[0].equals("horoscope");
        int w = horoscope ? 160 : 120, h = 160;
        int rgb = java.awt.Color.HSBtoRGB((id * 0.137f) % 1f, 0.55f, 0.9f - 0.15f * shade) & 0xFFFFFF;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++)
            for (int y = 0; y < h; y++) {
                // A horoscope is a cream square with a 4x4 chart grid in the member's colour.
                boolean line = horoscope && (x % 40 < 3 || y % 40 < 3 || x > w - 4 || y > h - 4);
                img.setRGB(x, y, horoscope ? (line ? rgb : 0xFFF8E1) : rgb);
            }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
