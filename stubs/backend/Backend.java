// Stand-in of the app's backend (POST /webapi/webversion3.php) for running under Robolectric: server, parsing, sessions, dispatch.
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public final class Backend {

    /** One operation: builds the reply (a Map or a List) from the request and the state. */
    public interface Op {
        Object run(Req q) throws Exception;
    }

    /** A parsed request: its fields, and the signed-in account when the operation needs one. */
    public static final class Req {
        public final Map<String, String> f;
        public Map<String, Object> user;

        Req(Map<String, String> f) {
            this.f = f;
        }

        public String get(String k) {
            String v = f.get(k);
            return v == null ? "" : v.trim();
        }

        /** First non-empty value among the given keys. */
        public String any(String... keys) {
            for (String k : keys) {
                if (!get(k).isEmpty()) return get(k);
            }
            return "";
        }
    }

    public static final String PATH = "/webapi/webversion3.php";
    static final Gson GSON = new com.google.gson.GsonBuilder().disableHtmlEscaping().create();
    static final Map<String, Op> OPS = new HashMap<>();
    static final Set<String> OPEN = new HashSet<>();
    static HttpServer server;
    static String baseUrl;

    private Backend() {
    }

    /** Registers an operation under "type", "type/sub_type" or "type/sub_type/ca_type"; open ones need no session. */
    static void on(String key, boolean open, Op op) {
        OPS.put(key.toLowerCase(), op);
        if (open) OPEN.add(key.toLowerCase());
    }

    /** Starts the server on 127.0.0.1 (port 0 = a free port) and returns its base URL, e.g. http://127.0.0.1:8080. */
    public static synchronized String start(int port) throws Exception {
        if (server != null) return baseUrl;
        Store.load();
        if (OPS.isEmpty()) {
            Auth.register();
            Profile.register();
            Recharge.register();
            Reports.register();
            Network.register();
            Support.register();
            Dmt.register();
            Aeps.register();
            Credit.register();
            Topup.register();
            Schemes.register();
            Books.register();
            Travel.register();
            Shop.register();
            Statements.register();
            Loans.register();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", Backend::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        return baseUrl;
    }

    public static String start() throws Exception {
        return start(0);
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static void main(String[] args) throws Exception {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    // ---- reply helpers -------------------------------------------------------------------

    /** A JSON object from key/value pairs; values that are not maps or lists become strings. */
    public static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            m.put(String.valueOf(kv[i]), v instanceof Map || v instanceof List ? v : v == null ? "" : String.valueOf(v));
        }
        return m;
    }

    public static Map<String, Object> ok(String message, Object... kv) {
        Map<String, Object> m = obj("Action", "1", "message", message);
        m.putAll(obj(kv));
        return m;
    }

    public static Map<String, Object> fail(String message) {
        return obj("Action", "0", "message", message);
    }

    /** Success reply carrying a list under key (usually "data"); an empty list fails with "No Records Found". */
    public static Map<String, Object> list(String key, List<?> rows, Object... kv) {
        if (rows.isEmpty()) return fail("No Records Found");
        Map<String, Object> m = ok("Success", kv);
        m.put(key, rows);
        return m;
    }

    // ---- HTTP ----------------------------------------------------------------------------

    static void handle(HttpExchange ex) {
        Object reply;
        int code = 200;
        try {
            String p = ex.getRequestURI().getPath();
            if (p.startsWith("/images/")) {
                // The pictures the state names (banners, the promo picture): small files in stubs/backend/images.
                images(ex, p.substring("/images/".length()));
                return;
            }
            if (p.equals("/qr")) {
                // A QR picture of the text asked for (the merchant's UPI QR), drawn with ZXing.
                Aeps.qr(ex);
                return;
            }
            if (p.startsWith(PaySdk.PREFIX)) {
                // The card SDK's own host (api.md section 9).
                PaySdk.handle(ex);
                return;
            }
            if (p.startsWith("/get/ekyc/") || p.startsWith("/do/ekyc/")) {
                // The eKYC partner API (com/lib/sps/network/WebInterface): JSON bodies.
                try (InputStream in = ex.getRequestBody()) {
                    Map<String, String> f = GSON.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8),
                            new com.google.gson.reflect.TypeToken<Map<String, String>>() { }.getType());
                    synchronized (Store.class) {
                        reply = Dmt.ekyc(p, f == null ? new LinkedHashMap<>() : f);
                    }
                }
            } else if (!p.equals(PATH) && !p.equals(PATH + "/")) {
                code = 404;
                reply = fail("Not found");
            } else if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
                code = 405;
                reply = fail("POST only");
            } else {
                reply = dispatch(parse(ex));
            }
        } catch (Exception e) {
            reply = fail("Server error: " + e);
        }
        try {
            // A String reply is a web page (a partner's hand-off page), anything else JSON.
            byte[] out = (reply instanceof String ? (String) reply : GSON.toJson(reply)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", reply instanceof String ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
            ex.sendResponseHeaders(code, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception ignored) {
            ex.close();
        }
    }

    static void images(HttpExchange ex, String name) throws java.io.IOException {
        java.nio.file.Path dir = java.nio.file.Paths.get("stubs/backend/images");
        if (!java.nio.file.Files.isDirectory(dir)) dir = java.nio.file.Paths.get(System.getProperty("user.dir"), "..", "stubs/backend/images");
        java.nio.file.Path f = dir.resolve(name).normalize();
        png(ex, f.startsWith(dir.normalize()) && java.nio.file.Files.isRegularFile(f) ? java.nio.file.Files.readAllBytes(f) : null);
    }

    /** Answers a PNG picture, or 404 where there is none. */
    static void png(HttpExchange ex, byte[] out) throws java.io.IOException {
        ex.getResponseHeaders().set("Content-Type", out == null ? "text/plain" : "image/png");
        ex.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (out != null) os.write(out);
        }
    }

    static Object dispatch(Map<String, String> f) throws Exception {
        Req q = new Req(f);
        String type = q.get("type").toLowerCase();
        String sub = q.get("sub_type").toLowerCase();
        String ca = q.get("ca_type").toLowerCase();
        String key = OPS.containsKey(type + "/" + sub + "/" + ca) ? type + "/" + sub + "/" + ca
                : OPS.containsKey(type + "/" + sub) ? type + "/" + sub : type;
        Op op = OPS.get(key);
        if (op == null) return fail("Unknown request type '" + q.get("type") + "'");
        if (!OPEN.contains(key)) {
            q.user = Store.session(q.get("token"), q.get("userid"));
            if (q.user == null) return obj("Action", "5", "message", "Session expired. Please login again.");
        }
        synchronized (Store.class) {
            return op.run(q);
        }
    }

    static Map<String, String> parse(HttpExchange ex) throws Exception {
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            in.transferTo(bo);
            body = bo.toByteArray();
        }
        Map<String, String> f = new LinkedHashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) form(q, f);
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.toLowerCase().startsWith("multipart/")) multipart(body, ct, f);
        else form(new String(body, StandardCharsets.UTF_8), f);
        return f;
    }

    static void form(String s, Map<String, String> f) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            f.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** multipart/form-data: text parts become fields; a file part becomes "<filename> (<size> bytes)". */
    static void multipart(byte[] body, String ct, Map<String, String> f) {
        int b = ct.indexOf("boundary=");
        if (b < 0) return;
        String boundary = ct.substring(b + 9).split(";")[0].replace("\"", "").trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            String val = part.substring(h + 4);
            if (val.endsWith("\r\n")) val = val.substring(0, val.length() - 2);
            java.util.regex.Matcher n = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!n.find()) continue;
            java.util.regex.Matcher fn = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            f.put(n.group(1), fn.find() ? fn.group(1) + " (" + val.length() + " bytes)"
                    : new String(val.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    /** Copies of the given seed rows, each reduced to the keys the app reads (all keys when none given). */
    public static List<Map<String, Object>> rows(List<Map<String, Object>> src, String... keys) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : src) {
            Map<String, Object> m = new LinkedHashMap<>();
            if (keys.length == 0) m.putAll(r);
            for (String k : keys) m.put(k, r.containsKey(k) ? r.get(k) : "");
            out.add(m);
        }
        return out;
    }
}
