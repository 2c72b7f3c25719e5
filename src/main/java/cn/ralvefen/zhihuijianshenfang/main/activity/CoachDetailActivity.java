/*
 * Shows one coach's profile, the venues they serve and their private classes, with the class list
 * paged by pull-to-refresh and load-more. The coach and store ids come from the launching Intent,
 * and every request uses them. Starting the refresh layout fires the first refresh, which requests
 * the class page, the coach details, the venue list and the review count in parallel. Only the
 * class request moves the shared page counter, and only class or detail results close the refresh
 * indicators. The description text starts collapsed to one line, and taps on it toggle it once the
 * details have loaded.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.PrefUtil;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.commonlibrary.utils.rv_tool.RecyclerViewUtil;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.main.MainHttp;
import cn.ralvefen.zhihuijianshenfang.main.adapter.ClassListAdapter;
import cn.ralvefen.zhihuijianshenfang.main.adapter.PlaceListAdapter;
import cn.ralvefen.zhihuijianshenfang.main.bean.ClassBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.CoachDetailBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.Pingjiabean;
import cn.ralvefen.zhihuijianshenfang.main.bean.PlaceBean;
import cn.ralvefen.zhihuijianshenfang.main.widget.RatingBar;
import cn.ralvefen.zhihuijianshenfang.main.widget.ReviewClassTimeDialog;
import cn.ralvefen.zhihuijianshenfang.utils.TextViewSpanUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.List;

public class CoachDetailActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.banner)
    ImageView mBanner;
    @BindView(R.id.tv_banner_indicator)
    TextView mTvBannerIndicator;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_coach_level)
    TextView mTvCoachLevel;
    @BindView(R.id.tv_star)
    TextView mTvStar;
    @BindView(R.id.ratingBar)
    RatingBar mRatingBar;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_description)
    TextView mTvDescription;
    @BindView(R.id.ll_time)
    LinearLayout mLlTime;
    @BindView(R.id.ll_appraise)
    LinearLayout mLlAppraise;
    @BindView(R.id.tv_appraise_num)
    TextView mTvAppraiseNum;
    @BindView(R.id.place_recyclerView)
    RecyclerView mPlaceRecyclerView;
    @BindView(R.id.class_recyclerView)
    RecyclerView mClassRecyclerView;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;

    private PlaceListAdapter mPlaceListAdapter;
    private ClassListAdapter mClassListAdapter;

    private Context mContext;

    /**
     * Both ids are set once from the Intent in resoveIntent, before any request is sent.
     */
    private int mCoachId;
    private int mStoreId;
    private String mDes;
    /**
     * Next class page to request; it starts at 1 and moves forward only after a page comes back
     * non-empty.
     */
    private int page = 1;

    private TextViewSpanUtil mSpanUtil;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_coach_detail;
    }

    /**
     * The id string is parsed with Integer.parseInt, so a null or non-numeric id throws
     * NumberFormatException here, before the Intent exists.
     */
    public static Intent getIntent(Context context, String id, int storeId) {
        Intent intent = new Intent(context, CoachDetailActivity.class);
        intent.putExtra("coachId", Integer.parseInt(id));
        intent.putExtra("storeId", storeId);
        return intent;
    }

    /**
     * A missing coachId falls back to 0 and a missing storeId to -1; the coach id is also saved to
     * the default preferences under "coachId".
     */
    private void resoveIntent() {
        Intent intent = getIntent();
        mCoachId = intent.getIntExtra("coachId", 0);
        mStoreId = intent.getIntExtra("storeId", -1);
        PrefUtil.getDefault().saveInt("coachId", mCoachId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Must run before initRecyclerView, because that ends in startRefresh, whose requests read
        // mCoachId and mStoreId.
        resoveIntent();
        initTitleBar();
        initRecyclerView();
    }

    private void initRecyclerView() {
        mPlaceListAdapter = new PlaceListAdapter();
        // Places go in a two-column staggered grid; nested scrolling and focus are off on both
        // lists so that they scroll with the outer layout.
        mPlaceRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mPlaceRecyclerView.setNestedScrollingEnabled(false);
        mPlaceRecyclerView.setFocusable(false);
        mPlaceRecyclerView.setAdapter(mPlaceListAdapter);

        mClassListAdapter = new ClassListAdapter(mContext);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        mClassRecyclerView.setLayoutManager(gridLayoutManager);
        mClassRecyclerView.setNestedScrollingEnabled(false);
        mClassRecyclerView.setFocusable(false);
        RecyclerViewUtil.addSpaceByRes(mClassRecyclerView, gridLayoutManager, R.dimen.normal_30dp, R.dimen.normal_30dp);
        mClassRecyclerView.setAdapter(mClassListAdapter);

        mClassListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // The tapped item's classId is passed to ClassDetailActivity together with the
                // current coach id.
                int coachClassShipId = mClassListAdapter.getItem(position).classId;
                Intent intent = ClassDetailActivity.getIntent(mContext, mCoachId, coachClassShipId);
                startActivity(intent);
            }
        });

        // Only the class list drives the empty view; an empty venue list shows nothing special.
        EmptyRecyclerView.bind(mClassRecyclerView, mEmptyView);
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
                // A refresh goes back to page 1, so getData replaces the class list instead of
                // appending to it.
                page = 1;
                getData();
                setCoachInfor();
                place();
                getpingjia();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more only asks for the next class page; coach details, venues and review
                // count stay as they were.
                getData();

            }
        });
        // Triggers onRefresh once, which performs the initial load of every section.
        mRefreshLayout.startRefresh();
    }

    private void getpingjia() {
        MainHttp.get().countCoachEva(mCoachId, new Bean01Callback<Pingjiabean>() {
            @Override
            public void onSuccess(Pingjiabean bean) {
                // The review count is shown in parentheses, e.g. 12 becomes "(12)"; a failed
                // request leaves the old text in place.
                mTvAppraiseNum.setText("(" + bean.data.EvaNum + ")");
            }

            @Override
            public void onFailure(String message, Throwable tr) {

            }
        });
    }


    private void place() {
        MainHttp.get().servePlaceList(mCoachId, new Bean01Callback<PlaceBean>() {
            @Override
            public void onSuccess(PlaceBean placeBean) {
                List<PlaceBean.DataBean> data = placeBean.data;
                // The venue list is replaced with each response; failures are ignored and the old
                // list stays.
                mPlaceListAdapter.setNewData(data);
            }

            @Override
            public void onFailure(String message, Throwable tr) {

            }
        });
    }

    private void getData() {
        MainHttp.get().queryCoachPrivateClass(page, mCoachId, new Bean01Callback<ClassBean>() {
            @Override
            public void onSuccess(ClassBean classBean) {
                List<ClassBean.DataBean.ListBean> list = classBean.data.list;
                // The page counter picks the branch. A first page of 10 items replaces the list
                // and sets page to 2. A load-more returning 5 items is appended and sets page to
                // 3. A later empty page shows the no-more-data toast and leaves page at 3.
                if (page == 1) {
                    mClassListAdapter.setNewData(list);
                    mRefreshLayout.finishRefreshing();
                    mRefreshLayout.finishLoadmore();
                    // An empty first page leaves page at 1, so the next load-more asks for page 1
                    // again and replaces the list.
                    if (list == null || list.size() == 0) {
                    } else {
                        page++;
                    }
                } else {
                    mClassListAdapter.appendData(list);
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
                // The page is not changed on failure, so the next attempt asks for the same page
                // again.
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
            }
        });
    }

    private void initTextViewSpan(String introduce) {
        mDes = introduce;
        mSpanUtil = new TextViewSpanUtil();
        // Each detail load collapses the text view to one line and reapplies the span using the
        // current expand flag.
        mTvDescription.setMaxLines(1);
        mSpanUtil.toggleEllipsize(mContext, mTvDescription, 1, mDes, R.color.color_EF611E, isExpandDescripe);
    }

    private void setCoachInfor() {
        MainHttp.get().coachDeatil(mCoachId, mStoreId, new Bean01Callback<CoachDetailBean>() {
            @Override
            public void onSuccess(CoachDetailBean coachDetailBean) {
                CoachDetailBean.DataBean data = coachDetailBean.data;
                Glide.with(mContext)
                        .load(data.backGroundImg)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(mBanner);
                // The placeholder and circle crop are applied to the avatar load only.
                Glide.with(mContext)
                        .load(data.headImgUrl)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.mipmap.image_default)
                                .transform(new CircleCrop()))
                        .into(mIvAvatar);
                mTvName.setText(data.coachName);
                mTvCoachLevel.setText(data.grade + "");
                mTvStar.setText(data.score + "");
                // The level is floored and then converted to a float string, so 4.7 gives 4.0
                // stars.
                mRatingBar.setStar(Float.valueOf(Math.floor(data.level) + ""));
                // The class count is placed into the leijishangke string resource with
                // String.format.
                mTvTotal.setText(String.format(ResUtil.getString(R.string.leijishangke), data.classCount));
                initTextViewSpan(data.introduce);
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // A successful detail load does not close the indicators; that is left to the
                // class request.
                mRefreshLayout.finishLoadmore();
                mRefreshLayout.finishRefreshing();
            }
        });
    }

    private void initTitleBar() {
        mTitleBar.leftExit(this);
    }

    /**
     * Tracks whether the description is expanded; it starts collapsed and only the description tap
     * changes it.
     */
    boolean isExpandDescripe = false;

    @OnClick({R.id.ll_appraise, R.id.ll_time, R.id.tv_description})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_appraise:
                Intent intent = new Intent(this, AppraiseListActivity.class);
                // The coach id is passed under the key "id" to the review list screen.
                intent.putExtra("id", mCoachId);
                startActivity(intent);
                break;
            case R.id.ll_time:
                showReViewTimeDialog();
                break;
            case R.id.tv_description:
                // mSpanUtil is null until the first detail load succeeds, so earlier taps on the
                // description do nothing.
                if (mSpanUtil == null) {
                    break;
                }
                if (isExpandDescripe) {
                    isExpandDescripe = false;
                    mTvDescription.setMaxLines(1);
                } else {
                    isExpandDescripe = true;
                    // Integer.MAX_VALUE removes the line limit so the whole introduction can show.
                    mTvDescription.setMaxLines(Integer.MAX_VALUE);
                }
                mSpanUtil.toggleEllipsize(mContext, mTvDescription, 1, mDes, R.color.color_EF611E, isExpandDescripe);
                break;
        }
    }

    private void showReViewTimeDialog() {
        ReviewClassTimeDialog reviewClassTimeDialog = new ReviewClassTimeDialog();
        // The dialog is shown with an empty fragment tag, so it cannot be found again by tag.
        reviewClassTimeDialog.show(getSupportFragmentManager(), "");
    }
}
