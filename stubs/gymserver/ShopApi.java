package gymserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the gym server stand-in (see GymServer): the store tab, i.e. the paths of ShopHttp that
 * MainHttp doesn't call as well.
 * <p>
 * Paths: /api/store/recommendedStores; /api/coach/recommendCoach; /api/teamClass/info;
 * /api/teamClassOrder/{createOrder, freeTeamClassOrder}. ShopHttp's /api/coach/list and
 * /api/teamClass/storeTeamClassList are MainHttp's paths too and MainApi answers them.
 * ShopTeamClassActivity calls no path (it only names a base URL for the class's HTML).
 * <p>
 * Team classes: a paid class (teamClassType 1) is bought through an unpaid order (orderType 1)
 * that nothing here marks paid, so its place is not taken; a free class (teamClassType 0) is
 * booked at once (a teamClassMembers row, one more in actulNum).
 */
public final class ShopApi {

    private ShopApi() {
    }

    public static void register(Map<String, Handler> routes) {
        routes.put("/api/store/recommendedStores", ShopApi::recommendedStores);
        routes.put("/api/coach/recommendCoach", ShopApi::recommendCoach);
        routes.put("/api/teamClass/info", ShopApi::teamClassInfo);
        routes.put("/api/teamClassOrder/createOrder", ShopApi::createOrder);
        routes.put("/api/teamClassOrder/freeTeamClassOrder", ShopApi::freeTeamClassOrder);
    }

    /**
     * RecommendedStoresBean: the store nearest to userLng/userLat, with its distance; without a
     * location, the first recommended store and no distance.
     */
    private static Object recommendedStores(Req req) {
        State st = req.state();
        double lng = req.doubleParam("userLng", Double.NaN);
        double lat = req.doubleParam("userLat", Double.NaN);
        boolean located = !Double.isNaN(lng) && !Double.isNaN(lat);
        JsonObject store = null;
        if (located) {
            store = FoundApi.nearestStore(st, lat, lng);
        } else {
            for (JsonObject s : st.table("stores")) {
                if (store == null || Json.i(s, "recommend") > Json.i(store, "recommend")) {
                    store = s;
                }
            }
        }
        if (store == null) {
            throw Json.refuse(404, "附近暂无门店");
        }
        JsonObject o = Json.pick(store, "storeId", "storeName", "storeImgUrl", "currentNum", "storeAddrDetail");
        o.addProperty("storeArea", Json.str(store, "storeArea").replace("㎡", ""));
        o.addProperty("distance", located
                ? Json.money(UserApi.distanceKm(lat, lng, Json.d(store, "lat"), Json.d(store, "lng"))) : "");
        return Json.ok(o);
    }

    /** ShopCoachBean: the approved coaches who teach at storeId, recommended first; none for store 0. */
    private static Object recommendCoach(Req req) {
        State st = req.state();
        int storeId = req.intParam("storeId", 0);
        List<JsonObject> list = new ArrayList<>();
        if (storeId <= 0) {
            return Json.ok(list);
        }
        JsonObject store = st.find("stores", "storeId", storeId);
        if (store == null) {
            throw Json.refuse(404, "门店不存在");
        }
        List<JsonObject> coaches = new ArrayList<>();
        for (JsonObject c : st.table("coaches")) {
            boolean here = Json.i(c, "storeId") == storeId
                    || Json.strings(c, "storeAddrIds").contains(Json.str(store, "storeAddrId"));
            if (here && Json.i(c, "status") == 1) {
                coaches.add(c);
            }
        }
        coaches.sort((a, b) -> Json.i(b, "recommend") - Json.i(a, "recommend"));
        for (JsonObject c : coaches) {
            JsonObject o = Json.pick(c, "headImgUrl", "coachName", "grade", "score", "level");
            o.addProperty("coachId", Json.str(c, "coachId"));
            list.add(o);
        }
        return Json.ok(list);
    }

    /** TeamClassBean: one team class (id). */
    private static Object teamClassInfo(Req req) {
        JsonObject c = teamClass(req, "id");
        return Json.ok(Json.pick(c, "teamClassId", "teamClassName", "teamClassType", "firstImgUrl", "classPrice",
                "actulNum", "totalNum", "coachName", "energy", "room", "classTime", "place", "introduce",
                "classDetail"));
    }

    /**
     * CreateOrderBean: an unpaid order for a paid team class; paySum must be the class's price.
     * An unpaid order of the same class is handed back instead of a second one.
     */
    private static Object createOrder(Req req) {
        State st = req.state();
        int uid = req.userId();
        JsonObject c = teamClass(req, "teamClassId");
        int id = Json.i(c, "teamClassId");
        if (Json.i(c, "teamClassType") != 1) {
            throw Json.refuse("免费团体课请直接预约");
        }
        checkBookable(st, c, uid);
        double price = Json.cents(Json.d(c, "classPrice"));
        if (Math.abs(req.doubleParam("paySum", -1) - price) > 0.005) {
            throw Json.refuse("支付金额与课程价格不符");
        }
        for (JsonObject order : st.where("orders", "userId", uid)) {
            if (Json.i(order, "orderType") == 1 && Json.i(order, "teamClassId") == id && Json.i(order, "status") == 0) {
                return Json.ok(Json.obj("orderNo", Json.str(order, "orderNo"), "paySum", Json.d(order, "paySum")));
            }
        }
        JsonObject store = st.find("stores", "storeId", Json.i(c, "storeId"));
        String orderNo = st.newOrderNo("T");
        st.add("orders", Json.obj("orderNo", orderNo, "userId", uid, "orderType", 1, "status", 0,
                "createdDate", State.now(), "teamClassId", id, "classId", id,
                "className", Json.str(c, "teamClassName"), "coachId", "", "coachName", Json.str(c, "coachName"),
                "firstImgUrl", Json.str(c, "firstImgUrl"), "buyCount", "1", "classPrice", price,
                "paySum", price, "realPayment", price, "classTime", Json.str(c, "classTime"),
                "classRoom", Json.str(c, "room"), "classAddress", Json.str(store, "storeAddrDetail", Json.str(c, "place")),
                "couponId", 0, "payTime", "", "finish", ""));
        return Json.ok(Json.obj("orderNo", orderNo, "paySum", price));
    }

    /** Books a free team class at once. */
    private static Object freeTeamClassOrder(Req req) {
        State st = req.state();
        int uid = req.userId();
        JsonObject c = teamClass(req, "teamClassId");
        if (Json.i(c, "teamClassType") != 0) {
            throw Json.refuse("该课程需购买后参加");
        }
        checkBookable(st, c, uid);
        st.add("teamClassMembers", Json.obj("teamClassId", Json.i(c, "teamClassId"), "userId", uid,
                "signIn", false, "createdDate", State.now()));
        c.addProperty("actulNum", Json.i(c, "actulNum") + 1);
        return Json.okMsg("预约成功", null);
    }

    /** Refuses a class that has begun, is full, or that the user already joined. */
    private static void checkBookable(State st, JsonObject c, int uid) {
        if (System.currentTimeMillis() >= State.millis(Json.str(c, "classTime"))) {
            throw Json.refuse("课程已开始，不能报名");
        }
        for (JsonObject m : st.where("teamClassMembers", "teamClassId", Json.i(c, "teamClassId"))) {
            if (Json.i(m, "userId") == uid) {
                throw Json.refuse("您已报名该课程");
            }
        }
        if (Json.i(c, "actulNum") >= Json.i(c, "totalNum")) {
            throw Json.refuse("课程名额已满");
        }
    }

    private static JsonObject teamClass(Req req, String param) {
        JsonObject c = req.state().find("teamClasses", "teamClassId", req.param(param, ""));
        if (c == null) {
            throw Json.refuse(404, "课程不存在");
        }
        return c;
    }
}
