/*
 * Wraps the app's server calls as one method per endpoint: each method copies its arguments into
 * an OkGo HttpParams map, sometimes leaving out optional keys, then passes four things to the
 * shared OkGoWrapper post call: the fixed endpoint URL, the params, the bean class expected in
 * reply and the caller's Bean01Callback. No request method returns a value or keeps state between
 * calls, so results reach the caller only through the callback. Callers get the single instance
 * through get(), which a nested holder class creates lazily. Several endpoints are shared by two
 * or three methods that differ only in the keys they send or in the bean class they ask for.
 */
package cn.ralvefen.zhihuijianshenfang.main;

import android.text.TextUtils;

import cn.ralvefen.commonlibrary.okgo.OkGoWrapper;
import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.zhihuijianshenfang.base.BaseBean;
import cn.ralvefen.zhihuijianshenfang.login.bean.SimpleBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.ActionDetailBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.AdDetailsBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.AddCoachClassBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.AllShopBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.ApparatusAndActionBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.ApparatusGuideDetailBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.AppraiseBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.BannerBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.CardBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.CardDetailBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.CheckCoachStatusBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.ClassBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.ClassDetailBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.ClassNoTimeBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.ClassPlaceBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.CoachALiPayInfoBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.CoachBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.CoachDetailBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.CoachInfoBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.CoachMyClass;
import cn.ralvefen.zhihuijianshenfang.main.bean.CoachOrderBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.CoachOrderDetailBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.CoachStoreBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.CoachTimeBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.CoachWalletDetailBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.CoachWithdrawRecordBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.CouponBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.CustomAdvBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.GoodsCommentBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.GoodsDetailBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.NotAddCoachListBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.OrderBeforePayBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.OrderBeforePayBean2;
import cn.ralvefen.zhihuijianshenfang.main.bean.Pingjiabean;
import cn.ralvefen.zhihuijianshenfang.main.bean.PlaceBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.SLiveBannerBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.SLiveBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.SLiveDetailBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.ShopActivityBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.ShopChildGoodsBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.ShopChildTypeBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.ShopDetailBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.ShopTypeBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.ShoppingCartBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.StoreBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.gymSecondListBean;
import cn.ralvefen.zhihuijianshenfang.mine.bean.AddressListBean;
import cn.ralvefen.zhihuijianshenfang.mine.bean.MyCouponBean;
import cn.ralvefen.zhihuijianshenfang.mine.bean.QueryProtocolBean;
import cn.ralvefen.zhihuijianshenfang.shop.bean.CreateOrderBean;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;
import cn.ralvefen.zhihuijianshenfang.wxapi.WxPaybean;
import cn.ralvefen.zhihuijianshenfang.wxapi.ZfbPaybean;

import com.lzy.okgo.model.HttpParams;

/**
 * Every request method ends with exactly one post through mOkGoWrapper and passes null as its
 * second argument. Only the URL, the params and the bean class change from method to method.
 */
public class MainHttp {
    /**
     * OkGoWrapper.instance() is called only here, once, when the single MainHttp is built. Every
     * request from this class therefore goes through the object held in this field.
     */
    private final OkGoWrapper mOkGoWrapper = OkGoWrapper.instance();

    /**
     * Private so that code outside this class cannot build its own copy and must go through get(),
     * which hands out the holder's instance.
     */
    private MainHttp() {
    }

    /**
     * Returns InstanceHolder.sInstance. The JVM initializes InstanceHolder on first access, so the
     * object is built on the first get() call. Java's class-initialization rules make that
     * creation thread-safe without any locking here.
     */
    public static MainHttp get() {
        return MainHttp.InstanceHolder.sInstance;
    }

    /**
     * Sends no body keys and passes null for params rather than an empty map. The reply is parsed
     * as CardBean.
     */
    public void getCardList(Bean01Callback<CardBean> callback) {
        mOkGoWrapper.post("https://www.gym-api.example/api/fitCard/list", null, null, CardBean.class, callback);
    }

    /**
     * Sends the card id as the single key id to the fitCard info endpoint.
     */
    public void getCardDetail(int id, Bean01Callback<CardDetailBean> callback) {
        HttpParams mHttpParams = new HttpParams();
        mHttpParams.put("id", id);
        mOkGoWrapper.post("https://www.gym-api.example/api/fitCard/info", null, mHttpParams, CardDetailBean.class, callback);
    }

    /**
     * Sends advType as the only key and reads the reply as BannerBean. The customization and
     * detail advertising calls further down use other endpoints and other beans.
     */
    public void getShopBanner(int advType, Bean01Callback<BannerBean> callback) {
        HttpParams mHttpParams = new HttpParams();
        mHttpParams.put("advType", advType);
        mOkGoWrapper.post("https://www.gym-api.example/api/advertising/advertisingList", null, mHttpParams, BannerBean.class, callback);
    }

    public void getShopType(Bean01Callback<ShopTypeBean> callback) {
        mOkGoWrapper.post("https://www.gym-api.example/api/goods/goodsCateList", null, null, ShopTypeBean.class, callback);
    }

    /**
     * Uses the same goodsCateDetail endpoint as getShopChildGoods but sends only page and limit,
     * with no goodsCategoryId or id key. The reply is read into the same ShopChildGoodsBean shape.
     */
    public void getNewGoods(int page, int limit, Bean01Callback<ShopChildGoodsBean> callback) {
        HttpParams mHttpParams = new HttpParams();
        mHttpParams.put("page", page);
        mHttpParams.put("limit", limit);
        mOkGoWrapper.post("https://www.gym-api.example/api/goods/goodsCateDetail", null, mHttpParams, ShopChildGoodsBean.class, callback);
    }

    /**
     * Sends goodsCategoryId alone. getShopChildGoods sends the same key, plus an optional id, to
     * the goods listing endpoint.
     */
    public void getShopChildType(int goodsCategoryId, Bean01Callback<ShopChildTypeBean> callback) {
        HttpParams mHttpParams = new HttpParams();
        mHttpParams.put("goodsCategoryId", goodsCategoryId);
        mOkGoWrapper.post("https://www.gym-api.example/api/goods/cateDetailName", null, mHttpParams, ShopChildTypeBean.class, callback);
    }

    /**
     * goodsCategoryId is always sent, but id is left out only when it equals -1. Any other value,
     * including 0 or another negative number, is sent. Example: id = -1 sends page, limit and
     * goodsCategoryId; id = 7 adds id=7 as a fourth key.
     */
    public void getShopChildGoods(int page, int limit, int goodsCategoryId, int id, Bean01Callback<ShopChildGoodsBean> callback) {
        HttpParams mHttpParams = new HttpParams();
        mHttpParams.put("page", page);
        mHttpParams.put("limit", limit);
        mHttpParams.put("goodsCategoryId", goodsCategoryId);
        // -1 means no sub-category filter
        if (id != -1) {
            mHttpParams.put("id", id);
        }
        mOkGoWrapper.post("https://www.gym-api.example/api/goods/goodsCateDetail", null, mHttpParams, ShopChildGoodsBean.class, callback);

    }

    /**
     * goodsId is a String here, while addShoppingCart takes it as an int, so callers holding a
     * numeric id must convert between the two.
     */
    public void getGoodsDetail(String goodsId, Bean01Callback<GoodsDetailBean> callback) {
        HttpParams mHttpParams = new HttpParams();
        mHttpParams.put("goodsId", goodsId);
        mOkGoWrapper.post("https://www.gym-api.example/api/goods/goodsDetails", null, mHttpParams, GoodsDetailBean.class, callback);
    }

    /**
     * page and limit are passed through unchanged, so the caller owns the page counter and decides
     * when the list is exhausted.
     */
    public void getGoodsComment(int page, int limit, String goodsId, Bean01Callback<GoodsCommentBean> callback) {
        HttpParams mHttpParams = new HttpParams();
        mHttpParams.put("page", page);
        mHttpParams.put("limit", limit);
        mHttpParams.put("goodsId", goodsId);
        mOkGoWrapper.post("https://www.gym-api.example/api/goodsEvaluate/evaluateList", null, mHttpParams, GoodsCommentBean.class, callback);
    }

    /**
     * No argument is checked or skipped, unlike the optional keys in addGoodsOrder or
     * createCourseOrder. Every key is put even when its value is empty. price is sent as a double
     * and goodsNum as a String, so the quantity goes out as whatever text the caller supplies.
     */
    public void addShoppingCart(int goodsId, String goodsNum, String goodsName, double price, String color, String goodsImgUrl, String size, String style, Bean01Callback<BaseBean> callback) {
        HttpParams mHttpParams = new HttpParams();
        mHttpParams.put("goodsId", goodsId);
        mHttpParams.put("goodsNum", goodsNum);
        mHttpParams.put("goodsName", goodsName);
        mHttpParams.put("price", price);
        mHttpParams.put("color", color);
        mHttpParams.put("goodsImgUrl", goodsImgUrl);
        mHttpParams.put("size", size);
        mHttpParams.put("style", style);
        mOkGoWrapper.post("https://www.gym-api.example/api/shoppingCar/addShoppingCar", null, mHttpParams, BaseBean.class, callback);
    }

    public void getShoppingCart(Bean01Callback<ShoppingCartBean> callback) {
        mOkGoWrapper.post("https://www.gym-api.example/api/shoppingCar/shoppingCarList", null, null, ShoppingCartBean.class, callback);
    }

    /**
     * Shares the ApparatusAndActionBean reply type with getActionGuide, which sends the same page
     * and limit keys to the activityTrain endpoint.
     */
    public void getApparatusGuide(int page, int limit, Bean01Callback<ApparatusAndActionBean> callback) {
        HttpParams mHttpParams = new HttpParams();
        mHttpParams.put("page", page);
        mHttpParams.put("limit", limit);
        mOkGoWrapper.post("https://www.gym-api.example/api/gymEngine/list", null, mHttpParams, ApparatusAndActionBean.class, callback);
    }

    /**
     * Mirrors trainSecondList. Both send page and limit and read gymSecondListBean, and they
     * differ only in the endpoint and the id key (gtId here, atId there).
     */
    public void gymSecondList(int gtId,int page, int limit, Bean01Callback<gymSecondListBean> callback) {
        HttpParams mHttpParams = new HttpParams();
        mHttpParams.put("gtId", gtId);
        mHttpParams.put("page", page);
        mHttpParams.put("limit", limit);
        mOkGoWrapper.post("https://www.gym-api.example/api/gymEngine/gymSecondList", null, mHttpParams, gymSecondListBean.class, callback);
    }


    /**
     * Same shape as gymSecondList, but sends atId to the activityTrain endpoint.
     */
    public void trainSecondList(int atId,int page, int limit, Bean01Callback<gymSecondListBean> callback) {
        HttpParams mHttpParams = new HttpParams();
        mHttpParams.put("atId", atId);
        mHttpParams.put("page", page);
        mHttpParams.put("limit", limit);
        mOkGoWrapper.post("https://www.gym-api.example/api/activityTrain/trainSecondList", null, mHttpParams, gymSecondListBean.class, callback);
    }

    /**
     * Detail lookup keyed by id on the gymEngine endpoint. getActionDetail does the same on the
     * activityTrain endpoint with a different reply bean.
     */
    public void getApparatusGuideDetail(int id, Bean01Callback<ApparatusGuideDetailBean> callback) {
        HttpParams mHttpParams = new HttpParams();
        mHttpParams.put("id", id);
        mOkGoWrapper.post("https://www.gym-api.example/api/gymEngine/info", null, mHttpParams, ApparatusGuideDetailBean.class, callback);
    }

    public void getActionGuide(int page, int limit, Bean01Callback<ApparatusAndActionBean> callback) {
        HttpParams mHttpParams = new HttpParams();
        mHttpParams.put("page", page);
        mHttpParams.put("limit", limit);
        mOkGoWrapper.post("https://www.gym-api.example/api/activityTrain/list", null, mHttpParams, ApparatusAndActionBean.class, callback);
    }

    public void getActionDetail(int id, Bean01Callback<ActionDetailBean> callback) {
        HttpParams mHttpParams = new HttpParams();
        mHttpParams.put("id", id);
        mOkGoWrapper.post("https://www.gym-api.example/api/activityTrain/info", null, mHttpParams, ActionDetailBean.class, callback);
    }

    /**
     * Sends all six values unconditionally. Coordinates arrive as Strings, so they go out in
     * whatever text form the caller produced. getAllShopList posts to the same endpoint with a
     * fixed limit of 20, an extra zone key and a different reply bean.
     */
    public void getStoreList(String userLng, String userLat, int page, int limit, String province, String city, Bean01Callback<StoreBean> callback) {
        HttpParams mHttpParams = new HttpParams();
        mHttpParams.put("userLng", userLng);
        mHttpParams.put("userLat", userLat);
        mHttpParams.put("page", page);
        mHttpParams.put("limit", limit);
        mHttpParams.put("province", province);
        mHttpParams.put("city", city);
        mOkGoWrapper.post("https://www.gym-api.example/api/storeAddress/list", null, mHttpParams, StoreBean.class, callback);
    }

    /**
     * TextUtils.isEmpty is true for both null and an empty string, so either one leaves
     * couponStatus out and the request goes with an empty params map. Any other text, including
     * whitespace, is sent as is.
     */
    public void getCouponList(String couponStatus, Bean01Callback<CouponBean> callback) {
        HttpParams mHttpParams = new HttpParams();
        if (!TextUtils.isEmpty(couponStatus)) {
            mHttpParams.put("couponStatus", couponStatus);
        }
        mOkGoWrapper.post("https://www.gym-api.example/api/coupon/couponList", null, mHttpParams, CouponBean.class, callback);
    }

    /**
     * Unlike the other paged calls here, the page-size key is pagesize rather than limit.
     */
    public void queryMyCoupon(int page, int pagesize, Bean01Callback<MyCouponBean> callback) {
        HttpParams mHttpParams = new HttpParams();
        mHttpParams.put("page", page);
        mHttpParams.put("pagesize", pagesize);
        mOkGoWrapper.post("https://www.gym-api.example/api/wallet/queryMyCoupon", null, mHttpParams, MyCouponBean.class, callback);
    }

    public void getCustomAdv(Bean01Callback<CustomAdvBean> callback) {
        mOkGoWrapper.post("https://www.gym-api.example/api/advertising/customizationAdv", null, null, CustomAdvBean.class, callback);
    }

    /**
     * Posts to the same information list endpoint as getSliveList but without infType. Both read
     * the reply as SLiveBean.
     */
    public void getTwoSlive(int page, int limit, Bean01Callback<SLiveBean> callback) {
        HttpParams mHttpParams = new HttpParams();
        mHttpParams.put("page", page);
        mHttpParams.put("limit", limit);
        mOkGoWrapper.post("https://www.gym-api.example/api/information/list", null, mHttpParams, SLiveBean.class, callback);
    }

    public void getSliveList(int page, int limit, int infType, Bean01Callback<SLiveBean> callback) {
        HttpParams mHttpParams = new HttpParams();
        mHttpParams.put("page", page);
        mHttpParams.put("limit", limit);
        mHttpParams.put("infType", infType);
        mOkGoWrapper.post("https://www.gym-api.example/api/information/list", null, mHttpParams, SLiveBean.class, callback);
    }


    /**
     * Always sends five keys: fitCardId, paySum, wrist, storeAddressId and sendType. wristPrice is
     * added only when wrist is 2, userAddressId only when sendType is 1, and couponId only when it
     * is not 0, so 0 means no coupon. mAddressBean is dereferenced only in the sendType 1 branch;
     * it must be non-null then and may be null otherwise. Example: wrist 1, sendType 2 and
     * couponId 0 send five keys, while wrist 2, sendType 1 and couponId 9 send eight.
     */
    public void getNewCard(int fitCardId, double paySum, int wrist, int wristPrice, AddressListBean.DataBean mAddressBean, int storeAddressId, int sendType, int couponId, Bean01Callback<OrderBeforePayBean> callback) {
        HttpParams mHttpParams = new HttpParams();
        mHttpParams.put("fitCardId", fitCardId);
        mHttpParams.put("paySum", paySum);
        mHttpParams.put("wrist", wrist);
        if (wrist == 2) {
            mHttpParams.put("wristPrice", wristPrice);
        }
        mHttpParams.put("storeAddressId", storeAddressId);
        mHttpParams.put("sendType", sendType);
        if (sendType == 1) {
            mHttpParams.put("userAddressId", mAddressBean.userAddressId);
        }
        if (couponId != 0) {
            mHttpParams.put("couponId", couponId);
        }
        mOkGoWrapper.post("https://www.gym-api.example/api/cardOrder/createOrder", null, mHttpParams, OrderBeforePayBean.class, callback);
    }

    /**
     * Posts to the same createOrder endpoint as getNewCard but sends only the card, the amount and
     * the optional coupon, with none of the wrist, store or delivery keys. A couponId of 0 again
     * omits that key.
     */
    public void getRenewCard(int fitCardId, double paySum, int couponId, Bean01Callback<OrderBeforePayBean> callback) {
        HttpParams mHttpParams = new HttpParams();
        mHttpParams.put("fitCardId", fitCardId);
        mHttpParams.put("paySum", paySum);
        if (couponId != 0) {
            mHttpParams.put("couponId", couponId);
        }
        mOkGoWrapper.post("https://www.gym-api.example/api/cardOrder/createOrder", null, mHttpParams, OrderBeforePayBean.class, callback);
    }

    /**
     * walletPay, wxPay and aLiPay send identical keys (money, orderNo, payType) to the same
     * rechargePay endpoint and differ only in the reply bean. A caller should therefore pick the
     * method whose bean fits the reply expected for the payType it sends.
     */
    public void walletPay(double money, String orderNo, int payType, Bean01Callback<BaseBean> callback) {
        HttpParams mHttpParams = new HttpParams();
        mHttpParams.put("money", money);
        mHttpParams.put("orderNo", orderNo);
        mHttpParams.put("payType", payType);
        mOkGoWrapper.post("https://www.gym-api.example/api/pay/rechargePay", null, mHttpParams, BaseBean.class, callback);
    }

    /**
     * Same request keys and endpoint as walletPay; the reply is read as WxPaybean.
     */
    public void wxPay(double money, String orderNo, int payType, Bean01Callback<WxPaybean> callback) {
        HttpParams mHttpParams = new HttpParams();
        mHttpParams.put("money", money);
        mHttpParams.put("orderNo", orderNo);
        mHttpParams.put("payType", payType);
        mOkGoWrapper.post("https://www.gym-api.example/api/pay/rechargePay", null, mHttpParams, WxPaybean.class, callback);
    }

    /**
     * Same request keys and endpoint as walletPay; the reply is read as ZfbPaybean.
     */
    public void aLiPay(double money, String orderNo, int payType, Bean01Callback<ZfbPaybean> callback) {
        HttpParams mHttpParams = new HttpParams();
        mHttpParams.put("money", money);
        mHttpParams.put("orderNo", orderNo);
        mHttpParams.put("payType", payType);
        mOkGoWrapper.post("https://www.gym-api.example/api/pay/rechargePay", null, mHttpParams, ZfbPaybean.class, callback);
    }

    /**
     * pkIds travels as one String value, so the caller must join several cart entry ids into it
     * before calling.
     */
    public void deleteShoppingCart(String pkIds, Bean01Callback<BaseBean> callback) {
        HttpParams mHttpParams = new HttpParams();
        mHttpParams.put("pkIds", pkIds);
        mOkGoWrapper.post("https://www.gym-api.example/api/shoppingCar/delShoppingCar", null, mHttpParams, BaseBean.class, callback);
    }

    /**
     * jsonArray is always sent as serialized text. pkIds is added only when it is neither null nor
     * empty, so callers without cart entry ids can pass either one.
     */
    public void addGoodsOrder(String jsonArray, String pkIds, Bean01Callback<OrderBeforePayBean2> callback) {
        HttpParams mHttpParams = new HttpParams();
        mHttpParams.put("jsonArray", jsonArray);
        if (!TextUtils.isEmpty(pkIds)) {
            mHttpParams.put("pkIds", pkIds);
        }
        mOkGoWrapper.post("https://www.gym-api.example/api/goodsOrder/addGoodsOrder", null, mHttpParams, OrderBeforePayBean2.class, callback);
    }

    public void checkCoachStatus(Bean01Callback<CheckCoachStatusBean> callback) {
        mOkGoWrapper.post("https://www.gym-api.example/api/coach/queryCoachStatus", null, null, CheckCoachStatusBean.class, callback);
    }

    /**
     * page comes from the caller but limit is fixed at 20, so callers counting pages must assume
     * 20 items per page. zone is sent in addition to the keys getStoreList uses.
     */
    public void getAllShopList(String userLng, String userLat, int page, String province, String city, String zone, Bean01Callback<AllShopBean> callback) {
        HttpParams params = new HttpParams();
        params.put("userLng", userLng);
        params.put("userLat", userLat);
        params.put("page", page);
        params.put("limit", 20);
        params.put("province", province);
        params.put("city", city);
        params.put("zone", zone);
        mOkGoWrapper.post("https://www.gym-api.example/api/storeAddress/list", null, params, AllShopBean.class, callback);
    }

    /**
     * Sends the ten application fields as given, with no checks or omissions. modifyCoachInfo
     * sends the same ten fields plus coachId to the editCoachInfo endpoint.
     */
    public void applyCoach(String coachName, String phone, int sex, String province, String identity, String identImgUrl, String identBackImgUrl, String employTime, String diplomaImgUrl, String storeId, Bean01Callback<BaseBean> callback) {
        HttpParams mHttpParams = new HttpParams();
        mHttpParams.put("coachName", coachName);
        mHttpParams.put("phone", phone);
        mHttpParams.put("sex", sex);
        mHttpParams.put("province", province);
        mHttpParams.put("identity", identity);
        mHttpParams.put("identImgUrl", identImgUrl);
        mHttpParams.put("identBackImgUrl", identBackImgUrl);
        mHttpParams.put("employTime", employTime);
        mHttpParams.put("diplomaImgUrl", diplomaImgUrl);
        mHttpParams.put("storeId", storeId);
        mOkGoWrapper.post("https://www.gym-api.example/api/coach/sumbitCoachInfo", null, mHttpParams, BaseBean.class, callback);
    }

    /**
     * Sends the user's coordinates along with storeId. Unlike pcStoreAdInfo, the coordinates come
     * from the caller rather than from UserHelper.
     */
    public void getStoreDeatil(String userLng, String userLat, int storeId, Bean01Callback<ShopDetailBean> callback) {
        HttpParams params = new HttpParams();
        params.put("userLng", userLng);
        params.put("userLat", userLat);
        params.put("storeId", storeId);
        mOkGoWrapper.post("https://www.gym-api.example/api/store/info", null, params, ShopDetailBean.class, callback);
    }

    /**
     * Arguments come in the order limit, page, storeId, the reverse of the page, limit order used
     * by getApparatusGuide and others. Because all three are ints, swapped arguments still
     * compile.
     */
    public void getCoachList(int limit, int page, int storeId, Bean01Callback<CoachBean> callback) {
        HttpParams params = new HttpParams();
        params.put("limit", limit);
        params.put("page", page);
        params.put("storeId", storeId);

        mOkGoWrapper.post("https://www.gym-api.example/api/coach/list", null, params, CoachBean.class, callback);
    }

    /**
     * Same limit, page, storeId order as getCoachList; the reply is read as ShopActivityBean.
     */
    public void storeTeamClassList(int limit, int page, int storeId, Bean01Callback<ShopActivityBean> callback) {
        HttpParams params = new HttpParams();
        params.put("limit", limit);
        params.put("page", page);
        params.put("storeId", storeId);
        mOkGoWrapper.post("https://www.gym-api.example/api/teamClass/storeTeamClassList", null, params, ShopActivityBean.class, callback);
    }

    /**
     * coachId and storeId are both ints in that order, so swapping them compiles and silently
     * sends the wrong ids.
     */
    public void coachDeatil(int coachId, int storeId, Bean01Callback<CoachDetailBean> callback) {
        HttpParams params = new HttpParams();
        params.put("coachId", coachId);
        params.put("storeId", storeId);
        mOkGoWrapper.post("https://www.gym-api.example/api/coach/info", null, params, CoachDetailBean.class, callback);
    }

    /**
     * The id argument is sent under the key coachId. getCoachStore posts the same key to the same
     * servePlaceList endpoint but reads the reply as CoachStoreBean.
     */
    public void servePlaceList(int id, Bean01Callback<PlaceBean> callback) {
        HttpParams params = new HttpParams();
        params.put("coachId", id);
        mOkGoWrapper.post("https://www.gym-api.example/api/coach/servePlaceList", null, params, PlaceBean.class, callback);
    }

    /**
     * Like servePlaceList, the id argument goes out under the key coachId.
     */
    public void countCoachEva(int id, Bean01Callback<Pingjiabean> callback) {
        HttpParams params = new HttpParams();
        params.put("coachId", id);
        mOkGoWrapper.post("https://www.gym-api.example/api/coachEva/countCoachEva", null, params, Pingjiabean.class, callback);
    }

    /**
     * dataTime is passed through as text with no format check. getCoachTime sends the same two
     * keys to the same queryCoachAppointment endpoint and reads the reply as CoachTimeBean instead
     * of ClassNoTimeBean.
     */
    public void queryCoachAppointment(int coachId, String dataTime, Bean01Callback<ClassNoTimeBean> callback) {
        HttpParams params = new HttpParams();
        params.put("coachId", coachId);
        params.put("dataTime", dataTime);
        mOkGoWrapper.post("https://www.gym-api.example/api/coach/queryCoachAppointment", null, params, ClassNoTimeBean.class, callback);
    }

    /**
     * limit is fixed at 20 here. getAddCoachClassList posts to the same endpoint with a
     * caller-chosen limit and reads AddCoachClassBean instead.
     */
    public void queryCoachPrivateClass(int page, int coachId, Bean01Callback<ClassBean> callback) {
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("coachId", coachId);
        params.put("limit", 20);
        mOkGoWrapper.post("https://www.gym-api.example/api/coach/queryCoachPrivateClass", null, params, ClassBean.class, callback);
    }

    /**
     * Pages at a fixed 20 items, like queryCoachPrivateClass, so only page varies between calls.
     */
    public void coachEvaList(int page, int coachId, Bean01Callback<AppraiseBean> callback) {
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("coachId", coachId);
        params.put("limit", 20);
        mOkGoWrapper.post("https://www.gym-api.example/api/coachEva/coachEvaList", null, params, AppraiseBean.class, callback);
    }

    public void pClass(int privateClassId, int coachId, Bean01Callback<ClassDetailBean> callback) {
        HttpParams params = new HttpParams();
        params.put("privateClassId", privateClassId);
        params.put("coachId", coachId);
        mOkGoWrapper.post("https://www.gym-api.example/api/pClass/courseInfo", null, params, ClassDetailBean.class, callback);
    }

    /**
     * Longitude and latitude are read from UserHelper each time this runs, so the request carries
     * whatever values that helper holds at that moment.
     */
    public void pcStoreAdInfo(int coachId, Bean01Callback<ClassPlaceBean> callback) {
        HttpParams params = new HttpParams();
        params.put("userLng", UserHelper.get().getLng());
        params.put("userLat", UserHelper.get().getLat());
        params.put("coachId", coachId);
        mOkGoWrapper.post("https://www.gym-api.example/api/storeAddress/pcStoreAdInfo", null, params, ClassPlaceBean.class, callback);
    }

    /**
     * Seven keys are always sent: coachId, privateClassId, buyCount, imgUrl, paySum, price and
     * className. storeAddrId, dataTime, dataJsonArray and storeName are each added only when
     * neither null nor empty. Example: null storeAddrId and storeName with non-empty dataTime and
     * dataJsonArray send nine keys. paySum and price are separate doubles and are not checked
     * against buyCount here.
     */
    public void createCourseOrder(int coachId, int privateClassId, int buyCount, String imgUrl, double paySum, double price, String className, String storeAddrId, String dataTime, String dataJsonArray, String storeName, Bean01Callback<CreateOrderBean> callback) {
        HttpParams params = new HttpParams();
        params.put("coachId", coachId);
        params.put("privateClassId", privateClassId);
        params.put("buyCount", buyCount);
        params.put("imgUrl", imgUrl);
        params.put("paySum", paySum);
        params.put("price", price);
        params.put("className", className);
        if (!TextUtils.isEmpty(storeAddrId)) {
            params.put("storeAddrId", storeAddrId);
        }
        if (!TextUtils.isEmpty(dataTime)) {
            params.put("dataTime", dataTime);
        }
        if (!TextUtils.isEmpty(dataJsonArray)) {
            params.put("dataJsonArray", dataJsonArray);
        }
        if (!TextUtils.isEmpty(storeName)) {
            params.put("storeName", storeName);
        }
        mOkGoWrapper.post("https://www.gym-api.example/api/pClass/createCourseOrder", null, params, CreateOrderBean.class, callback);
    }

    /**
     * Differs from queryCoachAppointment only in the reply bean, CoachTimeBean; the endpoint and
     * keys are the same.
     */
    public void getCoachTime(int coachId, String dataTime, Bean01Callback<CoachTimeBean> callback) {
        HttpParams params = new HttpParams();
        params.put("coachId", coachId);
        params.put("dataTime", dataTime);
        mOkGoWrapper.post("https://www.gym-api.example/api/coach/queryCoachAppointment", null, params, CoachTimeBean.class, callback);
    }

    /**
     * All three keys are sent as given. dataJsonArray is text the caller has already serialized,
     * and it is not parsed or checked here.
     */
    public void modifyCoachTime(int coachId, String dataTime, String dataJsonArray, Bean01Callback<BaseBean> callback) {
        HttpParams params = new HttpParams();
        params.put("coachId", coachId);
        params.put("dataTime", dataTime);
        params.put("dataJsonArray", dataJsonArray);
        mOkGoWrapper.post("https://www.gym-api.example/api/coach/editCoachAppointment", null, params, BaseBean.class, callback);
    }

    public void getCoachInfo(int coachId, Bean01Callback<CoachInfoBean> callback) {
        HttpParams params = new HttpParams();
        params.put("coachId", coachId);
        mOkGoWrapper.post("https://www.gym-api.example/api/coach/queryCoachInfo", null, params, CoachInfoBean.class, callback);
    }

    /**
     * Sends the same ten fields as applyCoach, with coachId added first, to the editCoachInfo
     * endpoint. Every field is sent even when unchanged.
     */
    public void modifyCoachInfo(int coachId, String coachName, String phone, int sex, String province, String identity, String identImgUrl, String identBackImgUrl, String employTime, String diplomaImgUrl, String storeId, Bean01Callback<BaseBean> callback) {
        HttpParams mHttpParams = new HttpParams();
        mHttpParams.put("coachId", coachId);
        mHttpParams.put("coachName", coachName);
        mHttpParams.put("phone", phone);
        mHttpParams.put("sex", sex);
        mHttpParams.put("province", province);
        mHttpParams.put("identity", identity);
        mHttpParams.put("identImgUrl", identImgUrl);
        mHttpParams.put("identBackImgUrl", identBackImgUrl);
        mHttpParams.put("employTime", employTime);
        mHttpParams.put("diplomaImgUrl", diplomaImgUrl);
        mHttpParams.put("storeId", storeId);
        mOkGoWrapper.post("https://www.gym-api.example/api/coach/editCoachInfo", null, mHttpParams, BaseBean.class, callback);

    }

    /**
     * Pages the same endpoint as queryCoachPrivateClass, but takes the limit, page, coachId order
     * and uses the caller's limit instead of a fixed 20.
     */
    public void getAddCoachClassList(int limit, int page, int coachId, Bean01Callback<AddCoachClassBean> callback) {
        HttpParams params = new HttpParams();
        params.put("limit", limit);
        params.put("page", page);
        params.put("coachId", coachId);
        mOkGoWrapper.post("https://www.gym-api.example/api/coach/queryCoachPrivateClass", null, params, AddCoachClassBean.class, callback);
    }

    public void getNotAddCoachClaaList(int coachId, Bean01Callback<NotAddCoachListBean> callback) {
        HttpParams params = new HttpParams();
        params.put("coachId", coachId);
        mOkGoWrapper.post("https://www.gym-api.example/api/coach/queryPrivateClass", null, params, NotAddCoachListBean.class, callback);
    }

    /**
     * privateClassJsonArray is sent as a single text value. Any JSON it holds is built by the
     * caller.
     */
    public void addCoachClass(int coachId, String privateClassJsonArray, Bean01Callback<BaseBean> callback) {
        HttpParams params = new HttpParams();
        params.put("coachId", coachId);
        params.put("privateClassJsonArray", privateClassJsonArray);
        mOkGoWrapper.post("https://www.gym-api.example/api/coach/addCoachClass", null, params, BaseBean.class, callback);
    }

    public void modifyCoachClass(int coachClassShipId, int lowestClass, Bean01Callback<BaseBean> callback) {
        HttpParams params = new HttpParams();
        params.put("coachClassShipId", coachClassShipId);
        params.put("lowestClass", lowestClass);
        mOkGoWrapper.post("https://www.gym-api.example/api/coach/editCoachClass", null, params, BaseBean.class, callback);
    }

    public void getCoachMyClass(int coachId, Bean01Callback<CoachMyClass> callback) {
        HttpParams params = new HttpParams();
        params.put("coachId", coachId);
        mOkGoWrapper.post("https://www.gym-api.example/api/coach/queryStuPrivateClass", null, params, CoachMyClass.class, callback);
    }

    /**
     * ids travels as one String value, like pkIds in deleteShoppingCart, so several stores must be
     * joined by the caller.
     */
    public void addCoachStore(int coachId, String ids, Bean01Callback<BaseBean> callback) {
        HttpParams params = new HttpParams();
        params.put("coachId", coachId);
        params.put("ids", ids);
        mOkGoWrapper.post("https://www.gym-api.example/api/coach/updateCoachStore", null, params, BaseBean.class, callback);
    }

    /**
     * Same servePlaceList endpoint and coachId key as servePlaceList; only the reply bean differs.
     */
    public void getCoachStore(int coachId, Bean01Callback<CoachStoreBean> callback) {
        HttpParams params = new HttpParams();
        params.put("coachId", coachId);
        mOkGoWrapper.post("https://www.gym-api.example/api/coach/servePlaceList", null, params, CoachStoreBean.class, callback);
    }

    public void getCoachWalletDetail(int coachId, Bean01Callback<CoachWalletDetailBean> callback) {
        HttpParams params = new HttpParams();
        params.put("coachId", coachId);
        mOkGoWrapper.post("https://www.gym-api.example/api/coach/coachWalletDetail", null, params, CoachWalletDetailBean.class, callback);
    }

    public void getCoachALiPay(int coachId, Bean01Callback<CoachALiPayInfoBean> callback) {
        HttpParams params = new HttpParams();
        params.put("coachId", coachId);
        mOkGoWrapper.post("https://www.gym-api.example/api/coach/coachAlipayCount", null, params, CoachALiPayInfoBean.class, callback);
    }

    public void setCoachALiPay(int coachId, String realName, String alipay, Bean01Callback<BaseBean> callback) {
        HttpParams params = new HttpParams();
        params.put("coachId", coachId);
        params.put("realName", realName);
        params.put("alipay", alipay);
        mOkGoWrapper.post("https://www.gym-api.example/api/coach/editAlipayCount", null, params, BaseBean.class, callback);
    }

    /**
     * money is a String here, while the payment calls take a double, so the amount goes to the
     * server exactly as the caller formats it.
     */
    public void coachWithdraw(int coachId, String money, String alipay, Bean01Callback<BaseBean> callback) {
        HttpParams params = new HttpParams();
        params.put("coachId", coachId);
        params.put("money", money);
        params.put("alipay", alipay);
        mOkGoWrapper.post("https://www.gym-api.example/api/coach/withdrawCash", null, params, BaseBean.class, callback);
    }

    /**
     * Argument order is coachId, page, limit, unlike the limit-first coach and store list calls
     * above.
     */
    public void coachWithdrawRecord(int coachId, int page, int limit, Bean01Callback<CoachWithdrawRecordBean> callback) {
        HttpParams params = new HttpParams();
        params.put("coachId", coachId);
        params.put("page", page);
        params.put("limit", limit);
        mOkGoWrapper.post("https://www.gym-api.example/api/coach/withdrawCashList", null, params, CoachWithdrawRecordBean.class, callback);
    }

    /**
     * Same coachId, page, limit order as coachWithdrawRecord; the reply is read as CoachOrderBean.
     */
    public void coachOrderList(int coachId, int page, int limit, Bean01Callback<CoachOrderBean> callback) {
        HttpParams params = new HttpParams();
        params.put("coachId", coachId);
        params.put("page", page);
        params.put("limit", limit);
        mOkGoWrapper.post("https://www.gym-api.example/api/coach/coachOrderList", null, params, CoachOrderBean.class, callback);
    }

    /**
     * The order id is a String, unlike the int ids taken by the other coach calls.
     */
    public void coachOrderDetail(String privateClassOrderId, Bean01Callback<CoachOrderDetailBean> callback) {
        HttpParams params = new HttpParams();
        params.put("privateClassOrderId", privateClassOrderId);
        mOkGoWrapper.post("https://www.gym-api.example/api/coach/coachOrderDetail", null, params, CoachOrderDetailBean.class, callback);
    }

    /**
     * Takes the same infType key as getSliveList but sends it to the sowingMap endpoint, with
     * SLiveBannerBean as the reply.
     */
    public void getSLiveBanner(int infType, Bean01Callback<SLiveBannerBean> callback) {
        HttpParams params = new HttpParams();
        params.put("infType", infType);
        mOkGoWrapper.post("https://www.gym-api.example/api/information/sowingMap", null, params, SLiveBannerBean.class, callback);
    }

    public void getSLiveDetail(int id, Bean01Callback<SLiveDetailBean> callback) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        mOkGoWrapper.post("https://www.gym-api.example/api/information/info", null, params, SLiveDetailBean.class, callback);
    }

    /**
     * The id argument is sent under the key advId.
     */
    public void advertisingDetails(int id, Bean01Callback<AdDetailsBean> callback) {
        HttpParams params = new HttpParams();
        params.put("advId", id);
        mOkGoWrapper.post("https://www.gym-api.example/api/advertising/advertisingDetails", null, params, AdDetailsBean.class, callback);
    }
    //人脸识别

    public void searchFace(String image, Bean01Callback<SimpleBean> callback) {
        // imageType is always the literal BASE64, so image is expected to be Base64 text already.
        // deviceNo is a fixed literal here and is not sent by registerFace.
        HttpParams mHttpParams = new HttpParams();
        mHttpParams.put("imageType", "BASE64");
        mHttpParams.put("deviceNo", "12345");
        mHttpParams.put("image", image);
        mOkGoWrapper.post("https://www.gym-api.example/api/face/search", null, mHttpParams, SimpleBean.class, callback);
    }

    /**
     * Sends the same imageType and image keys as searchFace, but no deviceNo.
     */
    public void registerFace(String image, Bean01Callback<SimpleBean> callback) {
        HttpParams mHttpParams = new HttpParams();
        mHttpParams.put("imageType", "BASE64");
        mHttpParams.put("image", image);
        mOkGoWrapper.post("https://www.gym-api.example/api/face/register", null, mHttpParams, SimpleBean.class, callback);
    }

    /**
     * Sends an empty HttpParams object where the other parameterless calls pass null, so no keys
     * go out. AddressListBean.DataBean, the entry type here, is the type getNewCard takes as
     * mAddressBean.
     */
    public void checkAdress(Bean01Callback<AddressListBean> callback){
        HttpParams Params = new HttpParams();
        mOkGoWrapper.post("https://www.gym-api.example/api/address/list", null, Params, AddressListBean.class, callback);
    }


    /**
     * type is the only key, and its value is not checked here.
     */
    public void queryProtocol(int type, Bean01Callback<QueryProtocolBean> callback){
        HttpParams Params=new HttpParams();
        Params.put("type",type);
        mOkGoWrapper.post("https://www.gym-api.example/api/share/queryProtocol", null, Params,QueryProtocolBean.class, callback);
    }

    /**
     * Holds the only instance. As a nested class it is initialized on first access to sInstance,
     * which only get() performs, not when MainHttp itself loads.
     */
    private static class InstanceHolder {
        private static final MainHttp sInstance = new MainHttp();
    }
}
