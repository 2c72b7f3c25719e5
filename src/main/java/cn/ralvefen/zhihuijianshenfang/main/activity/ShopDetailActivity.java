/*
 * Shows one store's detail page: a header with image carousel, name, area, head count, distance
 * and address, plus a horizontal list of recommended coaches and a paged vertical list of team
 * classes. onCreate reads the store id, starts the store-detail request, wires both lists and the
 * pull-to-refresh, and separately fetches share data. Pull-down resets paging and reloads classes
 * and coaches, while load-more appends the next class page. Sharing builds a web link from the
 * store detail and the share data, so it needs both async results to have arrived.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.commonlibrary.utils.rv_tool.RecyclerViewUtil;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.main.MainHttp;
import cn.ralvefen.zhihuijianshenfang.main.adapter.CoachListAdapter;
import cn.ralvefen.zhihuijianshenfang.main.adapter.ShopActivityListAdapter;
import cn.ralvefen.zhihuijianshenfang.main.bean.ShopActivityBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.ShopDetailBean;
import cn.ralvefen.zhihuijianshenfang.main.widget.ShareDialog;
import cn.ralvefen.zhihuijianshenfang.mine.activity.MyCardBagActivity;
import cn.ralvefen.zhihuijianshenfang.shop.ShopHttp;
import cn.ralvefen.zhihuijianshenfang.shop.activity.ShopTeamClassActivity;
import cn.ralvefen.zhihuijianshenfang.shop.bean.ShopCoachBean;
import cn.ralvefen.zhihuijianshenfang.sports.SportsHttp;
import cn.ralvefen.zhihuijianshenfang.sports.bean.shareTypeBean;
import cn.ralvefen.zhihuijianshenfang.utils.GlideImageLoad;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.licheedev.myutils.LogPlus;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/*
门店详情
 */
public class ShopDetailActivity extends BaseActivity {
    @BindView(R.id.tv_buy_card)
    TextView mTvBuyCard;
    @BindView(R.id.activity_recyclerView)
    RecyclerView mActivityRecyclerView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;
    @BindView(R.id.tv_people)
    TextView mTvPeople;
    @BindView(R.id.coach_recyclerView)
    RecyclerView mCoachRecyclerView;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.tv_all_coach)
    TextView mTvAllCoach;
    /**
     * Store id from the launching intent; 0 when the "id" extra is missing.
     */
    private int mId;
    private CoachListAdapter mCoachListAdapter;
    private ShopActivityListAdapter mShopActivityListAdapter;
    /**
     * Next class page to request; reset to 1 on pull-down and advanced only after a non-empty page
     * arrives.
     */
    private int page = 1;
    private ShopDetailActivity mContext;
    /**
     * Set by the store-detail request and read when sharing; null until that request succeeds.
     */
    private ShopDetailBean.DataBean mData;
    /**
     * Set by the share request in onCreate and supplies the nickname and avatar for the share
     * link; null until it succeeds.
     */
    private shareTypeBean mBean;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_shop_detail;
    }

    /**
     * Overloads the inherited instance getIntent(), which resoveIntent still calls; the "id" key
     * here must match the one read there.
     */
    public static Intent getIntent(Context context, int id) {
        Intent intent = new Intent(context, ShopDetailActivity.class);
        intent.putExtra("id", id);
        return intent;
    }


    private void resoveIntent() {
        mId = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        resoveIntent();
        setHeaderView();
        initRcycler();
        // Runs alongside the store-detail request; a failure only shows the message, leaving mBean
        // null so sharing keeps asking the user to wait.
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

    private void setHeaderView() {
        String userLng = UserHelper.get().getLng();
        String userLat = UserHelper.get().getLat();
        // Sends the user's stored coordinates with the store id, and the response carries the
        // distance shown in the header.
        MainHttp.get().getStoreDeatil(userLng, userLat, mId, new Bean01Callback<ShopDetailBean>() {
            @Override
            public void onSuccess(ShopDetailBean shopDetailBean) {
                mData = shopDetailBean.data;
                initBannaer(mData.storeImgUrl);
                mTvArea.setText("门店面积" + mData.storeArea + "m²");
                mTvName.setText(mData.storeName);
                mTvPeople.setText(mData.currentNum+"人");
                mTvDistance.setText(mData.distance+"km");
                mTvAddress.setText(mData.storeAddrDetail);
            }

            @Override
            public void onFailure(String message, Throwable tr) {

            }
        });
    }

    /**
     * Turns the comma-separated URL string into carousel entries, e.g. "a.jpg,b.jpg" gives two
     * images; null gives an empty carousel.
     */
    private void initBannaer(String storeImgUrl) {
        ArrayList<String> list = new ArrayList<>();
        String[] split = storeImgUrl == null ? new String[0] : storeImgUrl.split(",");
        for (int i = 0; i < split.length; i++) {
            list.add(split[i]);
        }
        mBanner.setImageLoader(new GlideImageLoad());
        mBanner.setImages(list);
        mBanner.start();
    }

    private void initRcycler() {
        // Coaches scroll sideways within the page, while the class list below is vertical.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        mCoachRecyclerView.setLayoutManager(linearLayoutManager);
        mCoachListAdapter = new CoachListAdapter(getApplicationContext());
        RecyclerViewUtil.addSpaceByRes(mCoachRecyclerView, linearLayoutManager, R.dimen.normal_20dp);
        mCoachRecyclerView.setAdapter(mCoachListAdapter);
        mCoachListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // Opens coach details with both the tapped coach's id and this store's id.
                Intent intent = CoachDetailsActivity.getIntent(mContext, mCoachListAdapter.getItem(position).coachId, mId);
                startActivity(intent);
            }
        });

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mActivityRecyclerView.setLayoutManager(linearLayoutManager1);
        // Stops the class list from scrolling by itself so it moves with the surrounding layout.
        mActivityRecyclerView.setNestedScrollingEnabled(false);
        mShopActivityListAdapter = new ShopActivityListAdapter(this);
        RecyclerViewUtil.addSpaceByRes(mActivityRecyclerView, linearLayoutManager1, R.dimen.normal_20dp);
        mActivityRecyclerView.setAdapter(mShopActivityListAdapter);
        mShopActivityListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // The tapped class's team class id is passed under the "id" key.
                Intent intent = new Intent(getActivity(), ShopTeamClassActivity.class);
                intent.putExtra("id", mShopActivityListAdapter.getItem(position).teamClassId);
                startActivity(intent);
            }
        });
        EmptyRecyclerView.bind(mActivityRecyclerView, mEmptyView);
        initRefresh();
    }

    /**
     * Pull-down and load-more both load classes, but only pull-down reloads coaches and resets
     * paging.
     */
    private void initRefresh() {
        ProgressLayout mProgressLayout = new ProgressLayout(getActivity());
        mProgressLayout.setColorSchemeResources(R.color.color_EF611E);
        mRefreshLayout.setHeaderView(mProgressLayout);
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setEnableOverScroll(false);
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setOnRefreshListener(
                new RefreshListenerAdapter() {
                    @Override
                    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                        // Resetting to 1 makes getData take its replace branch instead of
                        // appending.
                        page = 1;
                        getData();
                        getCoach();
                    }

                    @Override
                    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                        getData();
                    }
                }
        );
        // Starts the first load through the onRefresh handler above, so classes and coaches need
        // no separate initial call.
        mRefreshLayout.startRefresh();
    }

    private void getCoach() {
        ShopHttp.get().recommendCoach(mId, new Bean01Callback<ShopCoachBean>() {
            @Override
            public void onSuccess(ShopCoachBean shopCoachBean) {
                List<ShopCoachBean.DataBean> list = shopCoachBean.data;
                mCoachListAdapter.setNewData(list);
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
            }
        });
    }

    private void getData() {
        MainHttp.get().storeTeamClassList(20, page, mId, new Bean01Callback<ShopActivityBean>() {
            @Override
            public void onSuccess(ShopActivityBean shopActivityBean) {
                List<ShopActivityBean.PageBean.ListBean> list = shopActivityBean.page.list;
                // A first page replaces the list and stops both indicators; page moves to 2 only
                // if items came back, so an empty first page keeps later loads on page 1.
                if (page == 1) {
                    mShopActivityListAdapter.setNewData(list);
                    mRefreshLayout.finishRefreshing();
                    mRefreshLayout.finishLoadmore();
                    if (list != null && list.size() != 0) {
                        page++;
                    }
                } else {
                    // Later pages append, e.g. page 2 returning 5 items makes page 3; if page 3 is
                    // empty the toast shows and page stays 3.
                    mShopActivityListAdapter.appendData(list);
                    mRefreshLayout.finishLoadmore();
                    if (list == null || list.size() == 0) {
                        showOneToast(R.string.meiyougengduoshuju);
                    } else {
                        page++;
                    }
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // Either failure stops both indicators, leaving page and list unchanged.
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.tv_all_coach, R.id.tv_buy_card})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                showShareDialog();
                break;
            case R.id.tv_all_coach:
                Intent intent = new Intent(this, AllCoachActivity.class);
                intent.putExtra("id", mId);
                startActivity(intent);
                break;
            case R.id.tv_buy_card:
                // isEmpty also treats a null wrist id as empty, so users without one go to
                // purchase and the rest to their card bag.
                if (TextUtils.isEmpty(UserHelper.get().getWristId())) {
                    startActivity(PurchaseActivity.class);
                } else {
                    startActivity(MyCardBagActivity.class);
                }

                break;

        }
    }

    /**
     * 分享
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

    private void onClickShareItem(SHARE_MEDIA share_media) {
        // Both the store detail and the share data arrive asynchronously, so sharing before either
        // succeeds only shows a wait toast.
        if (mData == null||mBean==null) {
            showToast("请稍等");
            return;
        }
        String userLng = UserHelper.get().getLng();
        String userLat = UserHelper.get().getLat();
        // 分享H5链接的url地址准备好
        String shareUrl = "http://share.example/h5/html/o_share.html?ID=" + mData.storeId + "&userName=" + Uri.encode(mBean.data.nickname) + "&headImg=" + Uri.encode(mBean.data.headImgUrl) + "&userLng=" + Uri.encode(userLng) + "&userLat=" + Uri.encode(userLat);
        // The link above percent-encodes the nickname, avatar URL and coordinates so their
        // characters cannot break the query, while the store id is appended as is; the web object
        // wraps that link titled with the store name.
        UMWeb umWeb = new UMWeb(shareUrl);
        umWeb.setTitle(mData.storeName);
        // Only the two WeChat targets get a thumbnail; QQ and QZone share without one.
        switch (share_media) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                if (mData.storeImgUrl != null) {
                    // Uses the first image of the comma-separated list, e.g. "a.jpg,b.jpg" gives
                    // "a.jpg"; with no image string the bundled logo is used.
                    umWeb.setThumb(new UMImage(getActivity(), mData.storeImgUrl.split(",")[0]));
                } else {
                    umWeb.setThumb(new UMImage(getActivity(), R.mipmap.logo));   //本地文件
                }
                break;
        }
        // The store address serves as both the link description and the accompanying text.
        umWeb.setDescription(mData.storeAddrDetail);

        // 发起分享动作
        new ShareAction(getActivity())
                .setPlatform(share_media)
                .withText(mData.storeAddrDetail)
                .withMedia(umWeb)
                .setCallback(new UMShareListener() {
                    // Of the four callbacks only onError reaches the user, with a toast; start,
                    // success and cancel are just logged.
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
                })
                .share();
    }

}
