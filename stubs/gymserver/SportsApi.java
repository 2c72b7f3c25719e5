package gymserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the gym server stand-in (see GymServer): the sports tab, i.e. the paths of SportsHttp
 * that UserApi doesn't answer, and the two body-scan pages the body screens show.
 * <p>
 * Paths: /api/sport/{saveSportData, sportRecord, sportTypeList, sportDataCount};
 * /api/store/share; /statics/visbody/visbody/{VisbodyFitNormalDemo, VisbodyFitShapeDemo}/index.html
 * (HTML: a String answer is sent as text/html).
 * <p>
 * Sport records (table sportRecords, also read by UserApi's userSportRecord): sportType 1 run,
 * 2 walk, 3 ride (0 a class); sportStep the steps of a walk; distance km; sportTime seconds;
 * calorie kcal; startDate; kind oxy, unoxy, teamClass or privateClass.
 */
public final class SportsApi {

    private SportsApi() {
    }

    public static void register(Map<String, Handler> routes) {
        routes.put("/api/sport/saveSportData", SportsApi::saveSportData);
        routes.put("/api/sport/sportRecord", SportsApi::sportRecord);
        routes.put("/api/sport/sportTypeList", SportsApi::sportTypeList);
        routes.put("/api/sport/sportDataCount", SportsApi::sportDataCount);
        routes.put("/api/store/share", SportsApi::share);
        routes.put("/statics/visbody/visbody/VisbodyFitNormalDemo/index.html", req -> scanPage(req, false));
        routes.put("/statics/visbody/visbody/VisbodyFitShapeDemo/index.html", req -> scanPage(req, true));
    }

    private static final Pattern DURATION = Pattern.compile("(?:(\\d+) days? )?(\\d+):(\\d{1,2}):(\\d{1,2})");

    /**
     * Saves a finished run (1), walk (2) or ride (3): sportStep is the speed in m/s of a run or
     * ride and the steps of a walk, distance km, sportTime as the timer shows it ("00:12:05" or
     * "1 day 01:00:00"), energy kcal. The record starts sportTime before now.
     */
    private static Object saveSportData(Req req) {
        State st = req.state();
        int uid = req.userId();
        int type = req.intParam("sportType", 0);
        if (type < 1 || type > 3) {
            throw Json.refuse("运动类型错误");
        }
        long seconds = seconds(req.param("sportTime", ""));
        if (seconds <= 0) {
            throw Json.refuse("运动时间太短，无法保存");
        }
        double distance = req.doubleParam("distance", 0);
        double energy = req.doubleParam("energy", 0);
        double step = req.doubleParam("sportStep", 0);
        if (distance < 0 || energy < 0 || step < 0) {
            throw Json.refuse("运动数据错误");
        }
        st.insert("sportRecords", "recordId", Json.obj("userId", uid, "sportType", type, "kind", "oxy",
                "sportStep", type == 2 ? String.valueOf(Math.round(step)) : "0", "distance", Json.cents(distance),
                "sportTime", seconds, "calorie", Math.round(energy * 10) / 10.0,
                "startDate", State.format(System.currentTimeMillis() - seconds * 1000), "deviceName", "手机"));
        return Json.okMsg("运动数据已保存", null);
    }

    /** SportsBean: the days with a sport record, team classes attended and private lessons held. */
    private static Object sportRecord(Req req) {
        State st = req.state();
        int uid = req.userId();
        Set<String> days = new LinkedHashSet<>();
        for (JsonObject r : st.where("sportRecords", "userId", uid)) {
            days.add(Json.str(r, "startDate").length() >= 10 ? Json.str(r, "startDate").substring(0, 10) : "");
        }
        int team = 0;
        for (JsonObject m : st.where("teamClassMembers", "userId", uid)) {
            team += Json.b(m, "signIn") ? 1 : 0;
        }
        int lessons = 0;
        for (JsonObject a : st.where("appointments", "userId", uid)) {
            String time = Json.str(a, "date") + " " + Json.str(a, "timeName");
            if (Json.i(a, "classStatus") != 2 && System.currentTimeMillis() >= UserApi.classEnd(time)) {
                lessons++;
            }
        }
        return Json.ok(Json.obj("activity", String.valueOf(days.size()), "teamClassCount", String.valueOf(team),
                "privateClassCount", String.valueOf(lessons)));
    }

    /**
     * SportsTypeBean: the user's distance and energy of all records (sportType 0) or of one
     * sportType, the energy split by kind.
     */
    private static Object sportTypeList(Req req) {
        int type = req.intParam("sportType", 0);
        double distance = 0;
        double[] kcal = new double[4];
        for (JsonObject r : req.state().where("sportRecords", "userId", req.userId())) {
            if (type == 0 || Json.i(r, "sportType") == type) {
                distance += Json.d(r, "distance");
                String kind = Json.str(r, "kind", "oxy");
                int k = "unoxy".equals(kind) ? 1 : "teamClass".equals(kind) ? 2 : "privateClass".equals(kind) ? 3 : 0;
                kcal[k] += Json.d(r, "calorie");
            }
        }
        return Json.ok(Json.obj("distance", Json.money(distance), "energy", kcal(kcal[0] + kcal[1] + kcal[2] + kcal[3]),
                "oxyKcal", kcal(kcal[0]), "unoxyKcal", kcal(kcal[1]), "teamClassKcal", kcal(kcal[2]),
                "privateClassKcal", kcal(kcal[3])));
    }

    /**
     * DataStatisticsBean: the records of sportType in this week (countType 0), month (1), year (2)
     * or all (3), newest first, and their totals; sumSportStep is the average speed in m/s of runs
     * and rides, the steps of walks.
     */
    private static Object sportDataCount(Req req) {
        int type = req.intParam("sportType", 0);
        if (type < 1 || type > 3) {
            throw Json.refuse("运动类型错误");
        }
        long from = periodStart(req.intParam("countType", 3));
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject r : req.state().where("sportRecords", "userId", req.userId())) {
            if (Json.i(r, "sportType") == type && State.millis(Json.str(r, "startDate")) >= from) {
                records.add(r);
            }
        }
        records.sort((a, b) -> Json.str(b, "startDate").compareTo(Json.str(a, "startDate")));
        double distance = 0;
        long seconds = 0;
        double energy = 0;
        long steps = 0;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : records) {
            distance += Json.d(r, "distance");
            seconds += Json.l(r, "sportTime");
            energy += Json.d(r, "calorie");
            steps += Json.l(r, "sportStep");
            list.add(Json.obj("data", Json.str(r, "startDate"), "sportTime", duration(Json.l(r, "sportTime")),
                    "energy", kcal(Json.d(r, "calorie")), "sportStep", type == 2 ? String.valueOf(Json.l(r, "sportStep"))
                            : Json.money(speed(Json.d(r, "distance"), Json.l(r, "sportTime")))));
        }
        JsonObject info = Json.obj("sumDistance", Json.cents(distance), "cishu", String.valueOf(records.size()),
                "sumST", duration(seconds), "sumEnergy", Math.round(energy * 10) / 10.0,
                "sumSportStep", type == 2 ? steps : Json.cents(speed(distance, seconds)), "list", list);
        return Json.ok(Json.obj("mapInfo", info));
    }

    /** shareTypeBean: the link of shareType (1 store, 2 sport results, 3 article) and the user. */
    private static Object share(Req req) {
        State st = req.state();
        JsonObject link = st.find("shares", "shareType", req.param("shareType", ""));
        if (link == null) {
            throw Json.refuse(404, "分享类型错误");
        }
        JsonObject user = req.user();
        JsonObject o = Json.pick(link, "linkUrl", "title", "imgUrl", "content");
        o.addProperty("nickname", Json.str(user, "nickname"));
        o.addProperty("headImgUrl", Json.str(user, "headImgUrl"));
        return Json.ok(o);
    }

    /** The page of body scan id: its body data (normal) or its posture (shape). */
    private static Object scanPage(Req req, boolean shape) {
        String id = req.param("id", "");
        JsonObject scan = id.isEmpty() ? null : req.state().find("bodyRecords", "scanid", id);
        String title = shape ? "体态评估" : "体测报告";
        StringBuilder body = new StringBuilder();
        body.append("<h3>").append(title).append("</h3><p>扫描编号：").append(html(id)).append("</p>");
        if (scan == null) {
            body.append("<p>未找到该扫描记录</p>");
        } else if (shape) {
            JsonElement posture = scan.get("posture");
            List<String> results = posture != null && posture.isJsonObject()
                    ? Json.strings(posture.getAsJsonObject(), "results") : new ArrayList<String>();
            body.append("<p>检测时间：").append(html(Json.str(scan, "createDate"))).append("</p><ul>");
            for (String r : results) {
                body.append("<li>").append(html(r)).append("</li>");
            }
            body.append(results.isEmpty() ? "<li>体态良好</li>" : "").append("</ul>");
        } else {
            body.append("<p>检测时间：").append(html(Json.str(scan, "createDate"))).append("</p>")
                    .append("<p>体重：").append(html(Json.str(scan, "weight"))).append(" kg</p>")
                    .append("<p>BMI：").append(html(Json.str(scan, "bmi"))).append("</p>")
                    .append("<p>体脂率：").append(html(Json.str(scan, "percentBodyFat"))).append(" %</p>")
                    .append("<p>肌肉量：").append(html(Json.str(scan, "muscle"))).append(" kg</p>");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width, initial-scale=1.0\"><title>" + title + "</title></head><body>"
                + body + "</body></html>";
    }

    // ==== helpers ====

    /** Seconds of "HH:mm:ss", "1 day 01:00:00" or a plain number; -1 when it is none of them. */
    private static long seconds(String text) {
        Matcher m = DURATION.matcher(text.trim());
        if (m.matches()) {
            long days = m.group(1) == null ? 0 : Long.parseLong(m.group(1));
            return days * 86400 + Long.parseLong(m.group(2)) * 3600 + Long.parseLong(m.group(3)) * 60
                    + Long.parseLong(m.group(4));
        }
        try {
            return Math.round(Double.parseDouble(text.trim()));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** "HH:mm:ss" of seconds (hours may pass 24). */
    private static String duration(long seconds) {
        return String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** m/s of km in seconds. */
    private static double speed(double km, long seconds) {
        return seconds > 0 ? km * 1000 / seconds : 0;
    }

    private static String kcal(double value) {
        return String.format(Locale.ROOT, "%.1f", value);
    }

    /** Start of this week (Monday), month or year for countType 0, 1, 2; 0 for all. */
    private static long periodStart(int countType) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        switch (countType) {
            case 0:
                c.add(Calendar.DATE, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
                return c.getTimeInMillis();
            case 1:
                c.set(Calendar.DAY_OF_MONTH, 1);
                return c.getTimeInMillis();
            case 2:
                c.set(Calendar.DAY_OF_YEAR, 1);
                return c.getTimeInMillis();
            default:
                return 0;
        }
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
