package gymserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the gym server stand-in (see GymServer): everything the server knows, in memory, seeded
 * at start from the plain data file stubs/gymserver/seed.json.
 * <p>
 * The seed's top-level "settings" object becomes {@link #settings}; every top-level array
 * becomes a table in {@link #tables}, its rows kept as the JsonObjects of the file, so a group
 * reads and writes the fields it needs and a field added to the seed needs no code here.
 * Conventions of the rows:
 * <ul>
 * <li>Each table has one id field named as the app names it (userId, storeId, orderNo ...);
 * {@link #insert} gives the next free number.</li>
 * <li>Dates and times are strings "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd"); {@link #millis}
 * turns them into epoch milliseconds for beans that read a long. In the seed, "{today}",
 * "{today+3}" and "{today-2}" inside a string stand for that day (yyyy-MM-dd), so dated rows
 * (classes, bookings, records) stay current.</li>
 * <li>A row that belongs to a user has userId; users' money, points and energy sit on the user
 * row.</li>
 * </ul>
 * Tables of the seed: users, stores, coaches, privateClasses, coachTimes, userPrivateClasses,
 * appointments, teamClasses, teamClassMembers, fitCards, userCards, devices, goodsCategories,
 * goodsSubCategories, goods, goodsComments, shoppingCart, orders, coupons, addresses,
 * walletRecords, rechargeOrders, withdrawals, pointsRecords, levels, messages, articles,
 * banners, gymEngines, activityTrains, topics, topicMembers, groups, groupMembers, posts,
 * postLikes, postComments, follows, reportTypes, reports, coachEvaluations, bodyRecords,
 * sportRecords, faces; and hobbies (an array of names).
 * <p>
 * Handlers run one at a time (GymServer holds this object's lock), so nothing here locks.
 */
public class State {

    /** The seed file, relative to the project root. */
    public static final String SEED_FILE = "stubs/gymserver/seed.json";
    /** The seed on the class path (pom.xml copies stubs/gymserver/*.json there). */
    public static final String SEED_RESOURCE = "/gymserver/seed.json";

    public final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    public JsonObject settings = new JsonObject();
    /** The names of the interests a user may pick (user/queryHobbies). */
    public final List<String> hobbies = new ArrayList<>();

    /** The last SMS code sent to each phone (tests read it here). */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** Login tokens handed out, to user ids. */
    public final Map<String, Integer> tokens = new LinkedHashMap<>();
    /** The user of the last login, the session of the one app this stand-in serves. */
    public Integer sessionUserId;
    /** Uploaded files by the path they are served at. */
    public final Map<String, Req.Upload> uploads = new LinkedHashMap<>();

    private final Random random = new SecureRandom();
    private int orderSeq;

    /** A state seeded from seed.json. */
    public static State load() {
        State state = new State();
        state.seed(readSeed());
        return state;
    }

    // ---- tables ----

    /** The rows of a table (an empty table is made on first use). */
    public List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** The first row whose field equals value (compared as text), or null. */
    public JsonObject find(String table, String field, Object value) {
        String v = String.valueOf(value);
        for (JsonObject row : table(table)) {
            if (row.has(field) && Json.str(row, field).equals(v)) {
                return row;
            }
        }
        return null;
    }

    /** The rows whose field equals value (compared as text), in table order. */
    public List<JsonObject> where(String table, String field, Object value) {
        String v = String.valueOf(value);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (row.has(field) && Json.str(row, field).equals(v)) {
                out.add(row);
            }
        }
        return out;
    }

    /** One more than the largest idField of the table. */
    public int nextId(String table, String idField) {
        int max = 0;
        for (JsonObject row : table(table)) {
            max = Math.max(max, Json.i(row, idField));
        }
        return max + 1;
    }

    /** Gives row the next idField and appends it; returns row. */
    public JsonObject insert(String table, String idField, JsonObject row) {
        row.addProperty(idField, nextId(table, idField));
        table(table).add(row);
        return row;
    }

    /** Appends row as it is; returns row. */
    public JsonObject add(String table, JsonObject row) {
        table(table).add(row);
        return row;
    }

    public boolean remove(String table, JsonObject row) {
        return table(table).remove(row);
    }

    // ---- users ----

    public JsonObject user(int userId) {
        return find("users", "userId", userId);
    }

    public JsonObject userByPhone(String phone) {
        return phone == null || phone.isEmpty() ? null : find("users", "phone", phone);
    }

    /** Makes user the session's user and returns a fresh token for it. */
    public String signIn(JsonObject user) {
        int userId = Json.i(user, "userId");
        sessionUserId = userId;
        String token = "tk" + userId + "-" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        tokens.put(token, userId);
        return token;
    }

    /** Ends the user's session and tokens. */
    public void signOut(int userId) {
        if (sessionUserId != null && sessionUserId == userId) {
            sessionUserId = null;
        }
        tokens.values().removeIf(id -> id == userId);
    }

    // ---- SMS codes ----

    /** A fresh 6-digit code for the phone, replacing any earlier one. */
    public String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** Whether code is the last one sent to phone; a matching code is used up. */
    public boolean useSmsCode(String phone, String code) {
        String sent = smsCodes.get(phone);
        if (sent != null && code != null && sent.equals(code.trim())) {
            smsCodes.remove(phone);
            return true;
        }
        return false;
    }

    // ---- orders and files ----

    /** A new order number: prefix, the time, a sequence, e.g. S20240501103000001. */
    public String newOrderNo(String prefix) {
        orderSeq++;
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                + String.format("%03d", orderSeq % 1000);
    }

    /** Keeps an uploaded file and returns the path it is served at (GET). */
    public String keep(Req.Upload upload) {
        String name = upload.fileName == null || upload.fileName.isEmpty() ? "file" : upload.fileName;
        name = name.replaceAll("[^A-Za-z0-9._-]", "_");
        upload.path = "/uploads/" + (uploads.size() + 1) + "/" + name;
        uploads.put(upload.path, upload);
        return upload.path;
    }

    // ---- dates ----

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String today() {
        return day(0);
    }

    /** The day offset days from today, yyyy-MM-dd. */
    public static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /**
     * Epoch milliseconds of a text starting "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or
     * "yyyy-M-d" (the app sends dates unpadded); the rest is ignored, so a class time
     * "2024-05-01 19:00-20:00" reads as its start. -1 when it is none of them.
     */
    public static long millis(String text) {
        if (text == null) {
            return -1;
        }
        String t = text.trim();
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String p : patterns) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p);
                f.setLenient(false);
                return f.parse(t).getTime();
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return -1;
    }

    public static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    // ---- seed ----

    private static final Pattern TODAY = Pattern.compile("\\{today([+-]\\d+)?\\}");

    private void seed(JsonObject root) {
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            JsonElement value = resolveDays(e.getValue());
            if ("settings".equals(e.getKey()) && value.isJsonObject()) {
                settings = value.getAsJsonObject();
            } else if ("hobbies".equals(e.getKey()) && value.isJsonArray()) {
                for (JsonElement h : value.getAsJsonArray()) {
                    hobbies.add(h.getAsString());
                }
            } else if (value.isJsonArray()) {
                List<JsonObject> rows = table(e.getKey());
                for (JsonElement row : value.getAsJsonArray()) {
                    if (row.isJsonObject()) {
                        rows.add(row.getAsJsonObject());
                    }
                }
            }
        }
    }

    /** The element with every "{today±N}" in its strings replaced by that day. */
    private static JsonElement resolveDays(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            Matcher m = TODAY.matcher(s);
            if (!m.find()) {
                return e;
            }
            StringBuffer out = new StringBuffer();
            m.reset();
            while (m.find()) {
                int offset = m.group(1) == null ? 0 : Integer.parseInt(m.group(1).replace("+", ""));
                m.appendReplacement(out, day(offset));
            }
            m.appendTail(out);
            return new JsonPrimitive(out.toString());
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                a.add(resolveDays(item));
            }
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                o.add(entry.getKey(), resolveDays(entry.getValue()));
            }
            return o;
        }
        return e;
    }

    /**
     * The seed: the file named by the system property gym.seed, else stubs/gymserver/seed.json
     * in the working folder or one of its parents (mvn and the main run from the project root),
     * else the copy on the class path.
     */
    private static JsonObject readSeed() {
        try {
            String text = null;
            String property = System.getProperty("gym.seed");
            if (property != null && new File(property).isFile()) {
                text = new String(Files.readAllBytes(new File(property).toPath()), StandardCharsets.UTF_8);
            }
            for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
                 text == null && dir != null; dir = dir.getParentFile()) {
                File f = new File(dir, SEED_FILE);
                if (f.isFile()) {
                    text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                }
            }
            if (text == null) {
                InputStream in = State.class.getResourceAsStream(SEED_RESOURCE);
                if (in == null) {
                    throw new IllegalStateException("gym server stand-in: no " + SEED_FILE
                            + " under the working folder and no " + SEED_RESOURCE + " on the class path");
                }
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                    text = new String(out.toByteArray(), StandardCharsets.UTF_8);
                } finally {
                    in.close();
                }
            }
            return new JsonParser().parse(text).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("gym server stand-in: can't read the seed", e);
        }
    }
}
