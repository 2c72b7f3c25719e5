/*
 * Shows a user's profile page for the userId passed in the Intent: header details, follow counts,
 * level, signature and a paged list of posts. initData sends two independent requests, one for the
 * profile and one for the level, and fills the header from them. The refresh listener reloads both
 * the first page of posts and the header. Load-more fetches later pages through getData, using the
 * shared page counter. onResume starts a refresh every time the screen comes back to the
 * foreground. Liking a post updates that row in place, while following the user triggers a full
 * refresh.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.base.BaseBean;
import cn.ralvefen.zhihuijianshenfang.found.FoundHttp;
import cn.ralvefen.zhihuijianshenfang.found.activity.AssociationActivity;
import cn.ralvefen.zhihuijianshenfang.found.activity.FansAttendListActivity;
import cn.ralvefen.zhihuijianshenfang.found.activity.StoresCommunityActivity;
import cn.ralvefen.zhihuijianshenfang.found.bean.AddAttentionBean;
import cn.ralvefen.zhihuijianshenfang.found.bean.RuluBean;
import cn.ralvefen.zhihuijianshenfang.found.bean.UserBean;
import cn.ralvefen.zhihuijianshenfang.main.adapter.UserInfoScanAdapter;
import cn.ralvefen.zhihuijianshenfang.main.bean.UserInfoScanBean;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.List;

/**
 * 个人信息
 */

public class UserInfoScanActivity extends BaseActivity {
    @BindView(R.id.TitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;

            @BindView(R.id.recycler_view)
        RecyclerView mRecyclerView;
        @BindView(R.id.head_img)
        ImageView mHeadImg;
        @BindView(R.id.name_tv)
        TextView mNameTv;
        @BindView(R.id.sex_img)
        ImageView mSexImg;
        @BindView(R.id.rank_tv)
        TextView mRankTv;
        @BindView(R.id.attention_number_tv)
        TextView mAttentionNumberTv;
        @BindView(R.id.fans_number_tv)
        TextView mFansNumberTv;
    @BindView(R.id.flock_number_tv)
    TextView mFlockNumberTv;
    @BindView(R.id.save_tv)
    TextView mSaveTv;
        @BindView(R.id.context_tv)
        TextView mContextTv;
        @BindView(R.id.open_tv)
        TextView mOpenTv;
        @BindView(R.id.dynamic_tv)
        TextView mDynamicTv;
        @BindView(R.id.association_ll)
        LinearLayout mAssociationLl;
        @BindView(R.id.attention_ll)
        LinearLayout mAttentionLl;
        @BindView(R.id.fends_ll)
        LinearLayout mFendsLl;

    private UserInfoScanAdapter mAdapter;
    /**
     * The next post page to request. A refresh sets it to 1. It advances after page 1 always, and
     * after a later page only when that page is non-empty.
     */
    private int page;
    /**
     * Whether the signature is currently expanded; open_tv toggles it.
     */
    private boolean isMore = false;
    /**
     * The latest profile. It is null until queryMyCentre succeeds, and save() and the head-image
     * tap do nothing while it is null.
     */
    private UserBean.DataBean mData;
    /**
     * The profile owner, or -1 when the Intent carries no "userId" extra.
     */
    private int mUserId;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_user_info_scan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
      initTitleBar();
      initData();
      initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fires onRefresh, so each return to this screen reloads posts page 1 and the header.
        mRefreshLayout.startRefresh();
    }

    private void InitView(UserBean.DataBean data) {
        // Fills the header from one profile response. It is called on every successful profile
        // load, including those after a follow change.
        mNameTv.setText(data.nickname);
        //头像
        Glide.with(this)
                .load(data.headImgUrl)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new CircleCrop()))
                .into(mHeadImg);
        mAttentionNumberTv.setText(data.attentions);
        mFansNumberTv.setText(data.fans);
        mFlockNumberTv.setText(data.groups);
        // A null or empty signature shows a placeholder string instead.
        if (TextUtils.isEmpty(data.userSign)) {
            mContextTv.setText(ResUtil.getString(R.string.usersign_empty));
        } else {
            mContextTv.setText(data.userSign);
        }

        //性别
        if (data.sex == 2) {
            // Sex 2 selects the image and sex 1 deselects it. Any other value leaves whatever
            // state the image already had.
            mSexImg.setSelected(true);
        } else if (data.sex == 1) {
            mSexImg.setSelected(false);
        }

        // Compares the logged-in user's id with mUserId to hide the follow button on the user's
        // own profile.
        if (Integer.valueOf(UserHelper.get().getId()) == mUserId) {
            mSaveTv.setVisibility(View.GONE);
        } else {
            mSaveTv.setVisibility(View.VISIBLE);
        }

        //关注取消状态 0 则为未关注 1则为已关注
        if (data.attentionStatus == 0) {
            // The label follows attentionStatus (0 shows "follow", 1 shows "cancel"). Other values
            // keep the previous label.
            mSaveTv.setText("关注");
        } else if (data.attentionStatus == 1) {
            mSaveTv.setText("取消");
        }
    }

    private void initTitleBar() {
        // mUserId is read here, which is why initTitleBar must run before initData in onCreate.
        mUserId = getIntent().getIntExtra("userId",-1);
        mTitleBar.leftExit(this);
    }

    private void initData() {


        // The profile and level requests run independently and can finish in either order. On
        // success neither stops the refresh indicators; getData's response does that.
        FoundHttp.get().queryMyCentre(mUserId, new Bean01Callback<UserBean>() {
        @Override
        public void onSuccess(UserBean userBean) {
            mData = userBean.data;
            InitView(mData);
        }

        @Override
        public void onFailure(String message, Throwable tr) {
            mRefreshLayout.finishRefreshing();
            mRefreshLayout.finishLoadmore();
        }
    });
        FoundHttp.get().queryMyLevel(mUserId, new Bean01Callback<RuluBean>() {
            @Override
            public void onSuccess(RuluBean ruluBean) {
                int level = ruluBean.data.level;
                // Concatenating with "" passes a String, so setText shows the number instead of
                // treating it as a resource id.
                mRankTv.setText(level+"");
                //等级
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showOneToast(message);
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new UserInfoScanAdapter(this);
        //禁用嵌套滑动
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setCallback(new UserInfoScanAdapter.callback() {
            @Override
            public void like(final int position) {

                final UserInfoScanBean.DataBean.ListBean item  = mAdapter.getItem(position);
                //点赞
                int type = -1;
                // dzStatus 0 sends type 1 (like) and dzStatus 1 sends type 2 (unlike). For any
                // other status, type stays -1 and no dialog is shown.
                if (item.dzStatus == 0){
                    type = 1;
                    showWaitingDialog("点赞中...",true);
                }else if (item.dzStatus == 1){
                    type = 2;
                    showWaitingDialog("取消中...",true);
                }
                FoundHttp.get().like(item.dynamicId,type, new Bean01Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        dismissWaitingDialog();
                        // The row's state changes only after the server accepts. For example,
                        // status 0 with count 5 becomes status 1 with count 6, and only that row
                        // is redrawn.
                        if (item.dzStatus == 0){
                            item.dzStatus = 1;
                            item.dzCount = Integer.valueOf(item.dzCount) + 1;
                        }else if (item.dzStatus == 1){
                            item.dzStatus = 0;
                            item.dzCount = Integer.valueOf(item.dzCount) - 1;
                        }
                        mAdapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                        showOneToast(message);
                        dismissWaitingDialog();
                    }
                });

            }

            @Override
            public void shopMore() {
                // The "more" entry in the list opens the community screen.
                startActivity(StoresCommunityActivity.class);
            }
        });
        // Shows the empty view whenever the post list has no items.
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);

        // Runs after the adapter is set, because refresh responses write into mAdapter.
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
                // A refresh restarts paging at 1 and also reloads the header through initData.
                page = 1;
                getData();
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more asks for whatever page the counter currently holds.
                getData();
            }
        });
    }

    private void getData() {
        FoundHttp.get().queryMyDynamic(mUserId, page, new Bean01Callback<UserInfoScanBean>() {
            @Override
            public void onSuccess(UserInfoScanBean userInfoScanBean) {
                List<UserInfoScanBean.DataBean.ListBean> list = userInfoScanBean.data.list;
                // Page 1 replaces the list and always moves the counter to 2, even when the list
                // is empty.
                if (page == 1) {
                    mAdapter.setNewData(list);
                    page++;
                    mRefreshLayout.finishRefreshing();
                    mRefreshLayout.finishLoadmore();
                } else {
                    // Later pages are appended only when non-empty. For example, an empty page 3
                    // leaves the counter at 3, so the next load-more asks for page 3 again and a
                    // "no more data" toast is shown.
                    if (list != null && list.size() != 0) {
                        mAdapter.appendData(list);
                        page++;
                    } else {
                        showOneToast(ResUtil.getString(R.string.meiyougengduoshuju));
                    }
                    mRefreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // On failure the page counter is unchanged, so the next attempt repeats the same
                // page.
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
            }
        });

    }

    @OnClick(R.id.head_img)
    public void onClick() {

    }

    @OnClick({R.id.head_img, R.id.open_tv, R.id.save_tv,R.id.association_ll, R.id.attention_ll, R.id.fends_ll,})
    public void onClick(View view) {
        // Dispatches the header taps by view id; each list entry below passes mUserId under the
        // "UserId" key.
        switch (view.getId()) {
            case R.id.association_ll:
                Intent mIntent1 = new Intent(this, AssociationActivity.class);
                mIntent1.putExtra("UserId",mUserId);
                startActivity(mIntent1);
                break;
            case R.id.attention_ll://关注
                Intent mIntent2 = new Intent(this, FansAttendListActivity.class);
                // type 2 opens the list from the following entry and type 1 (below) opens it from
                // the fans entry.
                mIntent2.putExtra("type",2);
                mIntent2.putExtra("UserId",mUserId);
                startActivity(mIntent2);
                break;
            case R.id.fends_ll: //粉丝
                Intent mIntent3 = new Intent(this, FansAttendListActivity.class);
                mIntent3.putExtra("type",1);
                mIntent3.putExtra("UserId",mUserId);
                startActivity(mIntent3);
                break;
            case R.id.head_img://头像
                // The avatar opens full-size only after the profile has loaded and its image URL
                // is known.
                if (mData != null) {
                    startActivity(MyImgLookActivity.newIntent(this,mData.headImgUrl));
                }
                break;
            case R.id.open_tv://展开
                // Collapsed shows one line ending in an ellipsis; expanded removes both the
                // ellipsis and the one-line limit. open_tv's label and isMore switch together.
                if (isMore) {
                    //收起为一行
                    mContextTv.setEllipsize(TextUtils.TruncateAt.END);
                    mContextTv.setLines(1);
                    mOpenTv.setText(getResources().getString(R.string.zhankai));
                    isMore = false;
                }
                //显示全部
                else {
                    isMore = true;
                    mContextTv.setEllipsize(null);
                    mContextTv.setSingleLine(false);
                    mOpenTv.setText(getResources().getString(R.string.yingcan));
                }
                break;
            case R.id.save_tv://关注 / 取消关注
                save();
                break;
        }
    }

    /**
     * 添加 取消关注
     */
    private void save() {
        // Nothing can be done until the profile has loaded.
        if (mData == null) {
            return;
        }

        int attentionType = -1;
        //关注取消状态 0 则为未关注 1则为已关注
        if (mData.attentionStatus == 0){
            // attentionStatus 0 sends type 1 (follow) and attentionStatus 1 sends type 2
            // (unfollow), each with its own waiting dialog.
            attentionType = 1;
            showWaitingDialog("关注中...",true);
        }else if (mData.attentionStatus == 1){
            attentionType = 2;
            showWaitingDialog("取消中...",true);
        }
        // The request targets the userId from the loaded profile, not the Intent's mUserId.
        FoundHttp.get().addAttention(mData.userId, attentionType, new Bean01Callback<AddAttentionBean>() {
            @Override
            public void onSuccess(AddAttentionBean baseBean) {
                // attentionStatus is not flipped locally. Instead, a refresh reloads the profile,
                // which updates the button label and the counts.
                dismissWaitingDialog();
                //重新请求
                mRefreshLayout.startRefresh();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // On failure the toast shows the server's message and mData is left unchanged.
                showOneToast(message);
                dismissWaitingDialog();
            }
        });
    }
}
