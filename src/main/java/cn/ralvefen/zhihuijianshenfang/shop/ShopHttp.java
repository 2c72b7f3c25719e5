/*
 * Sends the shop module's requests to the fitness server: stores recommended near a location, a
 * store's coaches and group classes, details of one class, and paid or free class orders. Each
 * method builds form parameters and posts them through the shared OkGoWrapper, which turns the
 * response into the given bean class and reports it to the caller's Bean01Callback. The single
 * instance is created lazily through a holder class, so callers reach it with get().
 */
package cn.ralvefen.zhihuijianshenfang.shop;

import cn.ralvefen.commonlibrary.okgo.OkGoWrapper;
import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.zhihuijianshenfang.base.BaseBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.AllCoachBean;
import cn.ralvefen.zhihuijianshenfang.shop.bean.CreateOrderBean;
import cn.ralvefen.zhihuijianshenfang.shop.bean.RecommendedStoresBean;
import cn.ralvefen.zhihuijianshenfang.shop.bean.ShopCoachBean;
import cn.ralvefen.zhihuijianshenfang.shop.bean.StoreTeamClassListBean;
import cn.ralvefen.zhihuijianshenfang.shop.bean.TeamClassBean;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;

import com.lzy.okgo.model.HttpParams;

public class ShopHttp {
	/**
	 * Obtained once in the private constructor and reused by every request.
	 */
	private final OkGoWrapper mOkGoWrapper;

	private ShopHttp() {
		mOkGoWrapper = OkGoWrapper.instance();
	}


	public static ShopHttp get() {
		return InstanceHolder.sInstance;
	}

	/**
	 * The JVM initialises this holder only on the first call to get(), which gives one lazily
	 * created instance without explicit locking.
	 */
	private static class InstanceHolder {
		private static final ShopHttp sInstance = new ShopHttp();
	}

	private String getToken() {
		return UserHelper.get().getToken();
	}



	/**
	 * The coordinates are sent as strings, unchanged, under userLng and userLat.
	 */
	public void recommendedStores(String userLng, String userLat, Bean01Callback<RecommendedStoresBean> callback) {
		String url = "https://www.fitapp-server.example/api/store/recommendedStores";
		HttpParams params = new HttpParams();
		params.put("userLng", userLng);
		params.put("userLat", userLat);

		mOkGoWrapper.post(url, null, params, RecommendedStoresBean.class, callback);
	}

	/**
	 * The store id is sent under the key storeId even though the parameter is called id.
	 */
	public void recommendCoach(int id, Bean01Callback<ShopCoachBean> callback) {

		String url = "https://www.fitapp-server.example/api/coach/recommendCoach";
		HttpParams params = new HttpParams();
		params.put("storeId", id);

		mOkGoWrapper.post(url, null, params, ShopCoachBean.class, callback);
	}


	/**
	 * page and limit go to the server as given; nothing here checks their range, so paging rules
	 * are decided by the server.
	 */
	public void allCoach(int storeId, int page, int limit, Bean01Callback<AllCoachBean> callback) {

		String url = "https://www.fitapp-server.example/api/coach/list";
		HttpParams params = new HttpParams();
		params.put("page", page);
		params.put("limit", limit);
		params.put("storeId", storeId);

		mOkGoWrapper.post(url, null, params, AllCoachBean.class, callback);
	}

	/**
	 * As with allCoach, paging values are passed through unchecked together with the store id.
	 */
	public void storeTeamClassList(int id, int page, int limit, Bean01Callback<StoreTeamClassListBean> callback) {

		String url = "https://www.fitapp-server.example/api/teamClass/storeTeamClassList";
		HttpParams params = new HttpParams();
		params.put("storeId", id);
		params.put("page", page);
		params.put("limit", limit);

		mOkGoWrapper.post(url, null, params, StoreTeamClassListBean.class, callback);
	}

	//获取课程信息
	public void teamClass(int id, Bean01Callback<TeamClassBean> callback) {

		// The class is looked up by its id alone; the response is parsed into TeamClassBean.
		String url = "https://www.fitapp-server.example/api/teamClass/info";
		HttpParams params = new HttpParams();
		params.put("id", id);

		mOkGoWrapper.post(url, null, params, TeamClassBean.class, callback);
	}

	/**
	 * All order details, including paySum, are sent as the strings the caller supplies, with no
	 * formatting or validation here.
	 */
	public void createOrder(int teamClassId, String paySum, String coachName, String classTime, String classRoom, String classAddress, Bean01Callback<CreateOrderBean> callback) {

		String url = "https://www.fitapp-server.example/api/teamClassOrder/createOrder";
		HttpParams params = new HttpParams();
		params.put("teamClassId", teamClassId);
		params.put("paySum", paySum);
		params.put("coachName", coachName);
		params.put("classTime", classTime);
		params.put("classRoom", classRoom);
		params.put("classAddress", classAddress);

		mOkGoWrapper.post(url, null, params, CreateOrderBean.class, callback);
	}

	public void freeTeamClassOrder(int teamClassId, String classTime, String classRoom, String classAddress, Bean01Callback<BaseBean> callback) {

		// The result is parsed as a plain BaseBean, so a successful free booking returns no order
		// data to the caller.
		String url = "https://www.fitapp-server.example/api/teamClassOrder/freeTeamClassOrder";
		HttpParams params = new HttpParams();
		params.put("teamClassId", teamClassId);

		params.put("classTime", classTime);
		params.put("classRoom", classRoom);

		mOkGoWrapper.post(url, null, params, BaseBean.class, callback);
	}
}
