package gymserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the gym server stand-in (see GymServer): one request as a handler reads it. The
 * parameters are the query string and the form body (url-encoded or multipart) together; a
 * multipart file part is kept as an Upload.
 */
public class Req {

    /** A file sent in a multipart body, kept in memory and served back at its url. */
    public static class Upload {
        public final String field;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;
        /** Set when State.keep stores it: the path it is served at, e.g. /uploads/3/a.jpg */
        public String path;

        public Upload(String field, String fileName, String contentType, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final String method;
    private final String path;
    private final String baseUrl;
    private final Map<String, List<String>> params;
    private final List<Upload> files;
    private final State state;

    public Req(String method, String path, String baseUrl, Map<String, List<String>> params,
               List<Upload> files, State state) {
        this.method = method;
        this.path = path;
        this.baseUrl = baseUrl;
        this.params = params != null ? params : new LinkedHashMap<String, List<String>>();
        this.files = files != null ? files : new ArrayList<Upload>();
        this.state = state;
    }

    public String method() {
        return method;
    }

    /** The path without host and query, e.g. /api/userInfo/login */
    public String path() {
        return path;
    }

    /** http://host:port of the stand-in as the client reached it, for links to served files. */
    public String baseUrl() {
        return baseUrl;
    }

    public State state() {
        return state;
    }

    /** All parameters (first value of each). */
    public Map<String, String> params() {
        Map<String, String> out = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : params.entrySet()) {
            out.put(e.getKey(), e.getValue().isEmpty() ? "" : e.getValue().get(0));
        }
        return out;
    }

    /** Whether the parameter was sent at all (possibly empty). */
    public boolean has(String name) {
        return params.containsKey(name);
    }

    /** The parameter's first value, or null when it wasn't sent. */
    public String param(String name) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** The parameter trimmed, or def when it wasn't sent or is blank. */
    public String param(String name, String def) {
        String v = param(name);
        return v == null || v.trim().isEmpty() ? def : v.trim();
    }

    /** The parameter as a whole number ("12" and "12.0" read 12), or def. */
    public int intParam(String name, int def) {
        String v = param(name, null);
        if (v == null) {
            return def;
        }
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            try {
                double d = Double.parseDouble(v);
                return d == Math.rint(d) ? (int) d : def;
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    public double doubleParam(String name, double def) {
        String v = param(name, null);
        if (v == null) {
            return def;
        }
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The requested page, 1-based (the app starts at 1); 1 when not sent. */
    public int page() {
        return Math.max(1, intParam("page", 1));
    }

    /** The page size: "limit", else "pagesize" (both are used by the app), else 10. */
    public int limit() {
        int limit = intParam("limit", intParam("pagesize", 10));
        return limit > 0 ? limit : 10;
    }

    /**
     * The requested page of all. A request that sends no page at all gets every item (lists the
     * app asks for without paging).
     */
    public <T> List<T> slice(List<T> all) {
        if (!has("page")) {
            return all;
        }
        int from = (page() - 1) * limit();
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit())));
    }

    /** The files sent under the field name. */
    public List<Upload> files(String field) {
        List<Upload> out = new ArrayList<>();
        for (Upload u : files) {
            if (u.field.equals(field)) {
                out.add(u);
            }
        }
        return out;
    }

    /** Every file sent. */
    public List<Upload> files() {
        return files;
    }

    /**
     * The signed-in user, or null. Read from the {@code token} parameter when one is sent;
     * otherwise the user of the last login (the app sends no token: UserHelper's token is
     * never set, and most calls carry no user at all, so the stand-in keeps the signed-in user
     * as a server session does); with no session, the {@code userId} parameter.
     */
    public JsonObject user() {
        String token = param("token", null);
        if (token != null) {
            Integer id = state.tokens.get(token);
            if (id != null) {
                return state.user(id);
            }
        }
        if (state.sessionUserId != null) {
            return state.user(state.sessionUserId);
        }
        int userId = intParam("userId", 0);
        return userId > 0 ? state.user(userId) : null;
    }

    /** The signed-in user, or a refusal (code 401, 请先登录). */
    public JsonObject requireUser() {
        JsonObject user = user();
        if (user == null) {
            throw Json.refuse(401, "请先登录");
        }
        return user;
    }

    /** The signed-in user's id, or a refusal. */
    public int userId() {
        return Json.i(requireUser(), "userId");
    }
}
