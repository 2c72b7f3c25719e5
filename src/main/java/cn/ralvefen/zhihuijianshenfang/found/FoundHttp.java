/*
 * Singleton client for the discovery and social endpoints. Each public method builds an OkGo
 * HttpParams set from its arguments plus fixed paging sizes. It then posts to the shared host
 * through the one OkGoWrapper, passing the reply bean class so the wrapper can parse the response
 * for the typed Bean01Callback. Results arrive only through that callback, and no method keeps
 * state between calls. Every request passes null for the second argument, and publishing a dynamic
 * also reads the current user id from UserHelper.
 */
package cn.ralvefen.zhihuijianshenfang.found;

import cn.ralvefen.commonlibrary.okgo.OkGoWrapper;
import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.zhihuijianshenfang.base.BaseBean;
import cn.ralvefen.zhihuijianshenfang.found.bean.AddAttentionBean;
import cn.ralvefen.zhihuijianshenfang.found.bean.AllTopicsBean;
import cn.ralvefen.zhihuijianshenfang.found.bean.AssDeBean;
import cn.ralvefen.zhihuijianshenfang.found.bean.AssociationBean;
import cn.ralvefen.zhihuijianshenfang.found.bean.CommentBean;
import cn.ralvefen.zhihuijianshenfang.found.bean.DYbean;
import cn.ralvefen.zhihuijianshenfang.found.bean.FindDynamicBean;
import cn.ralvefen.zhihuijianshenfang.found.bean.MemberBean;
import cn.ralvefen.zhihuijianshenfang.found.bean.ReportBean;
import cn.ralvefen.zhihuijianshenfang.found.bean.RueryTopicDetailBean;
import cn.ralvefen.zhihuijianshenfang.found.bean.RuluBean;
import cn.ralvefen.zhihuijianshenfang.found.bean.SelectShopBean;
import cn.ralvefen.zhihuijianshenfang.found.bean.SelectTopicBean;
import cn.ralvefen.zhihuijianshenfang.found.bean.StoresCommunityBean;
import cn.ralvefen.zhihuijianshenfang.found.bean.UploadImagesBean;
import cn.ralvefen.zhihuijianshenfang.found.bean.UserBean;
import cn.ralvefen.zhihuijianshenfang.login.bean.ChoicenessBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.UserInfoScanBean;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;

import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.util.List;

public class FoundHttp {
    /**
     * Taken once in the constructor, this wrapper is reused for every request the singleton makes.
     */
    private final OkGoWrapper mOkGoWrapper;

    private FoundHttp() {
        mOkGoWrapper = OkGoWrapper.instance();
    }

    public static FoundHttp get() {
        // InstanceHolder is initialised by the JVM on the first call to get(). That makes creation
        // lazy, happen once and be thread safe without locking.
        return InstanceHolder.sInstance;
    }

    private static class InstanceHolder {
        private static final FoundHttp sInstance = new FoundHttp();
    }

    private String getToken() {
        return UserHelper.get().getToken();
    }


    //获取精彩页面数据
    public void getFoundlist(int page, Bean01Callback<ChoicenessBean> bean01Callback) {
        // The caller only picks the page. The page size is fixed at 20 and sent under the key
        // "limit".
        HttpParams Params = new HttpParams();
        Params.put("page", page);
        Params.put("limit", 20);
        mOkGoWrapper.post("https://www.gym-social.example/api/find/queryFind", null,
                Params, ChoicenessBean.class, bean01Callback);
    }

    //获取发现页面精彩动态的数据
    public void getFindDynamic(int page, int limit, Bean01Callback<FindDynamicBean> bean01Callback) {
        // Unlike getFoundlist, the caller sets both page and limit here. The reply parses into the
        // same FindDynamicBean used by getMyAttention and queryDyList.
        HttpParams Params = new HttpParams();
        Params.put("page", page);
        Params.put("limit", limit);
        mOkGoWrapper.post("https://www.gym-social.example/api/find/queryFindDynamic", null,
                Params, FindDynamicBean.class, bean01Callback);
    }

    //查询我的关注
    public void getMyAttention(int page, int limit, Bean01Callback<FindDynamicBean> bean01Callback) {
        HttpParams Params = new HttpParams();
        Params.put("page", page);
        Params.put("limit", limit);
        mOkGoWrapper.post("https://www.gym-social.example/api/find/queryMyAttention", null,
                Params, FindDynamicBean.class, bean01Callback);
    }


    //关注/取消关注
    public void addAttention(int attentedId, int type, Bean01Callback<AddAttentionBean> bean01Callback) {
        // The type is forwarded exactly as given, so whether the call follows or unfollows depends
        // on the value the caller passes. Nothing is checked here.
        HttpParams Params = new HttpParams();
        Params.put("attentedId", attentedId);
        Params.put("type", type);
        mOkGoWrapper.post("https://www.gym-social.example/api/find/addAttention", null,
                Params, AddAttentionBean.class, bean01Callback);
    }


    //点赞/取消点赞
    public void like(int dynamicId, int type, Bean01Callback<BaseBean> bean01Callback) {
        // This posts to the evaluate endpoint group rather than find. Only a BaseBean comes back,
        // so the caller must track the new like state itself.
        HttpParams Params = new HttpParams();
        Params.put("dynamicId", dynamicId);
        Params.put("type", type);
        mOkGoWrapper.post("https://www.gym-social.example/api/evaluate/dz", null,
                Params, BaseBean.class, bean01Callback);
    }

    //查询所有话题
    public void queryTopicList(int pageNum, Bean01Callback<AllTopicsBean> bean01Callback) {
        // This endpoint uses the keys "pageNum" and "pageSize" instead of "page" and "limit"; the
        // page size is fixed at 20.
        HttpParams Params = new HttpParams();
        Params.put("pageNum", pageNum);
        Params.put("pageSize", 20);
        mOkGoWrapper.post("https://www.gym-social.example/api/topic/queryTopicList", null,
                Params, AllTopicsBean.class, bean01Callback);
    }
    //队进入话题进行维护

    public void attendTopic(int topicId, int type, Bean01Callback<BaseBean> bean01Callback) {
        // The topic id is sent as an int, while the type is forwarded unchecked, as in
        // addAttention.
        HttpParams Params = new HttpParams();
        Params.put("topicId", topicId);
        Params.put("type", type);
        mOkGoWrapper.post("https://www.gym-social.example/api/topic/attendTopic", null,
                Params, BaseBean.class, bean01Callback);
    }

    //同意申请加入小组
    public void attendGroup(String storeGroupId, int type, Bean01Callback<BaseBean> bean01Callback) {
        // The group id is a String here, as in the other storeGroup calls, while topic and dynamic
        // ids elsewhere are ints.
        HttpParams Params = new HttpParams();
        Params.put("storeGroupId", storeGroupId);
        Params.put("type", type);
        mOkGoWrapper.post("https://www.gym-social.example/api/storeGroup/attendGroup", null,
                Params, BaseBean.class, bean01Callback);
    }

    //查询用户粉丝列表或关注列表
    public void queryFansAttend(int userId, int type, int page, Bean01Callback<MemberBean> bean01Callback) {
        // The page size is sent under the lowercase key "pagesize" and fixed at 20. Calls to other
        // endpoints must keep each endpoint's own key spelling.
        HttpParams Params = new HttpParams();
        Params.put("userId", userId);
        Params.put("type", type);
        Params.put("page", page);
        Params.put("pagesize", 20);
        mOkGoWrapper.post("https://www.gym-social.example/api/find/queryFansAttend", null,
                Params, MemberBean.class, bean01Callback);
    }

    //查询话题/小组/点赞成员列表
    public void queryTopicMemberList(int type, String topicId, int page, int limit, Bean01Callback<MemberBean> bean01Callback) {
        // Both values start empty and are set only by the switch below, which picks the matching
        // parameter key and endpoint path.
        String url = "";
        String title = "";
        HttpParams Params = new HttpParams();
        // For example, type 2 with id "15" sends storeGroupId=15 to the group member path, while
        // type 3 sends dynamicId to the likes member path. Only the values 1, 2 and 3 are handled.
        switch (type) {
            case 1:
                title = "topicId";
                url = "/api/topic/queryTopicMemberList";
                break;
            case 2:
                title = "storeGroupId";
                url = "/api/storeGroup/queryGroupMemberList";
                break;
            case 3:
                title = "dynamicId";
                url = "/api/dynamic/queryDzMemberList";
                break;
        }
        // Whatever the type, the id is always sent as the String given, under the key the switch
        // chose.
        Params.put(title, topicId);
        Params.put("page", page);
        Params.put("limit", limit);
        // The relative path chosen above is appended to the shared host. The other methods use
        // full addresses instead.
        mOkGoWrapper.post("https://www.gym-social.example" + url, null,
                Params, MemberBean.class, bean01Callback);
    }

    //话题详情
    public void queryTopicDetail(int topicId, Bean01Callback<RueryTopicDetailBean> bean01Callback) {
        // A single-id lookup with no paging, parsed into RueryTopicDetailBean.
        HttpParams Params = new HttpParams();
        Params.put("topicId", topicId);
        mOkGoWrapper.post("https://www.gym-social.example/api/topic/queryTopicDetail", null,
                Params, RueryTopicDetailBean.class, bean01Callback);
    }

    //查询动态详情
    public void queryDyDetail(int dynamicId, Bean01Callback<DYbean> bean01Callback) {
        // A single-id lookup with no paging. The comments for the same dynamic are fetched
        // separately through queryDyPlList.
        HttpParams Params = new HttpParams();
        Params.put("dynamicId", dynamicId);
        mOkGoWrapper.post("https://www.gym-social.example/api/dynamic/queryDyDetail", null,
                Params, DYbean.class, bean01Callback);
    }

    //查询会员制度
    public void queryMyLevel(int userId, Bean01Callback<RuluBean> bean01Callback) {
        // Takes an explicit user id rather than the logged-in one, so any user's level data can be
        // requested.
        HttpParams Params = new HttpParams();
        Params.put("userId", userId);
        mOkGoWrapper.post("https://www.gym-social.example/api/user/queryMyLevel", null,
                Params, RuluBean.class, bean01Callback);
    }

    //查询我的动态
    public void queryMyDynamic(int userId, int page, Bean01Callback<UserInfoScanBean> bean01Callback) {
        // Pages hold 10 items, under "pagesize". The reply parses into UserInfoScanBean from the
        // main package, not a found-package bean.
        HttpParams Params = new HttpParams();
        Params.put("userId", userId);
        Params.put("page", page);
        Params.put("pagesize", 10);
        mOkGoWrapper.post("https://www.gym-social.example/api/dynamic/queryMyDynamic", null,
                Params, UserInfoScanBean.class, bean01Callback);
    }

    //查询动态评论列表
    public void queryDyPlList(int dynamicId, int page, Bean01Callback<CommentBean> bean01Callback) {
        // Comments come 10 per page, under "pagesize". The page number is passed through
        // unchanged.
        HttpParams Params = new HttpParams();
        Params.put("dynamicId", dynamicId);
        Params.put("page", page);
        Params.put("pagesize", 10);
        mOkGoWrapper.post("https://www.gym-social.example/api/dynamic/queryDyPlList", null,
                Params, CommentBean.class, bean01Callback);
    }


    //查询小组或话题所有动态列表
    public void queryDyList(String topicId, String storeGroupId, int page, Bean01Callback<FindDynamicBean> bean01Callback) {
        // Both the topic id and the group id are added on every call, whatever their values, with
        // 20 items per page.
        HttpParams Params = new HttpParams();
        Params.put("topicId", topicId);
        Params.put("storeGroupId", storeGroupId);
        Params.put("page", page);
        Params.put("pagesize", 20);
        mOkGoWrapper.post("https://www.gym-social.example/api/find/queryDyList", null,
                Params, FindDynamicBean.class, bean01Callback);
    }

    //评论动态
    public void evaluateDynamic(int dynamicId, String evContent, Bean01Callback<BaseBean> bean01Callback) {
        // The comment text is sent as given; only a BaseBean status comes back.
        HttpParams Params = new HttpParams();
        Params.put("dynamicId", dynamicId);
        Params.put("evContent", evContent);
        mOkGoWrapper.post("https://www.gym-social.example/api/evaluate/evaluateDynamic", null,
                Params, BaseBean.class, bean01Callback);
    }

    //查询用户个人中心
    public void queryMyCentre(int userId, Bean01Callback<UserBean> bean01Callback) {
        // The user id is chosen by the caller, so the same call serves the own profile and other
        // users' profiles.
        HttpParams Params = new HttpParams();
        Params.put("userId", userId);
        mOkGoWrapper.post("https://www.gym-social.example/api/user/queryMyCentre", null,
                Params, UserBean.class, bean01Callback);
    }

    //查询用户加入的小组
    public void queryGroupByUid(int userId, int page, Bean01Callback<AssociationBean> bean01Callback) {
        // This lists the groups a user joined, 20 per page, using the same "pagesize" key as
        // queryFansAttend.
        HttpParams Params = new HttpParams();
        Params.put("userId", userId);
        Params.put("page", page);
        Params.put("pagesize", 20);
        mOkGoWrapper.post("https://www.gym-social.example/api/storeGroup/queryGroupByUid", null,
                Params, AssociationBean.class, bean01Callback);
    }

    //删除动态
    public void deleteDynamic(int dynamicId, Bean01Callback<BaseBean> bean01Callback) {
        // Only the dynamic id is sent. The reply carries status only, so the caller must remove
        // the item from its own list.
        HttpParams Params = new HttpParams();
        Params.put("dynamicId", dynamicId);
        mOkGoWrapper.post("https://www.gym-social.example/api/dynamic/deleteDynamic", null,
                Params, BaseBean.class, bean01Callback);
    }

    //查询小组详情
    public void queryGroupDetail(String storeGroupId, Bean01Callback<AssDeBean> bean01Callback) {
        // The group id is passed as a String, matching attendGroup and queryDyList.
        HttpParams Params = new HttpParams();
        Params.put("storeGroupId", storeGroupId);
        mOkGoWrapper.post("https://www.gym-social.example/api/storeGroup/queryGroupDetail", null,
                Params, AssDeBean.class, bean01Callback);
    }

    //获取举报类型
    public void queryReportType(Bean01Callback<ReportBean> bean01Callback) {
        // The params argument is null, so no form fields are sent. getTopicList and getGroupList
        // post the same way.
        mOkGoWrapper.post("https://www.gym-social.example/api/find/queryReportType", null,
                null, ReportBean.class, bean01Callback);
    }

    //举报
    public void report(int attentedId, String reportType, Bean01Callback<BaseBean> bean01Callback) {
        // The target id uses the same key "attentedId" as addAttention, and the report type is
        // sent as a String.
        HttpParams Params = new HttpParams();
        Params.put("attentedId", attentedId);
        Params.put("reportType", reportType);
        mOkGoWrapper.post("https://www.gym-social.example/api/find/report", null,
                Params, BaseBean.class, bean01Callback);
    }


    //获取话题列表
    public void getTopicList(Bean01Callback<SelectTopicBean> bean01Callback) {
        // No parameters are sent, and the reply parses into SelectTopicBean for choosing a topic.
        mOkGoWrapper.post("https://www.gym-social.example/api/dynamic/getTopicList", null,
                null, SelectTopicBean.class, bean01Callback);
    }

    //获取小组列表
    public void getGroupList(Bean01Callback<SelectShopBean> bean01Callback) {
        // No parameters are sent, and the reply parses into SelectShopBean for choosing a group.
        mOkGoWrapper.post("https://www.gym-social.example/api/dynamic/getGroupList", null,
                null, SelectShopBean.class, bean01Callback);
    }


    //上传图片
    public void uploadImages(List<File> list, Bean01Callback<UploadImagesBean> bean01Callback) {
        HttpParams params = new HttpParams();
        // Every file in the list is attached under the single key "files", which makes OkGo send a
        // multipart body.
        params.putFileParams("files", list);
        mOkGoWrapper.post("https://www.gym-social.example/api/upload", null,
                params, UploadImagesBean.class, bean01Callback);
    }

    //发布动态内容
    public void save(String content, String publishImgUrl, String socialGroupId, String dynamicTopic, Bean01Callback<BaseBean> bean01Callback) {
        HttpParams params = new HttpParams();
        // The publisher id is read from UserHelper when the call is made, not passed in. Whichever
        // user is stored at that moment becomes the publisher.
        params.put("publishId", UserHelper.get().getId());
        params.put("content", content);
        params.put("publishImgUrl", publishImgUrl);
        params.put("socialGroupId", socialGroupId);
        params.put("dynamicTopic", dynamicTopic);
        mOkGoWrapper.post("https://www.gym-social.example/api/dynamic/publishDynamic", null,
                params, BaseBean.class, bean01Callback);
    }

    //小组信息
    public void queryGroup(String type, String userLng, String userLat, int page, Bean01Callback<StoresCommunityBean> bean01Callback) {
        // The coordinates are forwarded as the caller's strings without parsing, and the type is a
        // String here unlike the int types elsewhere; pages hold 20.
        HttpParams params = new HttpParams();
        params.put("type", type);
        params.put("userLng", userLng);
        params.put("userLat", userLat);
        params.put("page", page);
        params.put("pagesize", 20);
        mOkGoWrapper.post("https://www.gym-social.example/api/storeGroup/queryGroup", null,
                params, StoresCommunityBean.class, bean01Callback);
    }


}
