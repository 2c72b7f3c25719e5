/*
 * Shows one coach's profile (banner, avatars, name, grade, score, star rating, class count,
 * collapsible introduction and certificate images) above a paged list of that coach's reviews. The
 * coach and store ids come from the launching Intent, and each pull-to-refresh, including the one
 * started in every onResume, sends three requests at once: review page 1, coach details and a
 * rating count. Load-more only fetches the next review page, and the shared page counter decides
 * whether results replace or extend the adapter. Certificate URLs and the description text are
 * kept from the last details response for the click handlers to use.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.PrefUtil;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.main.MainHttp;
import cn.ralvefen.zhihuijianshenfang.main.adapter.AppraiseListAdapter;
import cn.ralvefen.zhihuijianshenfang.main.bean.AppraiseBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.CoachDetailBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.Pingjiabean;
import cn.ralvefen.zhihuijianshenfang.main.widget.RatingBar;
import cn.ralvefen.zhihuijianshenfang.mine.activity.AppraiseActivity;
import cn.ralvefen.zhihuijianshenfang.utils.TextViewSpanUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 教练详情
 */
public class CoachDetailsActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    TitleBar mTitleBar;

    // banner
    @BindView(R.id.banner)
    ImageView mBanner;
    @BindView(R.id.tv_banner_indicator)
    TextView mTvBannerIndicator;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_coach_level)
    TextView mTvCoachLevel;
    @BindView(R.id.tv_star)
    TextView mTvStar;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.tv_description)
    TextView mTvDescription;
    @BindView(R.id.look_tv)
    TextView mLookTv;

    @BindView(R.id.pingjia_fl)
    FrameLayout mPingjiaFl;
    @BindView(R.id.head_img)
    ImageView mHeadImg;

    //RatingBar
    @BindView(R.id.ratingBar)
    RatingBar mRatingBar;
    //评价
    @BindView(R.id.ll_appraise)
    LinearLayout mLlAppraise;

    @BindView(R.id.class_recyclerView)
    RecyclerView mClassRecyclerView;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.tv_appraise_num)
    TextView mTvAppraiseNum;


    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;


    /**
     * Null until the first details response arrives; the description click handler checks it so
     * taps before then do nothing.
     */
    private TextViewSpanUtil mSpanUtil;
    /**
     * Last introduction text received, reused whenever the description is toggled.
     */
    private String mDes;

    //是否展开
    boolean isExpandDescripe = false;
    private AppraiseListAdapter mAppraiseListAdapter;
    /**
     * Next review page to request; reset to 1 on refresh and only advanced after a page that
     * returned items.
     */
    private int page = 1;

    /**
     * Defaults to 0 when the Intent has no coachId extra.
     */
    private int mCoachId;
    private Context mContext;
    /**
     * Defaults to -1 when the Intent has no storeId extra; it is passed unchanged to the details
     * request.
     */
    private int mStoreId;

    /**
     * The id arrives as a String and is parsed here, so a non-numeric id throws
     * NumberFormatException before the Intent is built.
     */
    public static Intent getIntent(Context context, String id, int storeId) {

        Intent mIntent = new Intent(context, CoachDetailsActivity.class);
        mIntent.putExtra("coachId", Integer.parseInt(id));
        mIntent.putExtra("storeId", storeId);
        return mIntent;
    }

    private void resoveIntent() {
        Intent mIntent = getIntent();
        mCoachId = mIntent.getIntExtra("coachId", 0);
        mStoreId = mIntent.getIntExtra("storeId", -1);

        // Stores the coach id under the key "coachId" in the default preferences, overwriting any
        // earlier value.
        PrefUtil.getDefault().saveInt("coachId", mCoachId);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen reloads everything, so details and reviews reflect changes
        // made on screens started from here.
        mRefreshLayout.startRefresh();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_coach_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The ids must be read before the refresh listener exists, because every request it makes
        // uses mCoachId.
        resoveIntent();
        initTitleBar();
        initRecyclerView();
    }

    private void initRecyclerView() {
        mClassRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mAppraiseListAdapter = new AppraiseListAdapter(getActivity());
        mClassRecyclerView.setAdapter(mAppraiseListAdapter);
        // Turns off the list's own nested scrolling, so scroll gestures on it are not dispatched
        // to a nested-scrolling parent.
        mClassRecyclerView.setNestedScrollingEnabled(false);
        EmptyRecyclerView.bind(mClassRecyclerView, mEmptyView);

        initRefresh();
    }


    private void initRefresh() {
        ProgressLayout mProgressLayout = new ProgressLayout(getActivity());
        mProgressLayout.setColorSchemeResources(R.color.color_EF611E);
        mRefreshLayout.setHeaderView(mProgressLayout);
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setEnableOverScroll(false);
        // Load-more only appends reviews; the header and rating stay as fetched by the last
        // refresh.
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resetting the page before getData makes the response replace the list instead of
                // appending to it.
                page = 1;
                //获取评价
                getData();
                //获取基本数据
                setCoachInfor();
                //获取星级
                getpingjia();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                //获取评价
                getData();
            }
        });
    }

    private void getpingjia() {
        MainHttp.get().countCoachEva(mCoachId, new Bean01Callback<Pingjiabean>() {
            @Override
            public void onSuccess(Pingjiabean pingjiabean) {
            }

            @Override
            public void onFailure(String message, Throwable tr) {

            }
        });


    }

    /**
     * Requests the review page held in page and, on success, either replaces or appends adapter
     * data depending on whether page is 1.
     */
    private void getData() {
        MainHttp.get().coachEvaList(page, mCoachId, new Bean01Callback<AppraiseBean>() {

            @Override
            public void onSuccess(AppraiseBean appraiseBean) {
                List<AppraiseBean.PageBean.ListBean> list = appraiseBean.page.list;
                // The total comes from the server, not from the adapter size, so it covers pages
                // not yet loaded.
                mTvAppraiseNum.setText("(" + appraiseBean.page.totalCount + ")");
                // If the first page comes back empty, page stays at 1, so the next load-more
                // fetches page 1 again and lands in this branch.
                if (page == 1) {
                    mAppraiseListAdapter.setNewData(list);
                    if (!(list == null || list.size() == 0)) {
                        page++;
                    }
                    // Both indicators are closed because this branch can be reached from either a
                    // refresh or a load-more.
                    mRefreshLayout.finishRefreshing();
                    mRefreshLayout.finishLoadmore();
                } else {
                    if (!(list == null || list.size() == 0)) {
                        mAppraiseListAdapter.appendData(list);
                        page++;
                    } else {
                        // An empty later page leaves page unchanged and only tells the user there
                        // is no more data.
                        showOneToast(ResUtil.getString(R.string.meiyougengduoshuju));
                    }
                    mRefreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // Failures close both indicators so the layout does not stay stuck in a loading
                // state.
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * 设置TextView
     *
     * @param introduce
     */
    private void initTextViewSpan(String introduce) {
        mDes = introduce;
        mSpanUtil = new TextViewSpanUtil();
        // The view starts collapsed to one line before the span helper applies the ellipsis or
        // full text.
        mTvDescription.setMaxLines(1);
        mSpanUtil.toggleEllipsize(mContext, mTvDescription, 1, mDes, R.color.color_EF611E, isExpandDescripe);
    }

    private ArrayList<String> mList;
    /**
     * Fetches coach details for the coach and store ids and fills every header view, the
     * description and the certificate list from the response.
     */
    private  void setCoachInfor(){
        MainHttp.get().coachDeatil(mCoachId,mStoreId, new Bean01Callback<CoachDetailBean>() {
            @Override
            public void onSuccess(CoachDetailBean coachDetailBean) {

                CoachDetailBean.DataBean data = coachDetailBean.data;

                //顶部
                Glide.with(CoachDetailsActivity.this).load(data.backGroundImg)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(mBanner);

                //底部
                Glide.with(CoachDetailsActivity.this).load(data.headImgUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.mipmap.image_default)
                                .transform(new CircleCrop()))
                        .into(mIvAvatar);


                //头像
                Glide.with(CoachDetailsActivity.this).load(data.headImgUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.mipmap.image_default)
                                .transform(new CircleCrop()))
                        .into(mHeadImg);


                //基本数据
                mTvName.setText(data.coachName);
                mTvCoachLevel.setText(data.grade + "");
                mTvStar.setText(data.score + "");
                // Rounds the level down before showing stars, for example 3.7 becomes "3.0" and
                // then 3.0f, so only whole stars appear.
                String level = Math.floor(data.level) + "";
                mRatingBar.setStar(Float.valueOf(level));
                // The class count is formatted into a localized string resource template.
                mTvTotal.setText(String.format(ResUtil.getString(R.string.leijishangke), data.classCount));
                initTextViewSpan(data.introduce);




                String diplomaImgUrl = data.diplomaImgUrl;
                // The certificate field holds comma-separated URLs, for example "a.jpg,b.jpg"
                // yields two entries; the list is rebuilt on every refresh.
                String[] split = diplomaImgUrl.split(",");
                mList= new ArrayList<>();
                for (int i = 0; i < split.length; i++) {
                    mList.add(split[i]);
                }



            }

            @Override
            public void onFailure(String message, Throwable tr) {

                // Only failure closes the indicators here; on success, getData closes them.
                mRefreshLayout.finishLoadmore();
                mRefreshLayout.finishRefreshing();
            }
        });
    }


    private void initTitleBar() {
        mTitleBar.leftExit(this);
    }

    @OnClick({R.id.ll_appraise, R.id.pingjia_fl, R.id.look_tv, R.id.tv_description})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_description:
                // Taps before the details have loaded are ignored.
                if (mSpanUtil == null) {
                    break;
                }
                if (isExpandDescripe) {//已展开，点击要收起
                    isExpandDescripe = false;
                    mTvDescription.setMaxLines(1);
                } else {//已收起，点击要展开
                    isExpandDescripe = true;
                    mTvDescription.setMaxLines(Integer.MAX_VALUE);
                }

                // Re-applies the span helper with the new state so the ellipsis or full-text
                // display matches the changed line limit.
                mSpanUtil.toggleEllipsize(mContext, mTvDescription, 1, mDes, R.color.color_EF611E, isExpandDescripe);
                break;

            case R.id.ll_appraise:
                Intent intent = new Intent(CoachDetailsActivity.this, AppraiseListActivity.class);
                // The review list screen gets the numeric coach id under the key "id".
                intent.putExtra("id", mCoachId);
                startActivity(intent);
                break;

            case R.id.pingjia_fl:

                // Unlike the review list above, this screen receives the coach id as a String.
                startActivity(AppraiseActivity.NewIntent(this, mCoachId + "", 3));

                break;

            case R.id.look_tv:

                // The certificate screen opens only after details have loaded at least one URL.
                if (!(mList == null || mList.size() == 0)) {
                    startActivity(AptitudeActivity.newIntent(this, mList));
                }
                break;

        }
    }



}
