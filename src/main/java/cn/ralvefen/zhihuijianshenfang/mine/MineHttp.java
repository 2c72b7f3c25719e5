/*
 * Gives the app's personal-centre screens one place to call the server for profile, messages,
 * addresses, classes, wallet, points, orders and reviews. Each request method builds an OkGo
 * HttpParams form from its arguments, often adding the logged-in user's id read from UserHelper,
 * then posts it through the shared OkGoWrapper to a fixed endpoint. The bean class passed with
 * each post names the type the reply is parsed into, and that type matches the caller's
 * Bean01Callback. No method returns a value, so results reach the caller only through the
 * callback.
 */
package cn.ralvefen.zhihuijianshenfang.mine;

import cn.ralvefen.commonlibrary.okgo.OkGoWrapper;
import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.zhihuijianshenfang.base.BaseBean;
import cn.ralvefen.zhihuijianshenfang.login.bean.SimpleBean;
import cn.ralvefen.zhihuijianshenfang.mine.bean.AddressListBean;
import cn.ralvefen.zhihuijianshenfang.mine.bean.AlipayBean;
import cn.ralvefen.zhihuijianshenfang.mine.bean.AppointClassBean;
import cn.ralvefen.zhihuijianshenfang.mine.bean.CoachAppointmentBean;
import cn.ralvefen.zhihuijianshenfang.mine.bean.CouponBean;
import cn.ralvefen.zhihuijianshenfang.mine.bean.MyCardBean;
import cn.ralvefen.zhihuijianshenfang.mine.bean.MyCenterBean;
import cn.ralvefen.zhihuijianshenfang.mine.bean.MyClassOrderBean;
import cn.ralvefen.zhihuijianshenfang.mine.bean.MyClassOrderDetail;
import cn.ralvefen.zhihuijianshenfang.mine.bean.MyDeviceBean;
import cn.ralvefen.zhihuijianshenfang.mine.bean.MyDynamicBean;
import cn.ralvefen.zhihuijianshenfang.mine.bean.MyLevelBean;
import cn.ralvefen.zhihuijianshenfang.mine.bean.MyOrderDetailBean;
import cn.ralvefen.zhihuijianshenfang.mine.bean.MyPointsBean;
import cn.ralvefen.zhihuijianshenfang.mine.bean.MyPrivateClassBean;
import cn.ralvefen.zhihuijianshenfang.mine.bean.MyTeamClassBean;
import cn.ralvefen.zhihuijianshenfang.mine.bean.PcStoreAdInfoBean;
import cn.ralvefen.zhihuijianshenfang.mine.bean.PointsExchangeBean;
import cn.ralvefen.zhihuijianshenfang.mine.bean.QueryMoneyBean;
import cn.ralvefen.zhihuijianshenfang.mine.bean.SettingBean;
import cn.ralvefen.zhihuijianshenfang.mine.bean.ShopOrderBean;
import cn.ralvefen.zhihuijianshenfang.mine.bean.SysMsgUnreadBean;
import cn.ralvefen.zhihuijianshenfang.mine.bean.SystemMsgBean;
import cn.ralvefen.zhihuijianshenfang.mine.bean.UpdateVersionBean;
import cn.ralvefen.zhihuijianshenfang.mine.bean.UploadPicBean;
import cn.ralvefen.zhihuijianshenfang.mine.bean.UserInfoBean;
import cn.ralvefen.zhihuijianshenfang.mine.bean.WalletBean;
import cn.ralvefen.zhihuijianshenfang.mine.bean.WalletDetailBean;
import cn.ralvefen.zhihuijianshenfang.mine.bean.saveOrUpdateBean;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;
import cn.ralvefen.zhihuijianshenfang.wxapi.WxPaybean;

import com.lzy.okgo.model.HttpParams;

import java.io.File;

/**
 * Singleton request facade with no per-call state of its own; the wrapper and the UserHelper
 * lookups are the only things it reaches beyond its arguments.
 */
public class MineHttp {
    /**
     * Returns the one instance held by InstanceHolder; the holder class is initialised on the
     * first call, and JVM class initialisation runs once, so concurrent first calls see the same
     * object without explicit locking.
     */
    public static MineHttp get() {
        return InstanceHolder.sInstance;
    }

    /**
     * Nested holder class that delays creating the instance until get() first touches it, rather
     * than when MineHttp itself is loaded.
     */
    private static class InstanceHolder {
        private static final MineHttp sInstance = new MineHttp();
    }

    /**
     * Looked up once when the singleton is built and reused by every request method below, so all
     * calls share whatever configuration that wrapper instance carries.
     */
    private final OkGoWrapper mOkGoWrapper = OkGoWrapper.instance();

    /**
     * Private so that code outside this class can only reach the instance through get().
     */
    private MineHttp() {
    }

    /**
     * Reads the current token from UserHelper on each call rather than caching it, so a token
     * change is seen on the next read.
     */
    private String getToken() {
        return UserHelper.get().getToken();
    }


    /**
     * 我的
     */
    public void queryMyCentre(Bean01Callback<MyCenterBean> callback) {
        // The user id is fetched from UserHelper at call time, so the request carries whoever is
        // logged in when the method runs, not when the singleton was built.
        HttpParams Params = new HttpParams();
        Params.put("userId", UserHelper.get().getId());
        // Passes null as the wrapper's second argument, as every post in this class does; the
        // MyCenterBean class literal tells the wrapper which type to parse the reply into for the
        // callback.
        mOkGoWrapper.post( "https://www.gym-service.example/api/user/queryMyCentre", null, Params, MyCenterBean.class, callback);
    }

    /**
     * 系统列表
     */
    public void querySystemMsg(Bean01Callback<SystemMsgBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("userId", UserHelper.get().getId());
        mOkGoWrapper.post( "https://www.gym-service.example/api/user/querySystemMsg", null, Params, SystemMsgBean.class, callback);
    }

    /**
     * 系统设置
     */
    public void settingsInfo(Bean01Callback<SettingBean> callback) {
        HttpParams Params = new HttpParams();
        // Sends an empty parameter set; unlike queryMyCentre, no user id is added here.
        mOkGoWrapper.post( "https://www.gym-service.example/api/settings/info", null, Params, SettingBean.class, callback);
    }

    /**
     * 版本更新
     */
    public void downVersion( Bean01Callback<UpdateVersionBean> callback) {
        HttpParams Params = new HttpParams();
        // The only parameter is a fixed type value of 2, so callers cannot ask for any other type
        // through this method.
        Params.put("type", 2);
        mOkGoWrapper.post( "https://www.gym-service.example/api/settings/downVersion", null, Params, UpdateVersionBean.class, callback);
    }


    /**
     * 我的动态
     */
    public void queryMyDynamic(int page, int pagesize, Bean01Callback<MyDynamicBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("userId", UserHelper.get().getId());
        // Page and page size are forwarded unchanged with no range check, so zero or negative
        // values reach the server exactly as the caller passes them.
        Params.put("page", page);
        Params.put("pagesize", pagesize);
        mOkGoWrapper.post( "https://www.gym-service.example/api/dynamic/queryMyDynamic", null, Params, MyDynamicBean.class, callback);
    }


    /**
     * 获取用户信息
     */
    public void findUserInfo( Bean01Callback<UserInfoBean> callback) {
        HttpParams Params = new HttpParams();
        // Empty form again: the user is not identified by any parameter in this request.
        mOkGoWrapper.post( "https://www.gym-service.example/api/userInfo/findUserInfo", null, Params, UserInfoBean.class, callback);
    }

    /**
     * 获取系统消息
     */
    public void querySysMsgUnread( Bean01Callback<SysMsgUnreadBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("userId", UserHelper.get().getId());
        mOkGoWrapper.post( "https://www.gym-service.example/api/user/querySysMsgUnread", null, Params, SysMsgUnreadBean.class, callback);
    }

    /**
     * 上传图片
     */
    public void uploadPic( File files, Bean01Callback<UploadPicBean> callback) {
        HttpParams Params = new HttpParams();
        // HttpParams stores a File value as a file entry rather than a text field, so the upload
        // body carries the file content under the key "files".
        Params.put("files", files);
        mOkGoWrapper.post( "https://www.gym-service.example/api/upload", null, Params, UploadPicBean.class, callback);
    }

    /**
     * 我的地址
     */
    public void addressList(Bean01Callback<AddressListBean> callback) {
        HttpParams Params = new HttpParams();
        // Lists addresses without sending a user id, unlike saveOrUpdate, which adds one.
        mOkGoWrapper.post( "https://www.gym-service.example/api/address/list", null, Params, AddressListBean.class, callback);
    }

    /**
     * 添加地址
     */
    public void saveOrUpdate(String userAddressId,String userName,String phone,String province,String city,String zone,String addr,Bean01Callback<saveOrUpdateBean> callback) {
        HttpParams Params = new HttpParams();
        // One endpoint serves both add and edit; the address id is sent as given alongside the
        // user id and six address fields, eight parameters in all, and the method itself does not
        // branch on any of them.
        Params.put("userAddressId", userAddressId);
        Params.put("userId", UserHelper.get().getId());
        Params.put("userName", userName);
        Params.put("phone", phone);
        Params.put("province", province);
        Params.put("city", city);
        Params.put("zone", zone);
        Params.put("addr", addr);
        mOkGoWrapper.post( "https://www.gym-service.example/api/address/saveOrUpdate", null, Params, saveOrUpdateBean.class, callback);
    }

    /**
     * 修改默认地址
     */
    public void updateIsdefault(String userAddressId,  Bean01Callback<SimpleBean> callback) {
        HttpParams Params = new HttpParams();
        // Only the address id is sent; the method does not pass a default flag, so the request
        // names just the address.
        Params.put("userAddressId", userAddressId);
        mOkGoWrapper.post( "https://www.gym-service.example/api/address/updateIsdefault", null, Params, SimpleBean.class, callback);
    }

    /**
     * 删除地址
     */
    public void addressDelete(String userAddressId,  Bean01Callback<SimpleBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("userAddressId", userAddressId);
        // Deletes by address id alone; the user id is not attached here.
        mOkGoWrapper.post( "https://www.gym-service.example/api/address/delete", null, Params, SimpleBean.class, callback);
    }

    /**
     * 我的团课班次
     */
    public void queryMyTeamClass(int page,int pagesize,Bean01Callback<MyTeamClassBean> callback) {
        // Same shape as queryMyPrivateClass and queryAppointClass: user id plus the caller's page
        // and page size, differing only in endpoint and reply type.
        HttpParams Params = new HttpParams();
        Params.put("userId", UserHelper.get().getId());
        Params.put("page", page);
        Params.put("pagesize", pagesize);
        mOkGoWrapper.post( "https://www.gym-service.example/api/user/queryMyTeamClass", null, Params, MyTeamClassBean.class, callback);
    }

    /**
     * 我的私教班次
     */
    public void queryMyPrivateClass(int page,int pagesize,Bean01Callback<MyPrivateClassBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("userId", UserHelper.get().getId());
        Params.put("page", page);
        Params.put("pagesize", pagesize);
        mOkGoWrapper.post( "https://www.gym-service.example/api/user/queryMyPrivateClass", null, Params, MyPrivateClassBean.class, callback);
    }

    /**
     * 指定预约班次
     */
    public void queryAppointClass(int page,int pagesize,Bean01Callback<AppointClassBean> callback) {
        // Paged like the two class lists above; for example page 1 with pagesize 10 sends userId,
        // page=1, pagesize=10.
        HttpParams Params = new HttpParams();
        Params.put("userId", UserHelper.get().getId());
        Params.put("page", page);
        Params.put("pagesize", pagesize);
        mOkGoWrapper.post( "https://www.gym-service.example/api/user/queryAppointClass", null, Params, AppointClassBean.class, callback);
    }


    /**
     *私教钱包
     */
    public void queryMyWallet( Bean01Callback<WalletBean> callback) {
        HttpParams Params = new HttpParams();
        // Posts to the wallet endpoint and parses the reply into WalletBean, as myWallet does.
        mOkGoWrapper.post( "https://www.gym-service.example/api/wallet/queryMyWallet", null, Params, WalletBean.class, callback);
    }
    /**
     *积分
     */
    public void queryMyPoints( Bean01Callback<MyPointsBean> callback) {
        HttpParams Params = new HttpParams();
        // Points balance is requested with an empty form and parsed into MyPointsBean.
        mOkGoWrapper.post( "https://www.gym-service.example/api/points/queryMyPoints", null, Params, MyPointsBean.class, callback);
    }
    /**
     *积分 显示钱/百分点
     */
    public void queryPointsExchange( Bean01Callback<PointsExchangeBean> callback) {
        HttpParams Params = new HttpParams();
        // Reply type suggests the exchange figures used before calling exchangePoints; the method
        // itself sends no parameters.
        mOkGoWrapper.post( "https://www.gym-service.example/api/points/queryPointsExchange", null, Params, PointsExchangeBean.class, callback);
    }
    /**
     *积分 现金兑换积分
     */
    public void exchangePoints(String detailType, int exchangeMoney, int pointsCount,  Bean01Callback<SimpleBean> callback) {
        HttpParams Params = new HttpParams();
        // The money amount and the points count both come from the caller; nothing here converts
        // one into the other, so the caller must work out pointsCount before calling.
        Params.put("userId", UserHelper.get().getId());
        Params.put("detailType", detailType);
        Params.put("exchangeMoney", exchangeMoney);
        Params.put("pointsCount", pointsCount);
        mOkGoWrapper.post( "https://www.gym-service.example/api/points/exchangePoints", null, Params, SimpleBean.class, callback);
    }

    /**
     *课程广告轮播图
     */
    public void pcStoreAdInfo(String userLng, String userLat, int coachId,  Bean01Callback<PcStoreAdInfoBean> callback) {
        HttpParams Params = new HttpParams();
        // Longitude and latitude are sent as strings exactly as given, and coachId as an int, so
        // the method applies no formatting or rounding.
        Params.put("userLng", userLng);
        Params.put("userLat", userLat);
        Params.put("coachId", coachId);
        mOkGoWrapper.post( "https://www.gym-service.example/api/storeAddress/pcStoreAdInfo", null, Params, PcStoreAdInfoBean.class, callback);
    }

    /**
     * 根据时间筛选教练班次
     */
    public void queryCoachAppointment(String dataTime, int coachId,  Bean01Callback<CoachAppointmentBean> callback) {
        HttpParams Params = new HttpParams();
        // The date string is passed through untouched; its format is whatever the caller builds.
        Params.put("dataTime", dataTime);
        Params.put("coachId", coachId);
        mOkGoWrapper.post( "https://www.gym-service.example/api/coach/queryCoachAppointment", null, Params, CoachAppointmentBean.class, callback);
    }

    /**
     *钱包
     */
    public void myWallet( Bean01Callback<WalletBean> callback) {
        HttpParams Params = new HttpParams();
        // Posts to the same queryMyWallet endpoint as queryMyWallet, into the same WalletBean.
        mOkGoWrapper.post( "https://www.gym-service.example/api/wallet/queryMyWallet", null, Params, WalletBean.class, callback);
    }

    /**
     *钱包明细
     */
    public void queryMyTradeDetail(int page,int pagesize,Bean01Callback<WalletDetailBean> callback) {
        HttpParams Params = new HttpParams();
        // Trade history is paged like the class lists but sends no user id.
        Params.put("page", page);
        Params.put("pagesize", pagesize);
        mOkGoWrapper.post( "https://www.gym-service.example/api/wallet/queryMyTradeDetail", null, Params, WalletDetailBean.class, callback);
    }

    /**
     *优惠券
     */
    public void queryMyCoupon( Bean01Callback<CouponBean> callback) {
        HttpParams Params = new HttpParams();
        // Coupons are requested with an empty form and parsed into CouponBean.
        mOkGoWrapper.post( "https://www.gym-service.example/api/wallet/queryMyCoupon", null, Params, CouponBean.class, callback);
    }

    /**
     *设置提现账号
     */
    public void getMoneySetting(String alipay, String realName,Bean01Callback<BaseBean> callback) {
        HttpParams Params = new HttpParams();
        // Stores the withdrawal account and real name against the current user id; the reply is
        // parsed only as the base BaseBean type.
        Params.put("userId", UserHelper.get().getId());
        Params.put("alipay", alipay);
        Params.put("realName", realName);
        mOkGoWrapper.post( "https://www.gym-service.example/api/wallet/getMoneySetting",null,Params, BaseBean.class,callback);
    }

    /**
     *查询提现设定
     */
    public void querySetting(Bean01Callback<QueryMoneyBean> callback) {
        HttpParams params = new HttpParams();
        // Reads the stored withdrawal settings with an empty form into QueryMoneyBean.
        mOkGoWrapper.post("https://www.gym-service.example/api/wallet/querySetting", null, params, QueryMoneyBean.class, callback);
    }

    /**
     *提现
     */
    public void outMoney(Double money, String aliAccount, Double leastMoney, Bean01Callback<BaseBean> callback) {
        HttpParams params = new HttpParams();
        params.put("userId", UserHelper.get().getId());
        // Amounts are boxed Double values placed in the form as given; leastMoney travels with the
        // request instead of being compared with money here.
        params.put("money", money);
        params.put("aliAccount", aliAccount);
        params.put("leastMoney", leastMoney);
        mOkGoWrapper.post("https://www.gym-service.example/api/walletPay/outMoney",null,params, BaseBean.class, callback);
    }

    /**
     * 充值支付
     */
    public void weChat(int payType, Double money, Bean01Callback<WxPaybean> callback) {
        HttpParams params = new HttpParams();
        // Posts to the same inMoney endpoint with the same two keys as alipay; the two methods
        // differ only in the bean class the reply is parsed into, so the payType a caller passes
        // should match the method it picks.
        params.put("payType", payType);
        params.put("money", money);
        mOkGoWrapper.post("https://www.gym-service.example/api/walletPay/inMoney",null,params, WxPaybean.class, callback);
    }

    /**
     * 充值支付
     */
    public void alipay(int payType, Double money, Bean01Callback<AlipayBean> callback) {
        HttpParams params = new HttpParams();
        // Same request as weChat, but the reply is read as AlipayBean, so a payType meant for the
        // other method would be parsed into the wrong type.
        params.put("payType", payType);
        params.put("money", money);
        mOkGoWrapper.post("https://www.gym-service.example/api/walletPay/inMoney",null,params, AlipayBean.class, callback);
    }

    /**
     *课程预约/指定预约
     */
    public void appointClass(String classId, int coachId, String spsId, String storeAddrId, String storeName, String dataTime, String dataJsonArray, Bean01Callback<SimpleBean> callback) {
        HttpParams Params = new HttpParams();
        // dataJsonArray is a string the caller has already serialised; it is sent as one text
        // field, not split into separate entries.
        Params.put("classId", classId);
        Params.put("coachId", coachId);
        Params.put("spsId", spsId);
        Params.put("storeAddrId", storeAddrId);
        Params.put("storeName", storeName);
        Params.put("dataTime", dataTime);
        Params.put("dataJsonArray", dataJsonArray);
        mOkGoWrapper.post("https://www.gym-service.example/api/appointClass/appoint",null,Params, SimpleBean.class,callback);
    }

    /**
     *我的会员卡
     */
    public void queryMyCard( Bean01Callback<MyCardBean> callback) {
        HttpParams Params = new HttpParams();
        // Card list is looked up by the current user's id.
        Params.put("userId", UserHelper.get().getId());
        mOkGoWrapper.post( "https://www.gym-service.example/api/user/queryMyCard",null,Params, MyCardBean.class,callback);
    }

    /**
     *我的设备费
     */
    public void queryMyDevice( Bean01Callback<MyDeviceBean> callback) {
        HttpParams Params = new HttpParams();
        // Device list is looked up by the current user's id, like queryMyCard.
        Params.put("userId", UserHelper.get().getId());
        mOkGoWrapper.post( "https://www.gym-service.example/api/user/queryMyDevice",null,Params, MyDeviceBean.class,callback);
    }

    /**
     * 取消指定预约
     */
    public void appointCancel(String arrangeClassId, Bean01Callback<SimpleBean> callback) {
        HttpParams Params = new HttpParams();
        // Cancels by the arranged-class id alone; no user id or order number is sent.
        Params.put("arrangeClassId", arrangeClassId);
        mOkGoWrapper.post("https://www.gym-service.example/api/appointClass/appointCancel",null, Params, SimpleBean.class, callback);
    }

    /**
     * 商店订单
     *
     * @param orderStatus 1=>待付款 2=>待消费 3=>待评价 4=>退款售后
     */
    public void queryMyOrders(int orderType, String orderStatus, int page, int pagesize, Bean01Callback<ShopOrderBean> callback) {
        // Shop overload of queryMyOrders: same endpoint as the course overload but adds
        // orderStatus, documented as 1 to 4, and parses into ShopOrderBean; for example
        // queryMyOrders(t, "2", 1, 10, cb) resolves here because of its String second argument.
        HttpParams Params = new HttpParams();
        Params.put("userId", UserHelper.get().getId());
        Params.put("orderType", orderType);
        Params.put("orderStatus", orderStatus);
        Params.put("page", page);
        Params.put("pagesize", pagesize);
        mOkGoWrapper.post("https://www.gym-service.example/api/user/queryMyOrders",null, Params, ShopOrderBean.class, callback);
    }

    /**
     * 课程订单
     */
    public void queryMyOrders(int orderType, int page, int pagesize, Bean01Callback<MyClassOrderBean> callback) {
        // Course overload: no orderStatus key is sent, and the reply goes to MyClassOrderBean; an
        // all-int call such as queryMyOrders(t, 1, 10, cb) resolves to this method.
        HttpParams Params = new HttpParams();
        Params.put("userId", UserHelper.get().getId());
        Params.put("orderType", orderType);
        Params.put("page", page);
        Params.put("pagesize", pagesize);
        mOkGoWrapper.post("https://www.gym-service.example/api/user/queryMyOrders",null, Params, MyClassOrderBean.class, callback);
    }

    /**
     * 取消订单
     */
    public void orderCancel(String orderNo, int orderType, Bean01Callback<SimpleBean> callback) {
        HttpParams Params = new HttpParams();
        // orderType travels with the order number here, while orderConfirm and orderDel send the
        // order number only.
        Params.put("orderNo", orderNo);
        Params.put("orderType", orderType);
        mOkGoWrapper.post("https://www.gym-service.example/api/user/orderCancel",null, Params, SimpleBean.class, callback);
    }

    /**
     * 确认订单
     */
    public void orderConfirm(String orderNo, Bean01Callback<SimpleBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("orderNo", orderNo);
        mOkGoWrapper.post("https://www.gym-service.example/api/user/orderConfirm",null, Params, SimpleBean.class, callback);
    }


    /**
     * 删除订单
     */
    public void orderDel(String orderNo, Bean01Callback<BaseBean> callback) {
        HttpParams Params = new HttpParams();
        // Deletion reply is parsed only as BaseBean, while cancel and confirm use SimpleBean.
        Params.put("orderNo", orderNo);
        mOkGoWrapper.post("https://www.gym-service.example/api/user/orderDel",null, Params, BaseBean.class, callback);
    }

    /**
     * 等级
     */
    public void queryMyLevel(Bean01Callback<MyLevelBean> callback) {
        // Level is looked up by the current user's id.
        HttpParams Params = new HttpParams();
        Params.put("userId", UserHelper.get().getId());
        mOkGoWrapper.post("https://www.gym-service.example/api/user/queryMyLevel",null, Params, MyLevelBean.class, callback);
    }

    /**
     * 课程订单详情
     */
    public void queryMyOrderDetail(String orderNo, int orderType, Bean01Callback<MyClassOrderDetail> callback) {
        HttpParams Params = new HttpParams();
        // Course overload lets the caller choose orderType; passing 0 builds the same request as
        // the shop overload below but parses the reply into MyClassOrderDetail.
        Params.put("orderNo", orderNo);
        Params.put("orderType", orderType);
        mOkGoWrapper.post("https://www.gym-service.example/api/user/queryMyOrderDetail",null, Params, MyClassOrderDetail.class, callback);
    }

    /**
     * 商店订单详情
     */
    public void queryMyOrderDetail(String orderNo, Bean01Callback<MyOrderDetailBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("orderNo", orderNo);
        // Shop overload fixes orderType to 0, so the two overloads differ in this value only when
        // the caller passes something other than 0 above.
        Params.put("orderType", 0);
        mOkGoWrapper.post("https://www.gym-service.example/api/user/queryMyOrderDetail",null, Params, MyOrderDetailBean.class, callback);
    }

    /**
     * 我的私教课堂评价
     *
     * @param evLevel        评价等级
     * @param evContent      评价内容
     * @param evaluatImgUrl  评价图片url
     */
    public void evaluatePriClass(String coachId, String privateClassId, String orderNo, String className, int evLevel, String evContent, String evaluatImgUrl, Bean01Callback<SimpleBean> callback) {
        HttpParams Params = new HttpParams();
        // coachId is a String here, while pcStoreAdInfo and queryCoachAppointment take it as an
        // int; the value is sent as text either way.
        Params.put("coachId", coachId);
        Params.put("privateClassId", privateClassId);
        Params.put("orderNo", orderNo);
        Params.put("className", className);
        Params.put("evLevel", evLevel);
        Params.put("evContent", evContent);
        // Image URLs go as a single string field; keys are sent exactly as spelled, so renaming
        // one changes what the server receives.
        Params.put("evaluatImgUrl", evaluatImgUrl);
        mOkGoWrapper.post("https://www.gym-service.example/api/evaluate/evaluatePriClass",null, Params, SimpleBean.class, callback);
    }

    /**
     * 我的商店评价
     *
     * @param evLevel        评价等级
     * @param evContent      评价内容
     * @param evaluatImgUrl  评价图片url
     */
    public void evaluateGoods(String orderNo, int evLevel, String evContent, String evaluatImgUrl, Bean01Callback<SimpleBean> callback) {
        HttpParams Params = new HttpParams();
        // A goods review is tied to the order number only, with no coach or class id.
        Params.put("orderNo", orderNo);
        Params.put("evLevel", evLevel);
        Params.put("evContent", evContent);
        Params.put("evaluatImgUrl", evaluatImgUrl);
        mOkGoWrapper.post("https://www.gym-service.example/api/goodsEvaluate/evaluateGoods",null, Params, SimpleBean.class, callback);
    }

    /**
     * 商店教练评价
     *
     * @param evLevel        评价等级
     * @param evContent      评价内容
     * @param evaluatImgUrl  评价图片url
     */
    public void evaluateStoreCoach(String coachId, int evLevel, String evContent, String evaluatImgUrl, Bean01Callback<SimpleBean> callback) {
        HttpParams Params = new HttpParams();
        // A store coach review is keyed by coach id alone, with no order number, unlike
        // evaluatePriClass.
        Params.put("coachId", coachId);
        Params.put("evLevel", evLevel);
        Params.put("evContent", evContent);
        Params.put("evaluatImgUrl", evaluatImgUrl);
        mOkGoWrapper.post("https://www.gym-service.example/api/evaluate/evaluateStoreCoach",null, Params, SimpleBean.class, callback);
    }
}
