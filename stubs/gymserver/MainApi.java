package gymserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the gym server stand-in (see GymServer): the home tab, i.e. the paths of MainHttp that
 * UserApi doesn't answer, and the share page ShopDetailActivity links to.
 * <p>
 * Paths: /api/advertising/{advertisingList, customizationAdv, advertisingDetails};
 * /api/information/{list, sowingMap, info}; /api/fitCard/{list, info}; /api/cardOrder/createOrder;
 * /api/goods/{goodsCateList, cateDetailName, goodsCateDetail, goodsDetails};
 * /api/goodsEvaluate/evaluateList; /api/shoppingCar/{addShoppingCar, shoppingCarList,
 * delShoppingCar}; /api/goodsOrder/addGoodsOrder; /api/gymEngine/{list, gymSecondList, info};
 * /api/activityTrain/{list, trainSecondList, info}; /api/storeAddress/list; /api/store/info;
 * /api/teamClass/storeTeamClassList; /api/coach/{list, info, servePlaceList,
 * queryCoachPrivateClass, queryCoachStatus, sumbitCoachInfo, queryCoachInfo, editCoachInfo,
 * queryPrivateClass, addCoachClass, editCoachClass, editCoachAppointment, queryStuPrivateClass,
 * updateCoachStore, coachWalletDetail, coachAlipayCount, editAlipayCount, withdrawCash,
 * withdrawCashList, coachOrderList, coachOrderDetail}; /api/coachEva/{countCoachEva,
 * coachEvaList}; /api/pClass/{courseInfo, createCourseOrder}; /h5/html/o_share.html (the store
 * share page's data, as JSON like every answer here).
 * <p>
 * Tables of its own: coachClasses (coachClassShipId, coachId, privateClassId, lowestClass: the
 * private classes a coach teaches, from the catalogue privateClasses), coachWithdrawals
 * (withdrawId, coachId, money, alipay, status 1 under review, createTime) and shoppingCart. A
 * coach row (coaches) has status 0 under review, 1 approved, 2 refused (with result); storeAddrIds
 * are the stores he teaches at; money is his balance, lowPrice the smallest withdrawal. The
 * coach's own paths need the signed-in user to be that coach.
 * <p>
 * Orders made here are unpaid (status 0): card orders (orderType 3, prefix C), private class
 * orders (orderType 2, prefix P, with a privateClassOrderId for the coach's side) and shop orders
 * (orderType 0, prefix S). A coupon used on an order is marked used (UserApi's orderCancel gives
 * it back).
 */
public final class MainApi {

    private MainApi() {
    }

    public static void register(Map<String, Handler> routes) {
        routes.put("/api/advertising/advertisingList", MainApi::advertisingList);
        routes.put("/api/advertising/customizationAdv", MainApi::customizationAdv);
        routes.put("/api/advertising/advertisingDetails", MainApi::advertisingDetails);
        routes.put("/api/information/list", MainApi::informationList);
        routes.put("/api/information/sowingMap", MainApi::sowingMap);
        routes.put("/api/information/info", MainApi::informationInfo);

        routes.put("/api/fitCard/list", MainApi::fitCardList);
        routes.put("/api/fitCard/info", MainApi::fitCardInfo);
        routes.put("/api/cardOrder/createOrder", MainApi::createCardOrder);

        routes.put("/api/goods/goodsCateList", MainApi::goodsCateList);
        routes.put("/api/goods/cateDetailName", MainApi::cateDetailName);
        routes.put("/api/goods/goodsCateDetail", MainApi::goodsCateDetail);
        routes.put("/api/goods/goodsDetails", MainApi::goodsDetails);
        routes.put("/api/goodsEvaluate/evaluateList", MainApi::goodsEvaluateList);
        routes.put("/api/shoppingCar/addShoppingCar", MainApi::addShoppingCar);
        routes.put("/api/shoppingCar/shoppingCarList", MainApi::shoppingCarList);
        routes.put("/api/shoppingCar/delShoppingCar", MainApi::delShoppingCar);
        routes.put("/api/goodsOrder/addGoodsOrder", MainApi::addGoodsOrder);

        routes.put("/api/gymEngine/list", req -> kinds(req, "gymEngines", "gtId", "gtName"));
        routes.put("/api/gymEngine/gymSecondList", req -> items(req, "gymEngines", "gtId", "gymEngineId", "engineName"));
        routes.put("/api/gymEngine/info", req -> item(req, "gymEngines", "gymEngineId", "engineName"));
        routes.put("/api/activityTrain/list", req -> kinds(req, "activityTrains", "atId", "atName"));
        routes.put("/api/activityTrain/trainSecondList", req -> items(req, "activityTrains", "atId", "activityTrainId", "trainName"));
        routes.put("/api/activityTrain/info", req -> item(req, "activityTrains", "activityTrainId", "trainName"));

        routes.put("/api/storeAddress/list", MainApi::storeList);
        routes.put("/api/store/info", MainApi::storeInfo);
        routes.put("/api/teamClass/storeTeamClassList", MainApi::storeTeamClassList);
        routes.put("/h5/html/o_share.html", MainApi::storeSharePage);

        routes.put("/api/coach/list", MainApi::coachList);
        routes.put("/api/coach/info", MainApi::coachInfo);
        routes.put("/api/coach/servePlaceList", MainApi::servePlaceList);
        routes.put("/api/coachEva/countCoachEva", MainApi::countCoachEva);
        routes.put("/api/coachEva/coachEvaList", MainApi::coachEvaList);
        routes.put("/api/coach/queryCoachPrivateClass", MainApi::queryCoachPrivateClass);
        routes.put("/api/pClass/courseInfo", MainApi::courseInfo);
        routes.put("/api/pClass/createCourseOrder", MainApi::createCourseOrder);

        routes.put("/api/coach/queryCoachStatus", MainApi::queryCoachStatus);
        routes.put("/api/coach/sumbitCoachInfo", MainApi::sumbitCoachInfo);
        routes.put("/api/coach/queryCoachInfo", MainApi::queryCoachInfo);
        routes.put("/api/coach/editCoachInfo", MainApi::editCoachInfo);
        routes.put("/api/coach/queryPrivateClass", MainApi::queryPrivateClass);
        routes.put("/api/coach/addCoachClass", MainApi::addCoachClass);
        routes.put("/api/coach/editCoachClass", MainApi::editCoachClass);
        routes.put("/api/coach/editCoachAppointment", MainApi::editCoachAppointment);
        routes.put("/api/coach/queryStuPrivateClass", MainApi::queryStuPrivateClass);
        routes.put("/api/coach/updateCoachStore", MainApi::updateCoachStore);
        routes.put("/api/coach/coachWalletDetail", MainApi::coachWalletDetail);
        routes.put("/api/coach/coachAlipayCount", MainApi::coachAlipayCount);
        routes.put("/api/coach/editAlipayCount", MainApi::editAlipayCount);
        routes.put("/api/coach/withdrawCash", MainApi::withdrawCash);
        routes.put("/api/coach/withdrawCashList", MainApi::withdrawCashList);
        routes.put("/api/coach/coachOrderList", MainApi::coachOrderList);
        routes.put("/api/coach/coachOrderDetail", MainApi::coachOrderDetail);
    }

    // ==== adverts and articles ====

    /** BannerBean: the adverts of advType (1 home, 2 shop). */
    private static Object advertisingList(Req req) {
        String advType = req.param("advType", null);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : req.state().table("banners")) {
            if (advType == null || Json.str(b, "advType").equals(advType)) {
                list.add(Json.pick(b, "advId", "advMainImg", "goodsId"));
            }
        }
        return Json.ok(list);
    }

    /** CustomAdvBean: the home page's own advert; no data when there is none. */
    private static Object customizationAdv(Req req) {
        for (JsonObject b : req.state().table("banners")) {
            if (Json.i(b, "customization") == 1) {
                return Json.ok(Json.pick(b, "advId", "advMainImg"));
            }
        }
        return Json.ok();
    }

    /** AdDetailsBean: an advert's page (advId). */
    private static Object advertisingDetails(Req req) {
        JsonObject b = req.state().find("banners", "advId", req.param("advId", ""));
        if (b == null) {
            throw Json.refuse(404, "广告不存在");
        }
        return Json.ok(Json.obj("title", Json.str(b, "title"), "advContent", Json.str(b, "content")));
    }

    /** SLiveBean: the articles (of infType if sent), newest first. */
    private static Object informationList(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : articles(req)) {
            JsonObject o = Json.pick(a, "informationId", "title", "infImgUrl");
            o.addProperty("publishTime", millis(Json.str(a, "publishTime")));
            list.add(o);
        }
        return Json.okPage(req, list);
    }

    /** SLiveBannerBean: the pictures of the carousel articles (of infType if sent). */
    private static Object sowingMap(Req req) {
        List<String> urls = new ArrayList<>();
        for (JsonObject a : articles(req)) {
            if (Json.i(a, "sowing") == 1) {
                urls.add(Json.str(a, "infImgUrl"));
            }
        }
        return Json.ok(Json.obj("infImgUrl", urls));
    }

    private static List<JsonObject> articles(Req req) {
        String infType = req.param("infType", null);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : req.state().table("articles")) {
            if (infType == null || Json.str(a, "infType").equals(infType)) {
                out.add(a);
            }
        }
        out.sort(newestFirst("publishTime"));
        return out;
    }

    /** SLiveDetailBean: one article (id). */
    private static Object informationInfo(Req req) {
        JsonObject a = req.state().find("articles", "informationId", req.param("id", ""));
        if (a == null) {
            throw Json.refuse(404, "资讯不存在");
        }
        JsonObject o = Json.pick(a, "informationId", "title", "content", "infImgUrl");
        o.addProperty("publishTime", millis(Json.str(a, "publishTime")));
        return Json.ok(o);
    }

    // ==== fitness cards ====

    private static Object fitCardList(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : req.state().table("fitCards")) {
            list.add(Json.pick(c, "fitCardId", "ctName", "cardPrice", "cardImgUrl"));
        }
        return Json.ok(list);
    }

    /** CardDetailBean: a card with its rules and the wristband sold with it (price: the band's). */
    private static Object fitCardInfo(Req req) {
        JsonObject c = fitCard(req, "id");
        JsonObject o = Json.pick(c, "fitCardId", "ctName", "cardPrice", "cardImgUrl", "cardRule", "braceletName");
        o.addProperty("price", Json.i(c, "braceletPrice"));
        return Json.ok(o);
    }

    private static JsonObject fitCard(Req req, String param) {
        JsonObject c = req.state().find("fitCards", "fitCardId", req.param(param, ""));
        if (c == null) {
            throw Json.refuse(404, "会员卡不存在");
        }
        return c;
    }

    /**
     * OrderBeforePayBean: an unpaid card order. A new card names the store (storeAddressId, its
     * storeAddrId), how the wristband comes (sendType 0 at the store, 1 sent to userAddressId) and
     * whether one is bought (wrist 2, at wristPrice); a renewal (no store) needs a card held.
     * paySum is the cards' price (a whole number of cards) plus the band; a coupon comes off it.
     */
    private static Object createCardOrder(Req req) {
        State st = req.state();
        JsonObject user = req.requireUser();
        int uid = Json.i(user, "userId");
        JsonObject card = fitCard(req, "fitCardId");
        double cardPrice = Json.d(card, "cardPrice");
        boolean renew = !req.has("storeAddressId");
        int wrist = req.intParam("wrist", 1);
        double wristPrice = 0;
        if (wrist == 2) {
            wristPrice = Json.d(card, "braceletPrice");
            if (Math.abs(req.doubleParam("wristPrice", -1) - wristPrice) > 0.005) {
                throw Json.refuse("手环价格已变动，请重新下单");
            }
        }
        JsonObject store = null;
        JsonObject address = null;
        int sendType = req.intParam("sendType", 0);
        if (renew) {
            if (st.where("userCards", "userId", uid).isEmpty()) {
                throw Json.refuse("您还没有会员卡，请先开卡");
            }
        } else {
            store = st.find("stores", "storeAddrId", req.param("storeAddressId", ""));
            if (store == null) {
                throw Json.refuse("请选择门店");
            }
            if (sendType == 1) {
                address = st.find("addresses", "userAddressId", req.param("userAddressId", ""));
                if (address == null || Json.i(address, "userId") != uid) {
                    throw Json.refuse("请选择收货地址");
                }
            }
        }
        double cardsSum = Json.cents(req.doubleParam("paySum", -1) - wristPrice);
        int count = cardPrice > 0 ? (int) Math.round(cardsSum / cardPrice) : 0;
        if (count < 1 || Math.abs(count * cardPrice - cardsSum) > 0.005) {
            throw Json.refuse("支付金额与订单金额不符");
        }
        double total = Json.cents(count * cardPrice + wristPrice);
        JsonObject coupon = useCoupon(req);
        double couponMoney = coupon == null ? 0 : Json.d(coupon, "couponPrice");
        double paySum = Json.cents(Math.max(0, total - couponMoney));
        String orderNo = st.newOrderNo("C");
        st.add("orders", Json.obj("orderNo", orderNo, "userId", uid, "orderType", 3, "status", 0,
                "createdDate", State.now(), "fitCardId", Json.i(card, "fitCardId"),
                "className", Json.str(card, "ctName"), "firstImgUrl", Json.str(card, "cardImgUrl"),
                "buyCount", String.valueOf(count), "classPrice", cardPrice, "renew", renew ? 1 : 0,
                "wrist", wrist, "wristPrice", wristPrice, "sendType", sendType,
                "storeAddrId", store == null ? 0 : Json.i(store, "storeAddrId"),
                "storeName", store == null ? "" : Json.str(store, "storeName"),
                "userAddressId", address == null ? 0 : Json.i(address, "userAddressId"),
                "receiveAddr", address == null ? "" : addressText(address),
                "totalPrice", total, "couponId", coupon == null ? 0 : Json.i(coupon, "couponId"),
                "couponMoney", couponMoney, "paySum", paySum, "realPayment", paySum, "payTime", "", "finish", ""));
        return Json.ok(Json.obj("orderNo", orderNo, "paySum", Json.money(paySum)));
    }

    /** The unused, unexpired coupon of couponId (if sent), now marked used; null when none is sent. */
    private static JsonObject useCoupon(Req req) {
        int couponId = req.intParam("couponId", 0);
        if (couponId <= 0) {
            return null;
        }
        JsonObject coupon = req.state().find("coupons", "couponId", couponId);
        if (coupon == null || Json.i(coupon, "userId") != req.userId()) {
            throw Json.refuse("优惠券不存在");
        }
        if (Json.i(coupon, "couponStatus") != 0) {
            throw Json.refuse("该优惠券已使用");
        }
        if (Json.str(coupon, "validityTime").compareTo(State.today()) < 0) {
            throw Json.refuse("该优惠券已过期");
        }
        coupon.addProperty("couponStatus", 1);
        return coupon;
    }

    // ==== goods, cart and shop orders ====

    private static Object goodsCateList(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : req.state().table("goodsCategories")) {
            list.add(Json.pick(c, "goodsCategoryId", "categoryName", "categoryImg"));
        }
        return Json.ok(list);
    }

    private static Object cateDetailName(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : req.state().where("goodsSubCategories", "goodsCategoryId", req.param("goodsCategoryId", ""))) {
            list.add(Json.pick(c, "id", "nextCategoryName"));
        }
        return Json.ok(list);
    }

    /** ShopChildGoodsBean: the goods of goodsCategoryId (and sub-category id), else the newest. */
    private static Object goodsCateDetail(Req req) {
        String category = req.param("goodsCategoryId", null);
        String sub = req.param("id", null);
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : req.state().table("goods")) {
            if ((category == null || Json.str(g, "categoryId").equals(category))
                    && (sub == null || Json.str(g, "subCategoryId").equals(sub))) {
                goods.add(g);
            }
        }
        goods.sort(newestFirst("createdDate"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : goods) {
            JsonObject o = Json.pick(g, "name", "color", "price", "imgUrl");
            o.addProperty("goodsId", Json.str(g, "goodsId"));
            list.add(o);
        }
        return Json.okList(req, list);
    }

    /** GoodsDetailBean: one goods item, with the signed-in user's default address if any. */
    private static Object goodsDetails(Req req) {
        JsonObject g = goods(req.state(), req.param("goodsId", ""));
        JsonObject o = Json.pick(g, "goodsId", "name", "color", "price", "imgUrl", "carouselImgUrl", "measure",
                "monthlySales", "freight", "remark", "remarkImgUrl", "style", "total", "specification");
        o.addProperty("categoryId", Json.str(g, "categoryId"));
        o.addProperty("colour", Json.str(g, "color"));
        o.addProperty("createdDate", millis(Json.str(g, "createdDate")));
        o.addProperty("deleteStatus", 0);
        o.addProperty("status", 1);
        o.addProperty("number", 1);
        JsonObject user = req.user();
        if (user != null) {
            for (JsonObject a : req.state().where("addresses", "userId", Json.i(user, "userId"))) {
                if (Json.i(a, "isDefault") == 1) {
                    JsonObject address = Json.pick(a, "userAddressId", "userId", "userName", "phone", "province",
                            "city", "zone", "addr", "isDefault");
                    address.addProperty("address", addressText(a));
                    address.addProperty("status", 1);
                    o.add("userAddress", address);
                }
            }
        }
        return Json.ok(o);
    }

    private static JsonObject goods(State st, Object goodsId) {
        JsonObject g = st.find("goods", "goodsId", goodsId);
        if (g == null) {
            throw Json.refuse(404, "商品不存在");
        }
        return g;
    }

    /** GoodsCommentBean: a goods item's reviews, newest first. */
    private static Object goodsEvaluateList(Req req) {
        List<JsonObject> rows = req.state().where("goodsComments", "goodsId", req.param("goodsId", ""));
        rows.sort(newestFirst("evaluatDate"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : rows) {
            JsonObject o = Json.pick(c, "nickname", "headImgUrl", "evContent", "evLevel", "evaluatImgUrl");
            o.addProperty("evaluatDate", millis(Json.str(c, "evaluatDate")));
            list.add(o);
        }
        return Json.okList(req, list);
    }

    /** Adds goodsNum of a goods item in one specification (color, size); the same one adds up. */
    private static Object addShoppingCar(Req req) {
        State st = req.state();
        int uid = req.userId();
        JsonObject g = goods(st, req.param("goodsId", ""));
        int num = req.intParam("goodsNum", 0);
        String color = req.param("color", "");
        String size = req.param("size", "");
        if (num < 1) {
            throw Json.refuse("请选择购买数量");
        }
        checkSpecification(g, color, size);
        JsonObject line = null;
        for (JsonObject c : st.where("shoppingCart", "userId", uid)) {
            if (Json.i(c, "goodsId") == Json.i(g, "goodsId") && Json.str(c, "color").equals(color)
                    && Json.str(c, "size").equals(size)) {
                line = c;
            }
        }
        int already = line == null ? 0 : Json.i(line, "goodsNum");
        if (already + num > Json.i(g, "total")) {
            throw Json.refuse("库存不足");
        }
        if (line == null) {
            st.insert("shoppingCart", "pkId", Json.obj("shoppingCarId", UUID.randomUUID().toString().replace("-", ""),
                    "userId", uid, "goodsId", Json.i(g, "goodsId"), "color", color, "size", size,
                    "style", req.param("style", Json.str(g, "style")), "goodsNum", num, "createdDate", State.now()));
        } else {
            line.addProperty("goodsNum", already + num);
        }
        return Json.okMsg("添加成功", null);
    }

    private static void checkSpecification(JsonObject g, String color, String size) {
        JsonElement specs = g.get("specification");
        if (specs == null || !specs.isJsonArray() || specs.getAsJsonArray().size() == 0) {
            return;
        }
        for (JsonElement e : specs.getAsJsonArray()) {
            JsonObject s = e.getAsJsonObject();
            if (Json.str(s, "color").equals(color) && Json.str(s, "size").equals(size)) {
                return;
            }
        }
        throw Json.refuse("请选择商品规格");
    }

    /** ShoppingCartBean: the user's cart, newest first, at the goods' current price. */
    private static Object shoppingCarList(Req req) {
        State st = req.state();
        List<JsonObject> rows = st.where("shoppingCart", "userId", req.userId());
        rows.sort(newestFirst("createdDate"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : rows) {
            JsonObject g = st.find("goods", "goodsId", Json.i(c, "goodsId"));
            if (g == null) {
                continue;
            }
            JsonObject category = st.find("goodsCategories", "goodsCategoryId", Json.i(g, "categoryId"));
            JsonObject o = Json.pick(c, "pkId", "shoppingCarId", "userId", "goodsId", "color", "size", "style", "goodsNum");
            o.addProperty("goodsName", Json.str(g, "name"));
            o.addProperty("goodsImgUrl", Json.str(g, "imgUrl"));
            o.addProperty("price", Json.d(g, "price"));
            o.addProperty("freight", Json.str(g, "freight"));
            o.addProperty("categoryId", Json.str(g, "categoryId"));
            o.addProperty("categoryName", Json.str(category, "categoryName"));
            o.addProperty("createdDate", millis(Json.str(c, "createdDate")));
            list.add(o);
        }
        return Json.ok(list);
    }

    /** Removes the user's cart lines pkIds ("3,7,9"). */
    private static Object delShoppingCar(Req req) {
        State st = req.state();
        List<JsonObject> lines = cartLines(req, req.param("pkIds", ""));
        if (lines.isEmpty()) {
            throw Json.refuse("请选择要删除的商品");
        }
        for (JsonObject c : lines) {
            st.remove("shoppingCart", c);
        }
        return Json.okMsg("删除成功", null);
    }

    private static List<JsonObject> cartLines(Req req, String pkIds) {
        int uid = req.userId();
        List<JsonObject> out = new ArrayList<>();
        for (String id : pkIds.split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            JsonObject c = req.state().find("shoppingCart", "pkId", id.trim());
            if (c == null || Json.i(c, "userId") != uid) {
                throw Json.refuse("购物车中没有该商品");
            }
            out.add(c);
        }
        return out;
    }

    /**
     * OrderBeforePayBean2: an unpaid shop order from jsonArray (CreateMyOrderBean: the address,
     * the lines, the coupon and the totals the screen showed, which must be the server's: goods at
     * their price, each line's freight, the coupon off, never below 0). pkIds are the cart lines
     * it came from, which leave the cart.
     */
    private static Object addGoodsOrder(Req req) {
        State st = req.state();
        JsonObject user = req.requireUser();
        int uid = Json.i(user, "userId");
        JsonObject order;
        try {
            order = new JsonParser().parse(req.param("jsonArray", "")).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            throw Json.refuse("订单数据有误");
        }
        JsonObject address = st.find("addresses", "userAddressId", Json.i(order, "receiveAddrId"));
        if (address == null || Json.i(address, "userId") != uid) {
            throw Json.refuse("请选择收货地址");
        }
        JsonElement lines = order.get("orderDetailList");
        if (lines == null || !lines.isJsonArray() || lines.getAsJsonArray().size() == 0) {
            throw Json.refuse("请选择商品");
        }
        List<JsonObject> cart = cartLines(req, req.param("pkIds", ""));
        double goodsSum = 0;
        double fare = 0;
        JsonArray goodsInfo = new JsonArray();
        for (JsonElement e : lines.getAsJsonArray()) {
            JsonObject line = e.getAsJsonObject();
            JsonObject g = goods(st, Json.i(line, "goodsId"));
            int num = Json.i(line, "goodsNum");
            String color = Json.str(line, "color");
            String size = Json.str(line, "size");
            if (num < 1) {
                throw Json.refuse("请选择购买数量");
            }
            if (num > Json.i(g, "total")) {
                throw Json.refuse(Json.str(g, "name") + "库存不足");
            }
            checkSpecification(g, color, size);
            if (Math.abs(Json.d(line, "goodsPrice") - Json.d(g, "price")) > 0.005) {
                throw Json.refuse("商品价格已变动，请重新下单");
            }
            goodsSum += Json.d(g, "price") * num;
            fare += Json.d(g, "freight");
            goodsInfo.add(Json.obj("goodsId", Json.i(g, "goodsId"), "imgUrl", Json.str(g, "imgUrl"),
                    "goodsName", Json.str(g, "name"), "color", color, "size", size,
                    "goodsPrice", Json.str(g, "price"), "goodsNum", num));
        }
        goodsSum = Json.cents(goodsSum);
        fare = Json.cents(fare);
        if (Math.abs(Json.d(order, "goodsSum") - goodsSum) > 0.005 || Math.abs(Json.d(order, "fare") - fare) > 0.005) {
            throw Json.refuse("订单金额有误，请重新下单");
        }
        double realPayment = Json.cents(goodsSum + fare);
        int couponId = Json.i(order, "couponId");
        double couponMoney = 0;
        if (couponId > 0) {
            JsonObject coupon = st.find("coupons", "couponId", couponId);
            couponMoney = coupon == null ? 0 : Json.d(coupon, "couponPrice");
            realPayment = Json.cents(Math.max(0, realPayment - couponMoney));
        }
        if (Math.abs(Json.d(order, "realPayment") - realPayment) > 0.005) {
            throw Json.refuse("订单金额有误，请重新下单");
        }
        if (couponId > 0) {
            checkCoupon(st, uid, couponId).addProperty("couponStatus", 1);
        }
        for (JsonObject c : cart) {
            st.remove("shoppingCart", c);
        }
        String orderNo = st.newOrderNo("S");
        st.add("orders", Json.obj("orderNo", orderNo, "userId", uid, "orderType", 0, "status", 0,
                "createdDate", State.now(), "goodsSum", goodsSum, "fare", fare, "couponMoney", couponMoney,
                "couponId", couponId, "totalPrice", realPayment, "paySum", realPayment, "realPayment", realPayment,
                "userName", Json.str(address, "userName"), "phone", Json.str(address, "phone"),
                "receiveAddr", addressText(address), "messages", Json.str(order, "messages"),
                "payTime", "", "deliveryTime", "", "finish", "", "goodsInfo", goodsInfo));
        return Json.ok(Json.obj("orderNo", orderNo, "realPayment", realPayment));
    }

    private static JsonObject checkCoupon(State st, int uid, int couponId) {
        JsonObject coupon = st.find("coupons", "couponId", couponId);
        if (coupon == null || Json.i(coupon, "userId") != uid) {
            throw Json.refuse("优惠券不存在");
        }
        if (Json.i(coupon, "couponStatus") != 0) {
            throw Json.refuse("该优惠券已使用");
        }
        if (Json.str(coupon, "validityTime").compareTo(State.today()) < 0) {
            throw Json.refuse("该优惠券已过期");
        }
        return coupon;
    }

    // ==== equipment guide and action training ====

    /** ApparatusAndActionBean: the kinds (idField, nameField) of table, in order. */
    private static Object kinds(Req req, String table, String idField, String nameField) {
        Map<String, JsonObject> kinds = new LinkedHashMap<>();
        for (JsonObject row : req.state().table(table)) {
            String id = Json.str(row, idField);
            if (!kinds.containsKey(id)) {
                kinds.put(id, Json.pick(row, idField, nameField));
            }
        }
        return Json.okPage(req, new ArrayList<>(kinds.values()));
    }

    /** gymSecondListBean: the rows of one kind (kindField sent). */
    private static Object items(Req req, String table, String kindField, String idField, String nameField) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : req.state().where(table, kindField, req.param(kindField, ""))) {
            list.add(Json.pick(row, idField, nameField, "videoImgUrl"));
        }
        return Json.okPage(req, list);
    }

    /** ApparatusGuideDetailBean / ActionDetailBean: one row (id). */
    private static Object item(Req req, String table, String idField, String nameField) {
        JsonObject row = req.state().find(table, idField, req.param("id", ""));
        if (row == null) {
            throw Json.refuse(404, "内容不存在");
        }
        return Json.ok(Json.pick(row, idField, nameField, "videoImgUrl", "videoUrl", "introduce"));
    }

    // ==== stores ====

    /**
     * StoreBean / AllShopBean: the stores in province, city and zone (each when sent), nearest to
     * userLng/userLat first.
     */
    private static Object storeList(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : req.state().table("stores")) {
            if (sameRegion(req.param("province", null), Json.str(s, "province"))
                    && sameRegion(req.param("city", null), Json.str(s, "city"))
                    && sameRegion(req.param("zone", null), Json.str(s, "zone"))) {
                JsonObject o = Json.pick(s, "storeId", "storeAddrId", "storeName", "storeAddrDetail", "storeImgUrl");
                o.addProperty("distance", distance(req, s));
                list.add(o);
            }
        }
        list.sort(Comparator.comparingDouble(o -> Json.d(o, "distance")));
        return Json.okPage(req, list);
    }

    /** A region filter: none when blank or 全部; 北京 matches 北京市. */
    private static boolean sameRegion(String wanted, String actual) {
        if (wanted == null || wanted.startsWith("全部")) {
            return true;
        }
        return region(wanted).equals(region(actual));
    }

    private static String region(String name) {
        String n = name.trim();
        return n.length() > 2 && (n.endsWith("市") || n.endsWith("省")) ? n.substring(0, n.length() - 1) : n;
    }

    /** The store's distance in km from userLng/userLat, 0 without them. */
    private static double distance(Req req, JsonObject store) {
        double lng = req.doubleParam("userLng", Double.NaN);
        double lat = req.doubleParam("userLat", Double.NaN);
        if (Double.isNaN(lng) || Double.isNaN(lat)) {
            return 0;
        }
        return UserApi.distanceKm(lat, lng, Json.d(store, "lat"), Json.d(store, "lng"));
    }

    /** ShopDetailBean: one store (storeId) with its distance; storeArea without its unit. */
    private static Object storeInfo(Req req) {
        JsonObject s = store(req, "storeId");
        JsonObject o = Json.pick(s, "storeId", "storeName", "storeImgUrl", "currentNum", "storeAddrDetail");
        o.addProperty("storeArea", Json.str(s, "storeArea").replace("㎡", ""));
        o.addProperty("distance", distance(req, s));
        return Json.ok(o);
    }

    private static JsonObject store(Req req, String param) {
        JsonObject s = req.state().find("stores", "storeId", req.param(param, ""));
        if (s == null) {
            throw Json.refuse(404, "门店不存在");
        }
        return s;
    }

    /** The store share page (ID, userName, headImg, userLng, userLat): the store and who shared it. */
    private static Object storeSharePage(Req req) {
        JsonObject s = store(req, "ID");
        JsonObject o = Json.pick(s, "storeId", "storeName", "storeImgUrl", "storeAddrDetail", "currentNum");
        o.addProperty("distance", distance(req, s));
        o.addProperty("userName", req.param("userName", ""));
        o.addProperty("headImg", req.param("headImg", ""));
        return Json.ok(o);
    }

    /** ShopActivityBean / StoreTeamClassListBean: the store's team classes not yet over, soonest first. */
    private static Object storeTeamClassList(Req req) {
        List<JsonObject> classes = new ArrayList<>();
        for (JsonObject c : req.state().where("teamClasses", "storeId", req.param("storeId", ""))) {
            if (System.currentTimeMillis() < UserApi.classEnd(Json.str(c, "classTime"))) {
                classes.add(c);
            }
        }
        classes.sort(Comparator.comparing(c -> Json.str(c, "classTime")));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : classes) {
            list.add(Json.pick(c, "teamClassId", "teamClassName", "firstImgUrl", "actulNum", "totalNum",
                    "classLabel", "classTime", "teamClassType"));
        }
        return Json.okPage(req, list);
    }

    // ==== coaches as members see them ====

    /** AllCoachBean: the approved coaches of storeId (all stores when none is sent), recommended first. */
    private static Object coachList(Req req) {
        State st = req.state();
        JsonObject store = req.intParam("storeId", 0) > 0 ? store(req, "storeId") : null;
        List<JsonObject> coaches = new ArrayList<>();
        for (JsonObject c : st.table("coaches")) {
            if (Json.i(c, "status") == 1 && (store == null || teachesAt(c, store))) {
                coaches.add(c);
            }
        }
        coaches.sort((a, b) -> Json.i(b, "recommend") != Json.i(a, "recommend")
                ? Json.i(b, "recommend") - Json.i(a, "recommend") : Double.compare(Json.d(b, "score"), Json.d(a, "score")));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : coaches) {
            JsonObject o = Json.pick(c, "coachName", "headImgUrl", "grade", "score", "level", "introduce");
            o.addProperty("coachId", Json.str(c, "coachId"));
            double min = 0;
            for (JsonObject cc : st.where("coachClasses", "coachId", Json.i(c, "coachId"))) {
                double fee = Json.d(st.find("privateClasses", "privateClassId", Json.i(cc, "privateClassId")), "classFee");
                min = min == 0 ? fee : Math.min(min, fee);
            }
            o.addProperty("minClassMoney", min);
            o.addProperty("classCount", lessonsGiven(st, c));
            list.add(o);
        }
        return Json.okPage(req, list);
    }

    /** Whether the coach teaches at the store (his store, or one of his places). */
    private static boolean teachesAt(JsonObject coach, JsonObject store) {
        return Json.i(coach, "storeId") == Json.i(store, "storeId")
                || Json.strings(coach, "storeAddrIds").contains(Json.str(store, "storeAddrId"));
    }

    /** The lessons the coach has given: bookings not cancelled and over. */
    private static int lessonsGiven(State st, JsonObject coach) {
        int n = 0;
        for (JsonObject a : st.where("appointments", "coachId", Json.i(coach, "coachId"))) {
            if (Json.i(a, "classStatus") != 2
                    && System.currentTimeMillis() >= UserApi.classEnd(Json.str(a, "date") + " " + Json.str(a, "timeName"))) {
                n++;
            }
        }
        return n;
    }

    private static JsonObject coach(Req req) {
        JsonObject coach = req.state().find("coaches", "coachId", req.param("coachId", ""));
        if (coach == null) {
            throw Json.refuse(404, "教练不存在");
        }
        return coach;
    }

    /** CoachDetailBean: a coach's profile (coachId). */
    private static Object coachInfo(Req req) {
        JsonObject c = coach(req);
        if (Json.i(c, "status") != 1) {
            throw Json.refuse(404, "教练不存在");
        }
        JsonObject o = Json.pick(c, "coachId", "coachName", "headImgUrl", "backGroundImg", "grade", "score", "level",
                "introduce", "diplomaImgUrl");
        o.addProperty("classCount", lessonsGiven(req.state(), c));
        return Json.ok(o);
    }

    /** PlaceBean / CoachStoreBean: the stores the coach teaches at. */
    private static Object servePlaceList(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : storesOf(req.state(), coach(req))) {
            JsonObject o = Json.pick(s, "storeId", "storeAddrId", "storeName", "storeImgUrl");
            o.addProperty("addressDetail", Json.str(s, "storeAddrDetail"));
            list.add(o);
        }
        return Json.ok(list);
    }

    private static List<JsonObject> storesOf(State st, JsonObject coach) {
        List<JsonObject> out = new ArrayList<>();
        for (String addrId : Json.strings(coach, "storeAddrIds")) {
            JsonObject s = st.find("stores", "storeAddrId", addrId);
            if (s != null) {
                out.add(s);
            }
        }
        return out;
    }

    /** Pingjiabean: how many reviews the coach has. */
    private static Object countCoachEva(Req req) {
        JsonObject c = coach(req);
        return Json.ok(Json.obj("EvaNum", req.state().where("coachEvaluations", "coachId", Json.i(c, "coachId")).size()));
    }

    /** AppraiseBean: the coach's reviews, newest first. */
    private static Object coachEvaList(Req req) {
        State st = req.state();
        List<JsonObject> rows = st.where("coachEvaluations", "coachId", Json.i(coach(req), "coachId"));
        rows.sort(newestFirst("evaluatDate"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : rows) {
            JsonObject author = st.user(Json.i(e, "userId"));
            JsonObject o = Json.pick(e, "evaluatDate", "evLevel", "className", "evContent", "evaluatImgUrl");
            o.addProperty("nickname", Json.str(author, "nickname", "用户"));
            o.addProperty("headImgUrl", Json.str(author, "headImgUrl"));
            list.add(o);
        }
        return Json.okPage(req, list);
    }

    /**
     * ClassBean / AddCoachClassBean: the private classes the coach teaches (classId is the
     * catalogue's privateClassId, coachClassShipId the coach's own row).
     */
    private static Object queryCoachPrivateClass(Req req) {
        State st = req.state();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject cc : st.where("coachClasses", "coachId", Json.i(coach(req), "coachId"))) {
            JsonObject pc = st.find("privateClasses", "privateClassId", Json.i(cc, "privateClassId"));
            if (pc == null) {
                continue;
            }
            JsonObject o = Json.pick(pc, "privateClassId", "className", "classFee", "firstImgUrl");
            o.addProperty("classId", Json.i(pc, "privateClassId"));
            o.addProperty("coachClassShipId", Json.i(cc, "coachClassShipId"));
            o.addProperty("lowestClass", Json.i(cc, "lowestClass"));
            list.add(o);
        }
        return Json.okList(req, list);
    }

    /** The coach's row for the class (privateClassId), or a refusal. */
    private static JsonObject coachClass(State st, JsonObject coach, int privateClassId) {
        for (JsonObject cc : st.where("coachClasses", "coachId", Json.i(coach, "coachId"))) {
            if (Json.i(cc, "privateClassId") == privateClassId) {
                return cc;
            }
        }
        throw Json.refuse(404, "该教练暂未开设此课程");
    }

    /** ClassDetailBean: a private class as the coach (coachId) sells it. */
    private static Object courseInfo(Req req) {
        State st = req.state();
        JsonObject coach = coach(req);
        int id = req.intParam("privateClassId", 0);
        JsonObject cc = coachClass(st, coach, id);
        JsonObject pc = st.find("privateClasses", "privateClassId", id);
        JsonObject o = Json.pick(pc, "privateClassId", "className", "classTime", "classDetail", "firstImgUrl");
        o.addProperty("classFee", Json.str(pc, "classFee"));
        o.addProperty("lowestClass", Json.i(cc, "lowestClass"));
        return Json.ok(o);
    }

    /**
     * CreateOrderBean: an unpaid private class order of buyCount lessons (at least the coach's
     * lowest) at the class's price; with a place (storeAddrId) the first lesson's time (dataTime
     * "yyyy-MM-dd HH:mm-HH:mm") must be one of the coach's free slots there.
     */
    private static Object createCourseOrder(Req req) {
        State st = req.state();
        JsonObject user = req.requireUser();
        JsonObject coach = coach(req);
        int id = req.intParam("privateClassId", 0);
        JsonObject cc = coachClass(st, coach, id);
        JsonObject pc = st.find("privateClasses", "privateClassId", id);
        int buyCount = req.intParam("buyCount", 0);
        double price = Json.d(pc, "classFee");
        if (buyCount < Json.i(cc, "lowestClass")) {
            throw Json.refuse("最少购买" + Json.i(cc, "lowestClass") + "节课");
        }
        if (Math.abs(req.doubleParam("price", -1) - price) > 0.005) {
            throw Json.refuse("课程价格已变动，请重新下单");
        }
        double paySum = Json.cents(buyCount * price);
        if (Math.abs(req.doubleParam("paySum", -1) - paySum) > 0.005) {
            throw Json.refuse("支付金额与订单金额不符");
        }
        JsonObject store = null;
        String dataTime = req.param("dataTime", "");
        if (req.param("storeAddrId", null) != null) {
            store = st.find("stores", "storeAddrId", req.param("storeAddrId", ""));
            if (store == null || !Json.strings(coach, "storeAddrIds").contains(Json.str(store, "storeAddrId"))) {
                throw Json.refuse("请选择上课地点");
            }
            if (!freeSlot(st, coach, dataTime)) {
                throw Json.refuse("该时段已被预约，请选择其他时间");
            }
        } else {
            dataTime = "";
        }
        int orderId = 0;
        for (JsonObject o : st.table("orders")) {
            orderId = Math.max(orderId, Json.i(o, "privateClassOrderId"));
        }
        String orderNo = st.newOrderNo("P");
        st.add("orders", Json.obj("orderNo", orderNo, "privateClassOrderId", orderId + 1, "userId", Json.i(user, "userId"),
                "orderType", 2, "status", 0, "createdDate", State.now(), "coachId", Json.i(coach, "coachId"),
                "coachName", Json.str(coach, "coachName"), "classId", id, "privateClassId", id,
                "className", Json.str(pc, "className"), "firstImgUrl", Json.str(pc, "firstImgUrl"),
                "buyCount", String.valueOf(buyCount), "classPrice", price, "paySum", paySum, "realPayment", paySum,
                "classTime", dataTime.isEmpty() ? Json.i(pc, "classTime") + "分钟/节" : dataTime,
                "firstClassTime", dataTime,
                "storeAddrId", store == null ? 0 : Json.i(store, "storeAddrId"),
                "storeName", store == null ? "" : Json.str(store, "storeName"),
                "classRoom", store == null ? "私教区" : Json.str(store, "storeName"),
                "classAddress", store == null ? "" : Json.str(store, "storeAddrDetail"),
                "couponId", 0, "payTime", "", "finish", ""));
        return Json.ok(Json.obj("orderNo", orderNo, "paySum", paySum));
    }

    /** Whether dataTime ("yyyy-MM-dd HH:mm-HH:mm") is a free slot of the coach. */
    private static boolean freeSlot(State st, JsonObject coach, String dataTime) {
        if (dataTime.length() < 12 || State.millis(dataTime.substring(0, 10)) < 0) {
            throw Json.refuse("请选择首次上课时间");
        }
        String date = dataTime.substring(0, 10);
        String name = dataTime.substring(10).trim();
        for (JsonObject slot : UserApi.slots(st, coach, date)) {
            if (Json.str(slot, "timeName").equals(name)) {
                return Json.i(slot, "bookType") == 0;
            }
        }
        throw Json.refuse("请选择首次上课时间");
    }

    // ==== becoming a coach ====

    /**
     * CheckCoachStatusBean: the signed-in user's application (status 0 under review, 1 approved,
     * 2 refused with result); code 100001 when he never applied.
     */
    private static Object queryCoachStatus(Req req) {
        JsonObject coach = req.state().find("coaches", "userId", req.userId());
        if (coach == null) {
            throw Json.refuse(100001, "您还不是教练，请先提交申请");
        }
        JsonObject o = Json.ok();
        o.addProperty("status", Json.i(coach, "status"));
        o.addProperty("result", Json.str(coach, "result"));
        JsonObject data = Json.pick(coach, "coachId", "coachName", "headImgUrl", "introduce");
        data.addProperty("level", Json.i(coach, "grade"));
        o.add("data", data);
        return o;
    }

    /** A coach application; it waits for review (status 0). */
    private static Object sumbitCoachInfo(Req req) {
        State st = req.state();
        JsonObject user = req.requireUser();
        JsonObject coach = st.find("coaches", "userId", Json.i(user, "userId"));
        if (coach != null) {
            throw Json.refuse(Json.i(coach, "status") == 1 ? "您已经是教练了" : "您已提交过申请，请勿重复提交");
        }
        coach = Json.obj("userId", Json.i(user, "userId"), "headImgUrl", Json.str(user, "headImgUrl"),
                "backGroundImg", "", "grade", 1, "score", 0, "level", 0, "introduce", "",
                "timeSlots", Json.tree(new String[]{"09:00-10:00", "10:00-11:00", "14:00-15:00", "15:00-16:00", "19:00-20:00"}),
                "alipay", "", "realName", "", "money", 0, "lowPrice", 100, "recommend", 0, "createdDate", State.now());
        fillApplication(req, st, coach);
        st.insert("coaches", "coachId", coach);
        return Json.okMsg("提交成功，请等待审核", null);
    }

    /** Checks the application's fields and writes them to the coach row. */
    private static void fillApplication(Req req, State st, JsonObject coach) {
        String name = req.param("coachName", null);
        String phone = req.param("phone", "");
        int sex = req.intParam("sex", 0);
        String province = req.param("province", null);
        String identity = req.param("identity", "");
        if (name == null) {
            throw Json.refuse("请输入您的姓名");
        }
        if (!phone.matches("1\\d{10}")) {
            throw Json.refuse("请输入正确的手机号码");
        }
        if (sex != 1 && sex != 2) {
            throw Json.refuse("请选择性别");
        }
        if (province == null) {
            throw Json.refuse("请选择所在城市");
        }
        if (!identity.matches("\\d{15}|\\d{17}[0-9Xx]")) {
            throw Json.refuse("请输入正确的身份证号码");
        }
        String[][] required = {{"identImgUrl", "请上传身份证正面"}, {"identBackImgUrl", "请上传身份证反面"},
                {"employTime", "请选择从业年限"}, {"diplomaImgUrl", "请上传资质证书"}};
        for (String[] r : required) {
            if (req.param(r[0], null) == null) {
                throw Json.refuse(r[1]);
            }
        }
        List<JsonObject> stores = stores(st, req.param("storeId", ""));
        if (stores.isEmpty()) {
            throw Json.refuse("请选择服务门店");
        }
        coach.addProperty("coachName", name);
        coach.addProperty("phone", phone);
        coach.addProperty("sex", sex);
        coach.addProperty("province", province);
        coach.addProperty("identity", identity);
        for (String field : new String[]{"identImgUrl", "identBackImgUrl", "employTime", "diplomaImgUrl"}) {
            coach.addProperty(field, req.param(field, ""));
        }
        coach.addProperty("storeId", Json.i(stores.get(0), "storeId"));
        JsonArray addrIds = new JsonArray();
        for (JsonObject s : stores) {
            addrIds.add(Json.i(s, "storeAddrId"));
        }
        coach.add("storeAddrIds", addrIds);
        coach.addProperty("status", 0);
        coach.addProperty("result", "");
    }

    /** The stores of a storeId list "3,7,12"; a refusal for one that doesn't exist. */
    private static List<JsonObject> stores(State st, String ids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            JsonObject s = st.find("stores", "storeId", id.trim());
            if (s == null) {
                throw Json.refuse("门店不存在");
            }
            if (!out.contains(s)) {
                out.add(s);
            }
        }
        return out;
    }

    /**
     * The coach named by coachId, who must be the signed-in user; approved: and must be an
     * approved coach.
     */
    private static JsonObject ownCoach(Req req, boolean approved) {
        JsonObject coach = coach(req);
        if (Json.i(coach, "userId") != req.userId()) {
            throw Json.refuse(403, "无权操作");
        }
        if (approved && Json.i(coach, "status") != 1) {
            throw Json.refuse("教练资质尚未审核通过");
        }
        return coach;
    }

    /** CoachInfoBean: the coach's application, to edit it (storeId: his stores "1,2"). */
    private static Object queryCoachInfo(Req req) {
        State st = req.state();
        JsonObject coach = ownCoach(req, false);
        JsonObject o = Json.pick(coach, "coachName", "phone", "identity", "sex", "province", "employTime",
                "identImgUrl", "identBackImgUrl", "diplomaImgUrl");
        List<String> ids = new ArrayList<>();
        for (JsonObject s : storesOf(st, coach)) {
            ids.add(Json.str(s, "storeId"));
        }
        o.addProperty("storeId", String.join(",", ids));
        return Json.ok(o);
    }

    /** A refused (or pending) application sent again; it waits for review. */
    private static Object editCoachInfo(Req req) {
        JsonObject coach = ownCoach(req, false);
        if (Json.i(coach, "status") == 1) {
            throw Json.refuse("审核已通过，不能修改资料");
        }
        fillApplication(req, req.state(), coach);
        return Json.okMsg("提交成功，请等待审核", null);
    }

    // ==== the coach's workbench ====

    /** NotAddCoachListBean: the catalogue's private classes the coach doesn't teach yet. */
    private static Object queryPrivateClass(Req req) {
        State st = req.state();
        JsonObject coach = ownCoach(req, true);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject pc : st.table("privateClasses")) {
            boolean taught = false;
            for (JsonObject cc : st.where("coachClasses", "coachId", Json.i(coach, "coachId"))) {
                taught |= Json.i(cc, "privateClassId") == Json.i(pc, "privateClassId");
            }
            if (!taught) {
                list.add(Json.pick(pc, "privateClassId", "className", "classFee", "firstImgUrl"));
            }
        }
        return Json.ok(list);
    }

    /** Adds the classes of privateClassJsonArray ([{privateClassId}]) to those the coach teaches. */
    private static Object addCoachClass(Req req) {
        State st = req.state();
        JsonObject coach = ownCoach(req, true);
        int coachId = Json.i(coach, "coachId");
        JsonArray classes;
        try {
            classes = new JsonParser().parse(req.param("privateClassJsonArray", "")).getAsJsonArray();
        } catch (JsonParseException | IllegalStateException e) {
            throw Json.refuse("请选择课程");
        }
        if (classes.size() == 0) {
            throw Json.refuse("请选择课程");
        }
        List<JsonObject> add = new ArrayList<>();
        for (JsonElement e : classes) {
            int id = e.isJsonObject() ? Json.i(e.getAsJsonObject(), "privateClassId") : 0;
            JsonObject pc = st.find("privateClasses", "privateClassId", id);
            if (pc == null) {
                throw Json.refuse("课程不存在");
            }
            for (JsonObject cc : st.where("coachClasses", "coachId", coachId)) {
                if (Json.i(cc, "privateClassId") == id) {
                    throw Json.refuse("已添加过" + Json.str(pc, "className"));
                }
            }
            add.add(pc);
        }
        for (JsonObject pc : add) {
            st.insert("coachClasses", "coachClassShipId", Json.obj("coachId", coachId,
                    "privateClassId", Json.i(pc, "privateClassId"), "lowestClass", Math.max(1, Json.i(pc, "lowestClass"))));
        }
        return Json.okMsg("添加成功", null);
    }

    /** Sets the fewest lessons a member must buy of one of the coach's classes. */
    private static Object editCoachClass(Req req) {
        State st = req.state();
        JsonObject cc = st.find("coachClasses", "coachClassShipId", req.param("coachClassShipId", ""));
        if (cc == null) {
            throw Json.refuse(404, "课程不存在");
        }
        JsonObject coach = st.find("coaches", "coachId", Json.i(cc, "coachId"));
        if (coach == null || Json.i(coach, "userId") != req.userId()) {
            throw Json.refuse(403, "无权操作");
        }
        int lowest = req.intParam("lowestClass", 0);
        if (lowest < 1) {
            throw Json.refuse("最少购买节数不能小于1");
        }
        cc.addProperty("lowestClass", lowest);
        return Json.okMsg("修改成功", null);
    }

    /**
     * Opens (bookType 0) and closes (1) the coach's slots of one day (dataTime), sent as
     * dataJsonArray [{dayName, timeData:[{timeName, bookType}]}] with the day's slot names. A slot
     * shown taken because it is booked or has begun keeps the coach's own setting.
     */
    private static Object editCoachAppointment(Req req) {
        State st = req.state();
        JsonObject coach = ownCoach(req, true);
        int coachId = Json.i(coach, "coachId");
        String date = req.param("dataTime", "");
        if (State.millis(date) < 0) {
            throw Json.refuse("请选择日期");
        }
        date = State.format(State.millis(date)).substring(0, 10);
        if (date.compareTo(State.today()) < 0) {
            throw Json.refuse("不能修改已过去的日期");
        }
        JsonArray days;
        try {
            days = new JsonParser().parse(req.param("dataJsonArray", "")).getAsJsonArray();
        } catch (JsonParseException | IllegalStateException e) {
            throw Json.refuse("时间数据有误");
        }
        JsonObject day = null;
        for (JsonElement e : days) {
            if (e.isJsonObject() && (day == null || Json.str(e.getAsJsonObject(), "dayName").equals(date))) {
                day = e.getAsJsonObject();
            }
        }
        if (day == null || !day.has("timeData") || !day.get("timeData").isJsonArray()) {
            throw Json.refuse("时间数据有误");
        }
        JsonObject edited = null;
        for (JsonObject row : st.where("coachTimes", "coachId", coachId)) {
            if (Json.str(row, "date").equals(date)) {
                edited = row;
            }
        }
        Map<String, Integer> own = new LinkedHashMap<>();
        if (edited != null && edited.has("timeData") && edited.get("timeData").isJsonArray()) {
            for (JsonElement t : edited.getAsJsonArray("timeData")) {
                own.put(Json.str(t.getAsJsonObject(), "timeName"), Json.i(t.getAsJsonObject(), "bookType"));
            }
        } else {
            for (String name : Json.strings(coach, "timeSlots")) {
                own.put(name, 0);
            }
        }
        Map<String, Integer> shown = new LinkedHashMap<>();
        for (JsonObject slot : UserApi.slots(st, coach, date)) {
            shown.put(Json.str(slot, "timeName"), Json.i(slot, "bookType"));
        }
        JsonArray timeData = new JsonArray();
        for (JsonElement t : day.getAsJsonArray("timeData")) {
            JsonObject slot = t.getAsJsonObject();
            String name = Json.str(slot, "timeName");
            if (!own.containsKey(name)) {
                throw Json.refuse("时间段" + name + "不存在");
            }
            int bookType = Json.i(slot, "bookType") == 0 ? 0 : 1;
            boolean taken = shown.getOrDefault(name, 0) == 1 && own.get(name) == 0;
            timeData.add(Json.obj("timeName", name, "bookType", taken && bookType == 1 ? 0 : bookType));
        }
        if (edited == null) {
            edited = st.add("coachTimes", Json.obj("coachId", coachId, "date", date));
        }
        edited.add("timeData", timeData);
        return Json.okMsg("修改成功", null);
    }

    /**
     * CoachMyClass: the lessons members booked with the coach (cancelled ones left out), latest
     * first; classStatus 4 to come, 2 under way, 1 over.
     */
    private static Object queryStuPrivateClass(Req req) {
        State st = req.state();
        JsonObject coach = ownCoach(req, true);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : st.where("appointments", "coachId", Json.i(coach, "coachId"))) {
            if (Json.i(a, "classStatus") == 2) {
                continue;
            }
            JsonObject member = st.user(Json.i(a, "userId"));
            JsonObject pc = st.find("privateClasses", "privateClassId", Json.i(a, "privateClassId"));
            String time = Json.str(a, "date") + " " + Json.str(a, "timeName");
            long now = System.currentTimeMillis();
            JsonObject o = Json.pick(member != null ? member : new JsonObject(), "nickname", "headImgUrl", "sex",
                    "phone", "rongCloudId");
            o.addProperty("className", Json.str(pc, "className"));
            o.addProperty("classPlace", Json.str(a, "storeName"));
            o.addProperty("classTime", time);
            o.addProperty("classStatus", now < State.millis(time) ? 4 : now < UserApi.classEnd(time) ? 2 : 1);
            list.add(o);
        }
        list.sort(newestFirst("classTime"));
        return Json.ok(list);
    }

    /** Adds the stores of ids ("3,7,12") to those the coach teaches at. */
    private static Object updateCoachStore(Req req) {
        State st = req.state();
        JsonObject coach = ownCoach(req, true);
        List<JsonObject> stores = stores(st, req.param("ids", ""));
        if (stores.isEmpty()) {
            throw Json.refuse("至少选择一个");
        }
        List<String> have = Json.strings(coach, "storeAddrIds");
        JsonArray addrIds = new JsonArray();
        for (String id : have) {
            addrIds.add(Integer.parseInt(id));
        }
        for (JsonObject s : stores) {
            if (!have.contains(Json.str(s, "storeAddrId"))) {
                addrIds.add(Json.i(s, "storeAddrId"));
            }
        }
        coach.add("storeAddrIds", addrIds);
        return Json.okMsg("提交成功", null);
    }

    // ==== the coach's earnings ====

    /** CoachWalletDetailBean: balance, what was withdrawn (not refused), and the two together. */
    private static Object coachWalletDetail(Req req) {
        JsonObject coach = ownCoach(req, true);
        double balance = Json.d(coach, "money");
        double withdrawn = 0;
        for (JsonObject w : req.state().where("coachWithdrawals", "coachId", Json.i(coach, "coachId"))) {
            int status = Json.i(w, "status");
            if (status != 2 && status != 5) {
                withdrawn += Json.d(w, "money");
            }
        }
        return Json.ok(Json.obj("totalIncome", Json.money(balance + withdrawn), "accountBalance", Json.money(balance),
                "withdrawCash", Json.money(withdrawn)));
    }

    /** CoachALiPayInfoBean: the coach's Alipay account; code -2 when none is set. */
    private static Object coachAlipayCount(Req req) {
        JsonObject coach = ownCoach(req, true);
        if (Json.str(coach, "alipay").isEmpty()) {
            throw Json.refuse(-2, "请先设置支付宝账号");
        }
        return Json.ok(Json.obj("alipay", Json.str(coach, "alipay"), "realName", Json.str(coach, "realName"),
                "money", Json.money(Json.d(coach, "money")), "lowPrice", Json.d(coach, "lowPrice")));
    }

    private static Object editAlipayCount(Req req) {
        JsonObject coach = ownCoach(req, true);
        String alipay = req.param("alipay", null);
        String realName = req.param("realName", null);
        if (alipay == null) {
            throw Json.refuse("请输入你的账号");
        }
        if (realName == null) {
            throw Json.refuse("请输入你的真实名称");
        }
        coach.addProperty("alipay", alipay);
        coach.addProperty("realName", realName);
        return Json.okMsg("设置成功", null);
    }

    /**
     * A withdrawal to the coach's Alipay account: at least lowPrice, within the balance, two
     * decimals at most. It leaves the balance and waits for review (status 1).
     */
    private static Object withdrawCash(Req req) {
        State st = req.state();
        JsonObject coach = ownCoach(req, true);
        String text = req.param("money", "");
        String alipay = Json.str(coach, "alipay");
        if (alipay.isEmpty()) {
            throw Json.refuse(-2, "请先设置支付宝账号");
        }
        if (!alipay.equals(req.param("alipay", alipay))) {
            throw Json.refuse("支付宝账号已变更，请重新提交");
        }
        if (!text.matches("\\d+(\\.\\d{1,2})?")) {
            throw Json.refuse("请输入正确的金额");
        }
        double money = Json.cents(Double.parseDouble(text));
        double balance = Json.d(coach, "money");
        if (money < Json.d(coach, "lowPrice") || money <= 0) {
            throw Json.refuse("不得低于单笔最低金额");
        }
        if (money > balance + 0.005) {
            throw Json.refuse("可提现余额不足");
        }
        coach.addProperty("money", Json.cents(balance - money));
        st.insert("coachWithdrawals", "withdrawId", Json.obj("coachId", Json.i(coach, "coachId"), "money", money,
                "alipay", alipay, "realName", Json.str(coach, "realName"), "status", 1, "createTime", State.now()));
        return Json.okMsg("申请提现成功", null);
    }

    /** CoachWithdrawRecordBean: the coach's withdrawals, newest first. */
    private static Object withdrawCashList(Req req) {
        JsonObject coach = ownCoach(req, true);
        List<JsonObject> rows = req.state().where("coachWithdrawals", "coachId", Json.i(coach, "coachId"));
        rows.sort(newestFirst("createTime"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject w : rows) {
            list.add(Json.obj("createTime", millis(Json.str(w, "createTime")), "money", Json.money(Json.d(w, "money")),
                    "status", Json.i(w, "status")));
        }
        return Json.okList(req, list);
    }

    /** CoachOrderBean: the private class orders members placed with the coach, newest first. */
    private static Object coachOrderList(Req req) {
        State st = req.state();
        JsonObject coach = ownCoach(req, true);
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject o : st.where("orders", "orderType", 2)) {
            if (Json.i(o, "coachId") == Json.i(coach, "coachId")) {
                orders.add(o);
            }
        }
        orders.sort(newestFirst("createdDate"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : orders) {
            list.add(Json.obj("privateClassOrderId", privateClassOrderId(st, o), "createdDate", millis(Json.str(o, "createdDate")),
                    "status", coachOrderStatus(o), "className", Json.str(o, "className"),
                    "imgUrl", Json.str(o, "firstImgUrl"), "price", Json.d(o, "classPrice"), "buyCount", Json.i(o, "buyCount")));
        }
        return Json.okList(req, list);
    }

    /** The order's privateClassOrderId, given one if it has none yet. */
    private static int privateClassOrderId(State st, JsonObject order) {
        if (Json.i(order, "privateClassOrderId") <= 0) {
            int max = 0;
            for (JsonObject o : st.table("orders")) {
                max = Math.max(max, Json.i(o, "privateClassOrderId"));
            }
            order.addProperty("privateClassOrderId", max + 1);
        }
        return Json.i(order, "privateClassOrderId");
    }

    /** A class order's status as the coach sees it: 0 unpaid, 1 paid, 2 done (reviewed), 4 cancelled. */
    private static int coachOrderStatus(JsonObject order) {
        switch (Json.i(order, "status")) {
            case 1:
                return 1;
            case 2:
                return 4;
            case 3:
                return 2;
            default:
                return 0;
        }
    }

    /** CoachOrderDetailBean: one of the coach's orders (privateClassOrderId). */
    private static Object coachOrderDetail(Req req) {
        State st = req.state();
        JsonObject order = st.find("orders", "privateClassOrderId", req.param("privateClassOrderId", ""));
        if (order == null || Json.i(order, "orderType") != 2) {
            throw Json.refuse(404, "订单不存在");
        }
        JsonObject coach = st.find("coaches", "coachId", Json.i(order, "coachId"));
        if (coach == null || Json.i(coach, "userId") != req.userId()) {
            throw Json.refuse(403, "无权操作");
        }
        JsonObject member = st.user(Json.i(order, "userId"));
        JsonObject store = st.find("stores", "storeAddrId", Json.i(order, "storeAddrId"));
        if (store == null) {
            store = st.find("stores", "storeId", Json.i(coach, "storeId"));
        }
        String province = Json.str(store, "province");
        String city = Json.str(store, "city");
        String zone = Json.str(store, "zone");
        String detail = Json.str(store, "storeAddrDetail");
        for (String prefix : new String[]{province, city, zone}) {
            if (!prefix.isEmpty() && detail.startsWith(prefix)) {
                detail = detail.substring(prefix.length());
            }
        }
        JsonObject o = Json.obj("status", coachOrderStatus(order), "orderNo", Json.str(order, "orderNo"),
                "createdDate", millis(Json.str(order, "createdDate")), "payTime", millis(Json.str(order, "payTime")),
                "finish", millis(Json.str(order, "finish")), "realPayment", Json.d(order, "realPayment"),
                "nickname", Json.str(member, "nickname"), "classTime", Json.str(order, "firstClassTime"),
                "storeName", Json.str(order, "storeName"), "province", province, "city", city, "zone", zone,
                "storeAddrDetail", detail, "buyCount", Json.str(order, "buyCount"), "imgUrl", Json.str(order, "firstImgUrl"),
                "className", Json.str(order, "className"), "price", Json.d(order, "classPrice"));
        return Json.ok(o);
    }

    // ==== small helpers ====

    /** Epoch milliseconds of a stored date, 0 when it is blank. */
    private static long millis(String date) {
        return Math.max(0, State.millis(date));
    }

    private static String addressText(JsonObject a) {
        return Json.str(a, "province") + Json.str(a, "city") + Json.str(a, "zone") + Json.str(a, "addr");
    }

    private static Comparator<JsonObject> newestFirst(String field) {
        return (a, b) -> Json.str(b, field).compareTo(Json.str(a, field));
    }
}
