package gymserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Part of the gym server stand-in (see GymServer): the community side, i.e. the paths of
 * FoundHttp that UserApi doesn't answer.
 * <p>
 * Paths: /api/find/{queryFind, queryFindDynamic, queryMyAttention, addAttention, queryFansAttend,
 * queryDyList, queryReportType, report}; /api/evaluate/{dz, evaluateDynamic};
 * /api/dynamic/{publishDynamic, deleteDynamic, queryDyDetail, queryDyPlList, queryDzMemberList,
 * getTopicList, getGroupList}; /api/topic/{queryTopicList, attendTopic, queryTopicDetail,
 * queryTopicMemberList}; /api/storeGroup/{attendGroup, queryGroupMemberList, queryGroupByUid,
 * queryGroupDetail, queryGroup}.
 * <p>
 * Feeds: queryFind and queryFindDynamic (the featured feed) show every post, queryMyAttention the
 * posts of the users the viewer follows, queryDyList those of one topic or group; all newest
 * first. A post is in the keys of UserApi.postJson. Following a user, topic or group: type 1
 * follows, type 2 stops following.
 */
public final class FoundApi {

    private FoundApi() {
    }

    public static void register(Map<String, Handler> routes) {
        routes.put("/api/find/queryFind", FoundApi::queryFind);
        routes.put("/api/find/queryFindDynamic", req -> feed(req, req.state().table("posts")));
        routes.put("/api/find/queryMyAttention", FoundApi::queryMyAttention);
        routes.put("/api/find/queryDyList", FoundApi::queryDyList);
        routes.put("/api/find/addAttention", FoundApi::addAttention);
        routes.put("/api/find/queryFansAttend", FoundApi::queryFansAttend);
        routes.put("/api/find/queryReportType", FoundApi::queryReportType);
        routes.put("/api/find/report", FoundApi::report);

        routes.put("/api/evaluate/dz", FoundApi::like);
        routes.put("/api/evaluate/evaluateDynamic", FoundApi::evaluateDynamic);

        routes.put("/api/dynamic/publishDynamic", FoundApi::publishDynamic);
        routes.put("/api/dynamic/deleteDynamic", FoundApi::deleteDynamic);
        routes.put("/api/dynamic/queryDyDetail", FoundApi::queryDyDetail);
        routes.put("/api/dynamic/queryDyPlList", FoundApi::queryDyPlList);
        routes.put("/api/dynamic/queryDzMemberList", FoundApi::queryDzMemberList);
        routes.put("/api/dynamic/getTopicList", FoundApi::getTopicList);
        routes.put("/api/dynamic/getGroupList", FoundApi::getGroupList);

        routes.put("/api/topic/queryTopicList", FoundApi::queryTopicList);
        routes.put("/api/topic/attendTopic", FoundApi::attendTopic);
        routes.put("/api/topic/queryTopicDetail", FoundApi::queryTopicDetail);
        routes.put("/api/topic/queryTopicMemberList", FoundApi::queryTopicMemberList);

        routes.put("/api/storeGroup/attendGroup", FoundApi::attendGroup);
        routes.put("/api/storeGroup/queryGroupMemberList", FoundApi::queryGroupMemberList);
        routes.put("/api/storeGroup/queryGroupByUid", FoundApi::queryGroupByUid);
        routes.put("/api/storeGroup/queryGroupDetail", FoundApi::queryGroupDetail);
        routes.put("/api/storeGroup/queryGroup", FoundApi::queryGroup);
    }

    // ==== feeds ====

    /** ChoicenessBean: a page of the featured feed (socialGroupId a number) and the hot topics. */
    private static Object queryFind(Req req) {
        State st = req.state();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : posts(req, st.table("posts"))) {
            JsonObject post = e.getAsJsonObject();
            post.addProperty("socialGroupId", (int) Json.d(post, "socialGroupId"));
            list.add(post);
        }
        List<JsonObject> topics = new ArrayList<>(st.table("topics"));
        topics.sort(Comparator.comparingInt((JsonObject t) -> -Json.i(t, "hot"))
                .thenComparingInt(t -> -st.where("topicMembers", "topicId", Json.i(t, "topicId")).size()));
        List<JsonObject> hot = new ArrayList<>();
        for (JsonObject t : topics) {
            hot.add(Json.pick(t, "topicId", "topicName", "firstImgUrl"));
        }
        return Json.ok(Json.obj("dynamicList", req.slice(list), "hotTopic", hot));
    }

    /** The posts of the users the viewer follows. */
    private static Object queryMyAttention(Req req) {
        State st = req.state();
        int uid = req.userId();
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject post : st.table("posts")) {
            if (UserApi.follows(st, uid, Json.i(post, "publishId"))) {
                posts.add(post);
            }
        }
        return feed(req, posts);
    }

    /** The posts of a topic (topicId) or of a group (storeGroupId). */
    private static Object queryDyList(Req req) {
        State st = req.state();
        String topicId = req.param("topicId", null);
        String groupId = req.param("storeGroupId", null);
        List<JsonObject> posts = new ArrayList<>();
        if (topicId != null) {
            topic(req);
            for (JsonObject post : st.table("posts")) {
                if (Json.strings(post, "topicIds").contains(topicId)) {
                    posts.add(post);
                }
            }
        } else if (groupId != null) {
            group(req);
            posts.addAll(st.where("posts", "socialGroupId", groupId));
        } else {
            throw Json.refuse("请选择话题或小组");
        }
        return feed(req, posts);
    }

    /** FindDynamicBean: the requested page of posts, newest first, as the viewer sees them. */
    private static Object feed(Req req, List<JsonObject> posts) {
        return Json.okList(req, posts(req, posts));
    }

    private static List<JsonElement> posts(Req req, List<JsonObject> posts) {
        List<JsonObject> sorted = new ArrayList<>(posts);
        sorted.sort((a, b) -> Json.str(b, "publishDate").compareTo(Json.str(a, "publishDate")));
        int viewerId = viewerId(req);
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject post : sorted) {
            out.add(UserApi.postJson(req.state(), post, viewerId));
        }
        return out;
    }

    // ==== posts ====

    /**
     * Publishes a post of the signed-in user: content, publishImgUrl (comma-joined URLs),
     * socialGroupId (a group the user is in) and dynamicTopic (a JSON array of {topicId, topicName}).
     */
    private static Object publishDynamic(Req req) {
        State st = req.state();
        int uid = req.userId();
        if (req.intParam("publishId", uid) != uid) {
            throw Json.refuse(403, "只能以本人身份发布动态");
        }
        String content = req.param("content", null);
        if (content == null) {
            throw Json.refuse("说点什么吧");
        }
        if (content.length() > 500) {
            throw Json.refuse("内容不能超过500字");
        }
        JsonArray images = new JsonArray();
        for (String url : req.param("publishImgUrl", "").split(",")) {
            if (!url.trim().isEmpty()) {
                images.add(url.trim());
            }
        }
        if (images.size() > 9) {
            throw Json.refuse("最多上传9张图片");
        }
        int groupId = 0;
        String group = req.param("socialGroupId", null);
        if (group != null) {
            JsonObject g = st.find("groups", "storeGroupId", group);
            if (g == null) {
                throw Json.refuse(404, "小组不存在");
            }
            if (!isMember(st, "groupMembers", "storeGroupId", Json.i(g, "storeGroupId"), uid)) {
                throw Json.refuse("请先加入该小组");
            }
            groupId = Json.i(g, "storeGroupId");
        }
        JsonArray topicIds = new JsonArray();
        String topics = req.param("dynamicTopic", null);
        if (topics != null) {
            JsonElement parsed;
            try {
                parsed = new JsonParser().parse(topics);
            } catch (JsonParseException e) {
                throw Json.refuse("话题格式错误");
            }
            if (!parsed.isJsonArray()) {
                throw Json.refuse("话题格式错误");
            }
            for (JsonElement t : parsed.getAsJsonArray()) {
                int topicId = t.isJsonObject() ? Json.i(t.getAsJsonObject(), "topicId") : 0;
                if (st.find("topics", "topicId", topicId) == null) {
                    throw Json.refuse(404, "话题不存在");
                }
                topicIds.add(topicId);
            }
        }
        st.insert("posts", "dynamicId", Json.obj("publishId", uid, "content", content, "publishImgUrl", images,
                "socialGroupId", groupId, "topicIds", topicIds, "publishDate", State.now(), "readCount", 0,
                "address", ""));
        return Json.okMsg("发布成功", null);
    }

    /** Deletes a post of the signed-in user with its likes and comments. */
    private static Object deleteDynamic(Req req) {
        State st = req.state();
        JsonObject post = post(req);
        if (Json.i(post, "publishId") != req.userId()) {
            throw Json.refuse(403, "只能删除自己的动态");
        }
        int id = Json.i(post, "dynamicId");
        st.remove("posts", post);
        st.table("postLikes").removeAll(st.where("postLikes", "dynamicId", id));
        st.table("postComments").removeAll(st.where("postComments", "dynamicId", id));
        return Json.okMsg("删除成功", null);
    }

    /**
     * DYbean: one post, read once more; attentionStatus 2 when it is the viewer's own (the screen
     * offers to delete it), its likers and topics.
     */
    private static Object queryDyDetail(Req req) {
        State st = req.state();
        JsonObject post = post(req);
        post.addProperty("readCount", Json.i(post, "readCount") + 1);
        int viewerId = viewerId(req);
        JsonObject info = UserApi.postJson(st, post, viewerId);
        if (viewerId != 0 && viewerId == Json.i(post, "publishId")) {
            info.addProperty("attentionStatus", 2);
        }
        List<JsonObject> likers = new ArrayList<>();
        for (JsonObject like : st.where("postLikes", "dynamicId", Json.i(post, "dynamicId"))) {
            JsonObject user = st.user(Json.i(like, "userId"));
            if (user != null) {
                likers.add(Json.pick(user, "userId", "nickname", "headImgUrl"));
            }
        }
        info.add("dzUsers", Json.tree(likers));
        List<JsonObject> topics = new ArrayList<>();
        for (String topicId : Json.strings(post, "topicIds")) {
            JsonObject topic = st.find("topics", "topicId", topicId);
            if (topic != null) {
                topics.add(Json.pick(topic, "topicId", "topicName"));
            }
        }
        info.add("topicList", Json.tree(topics));
        return Json.ok(Json.obj("dynamicInfo", info));
    }

    /** CommentBean: the comments of a post, newest first. */
    private static Object queryDyPlList(Req req) {
        State st = req.state();
        JsonObject post = post(req);
        List<JsonObject> comments = st.where("postComments", "dynamicId", Json.i(post, "dynamicId"));
        comments.sort((a, b) -> Json.str(b, "evaluatDate").compareTo(Json.str(a, "evaluatDate")));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : comments) {
            JsonObject user = st.user(Json.i(c, "reviewerId"));
            JsonObject o = Json.pick(c, "reviewerId", "evContent", "evaluatDate");
            o.addProperty("nickname", Json.str(user, "nickname"));
            o.addProperty("headImgUrl", Json.str(user, "headImgUrl"));
            list.add(o);
        }
        return Json.okList(req, list);
    }

    private static Object evaluateDynamic(Req req) {
        State st = req.state();
        int uid = req.userId();
        JsonObject post = post(req);
        String content = req.param("evContent", null);
        if (content == null) {
            throw Json.refuse("请输入评论内容");
        }
        if (content.length() > 200) {
            throw Json.refuse("评论不能超过200字");
        }
        st.insert("postComments", "commentId", Json.obj("dynamicId", Json.i(post, "dynamicId"), "reviewerId", uid,
                "evContent", content, "evaluatDate", State.now()));
        return Json.okMsg("评论成功", null);
    }

    /** Likes (type 1) or unlikes (type 2) a post. */
    private static Object like(Req req) {
        State st = req.state();
        int uid = req.userId();
        JsonObject post = post(req);
        int id = Json.i(post, "dynamicId");
        JsonObject like = null;
        for (JsonObject l : st.where("postLikes", "dynamicId", id)) {
            if (Json.i(l, "userId") == uid) {
                like = l;
            }
        }
        switch (req.intParam("type", 0)) {
            case 1:
                if (like != null) {
                    throw Json.refuse("您已经赞过了");
                }
                st.add("postLikes", Json.obj("dynamicId", id, "userId", uid));
                return Json.okMsg("点赞成功", null);
            case 2:
                if (like == null) {
                    throw Json.refuse("您还没有点赞");
                }
                st.remove("postLikes", like);
                return Json.okMsg("已取消点赞", null);
            default:
                throw Json.refuse("操作类型错误");
        }
    }

    /** MemberBean: the users who liked a post. */
    private static Object queryDzMemberList(Req req) {
        State st = req.state();
        JsonObject post = post(req);
        return members(req, st.where("postLikes", "dynamicId", Json.i(post, "dynamicId")));
    }

    /** SelectTopicBean: every topic, to tag a new post with. */
    private static Object getTopicList(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : req.state().table("topics")) {
            JsonObject o = Json.pick(t, "topicId", "topicName");
            o.addProperty("isPitchOn", false);
            list.add(o);
        }
        return Json.ok(list);
    }

    /** SelectShopBean: the groups the signed-in user is in, to post a new post in. */
    private static Object getGroupList(Req req) {
        State st = req.state();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : st.where("groupMembers", "userId", req.userId())) {
            JsonObject g = st.find("groups", "storeGroupId", Json.i(m, "storeGroupId"));
            if (g != null) {
                JsonObject o = Json.pick(g, "groupName");
                o.addProperty("storeGroupId", Json.str(g, "storeGroupId"));
                list.add(o);
            }
        }
        return Json.ok(list);
    }

    // ==== users: follows and reports ====

    /** AddAttentionBean: follows (type 1) or stops following (type 2) attentedId; status 1 when done. */
    private static Object addAttention(Req req) {
        State st = req.state();
        int uid = req.userId();
        int targetId = req.intParam("attentedId", 0);
        if (st.user(targetId) == null) {
            throw Json.refuse(404, "用户不存在");
        }
        if (targetId == uid) {
            throw Json.refuse("不能关注自己");
        }
        JsonObject follow = null;
        for (JsonObject f : st.where("follows", "userId", uid)) {
            if (Json.i(f, "attentedId") == targetId) {
                follow = f;
            }
        }
        JsonObject answer;
        switch (req.intParam("type", 0)) {
            case 1:
                if (follow != null) {
                    throw Json.refuse("您已关注该用户");
                }
                st.add("follows", Json.obj("userId", uid, "attentedId", targetId));
                answer = Json.okMsg("关注成功", null);
                break;
            case 2:
                if (follow == null) {
                    throw Json.refuse("您还没有关注该用户");
                }
                st.remove("follows", follow);
                answer = Json.okMsg("已取消关注", null);
                break;
            default:
                throw Json.refuse("操作类型错误");
        }
        answer.addProperty("status", 1);
        return answer;
    }

    /** MemberBean: the fans (type 1) or the followed users (type 2) of userId. */
    private static Object queryFansAttend(Req req) {
        State st = req.state();
        int userId = req.intParam("userId", 0);
        if (userId <= 0) {
            userId = req.userId();
        } else if (st.user(userId) == null) {
            throw Json.refuse(404, "用户不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        switch (req.intParam("type", 0)) {
            case 1:
                for (JsonObject f : st.where("follows", "attentedId", userId)) {
                    rows.add(Json.obj("userId", Json.i(f, "userId")));
                }
                break;
            case 2:
                for (JsonObject f : st.where("follows", "userId", userId)) {
                    rows.add(Json.obj("userId", Json.i(f, "attentedId")));
                }
                break;
            default:
                throw Json.refuse("查询类型错误");
        }
        return members(req, rows);
    }

    private static Object queryReportType(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : req.state().table("reportTypes")) {
            list.add(Json.pick(t, "reportType", "reportName"));
        }
        return Json.ok(list);
    }

    /** Reports a user (attentedId) for the comma-joined reportType ids. */
    private static Object report(Req req) {
        State st = req.state();
        int uid = req.userId();
        int targetId = req.intParam("attentedId", 0);
        if (st.user(targetId) == null) {
            throw Json.refuse(404, "用户不存在");
        }
        if (targetId == uid) {
            throw Json.refuse("不能举报自己");
        }
        JsonArray types = new JsonArray();
        for (String type : req.param("reportType", "").split(",")) {
            if (type.trim().isEmpty()) {
                continue;
            }
            if (st.find("reportTypes", "reportType", type.trim()) == null) {
                throw Json.refuse("举报类型错误");
            }
            types.add(type.trim());
        }
        if (types.size() == 0) {
            throw Json.refuse("请选择举报内容！");
        }
        st.insert("reports", "reportId", Json.obj("userId", uid, "attentedId", targetId, "reportTypes", types,
                "status", 0, "createdDate", State.now()));
        return Json.okMsg("举报成功，我们会尽快处理", null);
    }

    // ==== topics ====

    /** AllTopicsBean: the topics, paged by pageNum and pageSize, with the viewer's follow. */
    private static Object queryTopicList(Req req) {
        State st = req.state();
        int viewerId = viewerId(req);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : st.table("topics")) {
            JsonObject o = Json.pick(t, "topicId", "topicName", "topicIntroduce", "firstImgUrl");
            o.addProperty("attentionStatus", isMember(st, "topicMembers", "topicId", Json.i(t, "topicId"), viewerId) ? 1 : 0);
            list.add(o);
        }
        int page = Math.max(1, req.intParam("pageNum", 1));
        int size = req.intParam("pageSize", 20);
        size = size > 0 ? size : 20;
        int from = Math.min(list.size(), (page - 1) * size);
        List<JsonObject> slice = new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
        return Json.ok(Json.obj("list", slice, "totalCount", list.size(), "currPage", page, "pageSize", size));
    }

    private static Object attendTopic(Req req) {
        JsonObject topic = topic(req);
        return attend(req, "topicMembers", "topicId", Json.i(topic, "topicId"), "话题");
    }

    /** RueryTopicDetailBean: the topic, its followers (all) and posts counted. */
    private static Object queryTopicDetail(Req req) {
        State st = req.state();
        JsonObject topic = topic(req);
        int id = Json.i(topic, "topicId");
        List<JsonObject> members = st.where("topicMembers", "topicId", id);
        int posts = 0;
        for (JsonObject post : st.table("posts")) {
            if (Json.strings(post, "topicIds").contains(String.valueOf(id))) {
                posts++;
            }
        }
        JsonObject detail = Json.pick(topic, "topicName", "topicIntroduce", "firstImgUrl");
        detail.addProperty("attentionNum", members.size());
        detail.addProperty("dyNum", posts);
        detail.addProperty("attentionStatus", isMember(st, "topicMembers", "topicId", id, viewerId(req)) ? 1 : 0);
        return Json.ok(Json.obj("topicDetail", detail, "topicMenbers", heads(st, members)));
    }

    /** MemberBean: the followers of a topic. */
    private static Object queryTopicMemberList(Req req) {
        JsonObject topic = topic(req);
        return members(req, req.state().where("topicMembers", "topicId", Json.i(topic, "topicId")));
    }

    // ==== groups ====

    private static Object attendGroup(Req req) {
        JsonObject group = group(req);
        return attend(req, "groupMembers", "storeGroupId", Json.i(group, "storeGroupId"), "小组");
    }

    /** MemberBean: the members of a group. */
    private static Object queryGroupMemberList(Req req) {
        JsonObject group = group(req);
        return members(req, req.state().where("groupMembers", "storeGroupId", Json.i(group, "storeGroupId")));
    }

    /** AssociationBean: the groups userId (else the signed-in user) is in, with the viewer's membership. */
    private static Object queryGroupByUid(Req req) {
        State st = req.state();
        int userId = req.intParam("userId", 0);
        if (userId <= 0) {
            userId = req.userId();
        } else if (st.user(userId) == null) {
            throw Json.refuse(404, "用户不存在");
        }
        int viewerId = viewerId(req);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : st.where("groupMembers", "userId", userId)) {
            JsonObject g = st.find("groups", "storeGroupId", Json.i(m, "storeGroupId"));
            if (g != null) {
                JsonObject o = Json.pick(g, "storeGroupId", "groupName", "groupImg");
                o.addProperty("attentionStatus",
                        isMember(st, "groupMembers", "storeGroupId", Json.i(g, "storeGroupId"), viewerId) ? 1 : 0);
                list.add(o);
            }
        }
        return Json.okList(req, list);
    }

    /** AssDeBean: the group, its member count and members, its posts counted. */
    private static Object queryGroupDetail(Req req) {
        State st = req.state();
        JsonObject group = group(req);
        int id = Json.i(group, "storeGroupId");
        List<JsonObject> members = st.where("groupMembers", "storeGroupId", id);
        JsonObject detail = Json.pick(group, "groupName", "groupAddr", "groupImg");
        detail.addProperty("dyNum", st.where("posts", "socialGroupId", id).size());
        detail.addProperty("attentionStatus", isMember(st, "groupMembers", "storeGroupId", id, viewerId(req)) ? 1 : 0);
        return Json.ok(Json.obj("groupDetail", detail, "memberTotal", members.size(), "groupMembers", heads(st, members)));
    }

    /**
     * StoresCommunityBean: type 0 the groups of the city of the store nearest to userLng/userLat
     * (every group without them), nearest first; 1 all groups, most members first; 2 the
     * signed-in user's groups.
     */
    private static Object queryGroup(Req req) {
        State st = req.state();
        double lng = req.doubleParam("userLng", Double.NaN);
        double lat = req.doubleParam("userLat", Double.NaN);
        boolean located = !Double.isNaN(lng) && !Double.isNaN(lat);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : st.table("groups")) {
            int id = Json.i(g, "storeGroupId");
            JsonObject o = Json.pick(g, "groupName", "groupImg", "rank");
            o.addProperty("storeGroupId", Json.str(g, "storeGroupId"));
            o.addProperty("menberNum", st.where("groupMembers", "storeGroupId", id).size());
            o.addProperty("dynamicNum", st.where("posts", "socialGroupId", id).size());
            o.addProperty("distance", located
                    ? Json.money(UserApi.distanceKm(lat, lng, Json.d(g, "lat"), Json.d(g, "lng"))) : "");
            JsonObject store = st.find("stores", "storeId", Json.i(g, "storeId"));
            o.addProperty("city", Json.str(store, "city"));
            list.add(o);
        }
        String type = req.param("type", "0");
        switch (type) {
            case "0":
                if (located) {
                    String city = Json.str(nearestStore(st, lat, lng), "city");
                    list.removeIf(o -> !Json.str(o, "city").equals(city));
                    list.sort(Comparator.comparingDouble(o -> Json.d(o, "distance")));
                }
                break;
            case "1":
                list.sort(Comparator.comparingInt((JsonObject o) -> -Json.i(o, "menberNum"))
                        .thenComparingInt(o -> -Json.i(o, "dynamicNum")));
                break;
            case "2":
                int uid = req.userId();
                list.removeIf(o -> !isMember(st, "groupMembers", "storeGroupId", Json.i(o, "storeGroupId"), uid));
                break;
            default:
                throw Json.refuse("查询类型错误");
        }
        for (JsonObject o : list) {
            o.remove("city");
        }
        return Json.okList(req, list);
    }

    /** The store nearest to the point, or null when there are none. */
    public static JsonObject nearestStore(State st, double lat, double lng) {
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonObject store : st.table("stores")) {
            double km = UserApi.distanceKm(lat, lng, Json.d(store, "lat"), Json.d(store, "lng"));
            if (km < bestKm) {
                best = store;
                bestKm = km;
            }
        }
        return best;
    }

    // ==== shared ====

    /** Joins (type 1) or leaves (type 2) a topic or group: a row {idField: id, userId} of table. */
    private static Object attend(Req req, String table, String idField, int id, String what) {
        State st = req.state();
        int uid = req.userId();
        JsonObject row = null;
        for (JsonObject m : st.where(table, idField, id)) {
            if (Json.i(m, "userId") == uid) {
                row = m;
            }
        }
        switch (req.intParam("type", 0)) {
            case 1:
                if (row != null) {
                    throw Json.refuse("您已关注该" + what);
                }
                st.add(table, Json.obj(idField, id, "userId", uid));
                return Json.okMsg("关注成功", null);
            case 2:
                if (row == null) {
                    throw Json.refuse("您还没有关注该" + what);
                }
                st.remove(table, row);
                return Json.okMsg("已取消关注", null);
            default:
                throw Json.refuse("操作类型错误");
        }
    }

    private static boolean isMember(State st, String table, String idField, int id, int userId) {
        for (JsonObject m : st.where(table, idField, id)) {
            if (Json.i(m, "userId") == userId) {
                return true;
            }
        }
        return false;
    }

    /** MemberBean: the users of rows (each with userId), with whether the viewer follows each. */
    private static Object members(Req req, List<JsonObject> rows) {
        State st = req.state();
        int viewerId = viewerId(req);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : rows) {
            JsonObject user = st.user(Json.i(row, "userId"));
            if (user != null) {
                JsonObject o = Json.pick(user, "userId", "nickname", "headImgUrl", "sex");
                o.addProperty("attentionStatus", UserApi.follows(st, viewerId, Json.i(user, "userId")) ? 1 : 0);
                list.add(o);
            }
        }
        return Json.okList(req, list);
    }

    /** {headImgUrl} of the users of rows. */
    private static List<JsonObject> heads(State st, List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            JsonObject user = st.user(Json.i(row, "userId"));
            if (user != null) {
                out.add(Json.pick(user, "headImgUrl"));
            }
        }
        return out;
    }

    private static int viewerId(Req req) {
        JsonObject viewer = req.user();
        return viewer == null ? 0 : Json.i(viewer, "userId");
    }

    private static JsonObject post(Req req) {
        JsonObject post = req.state().find("posts", "dynamicId", req.param("dynamicId", ""));
        if (post == null) {
            throw Json.refuse(404, "动态不存在或已删除");
        }
        return post;
    }

    private static JsonObject topic(Req req) {
        JsonObject topic = req.state().find("topics", "topicId", req.param("topicId", ""));
        if (topic == null) {
            throw Json.refuse(404, "话题不存在");
        }
        return topic;
    }

    private static JsonObject group(Req req) {
        JsonObject group = req.state().find("groups", "storeGroupId", req.param("storeGroupId", ""));
        if (group == null) {
            throw Json.refuse(404, "小组不存在");
        }
        return group;
    }
}
