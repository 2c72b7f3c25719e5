/*
 * Registers each account path's handler in the route map; a handler reads its parameters from Req,
 * reads and changes the JSON rows held in the shared State, and either returns a Json answer or
 * throws Json.refuse with the message shown to the user. Sign-up, password reset and phone change
 * each use up the code issued by sendCode, but that code is only printed to standard output, not
 * sent by SMS. A password change or reset signs the user out. The WeChat payment fields carry an
 * empty sign, and the Alipay order string has a fixed app id and no signature. A booking is
 * checked against slots(), which marks a slot taken when the coach closed it, it has a live
 * appointment, or it has begun; a booking takes one lesson from askNumber, and cancelling it gives
 * the lesson back.
 */
package gymserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the gym server stand-in (see GymServer): the account side, i.e. every path LoginHttp
 * and MineHttp call and the user's own paths of the other *Http classes.
 * <p>
 * Paths: /api/userInfo/{sendCode, register, login, wxLogin, zfbLogin, getPrivateKeyAndPid,
 * updateUserInfo, forgetPassword, updatePwd, findUserInfo, bodyInfo, bodyDimension,
 * trendComparison, bodyStatus, userSportRecord}; /api/user/{queryHobbies, queryMyCentre,
 * queryMyLevel, querySystemMsg, querySysMsgUnread, queryMyTeamClass, queryMyPrivateClass,
 * queryAppointClass, queryMyCard, queryMyDevice, queryMyOrders, queryMyOrderDetail, orderCancel,
 * orderConfirm, orderDel}; /api/address/{list, saveOrUpdate, updateIsdefault, delete};
 * /api/wallet/{queryMyWallet, queryMyTradeDetail, queryMyCoupon, getMoneySetting, querySetting};
 * /api/walletPay/{inMoney, outMoney}; /api/pay/rechargePay; /api/coupon/couponList;
 * /api/points/{queryMyPoints, queryPointsExchange, exchangePoints}; /api/settings/{info,
 * downVersion}; /api/share/queryProtocol; /api/upload; /api/face/{register, search};
 * /api/appointClass/{appoint, appointCancel}; /api/evaluate/{evaluatePriClass,
 * evaluateStoreCoach}; /api/goodsEvaluate/evaluateGoods; /api/dynamic/queryMyDynamic;
 * /api/coach/queryCoachAppointment; /api/storeAddress/pcStoreAdInfo.
 * <p>
 * Orders (table "orders") are made by the other groups: orderNo, userId, orderType (0 shop,
 * 1 team class, 2 private class, 3 card), status (shop: 0 unpaid, 1 to ship, 2 shipped, 3 done,
 * 4 cancelled, 5 reviewed; classes: 0 unpaid, 1 paid, 2 cancelled, 3 reviewed), paySum,
 * createdDate and the fields the order beans read. No path here marks an order or a top-up paid:
 * the payment paths answer the parameters a payment app would need, and wallet payment is
 * refused.
 * <p>
 * Coach time slots: a day's slots are the coachTimes row for (coachId, date) if the coach edited
 * that day (timeData of {timeName, bookType}), else the coach's timeSlots, all free; a slot with
 * a live appointment, or one already begun, is taken. bookType 0 is free, 1 taken.
 */
public final class UserApi {

    private UserApi() {
    }

    public static void register(Map<String, Handler> routes) {
        routes.put("/api/userInfo/sendCode", UserApi::sendCode);
        routes.put("/api/userInfo/register", UserApi::register);
        routes.put("/api/userInfo/login", UserApi::login);
        routes.put("/api/userInfo/wxLogin", UserApi::wxLogin);
        routes.put("/api/userInfo/zfbLogin", UserApi::zfbLogin);
        routes.put("/api/userInfo/getPrivateKeyAndPid", UserApi::getPrivateKeyAndPid);
        routes.put("/api/userInfo/updateUserInfo", UserApi::updateUserInfo);
        routes.put("/api/userInfo/forgetPassword", UserApi::forgetPassword);
        routes.put("/api/userInfo/updatePwd", UserApi::updatePwd);
        routes.put("/api/userInfo/findUserInfo", UserApi::findUserInfo);
        routes.put("/api/user/queryHobbies", req -> Json.ok(req.state().hobbies));

        routes.put("/api/user/queryMyCentre", UserApi::queryMyCentre);
        routes.put("/api/user/queryMyLevel", UserApi::queryMyLevel);
        routes.put("/api/user/querySystemMsg", UserApi::querySystemMsg);
        routes.put("/api/user/querySysMsgUnread", UserApi::querySysMsgUnread);
        routes.put("/api/user/queryMyTeamClass", UserApi::queryMyTeamClass);
        routes.put("/api/user/queryMyPrivateClass", UserApi::queryMyPrivateClass);
        routes.put("/api/user/queryAppointClass", UserApi::queryAppointClass);
        routes.put("/api/user/queryMyCard", UserApi::queryMyCard);
        routes.put("/api/user/queryMyDevice", UserApi::queryMyDevice);
        routes.put("/api/user/queryMyOrders", UserApi::queryMyOrders);
        routes.put("/api/user/queryMyOrderDetail", UserApi::queryMyOrderDetail);
        routes.put("/api/user/orderCancel", UserApi::orderCancel);
        routes.put("/api/user/orderConfirm", UserApi::orderConfirm);
        routes.put("/api/user/orderDel", UserApi::orderDel);

        routes.put("/api/address/list", UserApi::addressList);
        routes.put("/api/address/saveOrUpdate", UserApi::addressSave);
        routes.put("/api/address/updateIsdefault", UserApi::addressDefault);
        routes.put("/api/address/delete", UserApi::addressDelete);

        routes.put("/api/wallet/queryMyWallet", UserApi::queryMyWallet);
        routes.put("/api/wallet/queryMyTradeDetail", UserApi::queryMyTradeDetail);
        routes.put("/api/wallet/queryMyCoupon", UserApi::queryMyCoupon);
        routes.put("/api/coupon/couponList", UserApi::couponList);
        routes.put("/api/wallet/getMoneySetting", UserApi::getMoneySetting);
        routes.put("/api/wallet/querySetting", UserApi::querySetting);
        routes.put("/api/walletPay/outMoney", UserApi::outMoney);
        routes.put("/api/walletPay/inMoney", UserApi::inMoney);
        routes.put("/api/pay/rechargePay", UserApi::rechargePay);

        routes.put("/api/points/queryMyPoints", UserApi::queryMyPoints);
        routes.put("/api/points/queryPointsExchange", UserApi::queryPointsExchange);
        routes.put("/api/points/exchangePoints", UserApi::exchangePoints);

        routes.put("/api/settings/info", UserApi::settingsInfo);
        routes.put("/api/settings/downVersion", UserApi::downVersion);
        routes.put("/api/share/queryProtocol", UserApi::queryProtocol);
        routes.put("/api/upload", UserApi::upload);
        routes.put("/api/face/register", UserApi::faceRegister);
        routes.put("/api/face/search", UserApi::faceSearch);

        routes.put("/api/storeAddress/pcStoreAdInfo", UserApi::pcStoreAdInfo);
        routes.put("/api/coach/queryCoachAppointment", UserApi::queryCoachAppointment);
        routes.put("/api/appointClass/appoint", UserApi::appoint);
        routes.put("/api/appointClass/appointCancel", UserApi::appointCancel);
        routes.put("/api/evaluate/evaluatePriClass", UserApi::evaluatePriClass);
        routes.put("/api/evaluate/evaluateStoreCoach", UserApi::evaluateStoreCoach);
        routes.put("/api/goodsEvaluate/evaluateGoods", UserApi::evaluateGoods);
        routes.put("/api/dynamic/queryMyDynamic", UserApi::queryMyDynamic);

        routes.put("/api/userInfo/bodyInfo", UserApi::bodyInfo);
        routes.put("/api/userInfo/bodyDimension", UserApi::bodyDimension);
        routes.put("/api/userInfo/trendComparison", UserApi::trendComparison);
        routes.put("/api/userInfo/bodyStatus", UserApi::bodyStatus);
        routes.put("/api/userInfo/userSportRecord", UserApi::userSportRecord);
    }

    // ==== sign-up and sign-in ====

    private static Object sendCode(Req req) {
        String phone = req.param("phone", "");
        if (!isPhone(phone)) {
            throw Json.refuse("请输入正确的手机号");
        }
        String code = req.state().newSmsCode(phone);
        System.out.println("[短信] " + phone + "：您的验证码是" + code + "，请勿泄露给他人。");
        return Json.okMsg("验证码已发送", null);
    }

    private static Object register(Req req) {
        State st = req.state();
        String phone = req.param("phone", "");
        String password = req.param("password", "");
        if (!isPhone(phone)) {
            throw Json.refuse("请输入正确的手机号");
        }
        checkPassword(password);
        if (st.userByPhone(phone) != null) {
            throw Json.refuse("该手机号已注册，请直接登录");
        }
        if (!st.useSmsCode(phone, req.param("code", ""))) {
            throw Json.refuse("验证码错误");
        }
        JsonObject user = newUser(st, phone, "用户" + phone.substring(7), null, 0);
        user.addProperty("password", password);
        return Json.okMsg("注册成功", null);
    }

    private static Object login(Req req) {
        State st = req.state();
        String phone = req.param("phone", "");
        String password = req.param("password", "");
        if (!isPhone(phone)) {
            throw Json.refuse("请输入正确的手机号");
        }
        if (password.isEmpty()) {
            throw Json.refuse("请输入登录密码");
        }
        JsonObject user = st.userByPhone(phone);
        if (user == null) {
            throw Json.refuse("该手机号尚未注册");
        }
        if (!password.equals(Json.str(user, "password"))) {
            throw Json.refuse("密码错误，请重新输入");
        }
        return signedIn(req, user, "登录成功");
    }

    /** WeChat sign-in: the user with this openId, made (without a phone) the first time. */
    private static Object wxLogin(Req req) {
        State st = req.state();
        String openId = req.param("openId", null);
        if (openId == null) {
            throw Json.refuse("微信授权失败，请重试");
        }
        JsonObject user = st.find("users", "openId", openId);
        if (user == null) {
            int sex = req.intParam("sex", 0);
            user = newUser(st, "", req.param("nickname", "微信用户"), req.param("headImgUrl", null),
                    sex == 1 || sex == 2 ? sex : 0);
            user.addProperty("openId", openId);
        }
        return signedIn(req, user, "登录成功");
    }

    /** Alipay sign-in: the user with this Alipay user id, made (without a phone) the first time. */
    private static Object zfbLogin(Req req) {
        State st = req.state();
        String zfbUserId = req.param("zfbUserId", req.param("authCode", null));
        if (zfbUserId == null) {
            throw Json.refuse("支付宝授权失败，请重试");
        }
        JsonObject user = st.find("users", "zfbUserId", zfbUserId);
        if (user == null) {
            String tail = zfbUserId.length() > 4 ? zfbUserId.substring(zfbUserId.length() - 4) : zfbUserId;
            user = newUser(st, "", "支付宝用户" + tail, null, 0);
            user.addProperty("zfbUserId", zfbUserId);
        }
        return signedIn(req, user, "登录成功");
    }

    /** The auth info the Alipay AuthTask is started with (plain: the stand-in signs nothing). */
    private static Object getPrivateKeyAndPid(Req req) {
        return Json.ok(Json.str(req.state().settings, "alipayAuthInfo"));
    }

    private static Object signedIn(Req req, JsonObject user, String msg) {
        String deviceToken = req.param("deviceToken", null);
        if (deviceToken != null) {
            user.addProperty("deviceToken", deviceToken);
        }
        String token = req.state().signIn(user);
        JsonObject info = userInfo(req.state(), user);
        info.addProperty("token", token);
        return Json.okMsg(msg, Json.obj("userInfo", info, "token", token));
    }

    /** LoginBean.DataBean.UserInfoBean of a user. */
    public static JsonObject userInfo(State st, JsonObject user) {
        JsonObject coach = st.find("coaches", "userId", Json.i(user, "userId"));
        JsonObject o = Json.pick(user, "userId", "phone", "nickname", "headImgUrl", "sex", "rongCloudId",
                "rongCloudToken", "openId", "wristId", "weight", "height", "faceStatus");
        o.addProperty("auditStatus", coach == null ? "" : Json.str(coach, "status"));
        return o;
    }

    private static JsonObject newUser(State st, String phone, String nickname, String headImgUrl, int sex) {
        JsonObject user = Json.obj("phone", phone, "password", "", "nickname", nickname,
                "headImgUrl", headImgUrl != null ? headImgUrl : Json.str(st.settings, "defaultHeadImgUrl"),
                "sex", sex, "birthday", "", "height", "", "weight", "", "interest", "", "userSign", "",
                "openId", "", "zfbUserId", "", "wristId", "", "faceStatus", 0, "energy", 0, "points", 0,
                "money", 0, "alipay", "", "realName", "", "createdDate", State.now());
        st.insert("users", "userId", user);
        int id = Json.i(user, "userId");
        user.addProperty("rongCloudId", "gym" + id);
        user.addProperty("rongCloudToken", "rc-token-gym" + id);
        user.addProperty("qrCode", "gym-user:" + id);
        return user;
    }

    // ==== profile and password ====

    private static Object updateUserInfo(Req req) {
        State st = req.state();
        JsonObject user = req.requireUser();
        String phone = req.param("phone", null);
        if (phone != null) {
            if (!isPhone(phone)) {
                throw Json.refuse("请输入正确的手机号");
            }
            JsonObject other = st.userByPhone(phone);
            if (other != null && other != user) {
                throw Json.refuse("该手机号已绑定其他账号");
            }
            if (!st.useSmsCode(phone, req.param("code", ""))) {
                throw Json.refuse("验证码错误");
            }
        }
        String sex = req.param("sex", null);
        if (sex != null && !"1".equals(sex) && !"2".equals(sex)) {
            throw Json.refuse("请选择性别");
        }
        String birthday = req.param("birthday", null);
        if (birthday != null) {
            long millis = State.millis(birthday);
            if (millis < 0 || millis > System.currentTimeMillis()) {
                throw Json.refuse("请选择正确的生日");
            }
            birthday = State.format(millis).substring(0, 10);
        }
        String nickname = req.param("nickname", null);
        if (req.has("nickname") && nickname == null) {
            throw Json.refuse("昵称不能为空");
        }
        if (phone != null) {
            user.addProperty("phone", phone);
        }
        if (sex != null) {
            user.addProperty("sex", Integer.parseInt(sex));
        }
        if (birthday != null) {
            user.addProperty("birthday", birthday);
        }
        if (nickname != null) {
            user.addProperty("nickname", nickname);
        }
        for (String field : new String[]{"headImgUrl", "height", "weight", "interest", "userSign"}) {
            if (req.has(field)) {
                user.addProperty(field, req.param(field, ""));
            }
        }
        return Json.okMsg("保存成功", null);
    }

    private static Object forgetPassword(Req req) {
        State st = req.state();
        String phone = req.param("phone", "");
        String password = req.param("password", "");
        if (!isPhone(phone)) {
            throw Json.refuse("请输入正确的手机号");
        }
        JsonObject user = st.userByPhone(phone);
        if (user == null) {
            throw Json.refuse("该手机号尚未注册");
        }
        checkPassword(password);
        if (!st.useSmsCode(phone, req.param("code", ""))) {
            throw Json.refuse("验证码错误");
        }
        user.addProperty("password", password);
        st.signOut(Json.i(user, "userId"));
        return Json.okMsg("密码已重置，请重新登录", null);
    }

    private static Object updatePwd(Req req) {
        JsonObject user = req.requireUser();
        String password = req.param("password", "");
        String newPassword = req.param("newPassword", "");
        if (!password.equals(Json.str(user, "password"))) {
            throw Json.refuse("原密码错误");
        }
        if (!newPassword.equals(req.param("rePassword", ""))) {
            throw Json.refuse("两次输入的新密码不一致");
        }
        checkPassword(newPassword);
        user.addProperty("password", newPassword);
        req.state().signOut(Json.i(user, "userId"));
        return Json.okMsg("修改成功", null);
    }

    /** UserInfoBean: weight a whole number, birthday in epoch milliseconds. */
    private static Object findUserInfo(Req req) {
        JsonObject user = req.requireUser();
        JsonObject o = Json.pick(user, "headImgUrl", "nickname", "sex", "height", "phone", "interest", "userSign");
        o.addProperty("weight", (int) Math.round(Json.d(user, "weight")));
        long birthday = State.millis(Json.str(user, "birthday"));
        o.addProperty("birthday", Math.max(0, birthday));
        return Json.ok(o);
    }

    // ==== personal centre ====

    /** MyCenterBean / UserBean: the user of userId if sent, else the signed-in user. */
    private static Object queryMyCentre(Req req) {
        State st = req.state();
        JsonObject user = subject(req);
        int id = Json.i(user, "userId");
        JsonObject viewer = req.user();
        JsonObject o = Json.pick(user, "userId", "nickname", "headImgUrl", "sex", "qrCode", "userSign");
        o.addProperty("level", Json.i(levelOf(st, Json.i(user, "energy")), "level"));
        o.addProperty("attentions", st.where("follows", "userId", id).size());
        o.addProperty("fans", st.where("follows", "attentedId", id).size());
        o.addProperty("groups", st.where("groupMembers", "userId", id).size());
        o.addProperty("attentionStatus", viewer != null && follows(st, Json.i(viewer, "userId"), id) ? 1 : 0);
        return Json.ok(o);
    }

    /** MyLevelBean / RuluBean: the level reached with the user's energy and the way to the next. */
    private static Object queryMyLevel(Req req) {
        State st = req.state();
        JsonObject user = subject(req);
        int energy = Json.i(user, "energy");
        JsonObject level = levelOf(st, energy);
        JsonObject next = null;
        for (JsonObject l : st.table("levels")) {
            if (Json.i(l, "energy") > energy && (next == null || Json.i(l, "energy") < Json.i(next, "energy"))) {
                next = l;
            }
        }
        JsonObject o = Json.pick(level, "level", "levelName");
        o.addProperty("energy", energy);
        if (next == null) {
            o.addProperty("proEnergy", 0);
            o.addProperty("percent", 1.0);
        } else {
            int from = Json.i(level, "energy");
            int to = Json.i(next, "energy");
            o.addProperty("proEnergy", to - energy);
            o.addProperty("percent", Math.round((energy - from) * 100.0 / (to - from)) / 100.0);
        }
        o.addProperty("rule", Json.str(st.settings, "levelRule"));
        return Json.ok(o);
    }

    /** The level row reached with energy (the lowest when there are none). */
    public static JsonObject levelOf(State st, int energy) {
        JsonObject best = null;
        for (JsonObject l : st.table("levels")) {
            if (Json.i(l, "energy") <= energy && (best == null || Json.i(l, "energy") > Json.i(best, "energy"))) {
                best = l;
            }
        }
        return best != null ? best : Json.obj("level", 1, "levelName", "", "energy", 0);
    }

    /** Reading the messages marks them read. */
    private static Object querySystemMsg(Req req) {
        int uid = req.userId();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : messagesOf(req.state(), uid)) {
            list.add(Json.pick(m, "msgId", "sendTime", "record"));
            if (!Json.strings(m, "readBy").contains(String.valueOf(uid))) {
                if (!m.has("readBy") || !m.get("readBy").isJsonArray()) {
                    m.add("readBy", new JsonArray());
                }
                m.getAsJsonArray("readBy").add(uid);
            }
        }
        return Json.ok(Json.obj("msgList", list));
    }

    private static Object querySysMsgUnread(Req req) {
        int uid = req.userId();
        int unread = 0;
        for (JsonObject m : messagesOf(req.state(), uid)) {
            if (!Json.strings(m, "readBy").contains(String.valueOf(uid))) {
                unread++;
            }
        }
        return Json.ok(Json.obj("unRead", unread));
    }

    /** The messages to everyone (userId 0) and to the user, newest first. */
    private static List<JsonObject> messagesOf(State st, int uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : st.table("messages")) {
            int to = Json.i(m, "userId");
            if (to == 0 || to == uid) {
                out.add(m);
            }
        }
        out.sort(newestFirst("sendTime"));
        return out;
    }

    /** MyTeamClassBean: status 4 not started, 2 under way, then 1 attended or 3 missed. */
    private static Object queryMyTeamClass(Req req) {
        State st = req.state();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject member : st.where("teamClassMembers", "userId", req.userId())) {
            JsonObject c = st.find("teamClasses", "teamClassId", Json.i(member, "teamClassId"));
            if (c == null) {
                continue;
            }
            JsonObject o = Json.pick(c, "teamClassId", "teamClassName", "classPrice", "classLabel", "classTime",
                    "firstImgUrl", "place", "room");
            o.addProperty("teamClassType", Json.str(c, "teamClassType"));
            String time = Json.str(c, "classTime");
            long now = System.currentTimeMillis();
            int status;
            if (now < State.millis(time)) {
                status = 4;
            } else if (now < classEnd(time)) {
                status = 2;
            } else {
                status = Json.b(member, "signIn") ? 1 : 3;
            }
            o.addProperty("classStatus", status);
            list.add(o);
        }
        list.sort(newestFirst("classTime"));
        return Json.okList(req, list);
    }

    /** MyPrivateClassBean: the private classes bought, with the lessons still to book. */
    private static Object queryMyPrivateClass(Req req) {
        State st = req.state();
        List<JsonObject> list = new ArrayList<>();
        List<JsonObject> bought = st.where("userPrivateClasses", "userId", req.userId());
        bought.sort(newestFirst("createdDate"));
        for (JsonObject sps : bought) {
            JsonObject coach = st.find("coaches", "coachId", Json.i(sps, "coachId"));
            JsonObject c = st.find("privateClasses", "privateClassId", Json.i(sps, "privateClassId"));
            JsonObject o = coachHead(st, coach);
            o.addProperty("className", Json.str(c, "className"));
            o.addProperty("classId", Json.str(sps, "privateClassId"));
            o.addProperty("coachId", Json.i(sps, "coachId"));
            o.addProperty("spsId", Json.str(sps, "spsId"));
            o.addProperty("askNumber", Json.str(sps, "askNumber"));
            o.addProperty("buyNumber", Json.str(sps, "buyNumber"));
            o.addProperty("appointStatus", Json.i(sps, "askNumber") > 0 ? 0 : 1);
            list.add(o);
        }
        return Json.okList(req, list);
    }

    /** AppointClassBean: status 0 booked, 1 over, 2 cancelled; cancelFlag 1 until it begins. */
    private static Object queryAppointClass(Req req) {
        State st = req.state();
        List<JsonObject> rows = st.where("appointments", "userId", req.userId());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : rows) {
            JsonObject coach = st.find("coaches", "coachId", Json.i(a, "coachId"));
            JsonObject c = st.find("privateClasses", "privateClassId", Json.i(a, "privateClassId"));
            String time = Json.str(a, "date") + " " + Json.str(a, "timeName");
            int status = appointmentStatus(a);
            JsonObject o = coachHead(st, coach);
            o.addProperty("arrangeClassId", Json.i(a, "arrangeClassId"));
            o.addProperty("className", Json.str(c, "className"));
            o.addProperty("classPlace", Json.str(a, "storeName"));
            o.addProperty("classTime", time);
            o.addProperty("classStatus", status);
            o.addProperty("cancelFlag", status == 0 && System.currentTimeMillis() < State.millis(time) ? 1 : 0);
            list.add(o);
        }
        list.sort(newestFirst("classTime"));
        return Json.okList(req, list);
    }

    private static int appointmentStatus(JsonObject a) {
        int stored = Json.i(a, "classStatus");
        if (stored != 0) {
            return stored;
        }
        String time = Json.str(a, "date") + " " + Json.str(a, "timeName");
        return System.currentTimeMillis() < classEnd(time) ? 0 : 1;
    }

    /** headImgUrl, coachName, grade, phone, rongCloudId of a coach. */
    private static JsonObject coachHead(State st, JsonObject coach) {
        JsonObject o = Json.pick(coach != null ? coach : new JsonObject(), "headImgUrl", "coachName", "phone");
        o.addProperty("grade", Json.str(coach, "grade"));
        JsonObject coachUser = coach == null ? null : st.user(Json.i(coach, "userId"));
        o.addProperty("rongCloudId", coachUser != null ? Json.str(coachUser, "rongCloudId")
                : "coach" + Json.i(coach, "coachId"));
        return o;
    }

    /** MyCardBean: the card valid longest; no data when the user holds none. */
    private static Object queryMyCard(Req req) {
        State st = req.state();
        JsonObject best = null;
        for (JsonObject card : st.where("userCards", "userId", req.userId())) {
            String validity = Json.str(card, "validityDate");
            if (validity.compareTo(State.today()) >= 0
                    && (best == null || validity.compareTo(Json.str(best, "validityDate")) > 0)) {
                best = card;
            }
        }
        if (best == null) {
            return Json.okMsg("暂无会员卡", null);
        }
        JsonObject fitCard = st.find("fitCards", "fitCardId", Json.i(best, "fitCardId"));
        JsonObject o = Json.pick(fitCard != null ? fitCard : new JsonObject(), "fitCardId", "cardImgUrl", "ctName", "cardRule");
        o.addProperty("validityDate", Json.str(best, "validityDate"));
        return Json.ok(o);
    }

    private static Object queryMyDevice(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : req.state().where("devices", "userId", req.userId())) {
            list.add(Json.pick(d, "deviceName", "deviceNo"));
        }
        return Json.ok(list);
    }

    // ==== orders ====

    /** ShopOrderBean / MyClassOrderBean: the user's orders of orderType, of orderStatus if sent. */
    private static Object queryMyOrders(Req req) {
        int uid = req.userId();
        int type = req.intParam("orderType", 0);
        String status = req.param("orderStatus", null);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : req.state().where("orders", "userId", uid)) {
            if (Json.i(order, "orderType") == type && (status == null || Json.str(order, "status").equals(status))) {
                JsonObject o = Json.pick(order, "orderNo", "orderType", "createdDate", "status", "goodsInfo",
                        "className", "paySum", "firstImgUrl", "coachId", "classId");
                o.addProperty("totalPrice", order.has("totalPrice") ? Json.d(order, "totalPrice") : Json.d(order, "paySum"));
                list.add(o);
            }
        }
        list.sort(newestFirst("createdDate"));
        return Json.okList(req, list);
    }

    /** MyOrderDetailBean (shop) / MyClassOrderDetail (classes). */
    private static Object queryMyOrderDetail(Req req) {
        JsonObject order = ownOrder(req);
        JsonObject o = Json.pick(order, "orderNo", "orderType", "status", "createdDate", "payTime", "finish",
                "realPayment", "paySum", "userName", "phone", "receiveAddr", "fare", "couponMoney", "goodsSum",
                "messages", "deliveryTime", "goodsInfo", "coachName", "classTime", "classRoom", "classAddress",
                "buyCount", "firstImgUrl", "className", "classPrice");
        if (!order.has("realPayment")) {
            o.addProperty("realPayment", Json.d(order, "paySum"));
        }
        return Json.ok(o);
    }

    /** Cancels an unpaid order (shop: status 4, classes: 2) and gives its coupon back. */
    private static Object orderCancel(Req req) {
        State st = req.state();
        JsonObject order = ownOrder(req);
        if (Json.i(order, "status") != 0) {
            throw Json.refuse("该订单当前不能取消");
        }
        order.addProperty("status", Json.i(order, "orderType") == 0 ? 4 : 2);
        order.addProperty("finish", State.now());
        JsonObject coupon = st.find("coupons", "couponId", Json.i(order, "couponId"));
        if (coupon != null && Json.i(order, "couponId") > 0) {
            coupon.addProperty("couponStatus", 0);
        }
        return Json.okMsg("订单已取消", null);
    }

    /** Confirms the receipt of a shipped shop order (status 2 to 3). */
    private static Object orderConfirm(Req req) {
        JsonObject order = ownOrder(req);
        if (Json.i(order, "orderType") != 0 || Json.i(order, "status") != 2) {
            throw Json.refuse("订单尚未发货，不能确认收货");
        }
        order.addProperty("status", 3);
        order.addProperty("finish", State.now());
        return Json.okMsg("已确认收货", null);
    }

    /** Deletes a finished or cancelled order. */
    private static Object orderDel(Req req) {
        JsonObject order = ownOrder(req);
        int status = Json.i(order, "status");
        boolean over = Json.i(order, "orderType") == 0 ? status >= 3 : status >= 2;
        if (!over) {
            throw Json.refuse("订单未完成，不能删除");
        }
        req.state().remove("orders", order);
        return Json.okMsg("删除成功", null);
    }

    /** The signed-in user's order named by orderNo, or a refusal. */
    public static JsonObject ownOrder(Req req) {
        int uid = req.userId();
        JsonObject order = req.state().find("orders", "orderNo", req.param("orderNo", ""));
        if (order == null || Json.i(order, "userId") != uid) {
            throw Json.refuse(404, "订单不存在");
        }
        return order;
    }

    // ==== addresses ====

    private static Object addressList(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : req.state().where("addresses", "userId", req.userId())) {
            list.add(Json.pick(a, "userAddressId", "userName", "phone", "province", "city", "zone", "addr", "isDefault"));
        }
        list.sort((a, b) -> Json.i(b, "isDefault") - Json.i(a, "isDefault"));
        return Json.ok(list);
    }

    /** Saves a new address (the first one becomes the default) or updates userAddressId. */
    private static Object addressSave(Req req) {
        State st = req.state();
        int uid = req.userId();
        String userName = req.param("userName", null);
        String phone = req.param("phone", "");
        String province = req.param("province", null);
        String city = req.param("city", null);
        String addr = req.param("addr", null);
        if (userName == null) {
            throw Json.refuse("请填写收货人");
        }
        if (!isPhone(phone)) {
            throw Json.refuse("请输入正确的手机号");
        }
        if (province == null || city == null) {
            throw Json.refuse("请选择所在地区");
        }
        if (addr == null) {
            throw Json.refuse("请填写详细地址");
        }
        JsonObject address;
        int id = req.intParam("userAddressId", 0);
        if (id > 0) {
            address = ownAddress(req, id);
        } else {
            boolean first = st.where("addresses", "userId", uid).isEmpty();
            address = st.insert("addresses", "userAddressId", Json.obj("userId", uid, "isDefault", first ? 1 : 0));
        }
        address.addProperty("userName", userName);
        address.addProperty("phone", phone);
        address.addProperty("province", province);
        address.addProperty("city", city);
        address.addProperty("zone", req.param("zone", ""));
        address.addProperty("addr", addr);
        return Json.okMsg("保存成功", null);
    }

    private static Object addressDefault(Req req) {
        JsonObject address = ownAddress(req, req.intParam("userAddressId", 0));
        for (JsonObject a : req.state().where("addresses", "userId", req.userId())) {
            a.addProperty("isDefault", a == address ? 1 : 0);
        }
        return Json.okMsg("设置成功", null);
    }

    /** Deletes an address; when it was the default, the first one left becomes the default. */
    private static Object addressDelete(Req req) {
        State st = req.state();
        JsonObject address = ownAddress(req, req.intParam("userAddressId", 0));
        st.remove("addresses", address);
        List<JsonObject> left = st.where("addresses", "userId", req.userId());
        if (Json.i(address, "isDefault") == 1 && !left.isEmpty()) {
            left.get(0).addProperty("isDefault", 1);
        }
        return Json.okMsg("删除成功", null);
    }

    private static JsonObject ownAddress(Req req, int id) {
        JsonObject address = req.state().find("addresses", "userAddressId", id);
        if (address == null || Json.i(address, "userId") != req.userId()) {
            throw Json.refuse(404, "地址不存在");
        }
        return address;
    }

    // ==== wallet, coupons and payments ====

    /** WalletBean: the balance and the smallest withdrawal. */
    private static Object queryMyWallet(Req req) {
        JsonObject user = req.requireUser();
        return Json.ok(Json.obj("money", Json.cents(Json.d(user, "money")),
                "leastMoney", Json.d(req.state().settings, "leastMoney")));
    }

    private static Object queryMyTradeDetail(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : req.state().where("walletRecords", "userId", req.userId())) {
            list.add(Json.pick(r, "tradeId", "money", "moneyType", "tradeDate", "tradeType", "typeName"));
        }
        list.sort(newestFirst("tradeDate"));
        return Json.okList(req, list);
    }

    /** MyCouponBean: the user's coupons, one page when page is sent. */
    private static Object queryMyCoupon(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : couponsOf(req)) {
            list.add(Json.pick(c, "couponId", "validityTime", "couponPrice", "couponStatus"));
        }
        return Json.okList(req, list);
    }

    /** main.bean.CouponBean: the user's coupons, of couponStatus if sent (0 unused, 1 used, 2 expired). */
    private static Object couponList(Req req) {
        String status = req.param("couponStatus", null);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : couponsOf(req)) {
            if (status == null || Json.str(c, "couponStatus").equals(status)) {
                JsonObject o = Json.pick(c, "couponId", "couponPrice", "couponStatus", "goodsId", "userId", "validityTime");
                o.addProperty("createdDate", State.millis(Json.str(c, "createdDate")));
                list.add(o);
            }
        }
        return Json.ok(list);
    }

    /** Copies of the user's coupons, newest first, an unused one past its date as status 2. */
    private static List<JsonObject> couponsOf(Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : req.state().where("coupons", "userId", req.userId())) {
            JsonObject copy = c.deepCopy();
            if (Json.i(c, "couponStatus") == 0 && Json.str(c, "validityTime").compareTo(State.today()) < 0) {
                copy.addProperty("couponStatus", 2);
            }
            out.add(copy);
        }
        out.sort(newestFirst("createdDate"));
        return out;
    }

    private static Object getMoneySetting(Req req) {
        JsonObject user = req.requireUser();
        String alipay = req.param("alipay", null);
        String realName = req.param("realName", null);
        if (alipay == null) {
            throw Json.refuse("请输入支付宝账号");
        }
        if (realName == null) {
            throw Json.refuse("请输入真实姓名");
        }
        user.addProperty("alipay", alipay);
        user.addProperty("realName", realName);
        return Json.okMsg("设置成功", null);
    }

    /** QueryMoneyBean: the withdrawal account and the balance. */
    private static Object querySetting(Req req) {
        JsonObject user = req.requireUser();
        return Json.ok(Json.obj("alipay", Json.str(user, "alipay"), "realName", Json.str(user, "realName"),
                "money", Json.cents(Json.d(user, "money"))));
    }

    /**
     * A withdrawal request: at least the server's minimum, within the balance, to the Alipay
     * account set. The amount leaves the balance and waits for review (status 0).
     */
    private static Object outMoney(Req req) {
        State st = req.state();
        JsonObject user = req.requireUser();
        double money = Json.cents(req.doubleParam("money", 0));
        double least = Json.d(st.settings, "leastMoney");
        double balance = Json.d(user, "money");
        if (Json.str(user, "alipay").isEmpty()) {
            throw Json.refuse("请先设置支付宝账号");
        }
        if (money <= 0) {
            throw Json.refuse("请输入正确的金额");
        }
        if (money < least) {
            throw Json.refuse("提现金额不能低于" + Json.money(least) + "元");
        }
        if (money > balance) {
            throw Json.refuse("余额不足");
        }
        user.addProperty("money", Json.cents(balance - money));
        int uid = Json.i(user, "userId");
        st.insert("withdrawals", "withdrawId", Json.obj("userId", uid, "money", money,
                "aliAccount", Json.str(user, "alipay"), "realName", Json.str(user, "realName"),
                "status", 0, "createdDate", State.now()));
        st.insert("walletRecords", "tradeId", Json.obj("userId", uid, "money", Json.money(money),
                "moneyType", "-", "tradeDate", State.now(), "tradeType", 3, "typeName", "提现"));
        return Json.okMsg("申请提现成功", null);
    }

    /** A top-up: an unpaid recharge order and the parameters for WeChat (2) or Alipay (3). */
    private static Object inMoney(Req req) {
        State st = req.state();
        int uid = req.userId();
        int payType = req.intParam("payType", 0);
        double money = Json.cents(req.doubleParam("money", 0));
        if (payType != 2 && payType != 3) {
            throw Json.refuse("请选择支付方式");
        }
        if (money <= 0 || money > 50000) {
            throw Json.refuse("请输入正确的充值金额");
        }
        String orderNo = st.newOrderNo("R");
        st.add("rechargeOrders", Json.obj("orderNo", orderNo, "userId", uid, "money", money,
                "payType", payType, "status", 0, "createdDate", State.now()));
        return Json.ok(payData(st, orderNo, money, payType, "钱包充值"));
    }

    /**
     * Paying an order: WeChat (2) and Alipay (3) get the parameters their apps need and the order
     * stays unpaid until a payment app reports back, which never happens here; wallet payment (1)
     * is refused.
     */
    private static Object rechargePay(Req req) {
        State st = req.state();
        JsonObject order = ownOrder(req);
        int payType = req.intParam("payType", 0);
        if (Json.i(order, "status") != 0) {
            throw Json.refuse("该订单不是待付款状态");
        }
        double paySum = Json.cents(Json.d(order, "paySum"));
        if (req.has("money") && Math.abs(req.doubleParam("money", -1) - paySum) > 0.005) {
            throw Json.refuse("支付金额与订单金额不符");
        }
        if (payType == 1) {
            throw Json.refuse("暂不支持余额支付，订单仍为待付款");
        }
        if (payType != 2 && payType != 3) {
            throw Json.refuse("请选择支付方式");
        }
        String subject = Json.str(order, "className", "商城订单");
        return Json.ok(payData(st, Json.str(order, "orderNo"), paySum, payType, subject));
    }

    /** WxPaybean's prepay fields (2) or the order string of ZfbPaybean / AlipayBean (3), unsigned. */
    private static Object payData(State st, String orderNo, double money, int payType, String subject) {
        long seconds = System.currentTimeMillis() / 1000;
        if (payType == 2) {
            JsonObject o = new JsonObject();
            o.addProperty("appid", Json.str(st.settings, "wxAppId"));
            o.addProperty("partnerid", Json.str(st.settings, "wxPartnerId"));
            o.addProperty("prepayid", "wx" + orderNo);
            o.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            o.addProperty("timestamp", String.valueOf(seconds));
            o.addProperty("package", "Sign=WXPay");
            o.addProperty("sign", "");
            return o;
        }
        return "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&version=1.0"
                + "&timestamp=" + State.now()
                + "&biz_content={\"out_trade_no\":\"" + orderNo + "\",\"total_amount\":\"" + Json.money(money)
                + "\",\"subject\":\"" + subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
    }

    // ==== points ====

    /** MyPointsBean: the points, and how many of them (and how much money) can be exchanged. */
    private static Object queryMyPoints(Req req) {
        State st = req.state();
        JsonObject user = req.requireUser();
        int points = Json.i(user, "points");
        int rulePoint = Math.max(1, Json.i(st.settings, "rulePoint"));
        int ruleMoney = Json.i(st.settings, "ruleMoney");
        int units = points / rulePoint;
        return Json.ok(Json.obj("pointsCount", points, "points", units * rulePoint, "pointMoney", units * ruleMoney,
                "rulePoint", rulePoint, "ruleMoney", ruleMoney,
                "description", Json.str(st.settings, "pointsDescription")));
    }

    private static Object queryPointsExchange(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : req.state().where("pointsRecords", "userId", req.userId())) {
            list.add(Json.pick(r, "exchangeDate", "exchangeMoney", "moneyType", "detailType"));
        }
        list.sort(newestFirst("exchangeDate"));
        return Json.ok(req.slice(list));
    }

    /**
     * Points to wallet money: pointsCount a whole multiple of the rule's points, not more than the
     * user has, exchangeMoney the rule's money for it.
     */
    private static Object exchangePoints(Req req) {
        State st = req.state();
        JsonObject user = req.requireUser();
        int rulePoint = Math.max(1, Json.i(st.settings, "rulePoint"));
        int ruleMoney = Json.i(st.settings, "ruleMoney");
        int pointsCount = req.intParam("pointsCount", 0);
        int exchangeMoney = req.intParam("exchangeMoney", -1);
        if (!"2".equals(req.param("detailType", "2"))) {
            throw Json.refuse("不支持的兑换类型");
        }
        if (pointsCount <= 0 || pointsCount % rulePoint != 0) {
            throw Json.refuse("兑换积分须为" + rulePoint + "的整数倍");
        }
        if (exchangeMoney != pointsCount / rulePoint * ruleMoney) {
            throw Json.refuse("兑换金额与积分不符");
        }
        int points = Json.i(user, "points");
        if (pointsCount > points) {
            throw Json.refuse("积分不足");
        }
        int uid = Json.i(user, "userId");
        user.addProperty("points", points - pointsCount);
        user.addProperty("money", Json.cents(Json.d(user, "money") + exchangeMoney));
        st.insert("pointsRecords", "recordId", Json.obj("userId", uid, "exchangeDate", State.now(),
                "exchangeMoney", pointsCount, "moneyType", "-", "detailType", 2));
        st.insert("walletRecords", "tradeId", Json.obj("userId", uid, "money", Json.money(exchangeMoney),
                "moneyType", "+", "tradeDate", State.now(), "tradeType", 1, "typeName", "积分兑换"));
        return Json.okMsg("兑换成功，" + exchangeMoney + "元已存入钱包", null);
    }

    // ==== settings, texts, files, face ====

    private static Object settingsInfo(Req req) {
        return Json.ok(Json.pick(req.state().settings, "version", "appImgUrl", "appName", "serviceTel",
                "companyNameCHN", "companyNameENG"));
    }

    private static Object downVersion(Req req) {
        return Json.ok(Json.pick(req.state().settings, "version", "appImgUrl", "appContent", "appUrl"));
    }

    /** QueryProtocolBean: the agreement of type (0 sign-up, 1 card purchase). */
    private static Object queryProtocol(Req req) {
        int type = req.intParam("type", 0);
        JsonElement protocols = req.state().settings.get("protocols");
        if (protocols != null && protocols.isJsonArray()) {
            for (JsonElement p : protocols.getAsJsonArray()) {
                if (Json.i(p.getAsJsonObject(), "type") == type) {
                    return Json.ok(Json.pick(p.getAsJsonObject(), "protocols", "selected"));
                }
            }
        }
        throw Json.refuse(404, "协议不存在");
    }

    /**
     * Keeps the files sent and answers their URLs on the stand-in, comma-joined, as imgPath; none
     * sent (IssueActivity uploads its empty grid for a post of text alone) answers an empty imgPath.
     */
    private static Object upload(Req req) {
        List<Req.Upload> files = req.files("files");
        if (files.isEmpty()) {
            files = req.files();
        }
        List<String> urls = new ArrayList<>();
        for (Req.Upload file : files) {
            urls.add(req.baseUrl() + req.state().keep(file));
        }
        return Json.okMsg("上传成功", Json.obj("imgPath", String.join(",", urls)));
    }

    private static Object faceRegister(Req req) {
        State st = req.state();
        JsonObject user = req.requireUser();
        String image = req.param("image", null);
        if (image == null) {
            throw Json.refuse("未采集到人脸，请重试");
        }
        int uid = Json.i(user, "userId");
        JsonObject face = st.find("faces", "userId", uid);
        if (face == null) {
            face = st.add("faces", Json.obj("userId", uid));
        }
        face.addProperty("image", image);
        face.addProperty("createdDate", State.now());
        user.addProperty("faceStatus", 1);
        return Json.okMsg("人脸录入成功", null);
    }

    /** Finds the member whose registered face is the image sent. */
    private static Object faceSearch(Req req) {
        State st = req.state();
        String image = req.param("image", null);
        JsonObject face = image == null ? null : st.find("faces", "image", image);
        JsonObject user = face == null ? null : st.user(Json.i(face, "userId"));
        if (user == null) {
            throw Json.refuse("未识别到会员，请先录入人脸");
        }
        return Json.okMsg("识别成功，欢迎您，" + Json.str(user, "nickname"), null);
    }

    // ==== private class bookings and reviews ====

    /** PcStoreAdInfoBean / ClassPlaceBean: where the coach teaches, nearest first. */
    private static Object pcStoreAdInfo(Req req) {
        State st = req.state();
        JsonObject coach = coach(req);
        double lng = req.doubleParam("userLng", Double.NaN);
        double lat = req.doubleParam("userLat", Double.NaN);
        List<JsonObject> list = new ArrayList<>();
        for (String addrId : Json.strings(coach, "storeAddrIds")) {
            JsonObject store = st.find("stores", "storeAddrId", addrId);
            if (store != null) {
                JsonObject o = Json.pick(store, "storeAddrId", "storeName", "storeAddrDetail");
                o.addProperty("distance", Double.isNaN(lng) || Double.isNaN(lat) ? 0
                        : distanceKm(lat, lng, Json.d(store, "lat"), Json.d(store, "lng")));
                list.add(o);
            }
        }
        list.sort(Comparator.comparingDouble(o -> Json.d(o, "distance")));
        return Json.ok(list);
    }

    /** CoachAppointmentBean / ClassNoTimeBean / CoachTimeBean: the coach's slots on dataTime. */
    private static Object queryCoachAppointment(Req req) {
        JsonObject coach = coach(req);
        String date = req.param("dataTime", State.today());
        if (State.millis(date) < 0) {
            throw Json.refuse("请选择正确的日期");
        }
        date = State.format(State.millis(date)).substring(0, 10);
        JsonObject day = Json.obj("dayName", date, "timeData", slots(req.state(), coach, date));
        List<JsonObject> data = new ArrayList<>();
        data.add(day);
        return Json.ok(data);
    }

    /**
     * The coach's slots on date (yyyy-MM-dd): {timeName, bookType}, bookType 1 when the coach
     * closed it, it is booked, or it has begun.
     */
    public static List<JsonObject> slots(State st, JsonObject coach, String date) {
        int coachId = Json.i(coach, "coachId");
        List<JsonObject> out = new ArrayList<>();
        JsonObject edited = null;
        for (JsonObject row : st.where("coachTimes", "coachId", coachId)) {
            if (Json.str(row, "date").equals(date)) {
                edited = row;
            }
        }
        if (edited != null && edited.has("timeData") && edited.get("timeData").isJsonArray()) {
            for (JsonElement t : edited.getAsJsonArray("timeData")) {
                JsonObject slot = t.getAsJsonObject();
                out.add(Json.obj("timeName", Json.str(slot, "timeName"), "bookType", Json.i(slot, "bookType") == 0 ? 0 : 1));
            }
        } else {
            for (String name : Json.strings(coach, "timeSlots")) {
                out.add(Json.obj("timeName", name, "bookType", 0));
            }
        }
        for (JsonObject slot : out) {
            String name = Json.str(slot, "timeName");
            if (System.currentTimeMillis() >= State.millis(date + " " + name)) {
                slot.addProperty("bookType", 1);
            }
            for (JsonObject a : st.where("appointments", "coachId", coachId)) {
                if (Json.i(a, "classStatus") == 0 && Json.str(a, "date").equals(date)
                        && Json.str(a, "timeName").equals(name)) {
                    slot.addProperty("bookType", 1);
                }
            }
        }
        return out;
    }

    /**
     * Books one lesson of a bought private class (spsId) in a free slot (dataTime "yyyy-MM-dd
     * HH:mm-HH:mm") at one of the coach's places.
     */
    private static Object appoint(Req req) {
        State st = req.state();
        int uid = req.userId();
        JsonObject sps = st.find("userPrivateClasses", "spsId", req.param("spsId", ""));
        if (sps == null || Json.i(sps, "userId") != uid) {
            throw Json.refuse("未找到已购买的课程");
        }
        JsonObject coach = st.find("coaches", "coachId", Json.i(sps, "coachId"));
        if (coach == null || req.intParam("coachId", Json.i(sps, "coachId")) != Json.i(sps, "coachId")) {
            throw Json.refuse("教练与课程不符");
        }
        if (Json.i(sps, "askNumber") <= 0) {
            throw Json.refuse("剩余课时不足，请先购买课程");
        }
        String addrId = req.param("storeAddrId", "");
        JsonObject store = st.find("stores", "storeAddrId", addrId);
        if (store == null || !Json.strings(coach, "storeAddrIds").contains(addrId)) {
            throw Json.refuse("请选择上课地点");
        }
        String dataTime = req.param("dataTime", "");
        if (dataTime.length() < 12 || State.millis(dataTime.substring(0, 10)) < 0) {
            throw Json.refuse("请选择上课时间");
        }
        String date = dataTime.substring(0, 10);
        String timeName = dataTime.substring(10).trim();
        JsonObject slot = null;
        for (JsonObject s : slots(st, coach, date)) {
            if (Json.str(s, "timeName").equals(timeName)) {
                slot = s;
            }
        }
        if (slot == null) {
            throw Json.refuse("请选择上课时间");
        }
        if (Json.i(slot, "bookType") != 0) {
            throw Json.refuse("该时段已被预约，请选择其他时间");
        }
        st.insert("appointments", "arrangeClassId", Json.obj("userId", uid, "coachId", Json.i(coach, "coachId"),
                "privateClassId", Json.i(sps, "privateClassId"), "spsId", Json.i(sps, "spsId"),
                "storeAddrId", Json.i(store, "storeAddrId"), "storeName", Json.str(store, "storeName"),
                "date", date, "timeName", timeName, "classStatus", 0, "createdDate", State.now()));
        sps.addProperty("askNumber", Json.i(sps, "askNumber") - 1);
        return Json.okMsg("预约成功", null);
    }

    /** Cancels a booking that hasn't begun; the lesson goes back to the class. */
    private static Object appointCancel(Req req) {
        State st = req.state();
        JsonObject a = st.find("appointments", "arrangeClassId", req.param("arrangeClassId", ""));
        if (a == null || Json.i(a, "userId") != req.userId()) {
            throw Json.refuse(404, "预约不存在");
        }
        if (Json.i(a, "classStatus") == 2) {
            throw Json.refuse("该预约已取消");
        }
        if (System.currentTimeMillis() >= State.millis(Json.str(a, "date") + " " + Json.str(a, "timeName"))) {
            throw Json.refuse("课程已开始，不能取消");
        }
        a.addProperty("classStatus", 2);
        JsonObject sps = st.find("userPrivateClasses", "spsId", Json.i(a, "spsId"));
        if (sps != null) {
            sps.addProperty("askNumber", Json.i(sps, "askNumber") + 1);
        }
        return Json.okMsg("已取消预约", null);
    }

    /** A review of a private class; with an orderNo, the paid class order becomes reviewed. */
    private static Object evaluatePriClass(Req req) {
        JsonObject coach = coach(req);
        int evLevel = evLevel(req);
        String orderNo = req.param("orderNo", null);
        if (orderNo != null) {
            JsonObject order = ownOrder(req);
            if (Json.i(order, "status") == 3) {
                throw Json.refuse("该订单已评价");
            }
            if (Json.i(order, "orderType") == 0 || Json.i(order, "status") != 1) {
                throw Json.refuse("订单未完成，不能评价");
            }
            order.addProperty("status", 3);
        }
        addCoachEvaluation(req, coach, evLevel);
        return Json.okMsg("评价成功", null);
    }

    private static Object evaluateStoreCoach(Req req) {
        JsonObject coach = coach(req);
        addCoachEvaluation(req, coach, evLevel(req));
        return Json.okMsg("评价成功", null);
    }

    private static void addCoachEvaluation(Req req, JsonObject coach, int evLevel) {
        req.state().insert("coachEvaluations", "evaluationId", Json.obj("coachId", Json.i(coach, "coachId"),
                "userId", req.userId(), "privateClassId", req.intParam("privateClassId", 0),
                "orderNo", req.param("orderNo", ""), "className", req.param("className", ""), "evLevel", evLevel,
                "evContent", req.param("evContent", ""), "evaluatImgUrl", req.param("evaluatImgUrl", ""),
                "evaluatDate", State.now()));
    }

    /** A review of a finished shop order: each of its goods gets the comment; the order becomes reviewed. */
    private static Object evaluateGoods(Req req) {
        State st = req.state();
        JsonObject user = req.requireUser();
        JsonObject order = ownOrder(req);
        int evLevel = evLevel(req);
        if (Json.i(order, "orderType") != 0) {
            throw Json.refuse("订单不存在");
        }
        if (Json.i(order, "status") == 5) {
            throw Json.refuse("该订单已评价");
        }
        if (Json.i(order, "status") != 3) {
            throw Json.refuse("订单未完成，不能评价");
        }
        JsonElement goodsInfo = order.get("goodsInfo");
        if (goodsInfo != null && goodsInfo.isJsonArray()) {
            for (JsonElement g : goodsInfo.getAsJsonArray()) {
                st.insert("goodsComments", "commentId", Json.obj("goodsId", Json.i(g.getAsJsonObject(), "goodsId"),
                        "userId", Json.i(user, "userId"), "nickname", Json.str(user, "nickname"),
                        "headImgUrl", Json.str(user, "headImgUrl"), "evaluatDate", State.now(),
                        "evContent", req.param("evContent", ""), "evLevel", evLevel,
                        "evaluatImgUrl", req.param("evaluatImgUrl", ""), "orderNo", Json.str(order, "orderNo")));
            }
        }
        order.addProperty("status", 5);
        return Json.okMsg("评价成功", null);
    }

    private static int evLevel(Req req) {
        int evLevel = req.intParam("evLevel", 0);
        if (evLevel < 1 || evLevel > 5) {
            throw Json.refuse("请选择评分");
        }
        return evLevel;
    }

    private static JsonObject coach(Req req) {
        JsonObject coach = req.state().find("coaches", "coachId", req.param("coachId", ""));
        if (coach == null) {
            throw Json.refuse(404, "教练不存在");
        }
        return coach;
    }

    // ==== posts ====

    /** MyDynamicBean / UserInfoScanBean: the posts of userId (else of the signed-in user), newest first. */
    private static Object queryMyDynamic(Req req) {
        State st = req.state();
        JsonObject author = subject(req);
        JsonObject viewer = req.user();
        int viewerId = viewer == null ? 0 : Json.i(viewer, "userId");
        List<JsonObject> posts = st.where("posts", "publishId", Json.i(author, "userId"));
        posts.sort(newestFirst("publishDate"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject post : posts) {
            list.add(postJson(st, post, viewerId));
        }
        return Json.okList(req, list);
    }

    /**
     * A post in the keys of the post beans (FindDynamicBean, DYbean, MyDynamicBean ...), as the
     * viewer sees it: dzStatus 1 when the viewer liked it, attentionStatus 1 when the viewer
     * follows the author, moreFlag 1 when it was posted in a group.
     */
    public static JsonObject postJson(State st, JsonObject post, int viewerId) {
        int id = Json.i(post, "dynamicId");
        int authorId = Json.i(post, "publishId");
        JsonObject author = st.user(authorId);
        JsonObject group = st.find("groups", "storeGroupId", Json.i(post, "socialGroupId"));
        JsonObject o = Json.pick(post, "dynamicId", "publishId", "content", "publishImgUrl", "address",
                "publishDate", "readCount");
        o.addProperty("nickname", Json.str(author, "nickname"));
        o.addProperty("headImgUrl", Json.str(author, "headImgUrl"));
        o.addProperty("sex", Json.i(author, "sex"));
        o.addProperty("dzCount", st.where("postLikes", "dynamicId", id).size());
        o.addProperty("plCount", st.where("postComments", "dynamicId", id).size());
        boolean liked = false;
        for (JsonObject like : st.where("postLikes", "dynamicId", id)) {
            liked |= Json.i(like, "userId") == viewerId;
        }
        o.addProperty("dzStatus", liked ? 1 : 0);
        o.addProperty("attentionStatus", follows(st, viewerId, authorId) ? 1 : 0);
        o.addProperty("moreFlag", group != null ? 1 : 0);
        o.addProperty("socialGroupId", group != null ? Json.str(group, "storeGroupId") : "");
        o.addProperty("groupName", group != null ? Json.str(group, "groupName") : "");
        return o;
    }

    /** Whether userId follows attentedId. */
    public static boolean follows(State st, int userId, int attentedId) {
        for (JsonObject f : st.where("follows", "userId", userId)) {
            if (Json.i(f, "attentedId") == attentedId) {
                return true;
            }
        }
        return false;
    }

    // ==== body data and sport records ====

    /** BodyBean: the latest body scan and the normal ranges; data without dataInfo when none. */
    private static Object bodyInfo(Req req) {
        State st = req.state();
        List<JsonObject> records = bodyRecords(req);
        JsonObject data = new JsonObject();
        if (!records.isEmpty()) {
            JsonObject r = records.get(records.size() - 1);
            JsonObject info = Json.pick(r, "id", "userId", "scanid", "vid", "weight", "bmi", "muscle", "fluid", "kcal",
                    "bodyFat", "percentBodyFat", "waistToHip", "model_url", "expires_in");
            info.addProperty("createTime", State.millis(Json.str(r, "createDate")));
            data.add("dataInfo", info);
            JsonElement ranges = st.settings.get("bodyRanges");
            data.add("rangeInfo", ranges != null ? ranges.deepCopy() : new JsonObject());
        }
        return Json.ok(data);
    }

    /** DimensionalityBean: the latest girths and their change since the scan before. */
    private static Object bodyDimension(Req req) {
        List<JsonObject> records = bodyRecords(req);
        List<JsonObject> list = new ArrayList<>();
        if (!records.isEmpty()) {
            JsonObject last = records.get(records.size() - 1);
            JsonObject before = records.size() > 1 ? records.get(records.size() - 2) : null;
            for (JsonElement e : last.getAsJsonArray("dimensions")) {
                JsonObject dim = e.getAsJsonObject();
                double difference = 0;
                if (before != null) {
                    for (JsonElement p : before.getAsJsonArray("dimensions")) {
                        if (Json.str(p.getAsJsonObject(), "name").equals(Json.str(dim, "name"))) {
                            difference = Json.cents(Json.d(dim, "value") - Json.d(p.getAsJsonObject(), "value"));
                        }
                    }
                }
                list.add(Json.obj("name", Json.str(dim, "name"), "value", Json.str(dim, "value"),
                        "difference", difference));
            }
        }
        return Json.ok(Json.obj("bodyDimensionInfo", list));
    }

    /** TendencyBean: the scans from startTime to endTime (yyyy-M-d, both days included). */
    private static Object trendComparison(Req req) {
        long from = State.millis(req.param("startTime", ""));
        long to = State.millis(req.param("endTime", ""));
        if (from < 0 || to < 0) {
            throw Json.refuse("请选择正确的时间段");
        }
        if (from > to) {
            throw Json.refuse("开始时间不能晚于结束时间");
        }
        to += 24L * 60 * 60 * 1000;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : bodyRecords(req)) {
            long time = State.millis(Json.str(r, "createDate"));
            if (time >= from && time < to) {
                JsonObject o = Json.pick(r, "kcal", "muscle", "weight", "fluid", "waistToHip", "percentBodyFat", "bmi");
                o.addProperty("createTime", String.valueOf(time));
                list.add(o);
            }
        }
        return Json.ok(Json.obj("bodyInfoTrend", list));
    }

    /** PostureAssessmentBean: the latest posture scan; an empty data when none. */
    private static Object bodyStatus(Req req) {
        List<JsonObject> records = bodyRecords(req);
        JsonObject data = new JsonObject();
        if (!records.isEmpty()) {
            JsonObject r = records.get(records.size() - 1);
            JsonElement posture = r.get("posture");
            if (posture != null && posture.isJsonObject()) {
                data = posture.getAsJsonObject().deepCopy();
            }
            data.addProperty("scanId", Json.str(r, "scanid"));
        }
        return Json.ok(data);
    }

    /** The signed-in user's body scans, oldest first. */
    private static List<JsonObject> bodyRecords(Req req) {
        List<JsonObject> records = req.state().where("bodyRecords", "userId", req.userId());
        records.sort(Comparator.comparing(r -> Json.str(r, "createDate")));
        return records;
    }

    /**
     * SportRecordBean: the records of the period (time "1" this week, "2" this month, "3" this
     * year, else all), newest first, and their totals; calories summed per record kind (oxy,
     * unoxy, teamClass, privateClass; oxy when unset).
     */
    private static Object userSportRecord(Req req) {
        long from = periodStart(req.param("time", ""));
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject r : req.state().where("sportRecords", "userId", req.userId())) {
            if (State.millis(Json.str(r, "startDate")) >= from) {
                records.add(r);
            }
        }
        records.sort(newestFirst("startDate"));
        double calorie = 0;
        long seconds = 0;
        double oxy = 0;
        double unoxy = 0;
        double team = 0;
        double personal = 0;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : records) {
            double c = Json.d(r, "calorie");
            calorie += c;
            seconds += Json.l(r, "sportTime");
            String kind = Json.str(r, "kind", "oxy");
            if ("unoxy".equals(kind)) {
                unoxy += c;
            } else if ("teamClass".equals(kind)) {
                team += c;
            } else if ("privateClass".equals(kind)) {
                personal += c;
            } else {
                oxy += c;
            }
            list.add(Json.obj("sportTime", Json.l(r, "sportTime"), "startTime", State.millis(Json.str(r, "startDate")),
                    "deviceName", Json.str(r, "deviceName"), "calorie", Json.d(r, "calorie"),
                    "distance", Json.d(r, "distance")));
        }
        JsonObject total = Json.obj("totalCalorie", Math.round(calorie * 10) / 10.0, "totalSportTime", seconds,
                "sportCount", records.size(), "oxyKcal", kcal(oxy), "unoxyKcal", kcal(unoxy),
                "teamClassKcal", kcal(team), "privateClassKcal", kcal(personal));
        JsonObject answer = Json.ok();
        answer.add("sportTotal", total);
        answer.add("page", Json.pageObject(req, list));
        return answer;
    }

    private static String kcal(double value) {
        return String.format(Locale.ROOT, "%.1f", value);
    }

    /** Start of this week (Monday), month or year for "1", "2", "3"; 0 otherwise. */
    private static long periodStart(String time) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        switch (time) {
            case "1":
                int back = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
                c.add(Calendar.DATE, -back);
                return c.getTimeInMillis();
            case "2":
                c.set(Calendar.DAY_OF_MONTH, 1);
                return c.getTimeInMillis();
            case "3":
                c.set(Calendar.DAY_OF_YEAR, 1);
                return c.getTimeInMillis();
            default:
                return 0;
        }
    }

    // ==== small helpers ====

    /** The user named by the userId parameter, else the signed-in user. */
    private static JsonObject subject(Req req) {
        int id = req.intParam("userId", 0);
        if (id <= 0) {
            return req.requireUser();
        }
        JsonObject user = req.state().user(id);
        if (user == null) {
            throw Json.refuse(404, "用户不存在");
        }
        return user;
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    private static void checkPassword(String password) {
        if (password.length() < 6 || password.length() > 20) {
            throw Json.refuse("密码长度须为6-20位");
        }
    }

    /** End of a class time "yyyy-MM-dd HH:mm-HH:mm" in epoch milliseconds (its start without an end). */
    public static long classEnd(String classTime) {
        int dash = classTime.lastIndexOf('-');
        if (classTime.length() > 16 && dash > 13) {
            long end = State.millis(classTime.substring(0, 10) + " " + classTime.substring(dash + 1).trim());
            if (end > 0) {
                return end;
            }
        }
        return State.millis(classTime);
    }

    private static Comparator<JsonObject> newestFirst(String field) {
        return (a, b) -> Json.str(b, field).compareTo(Json.str(a, field));
    }

    /** Great-circle distance in km, two decimals. */
    public static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Json.cents(r * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }
}
