package gymserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the gym server stand-in (see GymServer): the answer shapes the app's beans read.
 * Every answer has {@code code} (200 = success) and {@code msg}; data sits under {@code data},
 * or under {@code page} for the list beans that read a PageBean.
 */
public final class Json {

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static final int OK = 200;
    public static final String OK_MSG = "成功";

    private Json() {
    }

    /** A refused request: GymServer answers {code, msg} for it. */
    public static class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final int code;

        public Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** For {@code throw Json.refuse("...")}: code 400 and the message the app shows. */
    public static Refused refuse(String msg) {
        return new Refused(400, msg);
    }

    public static Refused refuse(int code, String msg) {
        return new Refused(code, msg);
    }

    /** {code:200, msg:"成功"} */
    public static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("code", OK);
        o.addProperty("msg", OK_MSG);
        return o;
    }

    /** {code:200, msg:"成功", data:data} */
    public static JsonObject ok(Object data) {
        return okMsg(OK_MSG, data);
    }

    /** {code:200, msg:msg, data:data}; data null leaves data out. */
    public static JsonObject okMsg(String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", OK);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", tree(data));
        }
        return o;
    }

    /** {code:code, msg:msg} */
    public static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /**
     * {code:200, msg, data:{list:[the requested page of all], totalCount:n}}: for beans with
     * data.list.
     */
    public static JsonObject okList(Req req, List<?> all) {
        return ok(pageObject(req, all));
    }

    /**
     * {code:200, msg, page:{list:[the requested page of all], totalCount, ...}}: for beans with
     * page.list.
     */
    public static JsonObject okPage(Req req, List<?> all) {
        JsonObject o = ok();
        o.add("page", pageObject(req, all));
        return o;
    }

    /** {list:[the requested page of all], totalCount, currPage, pageSize, totalPage} */
    public static JsonObject pageObject(Req req, List<?> all) {
        JsonObject page = new JsonObject();
        page.add("list", tree(req.slice(all)));
        page.addProperty("totalCount", all.size());
        page.addProperty("currPage", req.page());
        page.addProperty("pageSize", req.limit());
        page.addProperty("totalPage", (all.size() + req.limit() - 1) / req.limit());
        return page;
    }

    /** Any value as a JSON tree (JsonElement as is, null as JSON null). */
    public static JsonElement tree(Object o) {
        if (o == null) {
            return JsonNull.INSTANCE;
        }
        if (o instanceof JsonElement) {
            return (JsonElement) o;
        }
        return GSON.toJsonTree(o);
    }

    /** An object from key/value pairs: obj("a", 1, "b", "x"). */
    public static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            o.add(String.valueOf(keyValues[i]), tree(keyValues[i + 1]));
        }
        return o;
    }

    /** A copy of the named fields of src (absent ones left out). */
    public static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            if (src.has(key)) {
                o.add(key, src.get(key).deepCopy());
            }
        }
        return o;
    }

    public static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    // ---- reading fields of state rows (absent or null gives the default) ----

    public static String str(JsonObject o, String key) {
        return str(o, key, "");
    }

    public static String str(JsonObject o, String key, String def) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return def;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static int i(JsonObject o, String key) {
        return (int) Math.round(d(o, key));
    }

    public static long l(JsonObject o, String key) {
        return Math.round(d(o, key));
    }

    public static double d(JsonObject o, String key) {
        String s = str(o, key, "");
        try {
            return s.isEmpty() ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean b(JsonObject o, String key) {
        String s = str(o, key, "");
        return "true".equals(s) || "1".equals(s);
    }

    /** The string items of an array field (absent gives an empty list). */
    public static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                out.add(item.isJsonPrimitive() ? item.getAsString() : item.toString());
            }
        }
        return out;
    }

    /** Money as the app shows it, two decimals: 12.5 gives "12.50". */
    public static String money(double value) {
        return String.format(java.util.Locale.ROOT, "%.2f", value);
    }

    /** Rounds to cents, so sums of amounts stay exact. */
    public static double cents(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
