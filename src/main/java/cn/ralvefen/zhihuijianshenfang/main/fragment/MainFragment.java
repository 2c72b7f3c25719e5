/*
 * Drives the home screen: it locates the user, fills a grid of shortcuts, a custom ad image, a
 * banner carousel, a two-title marquee and a paged list of nearby stores. Coordinates come either
 * from a one-shot location fix or from geocoding a city picked in SelectCityActivity. Both paths
 * store them in mCurrentLat/mCurrentLng and UserHelper, then call mRefresh.startRefresh(). The
 * refresh listener does the loading: a pull reloads stores from page 1 together with the banner,
 * shortcuts, ad and marquee, while load-more fetches only the next store page. A refresh that runs
 * before any coordinates exist loads everything except the stores.
 */
package cn.ralvefen.zhihuijianshenfang.main.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.okgo.exception.ApiException;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseFragment;
import cn.ralvefen.zhihuijianshenfang.main.MainHttp;
import cn.ralvefen.zhihuijianshenfang.main.activity.ActionTrainingActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.AdvisoryActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.AllShopActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.ApplyCoachActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.ApplyCoachTrueActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.CoachActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.GuideActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.PurchaseActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.QrActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.SelectCityActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.ShopDetailActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.SshopActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.SshopTypeMessageActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.WebDetailsActivity;
import cn.ralvefen.zhihuijianshenfang.main.adapter.MainFunctionAdapter;
import cn.ralvefen.zhihuijianshenfang.main.adapter.MainShopAdapter;
import cn.ralvefen.zhihuijianshenfang.main.bean.BannerBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.CheckCoachStatusBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.City;
import cn.ralvefen.zhihuijianshenfang.main.bean.CustomAdvBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.EventbusBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.SLiveBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.StoreBean;
import cn.ralvefen.zhihuijianshenfang.main.widget.RxTextViewVerticalMore;
import cn.ralvefen.zhihuijianshenfang.mine.MineHttp;
import cn.ralvefen.zhihuijianshenfang.mine.activity.MyCardBagActivity;
import cn.ralvefen.zhihuijianshenfang.mine.bean.MyCardBean;
import cn.ralvefen.zhihuijianshenfang.utils.BannerViewHolder;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralvefen.dlcamapmodule.DLCLocation;
import com.ralvefen.dlcamapmodule.DLCLocationClient;
import com.ralvefen.dlcpermissionlibrary.PermissionCallback;
import com.ralvefen.dlcpermissionlibrary.PermissionUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.licheedev.myutils.LogPlus;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself as the geocode listener, so the geocoderSearch created in initLocation reports
 * back to onGeocodeSearched.
 */
public class MainFragment extends BaseFragment implements GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.lift_tv)
    TextView mLiftTv;
    @BindView(R.id.more_fl)
    FrameLayout mMoreFl;
    @BindView(R.id.advertising_img)
    ImageView mAdvertisingImg;
    @BindView(R.id.cv_advertising_img)
    CardView mCvAdvertisingImg;
    @BindView(R.id.banner)
    MZBannerView mBanner;
    @BindView(R.id.center_img)
    ImageView mCenterImg;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefresh;
    @BindView(R.id.s_live_ll)
    LinearLayout mSLiveLl;
    @BindView(R.id.shop_recycler_view)
    RecyclerView mShopRecyclerView;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.s_live_top_tv)
    TextView mSLiveTopTv;
    @BindView(R.id.s_live_bottom_tv)
    TextView mSLiveBottomTv;
    /**
     * Shows the views built by setUPMarqueeView, each holding up to two titles.
     */
    @BindView(R.id.upview1)
    RxTextViewVerticalMore mUpview1;
    Unbinder unbinder;

    /**
     * Request code for the city picker. onActivityResult acts only on this code and only when the
     * result is RESULT_OK.
     */
    private static final int REQUEST_CITY = 10001;

    private MainFunctionAdapter adapter;
    /**
     * Rebuilt from R.array.shouye on every refresh. Its order matters, because the shortcut click
     * handler switches on positions 0 to 4.
     */
    private ArrayList<String> mFunctionList;

    /**
     * Kept so it can be stopped before a replacement is created and again in onDestroyView.
     */
    private DLCLocationClient client;

    /**
     * Filled either by a location fix or by a geocoded city. getData needs both to be non-empty
     * before it will query stores.
     */
    private String mCurrentLat;
    private String mCurrentLng;

    private MainShopAdapter mMainShopAdapter;
    /**
     * Next store page to request. onRefresh resets it to 1, and getData advances it only after a
     * non-empty result, so an empty page is requested again on the next load-more.
     */
    private int page;
    /**
     * Created only in initLocation, which runs once location permission is held.
     */
    private GeocodeSearch geocoderSearch;
    private PermissionUtil mPermissionUtil;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPermissionUtil();
        checkLocationPermission();

        initRecyclerView();

        mRefresh.startRefresh();
    }

    private void initPermissionUtil() {
        // Uses the application context, so the helper does not hold on to this activity.
        mPermissionUtil = PermissionUtil.getInstance(getActivity().getApplicationContext());
    }

    /**
     * Starts location at once if fine location is already granted. Otherwise it asks for it,
     * starts location when it is granted, and on denial calls showToPermissionActivityDialog with
     * the R.string.xuyaokaiqiquanxian message.
     */
    private void checkLocationPermission() {
        if (mPermissionUtil.checkPermissionGrant(Manifest.permission.ACCESS_FINE_LOCATION)) {
            initLocation();
        } else {
            mPermissionUtil.requestPermisson(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION, new PermissionCallback.TwoMethodCallback() {
                @Override
                public void onSuccessCallback(String[] successPermissions) {
                    // Both callbacks act only on a non-null, non-empty array, so an empty result
                    // does nothing.
                    if (successPermissions != null && successPermissions.length != 0) {
                        initLocation();
                    }
                }

                @Override
                public void onDeniedCallback(String[] deniedPermissions) {
                    if (deniedPermissions != null && deniedPermissions.length != 0) {
                        mPermissionUtil.showToPermissionActivityDialog(getActivity(), getString(R.string.xuyaokaiqiquanxian));
                    }
                }
            });
        }
    }

    /**
     * Each call builds a new geocoder and a new location client. Any previous client is stopped
     * first so it no longer delivers fixes alongside the new one.
     */
    private void initLocation() {
        geocoderSearch = new GeocodeSearch(getActivity());

        geocoderSearch.setOnGeocodeSearchListener(this);
        if (client != null) {
            client.stopLocation();
        }
        client = new DLCLocationClient(getActivity());
        client.setLocationListener(new DLCLocationClient.DLCLocationListener() {
            @Override
            public void onLocationChanged(DLCLocation dlcLocation) {
                // The fix is written both to UserHelper and to the fields that getData reads.
                UserHelper.get().saveLat(String.valueOf(dlcLocation.getLatitude()));
                mCurrentLat = String.valueOf(dlcLocation.getLatitude());
                UserHelper.get().saveLng(String.valueOf(dlcLocation.getLongitude()));
                mCurrentLng = String.valueOf(dlcLocation.getLongitude());
                // Keeps the text before the first 市 character, so 广州市 becomes 广州. This shortened
                // name is what gets saved, displayed and posted.
                String city = dlcLocation.getCity().split("市")[0];
                UserHelper.get().saveCurrentCity(city);
                UserHelper.get().saveCurrentProvince(dlcLocation.getProvince());
                mLiftTv.setText(city);
                // Stopping after the first fix makes location one-shot. startRefresh then reloads
                // the store list using the new coordinates.
                client.stopLocation();
                mRefresh.startRefresh();
                // Subscribers on the default EventBus receive the shortened city name in an
                // EventbusBean.
                EventbusBean bean = new EventbusBean();
                bean.cityName = city;
                EventBus.getDefault().post(bean);
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                // Sets the label text that onClick checks in order to offer a retry.
                mLiftTv.setText("定位失败");
            }
        });
        client.startLocation();
    }

    /**
     * Reloads the parts of the page that do not depend on location: the shortcut labels, the
     * custom ad and the marquee feed. Failures from both requests are ignored, so the previous
     * content stays on screen.
     */
    private void initData() {
        String[] stringArray = getResources().getStringArray(R.array.shouye);
        mFunctionList = new ArrayList<>();
        for (int i = 0; i < stringArray.length; i++) {
            mFunctionList.add(stringArray[i]);
        }
        adapter.setNewData(mFunctionList);

        // 请求自定义广告
        MainHttp.get().getCustomAdv(new Bean01Callback<CustomAdvBean>() {
            @Override
            public void onSuccess(final CustomAdvBean customAdvBean) {
                // Hides both the card and the image when there is no ad data or no image URL. A
                // later successful response makes them visible again.
                if (customAdvBean.data == null || TextUtils.isEmpty(customAdvBean.data.advMainImg)) {
                    mCvAdvertisingImg.setVisibility(View.GONE);
                    mAdvertisingImg.setVisibility(View.GONE);
                    return;
                }
                mCvAdvertisingImg.setVisibility(View.VISIBLE);
                mAdvertisingImg.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(customAdvBean.data.advMainImg)
                        .apply(new RequestOptions().placeholder(R.mipmap.img_placeholder_banner).diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(mAdvertisingImg);
                // The listener is replaced on each success, so it always uses the advId of the
                // latest ad.
                mAdvertisingImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(WebDetailsActivity.getNewIntent(getActivity(), customAdvBean.data.advId, 1, ""));
                    }
                });
            }

            @Override
            public void onFailure(String message, Throwable tr) {
            }
        });

        // Requests page 1 with 10 items, and the returned list goes straight into
        // setUPMarqueeView.
        MainHttp.get().getTwoSlive(1, 10, new Bean01Callback<SLiveBean>() {
            @Override
            public void onSuccess(SLiveBean sLiveBean) {
                List<View> views = new ArrayList<>();
                setUPMarqueeView(views, sLiveBean.page.list);
                mUpview1.setViews(views);
            }

            @Override
            public void onFailure(String message, Throwable tr) {

            }
        });


    }

    /**
     * Puts two items in each view. With 5 items, i takes the values 0, 2 and 4, giving the pairs
     * (0,1) and (2,3) and a last view holding only item 4, with its bottom text hidden. An empty
     * list produces no views.
     */
    private void setUPMarqueeView(List<View> views, List<SLiveBean.PageBean.ListBean> data) {
        for (int i = 0; i < data.size(); i += 2) {
            LinearLayout moreView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_view, null);
            // Makes the row take its drawable state from its parent view.
            moreView.setDuplicateParentStateEnabled(true);
            TextView tv1 = moreView.findViewById(R.id.s_live_top_tv);
            TextView tv2 = moreView.findViewById(R.id.s_live_bottom_tv);
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(AdvisoryActivity.class);
                }
            });
            // Both texts get the same action as the row, so a tap anywhere on it opens
            // AdvisoryActivity.
            tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(AdvisoryActivity.class);
                }
            });
            tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(AdvisoryActivity.class);
                }
            });

            tv1.setText(data.get(i).title);
            if (data.size() > i + 1) {
                tv2.setText(data.get(i + 1).title);
            } else {
                tv2.setVisibility(View.GONE);
            }
            views.add(moreView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mBanner.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBanner.pause();
    }

    /**
     * An empty or missing response leaves the old pages in place. Each page's click looks up
     * bannerBean.data by position, which lines up with mImgList because both are built in the same
     * order. An entry with a goodsId opens the goods screen; otherwise it opens the ad's web page
     * by advId.
     */
    private void initBanner() {
        mBanner.setIndicatorRes(R.drawable.indicator_banner_unselect, R.drawable.indicator_banner_select);
        MainHttp.get().getShopBanner(1, new Bean01Callback<BannerBean>() {
            @Override
            public void onSuccess(final BannerBean bannerBean) {
                if (bannerBean.data == null || bannerBean.data.size() == 0) {
                    return;
                }
                List<String> mImgList = new ArrayList<>();
                for (BannerBean.DataBean bean : bannerBean.data) {
                    mImgList.add(bean.advMainImg);
                }
                mBanner.setPages(mImgList, new MZHolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createViewHolder() {
                        BannerViewHolder bannerViewHolder = new BannerViewHolder(getActivity());
                        bannerViewHolder.setOnViewClickListener(new BannerViewHolder.OnViewClickListener() {
                            @Override
                            public void onClick(int position) {
                                if (TextUtils.isEmpty(bannerBean.data.get(position).goodsId)) {
                                    startActivity(WebDetailsActivity.getNewIntent(getActivity(), bannerBean.data.get(position).advId, 1, ""));
                                } else {
                                    startActivity(SshopTypeMessageActivity.newIntent(getActivity(), bannerBean.data.get(position).goodsId));
                                }

                            }
                        });
                        return bannerViewHolder;
                    }
                });
                // Starts autoplay for the pages that were just set.
                mBanner.start();
            }

            @Override
            public void onFailure(String message, Throwable tr) {

            }
        });
    }

    /**
     * Sets up both lists, then installs the refresh listener. This must run before any
     * startRefresh call.
     */
    private void initRecyclerView() {
        adapter = new MainFunctionAdapter();
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // Positions follow the order of R.array.shouye. Position 0 first asks the server
                // for the member card: with no data or no validityDate it opens the purchase
                // screen, otherwise it opens the card bag.
                switch (position) {
                    case 0:
                        MineHttp.get().queryMyCard(new Bean01Callback<MyCardBean>() {
                            @Override
                            public void onSuccess(MyCardBean myCardBean) {
                                if (myCardBean.data == null || TextUtils.isEmpty(myCardBean.data.validityDate)) {
                                    // 跳转会员卡购买界面
                                    startActivity(PurchaseActivity.class);
                                } else {
                                    // 跳转我的会员卡界面
                                    startActivity(MyCardBagActivity.class);
                                }
                            }

                            @Override
                            public void onFailure(String message, Throwable tr) {
                                // On failure the message is shown as a toast and any waiting
                                // dialog is dismissed.
                                showToast(message);
                                dismissWaitingDialog();
                            }
                        });
                        break;
                    case 1:
                        startActivity(SshopActivity.class);
                        break;
                    case 2:
                        //指导中心
                        startActivity(GuideActivity.class);
                        break;
                    case 3:
                        //动作训练
                        startActivity(ActionTrainingActivity.class);
                        break;
                    case 4:
                        //私教入驻
                        checkCoachStatus();
                        break;

                }
            }
        });

        // Uses five columns. Nested scrolling is turned off for both lists so they scroll together
        // with the outer refresh layout.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);

        mMainShopAdapter = new MainShopAdapter(getActivity());
        mMainShopAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // The position indexes into the adapter's current data, which getData replaces on
                // page 1 and extends on later pages.
                StoreBean.PageBean.ListBean item = mMainShopAdapter.getItem(position);
                Intent intent = ShopDetailActivity.getIntent(getContext(), item.storeId);
                startActivity(intent);
            }
        });
        mShopRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mShopRecyclerView.setAdapter(mMainShopAdapter);
        mShopRecyclerView.setNestedScrollingEnabled(false);

        // Pairs the store list with mEmptyView through EmptyRecyclerView.bind.
        EmptyRecyclerView.bind(mShopRecyclerView, mEmptyView);

        initRefresh();
    }

    private void initRefresh() {
        // Uses a ProgressLayout header tinted with R.color.color_EF611E.
        final ProgressLayout mProgressLayout = new ProgressLayout(getActivity());
        mProgressLayout.setColorSchemeResources(R.color.color_EF611E);
        mRefresh.setHeaderView(mProgressLayout);

        mRefresh.setFloatRefresh(true);
        mRefresh.setEnableOverScroll(false);
        mRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resetting page before getData makes the store request start from the first page
                // and replace the list.
                page = 1;
                getData();
                initBanner();
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more uses page as it stands; getData increments it after a successful,
                // non-empty response.
                getData();
            }
        });
    }

    private void getData() {

        // Without coordinates there is nothing to query, so both indicators are closed here and no
        // spinner is left running.
        if (TextUtils.isEmpty(mCurrentLng) || TextUtils.isEmpty(mCurrentLat)) {
            mRefresh.finishRefreshing();
            mRefresh.finishLoadmore();
            return;
        }
        // Province and city come from UserHelper, where either the location fix or the city picker
        // stored them.
        String currentCity = UserHelper.get().getCurrentCity();
        String currentProvince = UserHelper.get().getCurrentProvince();
        MainHttp.get().getStoreList(mCurrentLng, mCurrentLat, page, 10, currentProvince, currentCity, new Bean01Callback<StoreBean>() {
            @Override
            public void onSuccess(StoreBean storeBean) {

                // Trace: a refresh sets page to 1, and 10 stores replace the list and move page to
                // 2. Load-more then asks for page 2, appends, say, 3 stores and moves page to 3. A
                // following empty result shows a toast and leaves page at 3.
                if (page == 1) {
                    mMainShopAdapter.setNewData(storeBean.page.list);
                    if (storeBean.page.list == null || storeBean.page.list.size() == 0) {
                        //没有数据
                    } else {
                        page++;
                    }
                    mRefresh.finishRefreshing();
                    mRefresh.finishLoadmore();
                } else {
                    if (storeBean.page.list == null || storeBean.page.list.size() == 0) {
                        showOneToast(ResUtil.getString(R.string.meiyougengduoshuju));
                    } else {
                        mMainShopAdapter.appendData(storeBean.page.list);
                        page++;
                    }
                    mRefresh.finishLoadmore();
                }

            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // Both indicators are closed because a failure can come from either a refresh or a
                // load-more.
                mRefresh.finishRefreshing();
                mRefresh.finishLoadmore();
            }
        });

    }

    @OnClick({R.id.lift_tv, R.id.right_img, R.id.more_fl, R.id.s_live_ll, 2131297491})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lift_tv:
                // The city label also acts as a status. While it shows the locating text, a tap
                // rechecks permission. After a failure, a tap resets it to the locating text and
                // retries. Otherwise a tap opens the city picker and waits for a result.
                if (mLiftTv.getText().equals("定位中...")){
                    checkLocationPermission();
                }else if (mLiftTv.getText().equals("定位失败")){
                    mLiftTv.setText("定位中...");
                    checkLocationPermission();
                }else {
                    startActivityForResult(SelectCityActivity.class, REQUEST_CITY);
                }
                break;
            case R.id.right_img:
                checkCameraPermission();
                break;
            case R.id.more_fl:
                startActivity(AllShopActivity.class);
                break;
            case R.id.s_live_ll:
                startActivity(AdvisoryActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * From API 23 up, the camera permission is checked at run time. If it is missing, it is
     * requested with request code 1 and the scanner is not opened from this call. Below API 23 the
     * scanner opens directly.
     */
    private void checkCameraPermission() {
        if (Build.VERSION.SDK_INT > 22) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 1);
            } else {
                startActivity(QrActivity.class);
            }
        } else {
            startActivity(QrActivity.class);
        }
    }

    /**
     * A status of 1 opens CoachActivity with the returned data; any other status opens
     * ApplyCoachTrueActivity with the whole bean. On failure, ApplyCoachActivity opens only for an
     * ApiException with code 100001; every other failure is silent.
     */
    private void checkCoachStatus() {
        MainHttp.get().checkCoachStatus(new Bean01Callback<CheckCoachStatusBean>() {
            @Override
            public void onSuccess(final CheckCoachStatusBean checkCoachStatusBean) {
                if (checkCoachStatusBean.status == 1) {
                    startActivity(CoachActivity.newIntent(getActivity(), checkCoachStatusBean.data));
                } else {
                    startActivity(ApplyCoachTrueActivity.newIntent(getActivity(), checkCoachStatusBean));
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                if (tr instanceof ApiException) {
                    ApiException ex = (ApiException) tr;
                    if (ex.getCode() == 100001) {
                        startActivity(ApplyCoachActivity.class);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CITY:
                    if (data != null) {
                        City city = (City) data.getSerializableExtra("result_bean");
                        UserHelper.get().saveCurrentProvince(city.provinceName);
                        UserHelper.get().saveCurrentCity(city.getName());
                        mLiftTv.setText(city.getName().split("市")[0]);
                        // The address is the province and city joined together. The second
                        // argument restricts the search to that city.
                        GeocodeQuery query = new GeocodeQuery(city.provinceName + city.getName(), city.getName());
                        geocoderSearch.getFromLocationNameAsyn(query);

                    }
                    break;
            }
        }
    }


    /**
     * Required by the listener interface. Only forward geocoding is requested in this class, so
     * nothing arrives here.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS && geocodeResult.getGeocodeAddressList() != null
                && !geocodeResult.getGeocodeAddressList().isEmpty()) {
            mCurrentLng = String.valueOf(geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude());
            mCurrentLat = String.valueOf(geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude());
            UserHelper.get().saveLng(mCurrentLng);
            UserHelper.get().saveLat(mCurrentLat);
            mRefresh.startRefresh();
            LogPlus.e(geocodeResult.getGeocodeAddressList().get(0).getCity() + "的 纬度lat ===== "
                    + geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude() + "经度lng ===== "
                    + geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops location before unbinding, so a late fix can no longer reach the label and the
        // refresh layout.
        if (client != null) {
            client.stopLocation();
        }
        unbinder.unbind();
    }
}
