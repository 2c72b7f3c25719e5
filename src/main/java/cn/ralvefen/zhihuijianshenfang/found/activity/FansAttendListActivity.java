/*
 * Shows a paged list of members for the user and list type passed in the launching intent, with
 * pull-to-refresh, load-more and a follow toggle on each row. Each refresh resets page to 1, and
 * getData then either replaces or appends the adapter data, advancing page only when a non-empty
 * list arrives. A follow toggle sends the new status through FoundHttp and, on success, restarts
 * the refresh so the whole list reloads from the first page. Tapping a row opens that user's
 * profile screen.
 */
package cn.ralvefen.zhihuijianshenfang.found.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.found.FoundHttp;
import cn.ralvefen.zhihuijianshenfang.found.adapter.MemberListAdapter;
import cn.ralvefen.zhihuijianshenfang.found.bean.AddAttentionBean;
import cn.ralvefen.zhihuijianshenfang.found.bean.MemberBean;
import cn.ralvefen.zhihuijianshenfang.found.bean.MemberListBean;
import cn.ralvefen.zhihuijianshenfang.main.activity.UserInfoScanActivity;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

public class FansAttendListActivity extends BaseActivity {


    @BindView(R.id.tb_member_list)
    TitleBar mTbMemberList;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.rv_member_list)
    RecyclerView mRvMemberList;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;


    /**
     * Next page number to request; each refresh sets it to 1, and getData raises it after every
     * non-empty result.
     */
    private int page;
    private ArrayList<MemberListBean> mBeans;
    private MemberListAdapter mAdapter;
    /**
     * mUserId and mType come from the intent extras "UserId" and "type", both -1 when absent, and
     * are passed unchanged to queryFansAttend.
     */
    private int mUserId;
    private int mType;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_member_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRecyclerView();
        initTitleBar();

    }

    private void initTitleBar() {
        mTbMemberList.leftExit(this);

        mUserId = getIntent().getIntExtra("UserId", -1);
        mType = getIntent().getIntExtra("type", -1);

    }

    private void initRecyclerView() {
        // recyclerview
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRvMemberList.setLayoutManager(manager);

        mAdapter = new MemberListAdapter(getActivity());
        mRvMemberList.setAdapter(mAdapter);

        // empty view
        EmptyRecyclerView.bind(mRvMemberList, mEmptyView);

        //refresh view
        initRefresh();

        // Follow button handler: a row status of 0 sends action 1 and a status of 1 sends action
        // 2, each showing its own waiting dialog until the request ends.
        mAdapter.setCallBack(new MemberListAdapter.CallBack() {
            @Override
            public void callBack(int position) {
                MemberBean.DataBean.ListBean concernListBean = mAdapter.getItem(position);
                int t = -1;
                if (concernListBean.attentionStatus == 0) {
                    t = 1;
                    showWaitingDialog("关注中...", true);
                } else if (concernListBean.attentionStatus == 1) {
                    t = 2;
                    showWaitingDialog("取消中...", true);
                }
                FoundHttp.get().addAttention(concernListBean.userId, t, new Bean01Callback<AddAttentionBean>() {
                    @Override
                    public void onSuccess(AddAttentionBean addAttentionBean) {
                        dismissWaitingDialog();
                        // Reloads from page 1 instead of patching the one row, so every row's
                        // status is taken again from the server.
                        mRefreshLayout.startRefresh();
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                        showOneToast(message);
                        dismissWaitingDialog();
                    }
                });
            }
        });

        // A row tap opens UserInfoScanActivity with that row's userId under the extra "userId".
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                Intent intent = new Intent(FansAttendListActivity.this, UserInfoScanActivity.class);
                intent.putExtra("userId", mAdapter.getItem(position).userId);
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化刷新
     */
    private void initRefresh() {
        ProgressLayout mProgressLayout = new ProgressLayout(getActivity());
        mProgressLayout.setColorSchemeResources(R.color.color_EF611E);
        mRefreshLayout.setHeaderView(mProgressLayout);
        //设置属性
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setEnableOverScroll(false);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resetting page makes getData take the replace branch, so a pull drops the rows
                // of earlier pages.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Uses the page left by the last success; after a failed or empty load it is
                // unchanged, so the same page is requested again.
                getData();
            }
        });

        // Starting a refresh here runs onRefresh, which performs the first load, so no separate
        // initial fetch is made.
        mRefreshLayout.startRefresh();
    }

    private void getData() {
        FoundHttp.get().queryFansAttend(mUserId, mType, page, new Bean01Callback<MemberBean>() {
            @Override
            public void onSuccess(MemberBean memberBean) {
                List<MemberBean.DataBean.ListBean> list;
                list = memberBean.data.list;
                // Example: the first page returns 10 rows, so page becomes 2; a load-more
                // returning 5 appends them and page becomes 3; a later empty load-more shows a
                // toast and leaves page at 3. If the first page is empty, page stays 1 and the
                // next load-more also replaces the data.
                if (page == 1) {
                    mAdapter.setNewData(list);
                    if (list != null && list.size() != 0)
                        page++;
                    // Both indicators are finished here because a load-more made while page is
                    // still 1 also ends in this branch.
                    mRefreshLayout.finishRefreshing();
                    mRefreshLayout.finishLoadmore();
                } else {
                    if (list == null || list.size() == 0) {
                        showOneToast(ResUtil.getString(R.string.meiyougengduoshuju));
                    } else {
                        mAdapter.appendData(list);
                        page++;
                    }
                    mRefreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // Ends whichever indicator is running; the page number is left as it was, so the
                // next attempt repeats the same page.
                mRefreshLayout.finishLoadmore();
                mRefreshLayout.finishRefreshing();
            }
        });
    }
}
