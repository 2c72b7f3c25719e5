package gymserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's back-end servers (the API hosts under .example that the *Http classes
 * and a few screens call): one small HTTP server, on any host, that answers every path the app
 * calls with the JSON its bean classes read (code 200 and data for success, another code and a
 * msg for a refused request), computed from the request and the in-memory State seeded from
 * seed.json. The app reaches it through the system property gym.server (read by OkGoWrapper).
 * It never reports a payment as made: orders and top-ups stay unpaid.
 * <p>
 * In-process: {@link #start()} (a free loopback port; returns the base URL) and {@link #stop()};
 * {@link #state()} lets tests read SMS codes and seeded ids. Alone: {@code main [port]}.
 * <p>
 * Adding an endpoint group: write a class gymserver.MainApi, FoundApi, ShopApi or SportsApi with
 * {@code public static void register(Map<String, Handler> routes)} that puts its paths
 * ({@code routes.put("/api/x/y", req -> Json.ok(...))}); GymServer finds it by name (see GROUPS),
 * so this file needs no change. A path may be registered once only (a second put fails at start
 * and names the path): UserApi's comment lists the paths it answers. Handlers share State (its
 * tables are public) and run one at a time.
 */
public final class GymServer {

    /** The endpoint groups, each a class with a static register(Map<String, Handler>). */
    private static final String[] GROUPS = {
            "gymserver.UserApi", "gymserver.MainApi", "gymserver.FoundApi",
            "gymserver.ShopApi", "gymserver.SportsApi"};

    private static volatile HttpServer server;
    private static ExecutorService executor;
    private static String baseUrl;
    private static volatile State state;
    private static volatile Map<String, Handler> routes;
    private static boolean log;

    private GymServer() {
    }

    /** Starts the server on a free loopback port (if not running) and returns its base URL. */
    public static synchronized String start() {
        return start(0);
    }

    private static synchronized String start(int port) {
        if (server != null) {
            return baseUrl;
        }
        State fresh = State.load();
        Map<String, Handler> freshRoutes = routes();
        try {
            HttpServer s = HttpServer.create(
                    new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "gym-server");
                t.setDaemon(true);
                return t;
            });
            s.setExecutor(executor);
            s.createContext("/", GymServer::serve);
            s.start();
            server = s;
        } catch (IOException e) {
            throw new IllegalStateException("gym server stand-in: can't listen on port " + port, e);
        }
        state = fresh;
        routes = freshRoutes;
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
            baseUrl = null;
        }
    }

    /** The running (or last) server's state. */
    public static synchronized State state() {
        return state;
    }

    /** Runs the stand-in alone: {@code GymServer [port]}, port 8080 by default. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        log = true;
        String url = start(port);
        System.out.println("gym server stand-in: " + url + " (" + routes.size() + " paths)");
        new CountDownLatch(1).await();
    }

    /** Every group's paths, in one map that refuses a path put twice. */
    private static Map<String, Handler> routes() {
        Map<String, Handler> map = new LinkedHashMap<String, Handler>() {
            @Override
            public Handler put(String path, Handler handler) {
                if (containsKey(path)) {
                    throw new IllegalStateException("gym server stand-in: path registered twice: " + path);
                }
                return super.put(path, handler);
            }
        };
        for (String group : GROUPS) {
            Class<?> c;
            try {
                c = Class.forName(group);
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                Method register = c.getMethod("register", Map.class);
                register.invoke(null, map);
            } catch (ReflectiveOperationException e) {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new IllegalStateException("gym server stand-in: can't register " + group, cause);
            }
        }
        return map;
    }

    // ---- one request ----

    private static void serve(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            if (path.length() > 1 && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            State st = state();
            Map<String, Handler> handlers = routes;
            if (st == null || handlers == null) {
                send(exchange, 503, "text/plain; charset=utf-8", "stopped".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/uploads/")) {
                Req.Upload upload;
                synchronized (st) {
                    upload = st.uploads.get(path);
                }
                if (upload == null) {
                    send(exchange, 404, "text/plain; charset=utf-8", "no such file".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, upload.contentType, upload.bytes);
                }
                return;
            }

            Map<String, List<String>> params = new LinkedHashMap<>();
            List<Req.Upload> files = new ArrayList<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.toLowerCase().startsWith("multipart/form-data")) {
                parseMultipart(body, boundary(contentType), params, files);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }

            String host = exchange.getRequestHeaders().getFirst("Host");
            String base = host != null ? "http://" + host : baseUrl;
            Req req = new Req(method, path, base, params, files, st);
            Handler handler = handlers.get(path);
            Object answer;
            if (handler == null) {
                answer = Json.fail(404, "接口不存在：" + path);
            } else {
                try {
                    synchronized (st) {
                        answer = handler.handle(req);
                    }
                } catch (Json.Refused refused) {
                    answer = Json.fail(refused.code, refused.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    answer = Json.fail(500, "服务器错误：" + e);
                }
            }
            if (answer instanceof String) {
                // A handler's String answer is a page: sent as HTML.
                send(exchange, 200, "text/html; charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonElement json = Json.tree(answer);
            if (log) {
                JsonObject o = json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
                System.out.println(method + " " + path + " -> " + Json.str(o, "code") + " " + Json.str(o, "msg"));
            }
            send(exchange, 200, "application/json; charset=utf-8",
                    Json.GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        Headers headers = exchange.getResponseHeaders();
        headers.set("Content-Type", contentType != null ? contentType : "application/octet-stream");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** a=1&b=x%20y into params (a key sent twice keeps both values). */
    private static void parseForm(String text, Map<String, List<String>> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            addParam(params, key, value);
        }
    }

    private static void addParam(Map<String, List<String>> params, String key, String value) {
        List<String> values = params.get(key);
        if (values == null) {
            values = new ArrayList<>();
            params.put(key, values);
        }
        values.add(value);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            return s;
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern DISPOSITION_NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern DISPOSITION_FILE = Pattern.compile("\\bfilename=\"([^\"]*)\"");

    private static String boundary(String contentType) {
        Matcher m = BOUNDARY.matcher(contentType);
        return m.find() ? m.group(1) : "";
    }

    /** multipart/form-data: text parts into params, file parts (with a filename) into files. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, List<String>> params,
                                       List<Req.Upload> files) {
        if (boundary.isEmpty()) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') {
                start += 2;
            }
            int next = indexOf(body, delimiter, start);
            int headersEnd = indexOf(body, headerEnd, start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int contentStart = headersEnd + headerEnd.length;
            int contentEnd = Math.max(contentStart, next - 2);
            byte[] content = Arrays.copyOfRange(body, contentStart, contentEnd);
            String name = null;
            String fileName = null;
            String type = "application/octet-stream";
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    Matcher n = DISPOSITION_NAME.matcher(line);
                    if (n.find()) {
                        name = n.group(1);
                    }
                    Matcher f = DISPOSITION_FILE.matcher(line);
                    if (f.find()) {
                        fileName = f.group(1);
                    }
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring("content-type:".length()).trim();
                }
            }
            if (name != null) {
                if (fileName != null) {
                    files.add(new Req.Upload(name, fileName, type, content));
                } else {
                    addParam(params, name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
