/*
 * Shows one group's detail page: a header with the group's name, address, member count, post count
 * and banner, a horizontal strip of members, and a paged, pull-to-refresh list of posts. onCreate
 * reads the group id, builds both lists, and ends in initRefresh, whose startRefresh leads to
 * onRefresh. onRefresh resets page to 1, then calls getData for posts and initData for the header
 * and members. Load-more calls only getData, which shares page with refresh and advances it only
 * after a non-empty response. Following the group or a poster re-runs the whole refresh on
 * success, while a like is patched into the list item locally.
 */
package cn.ralvefen.zhihuijianshenfang.found.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import cn.ralvefen.zhihuijianshenfang.base.BaseBean;
import cn.ralvefen.zhihuijianshenfang.found.FoundHttp;
import cn.ralvefen.zhihuijianshenfang.found.adapter.AssMemberAdapter;
import cn.ralvefen.zhihuijianshenfang.found.adapter.AttentionAdapter;
import cn.ralvefen.zhihuijianshenfang.found.bean.AddAttentionBean;
import cn.ralvefen.zhihuijianshenfang.found.bean.AssDeBean;
import cn.ralvefen.zhihuijianshenfang.found.bean.FindDynamicBean;
import cn.ralvefen.zhihuijianshenfang.found.widget.ReportDialog;
import cn.ralvefen.zhihuijianshenfang.main.activity.UserInfoScanActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.List;

/**
 * 社群
 */
public class AssociationDetailsActivity extends BaseActivity {


    @BindView(R.id.tb_association)
    TitleBar mTbAssociation;
    @BindView(R.id.banner)
    ImageView mBanner;
    @BindView(R.id.tv_site)
    TextView mTvSite;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.tv_people_num)
    TextView mTvPeopleNum;
    @BindView(R.id.rv_member)
    RecyclerView mRvMember;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.tv_comment_num)
    TextView mTvCommentNum;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.rv_dynamic_state)
    RecyclerView mRvDynamicState;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    /**
     * Read from the "storeGroupId" extra and passed to every group request, to the member list
     * screen and to the follow call.
     */
    private String mStoreGroupId;
    private AssMemberAdapter mMemberAdapter;
    /**
     * Next page number to request; refresh sets it to 1 and getData raises it only after a
     * non-empty page.
     */
    private int page;
    private AttentionAdapter mAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_association_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initTitleBar and initMemberRecycler run before initRecyclerView, because the refresh
        // started there leads to requests that use mStoreGroupId and mMemberAdapter.
        initTitleBar();
        initMemberRecycler();
        initRecyclerView();
    }

    private void initTitleBar() {
        mStoreGroupId = getIntent().getStringExtra("storeGroupId");
        mTbAssociation.leftExit(this);
    }

    /**
     * Besides filling the header, installs the follow button's listener, which captures this
     * response's data; each refresh calls initView again, so the listener sees fresh status.
     */
    private void initView(final AssDeBean.DataBean data) {
        mTvSite.setText(data.groupDetail.groupName);
        mTvShopName.setText(data.groupDetail.groupAddr);
        mTvPeopleNum.setText(String.format(getResources()
                .getString(R.string.chengyuankuohao), data.memberTotal));
        mTvCommentNum.setText(String.format(getResources().getString(R.string.dongtai_), data.groupDetail.dyNum));
        Glide.with(this)
                .load(data.groupDetail.groupImg)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(mBanner);
        // Status 0 shows the follow label and 1 the cancel label; any other value leaves the label
        // as it was.
        if (data.groupDetail.attentionStatus == 0) {
            mTbAssociation.rightText.setText("关注");
        } else if (data.groupDetail.attentionStatus == 1) {
            mTbAssociation.rightText.setText("取消");
        }
        mTbAssociation.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 asks the server to follow and 2 to unfollow, the same codes as for
                // posters below.
                int type = -1;
                if (data.groupDetail.attentionStatus == 0) {
                    type = 1;
                    showWaitingDialog("关注中...", true);
                } else if (data.groupDetail.attentionStatus == 1) {
                    type = 2;
                    showWaitingDialog("取消中...", true);
                }
                FoundHttp.get().attendGroup(mStoreGroupId, type, new Bean01Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        dismissWaitingDialog();
                        // Reloads posts, header and members, so the button label comes from the
                        // server's new status.
                        mRefreshLayout.startRefresh();
                    }

                    @Override
                    public void onFailure(String msg, Throwable throwable) {
                        showOneToast(msg);
                        dismissWaitingDialog();
                    }
                });
            }
        });
    }

    private void initData() {
        // On failure nothing changes, so the header and member strip keep whatever they showed
        // before.
        FoundHttp.get().queryGroupDetail(mStoreGroupId, new Bean01Callback<AssDeBean>() {
            @Override
            public void onSuccess(AssDeBean assDeBean) {
                AssDeBean.DataBean data = assDeBean.data;
                initView(data);
                List<AssDeBean.DataBean.GroupMembersBean> members = data.groupMembers;
                // Replaces the member strip with this response's members rather than appending.
                mMemberAdapter.setNewData(members);
            }

            @Override
            public void onFailure(String msg, Throwable throwable) {

            }
        });
    }

    private void initMemberRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        mRvMember.setLayoutManager(layoutManager);
        mMemberAdapter = new AssMemberAdapter(this);
        mRvMember.setAdapter(mMemberAdapter);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRvDynamicState.setLayoutManager(layoutManager);
        mAdapter = new AttentionAdapter(getActivity());
        mRvDynamicState.setAdapter(mAdapter);
        // With nested scrolling off, this list does not send its scroll gestures to its parent as
        // nested scrolls.
        mRvDynamicState.setNestedScrollingEnabled(false);
        EmptyRecyclerView.bind(mRvDynamicState, mEmptyView);
        initRefresh();
        mAdapter.setCallback(new AttentionAdapter.callback() {
            @Override
            public void onClickReport(int position) {
                // The item's publishId is handed to the report dialog, which forwards it to
                // ReportActivity under the "dynamicId" key.
                final int dynamicId = mAdapter.getItem(position).publishId;
                showReportDialog(dynamicId);
            }

            @Override
            public void attention(int position) {
                final FindDynamicBean.DataBean.ListBean item = mAdapter.getItem(position);
                int type = -1;
                if (item.attentionStatus == 0) {//1：操作关注, 2:操作取关
                    type = 1;
                    showWaitingDialog("关注中...", true);
                } else if (item.attentionStatus == 1) {
                    type = 2;
                    showWaitingDialog("取消中...", true);
                }
                // Follow state is keyed by publishId, the poster; a full refresh on success
                // updates every post by that poster, and notifyDataSetChanged redraws the current
                // items meanwhile.
                FoundHttp.get().addAttention(item.publishId, type, new Bean01Callback<AddAttentionBean>() {
                    @Override
                    public void onSuccess(AddAttentionBean addAttentionBean) {
                        mRefreshLayout.startRefresh();
                        mAdapter.notifyDataSetChanged();
                        dismissWaitingDialog();
                    }

                    @Override
                    public void onFailure(String msg, Throwable throwable) {
                        showOneToast(msg);
                        dismissWaitingDialog();
                    }
                });
            }

            @Override
            public void like(int position) {
                final FindDynamicBean.DataBean.ListBean item = mAdapter.getItem(position);
                int type = -1;
                // Type 1 likes and type 2 removes the like; the request is keyed by dynamicId, the
                // post itself.
                if (item.dzStatus == 0) {//1：操作点赞, 2:操作取消点赞
                    type = 1;
                    showWaitingDialog("点赞中...", true);
                } else if (item.dzStatus == 1) {
                    type = 2;
                    showWaitingDialog("取消中...", true);
                }
                FoundHttp.get().like(item.dynamicId, type, new Bean01Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        dismissWaitingDialog();
                        // The server call succeeded, so the item is toggled locally with no
                        // reload, keeping the scroll position; a dzCount of "4" with dzStatus 0
                        // becomes "5" with dzStatus 1.
                        if (item.dzStatus == 0) {
                            item.dzStatus = 1;
                            item.dzCount = (Integer.valueOf(item.dzCount) + 1) + "";
                        } else if (item.dzStatus == 1) {
                            item.dzStatus = 0;
                            item.dzCount = (Integer.valueOf(item.dzCount) - 1) + "";
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String msg, Throwable throwable) {
                        showOneToast(msg);
                        dismissWaitingDialog();
                    }
                });
            }

            @Override
            public void shopMore() {
                startActivity(StoresCommunityActivity.class);
            }

            @Override
            public void shopAttention(int position) {
                // Opens a new instance of this same screen for the group the post belongs to,
                // stacked above the current one.
                Intent intent = new Intent(getActivity(), AssociationDetailsActivity.class);
                intent.putExtra("storeGroupId", mAdapter.getItem(position).socialGroupId);
                startActivity(intent);
            }

            @Override
            public void dynamicDetails(int position) {
                // Does the same as tapping the whole row below: opens the post's details with both
                // its dynamicId and its publishId.
                Intent intent = new Intent(getActivity(), MemberDynamicDetailsActivity.class);
                int dynamicId = mAdapter.getItem(position).dynamicId;
                intent.putExtra("dynamicId", dynamicId);
                intent.putExtra("publishId", mAdapter.getItem(position).publishId);
                startActivity(intent);
            }

            @Override
            public void imgClick(int position) {
                // Opens the poster's profile, passing publishId as the user id.
                Intent intent = new Intent(AssociationDetailsActivity.this, UserInfoScanActivity.class);
                intent.putExtra("userId", mAdapter.getItem(position).publishId);
                startActivity(intent);
            }
        });
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                Intent intent = new Intent(getActivity(), MemberDynamicDetailsActivity.class);
                int dynamicId = mAdapter.getItem(position).dynamicId;
                intent.putExtra("dynamicId", dynamicId);
                intent.putExtra("publishId", mAdapter.getItem(position).publishId);
                startActivity(intent);
            }
        });
    }

    private void showReportDialog(final int dynamicId) {
        ReportDialog dialog = new ReportDialog(getActivity());
        dialog.setCallback(new ReportDialog.callback() {
            @Override
            public void onClickReport() {
                Intent intent = new Intent(getActivity(), ReportActivity.class);
                intent.putExtra("dynamicId", dynamicId);
                startActivity(intent);
            }
        });
        dialog.show();
    }

    private void initRefresh() {
        // Sets up the refresh layout's header style and gestures before the first load starts.
        ProgressLayout mProgressLayout = new ProgressLayout(getActivity());
        mProgressLayout.setColorSchemeResources(R.color.color_EF611E);
        mRefreshLayout.setHeaderView(mProgressLayout);
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setEnableOverScroll(false);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // page is reset before getData, so the request asks for page 1 and the success
                // branch replaces rather than appends.
                page = 1;
                getData();
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getData();
            }
        });
        // Starts the first load; onRefresh fetches both the posts and the group details.
        mRefreshLayout.startRefresh();
    }


    private void getData() {
        FoundHttp.get().queryDyList("", mStoreGroupId, page, new Bean01Callback<FindDynamicBean>() {
            @Override
            public void onSuccess(FindDynamicBean findDynamicBean) {
                List<FindDynamicBean.DataBean.ListBean> list = findDynamicBean.data.list;
                // Page 1 replaces the list even when it is empty or null, and stops both
                // indicators because either gesture may have sent it. If page 1 comes back empty,
                // page stays 1, so a later load-more again takes this branch and replaces the
                // list.
                if (page == 1) {
                    mAdapter.setNewData(list);
                    if (list != null && list.size() != 0)
                        page++;
                    mRefreshLayout.finishRefreshing();
                    mRefreshLayout.finishLoadmore();
                } else {
                    // Later pages are appended and page advances only when non-empty: 10 items on
                    // page 2 gives page 3; an empty page 3 shows the string resource as a toast
                    // and keeps page at 3.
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
            public void onFailure(String msg, Throwable throwable) {
                // page is left unchanged, so the next refresh or load-more asks for the same page
                // again.
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
                showOneToast(msg);
            }
        });
    }

    /**
     * Bound to the iv_more view; opens the full member list with the group id as "topicId" and
     * type 2.
     */
    @OnClick(R.id.iv_more)
    public void onClick() {
        Intent intent = new Intent(this, MemberListActivity.class);
        intent.putExtra("topicId", mStoreGroupId);
        intent.putExtra("type", 2);
        startActivity(intent);
    }
}
