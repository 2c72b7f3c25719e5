/*
 * Client for the sports and body-data endpoints, one method per request. Each method builds
 * HttpParams from its arguments and posts to a fixed URL through one shared OkGoWrapper. It also
 * passes the bean class the response should become and the caller's Bean01Callback. None of the
 * methods return a value; results reach the caller only through the callback. One instance serves
 * the whole app, obtained with get().
 */
package cn.ralvefen.zhihuijianshenfang.sports;

import cn.ralvefen.commonlibrary.okgo.OkGoWrapper;
import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.zhihuijianshenfang.base.BaseBean;
import cn.ralvefen.zhihuijianshenfang.sports.bean.BodyBean;
import cn.ralvefen.zhihuijianshenfang.sports.bean.DataStatisticsBean;
import cn.ralvefen.zhihuijianshenfang.sports.bean.DimensionalityBean;
import cn.ralvefen.zhihuijianshenfang.sports.bean.PostureAssessmentBean;
import cn.ralvefen.zhihuijianshenfang.sports.bean.SportRecordBean;
import cn.ralvefen.zhihuijianshenfang.sports.bean.SportsBean;
import cn.ralvefen.zhihuijianshenfang.sports.bean.SportsTypeBean;
import cn.ralvefen.zhihuijianshenfang.sports.bean.TendencyBean;
import cn.ralvefen.zhihuijianshenfang.sports.bean.shareTypeBean;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;

import com.lzy.okgo.model.HttpParams;

public class SportsHttp {

    /**
     * Fetched once when the singleton is built and shared by every request below.
     */
    private final OkGoWrapper mOkGoWrapper = OkGoWrapper.instance();

    private String getToken() {
        return UserHelper.get().getToken();
    }

    /**
     * Private so that InstanceHolder is the only place an instance is created.
     */
    private SportsHttp() {
    }

    /**
     * The first call loads InstanceHolder, whose static initializer builds the instance; class
     * initialization makes this lazy and runs it once even with concurrent callers.
     */
    public static SportsHttp get() {
        return SportsHttp.InstanceHolder.sInstance;
    }

    //app最底部的展示花样
    public void sportRecord(Bean01Callback<SportsBean> callback) {
        String url = "https://api.fitness-app.example/api/sport/sportRecord";
        // Sends null for the parameters, unlike the body-data methods, which pass an empty
        // HttpParams.
        mOkGoWrapper.post(url, null, null, SportsBean.class, callback);
    }

    //运动类型列表
    public void sportTypeList(int sportType, Bean01Callback<SportsTypeBean> callback) {
        String url = "https://api.fitness-app.example/api/sport/sportTypeList";
        HttpParams params = new HttpParams();
        params.put("sportType", sportType);
        mOkGoWrapper.post(url, null, params, SportsTypeBean.class, callback);
    }

    //运动数据统计
    public void sportDataCount(int sportType, int countType, Bean01Callback<DataStatisticsBean> callback) {
        String url = "https://api.fitness-app.example/api/sport/sportDataCount";
        HttpParams params = new HttpParams();
        params.put("sportType", sportType);
        // DataStatisticsActivity passes its selected tab index here, 0 to 3, for week, month, year
        // and total.
        params.put("countType", countType);
        mOkGoWrapper.post(url, null, params, DataStatisticsBean.class, callback);
    }

    //运动记录
    public void userSportRecord(int page, String time, Bean01Callback<SportRecordBean> callback) {
        String url = "https://api.fitness-app.example/api/userInfo/userSportRecord";
        HttpParams params = new HttpParams();
        params.put("time", time);
        // The page size is fixed at 20, so callers choose only the page and the time filter.
        params.put("page", page);
        params.put("limit", 20);
        mOkGoWrapper.post(url, null, params, SportRecordBean.class, callback);
    }

    //分享
    public void share(int shareType, Bean01Callback<shareTypeBean> callback) {
        String url = "https://api.fitness-app.example/api/store/share";
        HttpParams params = new HttpParams();
        params.put("shareType", shareType);
        mOkGoWrapper.post(url, null, params, shareTypeBean.class, callback);
    }

    //体测统计
    public void getbodyInfo(Bean01Callback<BodyBean> callback) {
        String url = "https://api.fitness-app.example/api/userInfo/bodyInfo";
        HttpParams params = new HttpParams();
        // An empty params object, so the request carries no fields of its own.
        mOkGoWrapper.post(url, null, params, BodyBean.class, callback);
    }

    //身体维度
    public void getBodyDimension(Bean01Callback<DimensionalityBean> callback) {
        String url = "https://api.fitness-app.example/api/userInfo/bodyDimension";
        HttpParams params = new HttpParams();
        mOkGoWrapper.post(url, null, params, DimensionalityBean.class, callback);
    }

    //体侧趋势对比
    public void getTrendComparison(String startTime, String endTime, Bean01Callback<TendencyBean> callback) {
        String url = "https://api.fitness-app.example/api/userInfo/trendComparison";
        HttpParams params = new HttpParams();
        // Both times are forwarded as the caller formatted them; no parsing or ordering check
        // happens here.
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        mOkGoWrapper.post(url, null, params, TendencyBean.class, callback);
    }

    //身体状态
    public void getBodyStatus(Bean01Callback<PostureAssessmentBean> callback) {
        String url = "https://api.fitness-app.example/api/userInfo/bodyStatus";
        HttpParams params = new HttpParams();
        mOkGoWrapper.post(url, null, params, PostureAssessmentBean.class, callback);
    }

    /**
     * 保存运动数据
     * @param sportType 运动类型
     * @param sportStep 步数
     * @param distance 运动距离
     * @param sportTime 运动时长
     * @param energy 燃烧能量
     * @param callback 回调
     */
    public void saveSportData(int sportType, String sportStep, String distance, String sportTime, String energy, Bean01Callback<BaseBean> callback) {
        // The step, distance, time and energy values are sent as the strings given, with no
        // conversion or validation; the reply is parsed only as a BaseBean.
        String url = "https://api.fitness-app.example/api/sport/saveSportData";
        HttpParams params = new HttpParams();
        params.put("sportType", sportType);
        params.put("sportStep", sportStep);
        params.put("distance", distance);
        params.put("sportTime", sportTime);
        params.put("energy", energy);
        mOkGoWrapper.post(url, null, params, BaseBean.class, callback);
    }


    /**
     * Not initialized until get() first touches it.
     */
    private static class InstanceHolder {
        private static final SportsHttp sInstance = new SportsHttp();
    }


}
