// Stand-in for the app's backend server, which cannot be had here (see StubServer).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend server, which cannot be had: a small HTTP server on 127.0.0.1 with in-memory state.
 * It answers the paths of IHttpApiSource with the envelope the app reads ({code: "0000" on success, message, data,
 * errors}), and the Baidu web API and JuHe paths the models call by URL. Seed data: the JSON files in stubs/server/seed.
 */
public final class StubServer {

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A refusal that a handler throws; it becomes the error envelope. */
    public static class Refusal extends RuntimeException {
        final Map<String, Object> body;

        Refusal(Map<String, Object> body) {
            super(String.valueOf(body.get("message")));
            this.body = body;
        }
    }

    static final Gson GSON = new Gson();
    private static final Map<String, Handler> ROUTES = new HashMap<>();
    private static HttpServer server;
    static String root;

    private StubServer() {
    }

    /** Starts the server once (port 0: any free port) and points the app's URL settings at it; returns its root URL. */
    public static synchronized String start(int port) throws Exception {
        if (server != null) {
            return root;
        }
        AccountApi.register();
        HomeApi.register();
        OrderApi.register();
        WalletApi.register();
        NoticeApi.register();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StubServer::serve);
        server.start();
        root = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("app.base.url", root + "interface/");
        System.setProperty("app.baidu.url", root);
        System.setProperty("app.juhe.url", root);
        System.out.println("[server] backend stand-in on " + root);
        return root;
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    static void route(String path, Handler handler) {
        ROUTES.put(path, handler);
    }

    private static void serve(HttpExchange ex) {
        Object body;
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/(interface/)?", "");
            if (path.endsWith("/") && !ROUTES.containsKey(path)) {
                path = path.substring(0, path.length() - 1);
            }
            Handler handler = ROUTES.get(path);
            Req req = new Req(ex);
            body = handler == null ? fail("1005", "path", "no such interface: " + path) : handler.handle(req);
        } catch (Refusal r) {
            body = r.body;
        } catch (Exception e) {
            e.printStackTrace();
            body = fail("9999", "server", String.valueOf(e));
        }
        try {
            // a String is a page of the stand-in's own, anything else the JSON envelope
            byte[] out = (body instanceof String ? (String) body : GSON.toJson(body)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", (body instanceof String ? "text/html" : "application/json") + "; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    // ---- envelope ----

    static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", "0000");
        m.put("message", "");
        m.put("data", data);
        return m;
    }

    /** One page of a list, with the pager the list screens read. */
    static Map<String, Object> page(List<?> all, Req req) {
        int perPage = Math.max(1, req.getInt("perpage", 10));
        int current = Math.max(1, req.getInt("page", 1));
        int from = Math.min(all.size(), (current - 1) * perPage);
        Map<String, Object> m = ok(new ArrayList<>(all.subList(from, Math.min(all.size(), from + perPage))));
        Map<String, Object> pager = new LinkedHashMap<>();
        pager.put("totalCount", all.size());
        pager.put("pageCount", (all.size() + perPage - 1) / perPage);
        pager.put("currentPage", current);
        pager.put("perPage", perPage);
        m.put("pager", pager);
        return m;
    }

    /** Error envelope with errors as a list of {field: message}. */
    static Map<String, Object> fail(String code, String field, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        List<Map<String, String>> errors = new ArrayList<>();
        Map<String, String> e = new LinkedHashMap<>();
        e.put(field, message);
        errors.add(e);
        m.put("errors", errors);
        return m;
    }

    /** Error envelope with errors as a string, for the responses that read it so. */
    static Map<String, Object> failStr(String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", "1008");
        m.put("message", message);
        m.put("errors", message);
        return m;
    }

    static Refusal refuse(String field, String message) {
        return new Refusal(fail("1008", field, message));
    }

    static Refusal refuseStr(String message) {
        return new Refusal(failStr(message));
    }

    /** Reads a seed file of stubs/server/seed. */
    static <T> T seed(String name, TypeToken<T> type) {
        try {
            File f = new File("stubs/server/seed/" + name);
            return GSON.fromJson(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), type.getType());
        } catch (Exception e) {
            throw new IllegalStateException("seed " + name, e);
        }
    }

    /** A request: query, form and multipart text fields in one map; repeated fields (images[]) in lists. */
    public static final class Req {
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, List<String>> lists = new HashMap<>();

        Req(HttpExchange ex) throws Exception {
            parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parseForm(String raw) throws Exception {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                put(k, v);
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + boundary)) {
                int head = part.indexOf("\r\n\r\n");
                int name = part.indexOf("name=\"");
                if (head < 0 || name < 0 || name > head) {
                    continue;
                }
                String key = part.substring(name + 6, part.indexOf('"', name + 6));
                String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                put(key, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }

        private void put(String k, String v) {
            params.put(k, v);
            lists.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }

        private static byte[] readAll(InputStream in) throws Exception {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }

        String get(String k) {
            String v = params.get(k);
            return v == null ? "" : v.trim();
        }

        int getInt(String k, int def) {
            try {
                return (int) Double.parseDouble(get(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double getDouble(String k) {
            try {
                return Double.parseDouble(get(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        List<String> list(String k) {
            List<String> l = lists.get(k);
            return l == null ? new ArrayList<String>() : l;
        }

        /** The user of the request's token; refused when there is none. */
        AccountApi.User user() {
            AccountApi.User u = AccountApi.byToken(get("token"));
            if (u == null) {
                throw new Refusal(fail("1004", "token", "请先登录"));
            }
            return u;
        }
    }
}
