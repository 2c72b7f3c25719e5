/*
 * Shows a paged, pull-to-refresh list of shops around a location, starting from the coordinates,
 * province and city held by UserHelper. onCreate reads that location and sets up the list and its
 * refresh layout. The refresh layout's first startRefresh resets page to 1 and calls getData;
 * onCreate then prepares the geocoder. Tapping the title bar's right button lists the areas of the
 * current city. Picking one replaces province, city and area name, and a successful geocode of it
 * replaces the coordinates and restarts the refresh. Every request reads the shared fields page,
 * mLng, mLat, mProvince, mCity and mAreaName.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.commonlibrary.utils.rv_tool.RecyclerViewUtil;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.main.MainHttp;
import cn.ralvefen.zhihuijianshenfang.main.adapter.AllShopListAdapter;
import cn.ralvefen.zhihuijianshenfang.main.bean.AllShopBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.Area;
import cn.ralvefen.zhihuijianshenfang.main.bean.City;
import cn.ralvefen.zhihuijianshenfang.main.bean.Province;
import cn.ralvefen.zhihuijianshenfang.main.widget.SelectRegionDialog;
import cn.ralvefen.zhihuijianshenfang.utils.AddressParser;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;

import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有商家列表
 */
public class AllShopActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;

    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;

    @BindView(R.id.emptyView)
    EmptyView mEmptyView;

    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    /**
     * Next page to request. onRefresh sets it to 1, and getData increments it only after a
     * non-empty page arrives, so it also marks which response is current.
     */
    private int page;
    private int pagesize = 20;

    private List<AllShopBean> mData;
    private AllShopListAdapter mAdapter;
    private GeocodeSearch mGeocodeSearch;
    private String mLng;
    private String mLat;
    private String mCity;
    private String mProvince;
    /**
     * Areas of the last matched city, handed to the region dialog; stays null, or keeps the
     * previous match, when no city matches.
     */
    private ArrayList<Area> mAreas;
    private Context mContext;
    /**
     * Null until an area is picked in the dialog, then sent with every list request.
     */
    private String mAreaName;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_all_shop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Must run before initRcycler, because initRefresh starts a refresh whose request reads
        // the location fields set here.
        initTitleBar();
        initRcycler();
        initGeocodeSearch();
    }

    private void initGeocodeSearch() {
        mGeocodeSearch = new GeocodeSearch(this);
        mGeocodeSearch.setOnGeocodeSearchListener(this);
    }

    private void initTitleBar() {
        mLng = UserHelper.get().getLng();
        mLat = UserHelper.get().getLat();
        mCity = UserHelper.get().getCurrentCity();
        mProvince = UserHelper.get().getCurrentProvince();
        mTitleBar.leftExit(this);
        mTitleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectDialog();
            }
        });

    }

    private void showSelectDialog() {
        List<Province> provinces = AddressParser.getProvinces(this);
        // Reads the city from UserHelper rather than mCity, so after an earlier pick the dialog
        // still lists the areas of the originally stored city.
        String city = UserHelper.get().getCurrentCity();
        String s = city + "市";
        // Scans every province and city; a city matches by its bare name or with 市 appended, e.g.
        // a stored "杭州" matches "杭州市". A later match overwrites an earlier one.
        for (int i = 0; i < provinces.size(); i++) {
            ArrayList<City> cities = provinces.get(i).getCities();

            for (int j = 0; j < cities.size(); j++) {
                if (city.equals(cities.get(j).getName()) || s.equals(cities.get(j).getName())) {
                    mAreas = cities.get(j).getArea();
                }
            }
        }

        SelectRegionDialog dialog = new SelectRegionDialog(mContext);
        dialog.setData(mAreas);
        dialog.show();

        dialog.setOnSelectedBeanListener(new SelectRegionDialog.OnSelectedBeanListener() {
            @Override
            public void selectBean(Area bean) {
                // The location names change here, before geocoding, so if the geocode fails the
                // next refresh sends the new names with the old coordinates.
                mProvince = bean.getProvinceName();
                mCity = bean.getCityName();
                mAreaName = bean.getName();
                //通过地址向高德要对应的经纬度信息
                GeocodeQuery query = new GeocodeQuery(bean.provinceName + bean.getCityName(), bean.getName());
                // Asynchronous; the result arrives in onGeocodeSearched.
                mGeocodeSearch.getFromLocationNameAsyn(query);
            }
        });
    }

    private void initRcycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        mRecycler.setLayoutManager(linearLayoutManager);
        mAdapter = new AllShopListAdapter();
        RecyclerViewUtil.addSpaceByRes(mRecycler, linearLayoutManager, R.dimen.normal_20dp);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // Opens the detail screen for the tapped shop's storeId.
                AllShopBean.PageBean.ListBean item = mAdapter.getItem(position);
                Intent intent = ShopDetailActivity.getIntent(mContext, item.storeId);
                startActivity(intent);
            }
        });
        EmptyRecyclerView.bind(mRecycler, mEmptyView);
        initRefresh();
    }


    private void initRefresh() {
        ProgressLayout mProgressLayout = new ProgressLayout(getActivity());
        mProgressLayout.setColorSchemeResources(R.color.color_EF611E);
        mRefreshLayout.setHeaderView(mProgressLayout);
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setEnableOverScroll(false);
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Requests the current page unchanged, which getData advanced after the last
                // non-empty response.
                getData();
            }
        });

        // Triggers onRefresh, so the first page loads as soon as the activity is created.
        mRefreshLayout.startRefresh();
    }

    private void getData() {
        // Captured so the callback can tell whether a refresh reset page while this request was in
        // flight; e.g. a load-more for page 3 answered after a refresh set page to 1 is discarded.
        final int requestPage = page;
        MainHttp.get().getAllShopList(mLng, mLat, page, mProvince, mCity, mAreaName, new Bean01Callback<AllShopBean>() {
            @Override
            public void onSuccess(AllShopBean allShopBean) {
                // A response for a page that is no longer the current one is outdated and dropped.
                if (requestPage != page) {
                    mRefreshLayout.finishLoadmore();
                    return;
                }
                List<AllShopBean.PageBean.ListBean> list = allShopBean.page.list;
                // The first page replaces the list. On empty data page stays 1, so a following
                // load-more asks for page 1 again and replaces the list once more.
                if (page == 1) {
                    mAdapter.setNewData(list);
                    mRefreshLayout.finishRefreshing();
                    mRefreshLayout.finishLoadmore();
                    if (list == null || list.size() == 0) {
                        //无数据
                    } else {
                        page++;
                    }
                } else {
                    // Later pages are appended; e.g. after 20 items arrive for page 2, page
                    // becomes 3. An empty page shows a toast and leaves page unchanged.
                    mAdapter.appendData(list);
                    mRefreshLayout.finishLoadmore();
                    if (list == null || list.size() == 0) {
                        //无更多数据
                        showOneToast(R.string.meiyougengduoshuju);
                    } else {
                        page++;
                    }
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // page is not advanced, so the next refresh or load-more retries the same page.
                showOneToast(message);
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // Only result code 1000 with at least one address is used, and the first address supplies
        // the new coordinates. Any other result leaves the coordinates and the list as they were.
        if (i == 1000 && geocodeResult != null && geocodeResult.getGeocodeAddressList() != null
                && !geocodeResult.getGeocodeAddressList().isEmpty()) {
            mLng = String.valueOf(geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude());
            mLat = String.valueOf(geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude());
            // Restarts from page 1 via onRefresh, using the new coordinates and the area picked in
            // the dialog.
            mRefreshLayout.startRefresh();
            Log.i("lxk", "" + geocodeResult.getGeocodeAddressList().get(0).getCity() + "的 纬度lat ===== " + geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude() + "经度lng ===== " + geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude());
        }

    }


}
