/*
 * Shows the current user's profile page: a header filled from queryMyCentre and a paged list of
 * the user's own posts from queryMyDynamic. onCreate sets up the title bar and the list, which
 * starts a pull-to-refresh, and asks for the header. onResume starts a refresh again, so the post
 * list is reloaded from page 1 each time the screen returns to the foreground. Header clicks open
 * follow, fan, group, QR and avatar screens, and those that need header data wait until mData is
 * set. When the personal-data screen reports RESULT_OK, the header is reloaded and the result is
 * passed on to this screen's caller.
 */
package cn.ralvefen.zhihuijianshenfang.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.found.activity.AssociationActivity;
import cn.ralvefen.zhihuijianshenfang.found.activity.FansAttendListActivity;
import cn.ralvefen.zhihuijianshenfang.found.activity.MemberDynamicDetailsActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.MyImgLookActivity;
import cn.ralvefen.zhihuijianshenfang.mine.MineHttp;
import cn.ralvefen.zhihuijianshenfang.mine.adapter.MomentsAdapter;
import cn.ralvefen.zhihuijianshenfang.mine.bean.MyCenterBean;
import cn.ralvefen.zhihuijianshenfang.mine.bean.MyDynamicBean;
import cn.ralvefen.zhihuijianshenfang.mine.widget.CommonNumberView;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

import jaydenxiao.com.expandabletextview.ExpandableTextView;

/**
 * @描述 我的信息主页
 */
public class MyInfoActivity extends BaseActivity {

    /**
     * Request code for the image preview; onActivityResult acts only on code 1000, so nothing is
     * done when the preview returns.
     */
    private static final int REQUEST_CODE_PREVIEW = 10001;

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.iv_sex)
    ImageView mIvSex;
    @BindView(R.id.bt_modify)
    Button mBtModify;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.number_follow)
    CommonNumberView mNumberFollow;
    @BindView(R.id.number_fans)
    CommonNumberView mNumberFans;
    @BindView(R.id.number_community)
    CommonNumberView mNumberCommunity;
    @BindView(R.id.etv_signature)
    ExpandableTextView mEtvSignature;

    @BindView(R.id.tv_moments_count)
    TextView mTvMomentsCount;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.rv_moments)
    RecyclerView mRvMoments;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.fl_level)
    FrameLayout mFlLevel;
    @BindView(R.id.fl_mine)
    FrameLayout mFlMine;
    /**
     * Null until queryMyCentre first succeeds; the QR and avatar click handlers return early while
     * it is null.
     */
    private MyCenterBean.DataBean mData;

    private MomentsAdapter mMomentsAdapter;
    /**
     * Current post page, set by getData before each request and read by the response handler.
     */
    private int page;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTitleBar();
        initRecyclerView();

        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the post list from page 1 on every resume; the header is not fetched again here.
        mRefreshLayout.startRefresh();
    }

    private void initData() {
        // On success mData is replaced and the header is redrawn. On failure only a toast appears,
        // and any earlier header data stays.
        MineHttp.get().queryMyCentre(new Bean01Callback<MyCenterBean>() {
            @Override
            public void onSuccess(MyCenterBean myCenterBean) {
                mData = myCenterBean.data;
                initView(myCenterBean.data);
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
            }
        });
    }

    /**
     * Unlike the coupon list, page is advanced in getData before the request. An empty load-more
     * therefore still leaves page moved forward; a failed one steps it back.
     */
    private void queryMyDynamic() {
        MineHttp.get().queryMyDynamic(page, 20, new Bean01Callback<MyDynamicBean>() {
            @Override
            public void onSuccess(MyDynamicBean myDynamicBean) {
                // Page 1 replaces the list even when the server returns none, and only the refresh
                // indicator is stopped in this branch.
                if (page == 1) {
                    mMomentsAdapter.setNewData(myDynamicBean.data.list);
                    mRefreshLayout.finishRefreshing();
                } else {
                    if (myDynamicBean.data.list != null && myDynamicBean.data.list.size() != 0) {
                        mMomentsAdapter.appendData(myDynamicBean.data.list);
                    } else {
                        showOneToast(R.string.meiyougengduoshuju);
                    }
                    mRefreshLayout.finishLoadmore();
                }
                // The total count is rewritten after every successful page, first or later.
                mTvMomentsCount.setText(getString(R.string.dongtai_, myDynamicBean.data.totalCount));
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
                // The lower bound keeps page at 1 when a refresh fails. Example: a load-more moves
                // page from 2 to 3; if it fails, page returns to 2 and the next load-more asks for
                // 3 again.
                if (page > 1) {
                    page--;
                }

                // Both indicators are stopped because the failing request may have come from
                // either gesture.
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
            }
        });
    }

    private void initTitleBar() {
        mTitlebar.leftExit(this);
        mTitlebar.rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mData == null) {
                    return;
                }
                // Passes the header fields to the QR screen through its intent factory.
                startActivity(MyQrActivity.getNewIntent(getActivity(), mData.qrCode, mData.nickname, mData.headImgUrl, mData.sex, mData.level));
            }
        });
    }

    private void initRecyclerView() {
        mMomentsAdapter = new MomentsAdapter(this);
        mMomentsAdapter.setOnClickChildListener(new MomentsAdapter.OnClickChildListener() {
            @Override
            public void onClickPhoto(List<ImageItem> photoPaths, int position) {
                imagePreview(photoPaths, position);
            }
        });
        mMomentsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                Intent intent = new Intent(getActivity(), MemberDynamicDetailsActivity.class);
                // The item is read from the adapter's current data at the clicked position.
                int dynamicId = mMomentsAdapter.getItem(position).dynamicId;
                intent.putExtra("dynamicId", dynamicId);
                intent.putExtra("publishId", mMomentsAdapter.getItem(position).publishId);
                startActivity(intent);
            }
        });
        mRvMoments.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRvMoments.setNestedScrollingEnabled(false);
        mRvMoments.setAdapter(mMomentsAdapter);
        EmptyRecyclerView.bind(mRvMoments, mEmptyView);

        initRefresh();
    }

    private void initRefresh() {
        ProgressLayout mProgressLayout = new ProgressLayout(getActivity());
        mProgressLayout.setColorSchemeResources(R.color.color_EF611E);
        mRefreshLayout.setHeaderView(mProgressLayout);
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setEnableOverScroll(false);

        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                getData(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getData(false);
            }
        });

        // Triggers onRefresh, so the first post page is requested as soon as the list is set up.
        mRefreshLayout.startRefresh();
    }

    private void getData(boolean isPullDown) {
        // Pull-down resets page to 1; load-more pre-increments it, so page 2 becomes 3 before the
        // request.
        page = isPullDown ? 1 : ++page;
        queryMyDynamic();
    }

    private void initView(MyCenterBean.DataBean data) {
        mTvNickname.setText(data.nickname);

        int defaultImg;
        // Sex code "2" picks the female icon and head image; any other value picks the male ones.
        // The chosen head image is the Glide placeholder until the avatar loads, and the avatar is
        // then cropped to a circle.
        if (data.sex.equals("2")) {
            defaultImg = R.mipmap.image_female_head;
            mIvSex.setBackgroundResource(R.mipmap.ic_female);
        } else {
            defaultImg = R.mipmap.image_male_head;
            mIvSex.setBackgroundResource(R.mipmap.ic_male);
        }
        Glide.with(this).load(data.headImgUrl).apply(new RequestOptions().placeholder(defaultImg).transform(new CircleCrop())).into(mIvAvatar);

        mTvLevel.setText(data.level);
        mNumberFollow.setNumber(String.valueOf(data.attentions));
        mNumberFans.setNumber(String.valueOf(data.fans));
        mNumberCommunity.setNumber(String.valueOf(data.groups));
        // A null or empty signature shows a fixed placeholder string instead.
        if (TextUtils.isEmpty(data.userSign)) {
            mEtvSignature.setText(ResUtil.getString(R.string.usersign_empty));
        } else {
            mEtvSignature.setText(data.userSign);
        }
    }

    public void imagePreview(List<ImageItem> photoPaths, int position) {
        Intent intentPreview = new Intent(getActivity(), MyImagePreviewDelActivity.class);
        // The cast sends the list through the Serializable overload of putExtra, so photoPaths
        // must be an ArrayList at run time.
        intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) photoPaths);
        intentPreview.putExtra("selected_image_position", position);
        intentPreview.putExtra("extra_from_items", true);
        startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
    }

    @OnClick({R.id.bt_modify, R.id.number_follow, R.id.number_fans, R.id.number_community})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_modify:    //个人资料
                // Request code 1000 is the one onActivityResult checks before reloading the
                // header.
                startActivityForResult(PersonalDataActivity.class, 1000);
                break;
            case R.id.number_follow:    //关注
                Intent intent1 = new Intent(getActivity(), FansAttendListActivity.class);
                // The same list screen serves follows (type 2) and fans (type 1) for the current
                // user.
                intent1.putExtra("type", 2);
                // Integer.valueOf requires the stored user id to be a numeric string; otherwise it
                // throws NumberFormatException.
                intent1.putExtra("UserId", Integer.valueOf(UserHelper.get().getId()));
                startActivity(intent1);
                break;
            case R.id.number_fans:  //粉丝
                Intent intent2 = new Intent(getActivity(), FansAttendListActivity.class);
                intent2.putExtra("type", 1);
                intent2.putExtra("UserId", Integer.valueOf(UserHelper.get().getId()));
                startActivity(intent2);
                break;
            case R.id.number_community: //社群
                Intent intent3 = new Intent(getActivity(), AssociationActivity.class);
                intent3.putExtra("UserId", Integer.valueOf(UserHelper.get().getId()));
                startActivity(intent3);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            // Passes RESULT_OK on to this screen's caller, then fetches the header again.
            setResult(RESULT_OK);
            initData();
        }
    }

    @OnClick(R.id.iv_avatar)
    public void onClick() {
        if (mData == null) {
            return;
        }
        // Opens the full-size avatar from the loaded header URL.
        startActivity(MyImgLookActivity.newIntent(this,mData.headImgUrl));
    }
}
