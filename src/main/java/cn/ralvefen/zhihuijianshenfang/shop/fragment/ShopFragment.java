/*
 * Shows a recommended store near the user's location, with a header, a banner, its coaches and a
 * paged list of its group classes, and shares a link to that store. When the view is created, the
 * fragment fetches the share link and starts a location fix. The fix saves the coordinates, starts
 * a pull refresh and loads the recommended store for those coordinates. The store response sets
 * mStoreId and then loads the coaches and the first class page. A pull refresh reloads page 1 and
 * load-more fetches the next page, both keyed by mStoreId and the shared page counter. Sharing
 * needs both the fetched link (mBean) and the loaded store (mStoreData).
 */
package cn.ralvefen.zhihuijianshenfang.shop.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.commonlibrary.utils.rv_tool.RecyclerViewUtil;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseFragment;
import cn.ralvefen.zhihuijianshenfang.main.activity.AllCoachActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.CoachDetailsActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.PurchaseActivity;
import cn.ralvefen.zhihuijianshenfang.main.widget.ShareDialog;
import cn.ralvefen.zhihuijianshenfang.mine.activity.MyCardBagActivity;
import cn.ralvefen.zhihuijianshenfang.shop.ShopHttp;
import cn.ralvefen.zhihuijianshenfang.shop.activity.ShopTeamClassActivity;
import cn.ralvefen.zhihuijianshenfang.shop.adapter.ShopActivityAdapter;
import cn.ralvefen.zhihuijianshenfang.shop.adapter.ShopCoachAdapter;
import cn.ralvefen.zhihuijianshenfang.shop.bean.RecommendedStoresBean;
import cn.ralvefen.zhihuijianshenfang.shop.bean.ShopCoachBean;
import cn.ralvefen.zhihuijianshenfang.shop.bean.StoreTeamClassListBean;
import cn.ralvefen.zhihuijianshenfang.sports.SportsHttp;
import cn.ralvefen.zhihuijianshenfang.sports.bean.shareTypeBean;
import cn.ralvefen.zhihuijianshenfang.utils.GlideImageLoad;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.ralvefen.dlcamapmodule.DLCLocation;
import com.ralvefen.dlcamapmodule.DLCLocationClient;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.licheedev.myutils.LogPlus;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the geocode listener so that initLocation can register the fragment itself on each
 * new GeocodeSearch it creates.
 */
public class ShopFragment extends BaseFragment implements GeocodeSearch.OnGeocodeSearchListener {


    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_shop_square)
    TextView mTvShopSquare;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.tv_people_num)
    TextView mTvPeopleNum;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.btn_buy_card)
    Button mBtnBuyCard;
    @BindView(R.id.recycler_view_coach)
    RecyclerView mRecyclerViewCoach;
    @BindView(R.id.tv_all_coach)
    TextView mTvAllCoach;
    @BindView(R.id.recycler_view_activity)
    RecyclerView mRecyclerViewActivity;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;

    Unbinder unbinder;
    //教练显示
    private ShopCoachAdapter mAdapter;
    private ShopActivityAdapter mShopActivityAdapter;

    /**
     * 分页页码
     */
    private int page = 1;
    /**
     * Last coach list received; each initData replaces it whole.
     */
    private List<ShopCoachBean.DataBean> mCoachBeans;
    /**
     * Coordinates as text, null until a location fix or geocode result sets them; used for the
     * store query and the share URL.
     */
    private String userLat;
    private String userLng;
    //地理编码
    private GeocodeSearch geocoderSearch;
    //当前定位
    private DLCLocationClient client;
    /**
     * Share-link response; stays null until the first successful share fetch, and sharing is
     * refused while it is null.
     */
    private shareTypeBean mBean;
    /**
     * Store shown in the header; null until the first recommended-store response.
     */
    private RecommendedStoresBean.DataBean mStoreData;
    // True while a refresh started by a location fix is pending.
    private boolean mRefreshFromLocation;

    /**
     * Store id for coach, class, detail and share requests; stays 0 until a recommended-store
     * response sets it.
     */
    private int mStoreId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    /**
     * Sets up the title bar, starts location, builds both lists with the refresh handlers and
     * fetches the share link.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitler();
        initLocation();
        initRecycler();
        initShare();
    }

    /**
     * 进入界面获取分享的链接地址
     */
    private void initShare() {
        // Fetches share link type 1 and keeps it in mBean; a failure only shows a toast and keeps
        // the previous value.
        SportsHttp.get().share(1, new Bean01Callback<shareTypeBean>() {
            @Override
            public void onSuccess(shareTypeBean shareTypeBean) {
                mBean = shareTypeBean;
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showOneToast(message);
            }
        });
    }

    private void initTitler() {
        mTitleBar.rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
    }

    /**
     * 弹出分享交互框
     */
    private void showShareDialog() {
        ShareDialog dialog = new ShareDialog(getActivity());
        dialog.setOnClickSelectListener(new ShareDialog.OnClickSelectListener() {
            @Override
            public void onClickItemWechat() {
                onClickShareItem(SHARE_MEDIA.WEIXIN);
            }

            @Override
            public void onClickItemFriendCircle() {
                onClickShareItem(SHARE_MEDIA.WEIXIN_CIRCLE);

            }

            @Override
            public void onClickItemQQ() {
                onClickShareItem(SHARE_MEDIA.QQ);
            }

            @Override
            public void onClickItemQQZone() {
                onClickShareItem(SHARE_MEDIA.QZONE);
            }
        });
        dialog.show();
    }

    /**
     * 选择分享的APP
     */
    private void onClickShareItem(SHARE_MEDIA shareMedia) {
        // Both the link and the store must have arrived, because the URL and the title come from
        // them.
        if (mBean == null || mStoreData == null) {
            showToast("请稍等");
            return;
        }
        // Nickname and head image are URI-encoded; the store id and the coordinate strings are
        // appended as they are.
        String url = mBean.data.linkUrl + "?userName=" + Uri.encode(UserHelper.get().getNickname())
                + "&headImg=" + Uri.encode(UserHelper.get().getUserCover())
                + "&ID=" + mStoreId
                + "&userLng=" + userLng
                + "&userLat=" + userLat;

        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(mStoreData.storeName);
        // WEIXIN has no break, so it runs the WEIXIN_CIRCLE block. Both get a thumbnail; QQ and
        // QZONE get none.
        switch (shareMedia) {
            case WEIXIN:
                // 微信
            case WEIXIN_CIRCLE:
            // 微信朋友圈
            {
                if (mStoreData.storeImgUrl != null) {
                    // Only the first comma-separated image is used; for example, "a.jpg,b.jpg"
                    // gives "a.jpg".
                    umWeb.setThumb(new UMImage(getActivity(), mStoreData.storeImgUrl.split(",")[0]));
                } else {
                    umWeb.setThumb(new UMImage(getActivity(), R.mipmap.logo));
                }
            }
            break;
            default:
                break;
        }
        // The detailed store address serves both as the web card description and as the share
        // text.
        umWeb.setDescription(mStoreData.storeAddrDetail);
        new ShareAction(getActivity())
                .setPlatform(shareMedia)
                .withText(mStoreData.storeAddrDetail)
                .withMedia(umWeb)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        LogPlus.e("开始分享，平台=" + share_media);
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        LogPlus.e("分享成功啦" + share_media);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        LogPlus.e("分享失败啦", throwable);
                        showOneToast("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        LogPlus.e("分享取消了" + share_media);
                    }
                }).share();
    }

    private void initRecycler() {
        //私人教练
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerViewCoach.setLayoutManager(layoutManager);
        RecyclerViewUtil.addSpaceByRes(mRecyclerViewCoach, layoutManager, R.dimen.normal_20dp);
        mAdapter = new ShopCoachAdapter(getActivity());
        mRecyclerViewCoach.setAdapter(mAdapter);
        //点击私教
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // Opens coach details with the tapped coach's id and the store currently in the
                // header.
                Intent intent = CoachDetailsActivity.getIntent(getActivity(), mAdapter.getItem(position).coachId, mStoreId);
                startActivity(intent);
            }
        });

        //门店活动
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerViewActivity.setLayoutManager(layoutManager1);
        RecyclerViewUtil.addSpaceByRes(mRecyclerViewActivity, layoutManager1, R.dimen.normal_20dp);
        //关闭列表自身的嵌套滑动，交由外层容器滑动
        mRecyclerViewActivity.setNestedScrollingEnabled(false);
        mShopActivityAdapter = new ShopActivityAdapter(getActivity());
        mRecyclerViewActivity.setAdapter(mShopActivityAdapter);
        mShopActivityAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                Intent intent = new Intent(getActivity(), ShopTeamClassActivity.class);
                // The class detail screen receives the tapped class's teamClassId under the key
                // "id".
                intent.putExtra("id", mShopActivityAdapter.getItem(position).teamClassId);
                startActivity(intent);
            }
        });
        EmptyRecyclerView.bind(mRecyclerViewActivity, mEmptyView);
        initRefresh();
    }

    private void initRefresh() {
        ProgressLayout mProgressLayout = new ProgressLayout(getActivity());
        mProgressLayout.setColorSchemeResources(R.color.color_EF611E);
        mRefreshLayout.setHeaderView(mProgressLayout);
        mRefreshLayout.setFloatRefresh(true);//设置浮动头部
        mRefreshLayout.setEnableOverScroll(false);
        // Enables load-more, which calls getData(false) to fetch the next class page.
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            // A pull re-fetches the share link and restarts location. The location fix itself
            // calls startRefresh and reloads the store header, and that reload calls initData
            // again. A refresh started by the location fix does not restart location.
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                //刷新
                initShare();
                if (!mRefreshFromLocation) {
                    initLocation();
                }
                mRefreshFromLocation = false;
                getData(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                //加载更多
                getData(false);
            }
        });

    }

    /**
     * 获取门店活动列表
     *
     * @param isPullDown true 为下拉刷新，false 为加载更多
     */
    private void getData(boolean isPullDown) {
        // A pull resets to page 1; load-more increments. For example, two load-mores after a
        // refresh request pages 2 and 3.
        page = isPullDown ? 1 : page + 1;
        if (isPullDown) {
            //刷新
            initData();
        } else {
            //加载
            initData();
        }
    }

    /**
     * Fires two independent requests for mStoreId: the coach list, which is not paged and is
     * replaced on every call, and one page of 10 group classes at the current page.
     */
    private void initData() {
        //推荐私教
        ShopHttp.get().recommendCoach(mStoreId, new Bean01Callback<ShopCoachBean>() {
            @Override
            public void onSuccess(ShopCoachBean shopCoachBean) {
                mCoachBeans = shopCoachBean.data;
                mAdapter.setNewData(mCoachBeans);
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showOneToast(message);
            }
        });

        //查询门店下团体课列表
        final int requestPage = page;
        ShopHttp.get().storeTeamClassList(mStoreId, page, 10, new Bean01Callback<StoreTeamClassListBean>() {
            @Override
            public void onSuccess(StoreTeamClassListBean storeTeamClassListBean) {
                // The page sent with the request decides the handling. Page 1 replaces
                // the list and ends the refresh spinner. Later pages append and end the load-more
                // spinner; a later page overtaken by a refresh is dropped.
                if (requestPage == 1) {
                    mShopActivityAdapter.setNewData(storeTeamClassListBean.page.list);
                    mRefreshLayout.finishRefreshing();
                } else if (requestPage != page) {
                    mRefreshLayout.finishLoadmore();
                } else {
                    mShopActivityAdapter.appendData(storeTeamClassListBean.page.list);
                    mRefreshLayout.finishLoadmore();
                    if (storeTeamClassListBean.page.list == null || storeTeamClassListBean.page.list.size() == 0) {
                        showOneToast(R.string.meiyougengduoshuju);
                    }
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showOneToast(message);
                // Rolls the counter back only for a later page that is still the newest request.
                // For example, if page 3 fails while page is 3, page becomes 2, so the next
                // load-more asks for 3 again.
                if (requestPage > 1 && requestPage == page) {
                    page = requestPage - 1;
                }
                // Both spinners are stopped because the failure handler does not separate refresh
                // from load-more.
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
            }
        });
    }


    /**
     * 当前定位
     */
    private void initLocation() {
        // A new GeocodeSearch is created on every call, with this fragment as its listener.
        geocoderSearch = new GeocodeSearch(getActivity());
        geocoderSearch.setOnGeocodeSearchListener(this);
        // Stops the previous client before replacing it, so a restarted location (such as on a
        // pull refresh) leaves only one client delivering fixes.
        if (client != null) {
            client.stopLocation();
        }
        client = new DLCLocationClient(getActivity());
        client.setLocationListener(new DLCLocationClient.DLCLocationListener() {
            @Override
            public void onLocationChanged(DLCLocation dlcLocation) {
                Log.i("ShopLoc", "onLocationChanged: ");
                // Coordinates are stored both through UserHelper and in the fields used by the
                // store query and the share URL.
                UserHelper.get().saveLat(dlcLocation.getLatitude() + "");
                userLat = String.valueOf(dlcLocation.getLatitude());
                UserHelper.get().saveLng(dlcLocation.getLongitude() + "");
                userLng = String.valueOf(dlcLocation.getLongitude());
                // Keeps the text before the first "市". For example, "杭州市" is saved as "杭州"; a name
                // without that character is kept whole.
                String city = dlcLocation.getCity().split("市")[0];
                UserHelper.get().saveCurrentCity(city);
                // Each start yields one fix; the client is stopped as soon as the first location
                // arrives.
                client.stopLocation();
                // The flag must be set before startRefresh, so that the onRefresh it triggers
                // skips restarting location.
                mRefreshFromLocation = true;
                mRefreshLayout.startRefresh();
                // The store query runs with the new coordinates. The refresh started just before
                // fetches with the old mStoreId, and the store response fetches again with the new
                // one.
                initHeadView();
            }

            @Override
            public void onError(int errorCode, String errorInfo) {

            }
        });
        client.startLocation();
    }

    /**
     * 顶部的门店信息
     */
    private void initHeadView() {
        //推荐门店
        ShopHttp.get().recommendedStores(userLng, userLat, new Bean01Callback<RecommendedStoresBean>() {
            @Override
            public void onSuccess(RecommendedStoresBean storesBean) {
                mStoreData = storesBean.data;
                // The banner is filled only when the store has image URLs; otherwise it keeps its
                // earlier images.
                if (mStoreData.storeImgUrl != null) {
                    initBannaer(mStoreData.storeImgUrl);
                }
                mTvShopSquare.setText("门店面积" + mStoreData.storeArea + "m²");
                mTvShopName.setText(mStoreData.storeName);
                ResUtil.setHtml(mTvPeopleNum, R.string.shishirenshu, mStoreData.currentNum);
                mTvDistance.setText(mStoreData.distance + "km");
                mTvLocation.setText(mStoreData.storeAddrDetail);
                // mStoreId must be set before initData, because both of its requests read it.
                mStoreId = mStoreData.storeId;
                initData();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showOneToast(message);
            }
        });
    }

    private void initBannaer(String imgumrls) {
        List<String> strings = new ArrayList<>();
        // Splits the comma-separated URL list into banner images; for example, "a.jpg,b.jpg" gives
        // two slides.
        String[] img = imgumrls.split(",");
        for (int i = 0; i < img.length; i++) {
            strings.add(img[i]);
        }
        mBanner.setImageLoader(new GlideImageLoad());
        mBanner.setImages(strings);
        mBanner.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops location when the view goes away, because the fix handler writes to the refresh
        // layout and starts the header request.
        if (client != null) {
            client.stopLocation();
        }
    }

    @OnClick({R.id.btn_buy_card, R.id.tv_all_coach})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_buy_card:
                //购买手环
                if (TextUtils.isEmpty(UserHelper.get().getWristId())) {
                    startActivity(PurchaseActivity.class);
                } else {
                    startActivity(MyCardBagActivity.class);
                }
                break;
            case R.id.tv_all_coach:
                Intent intent = new Intent(getActivity(), AllCoachActivity.class);
                // The all-coaches screen receives the current store id under "id"; this is 0
                // before a store has loaded.
                intent.putExtra("id", mStoreId);
                startActivity(intent);
                break;
        }
    }

    /**
     * 分享回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so that the share SDK can finish the share and call
        // the listener set in onClickShareItem.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    //地理编码查询
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        // Only result code 1000 is handled, and only the first address of the result list is read.
        if (rCode == 1000) {
            userLng = String.valueOf(geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude());
            userLat = String.valueOf(geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude());
            // mRefreshFromLocation is not set here, so this refresh also restarts location before
            // reloading page 1.
            mRefreshLayout.startRefresh();
            LogPlus.e(geocodeResult.getGeocodeAddressList().get(0).getCity() +
                    "的 纬度lat ===== " + geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude()
                    + "经度lng ===== " + geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude());
        }
    }
}
