/*
 * onCreate reads the extras, sets the title, wires the list, empty view and refresh layout, then
 * starts a refresh. Pull-to-refresh and load-more both go through getData, which reads and
 * advances the shared page counter. A follow tap calls addAttention and, on success, refreshes
 * again from page 1. Tapping a row opens that user's info screen.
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
import cn.ralvefen.zhihuijianshenfang.main.activity.UserInfoScanActivity;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.List;

/**
 * 成员列表：话题（type 1）、社群（type 2）的成员或动态的点赞用户（type 3），id 在 "topicId" 里。
 * 下拉刷新第 1 页，上拉加载下一页，每行的按钮关注或取消关注该成员。
 */
public class MemberListActivity extends BaseActivity {

    @BindView(R.id.tb_member_list)
    TitleBar mTbMemberList;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.rv_member_list)
    RecyclerView mRvMemberList;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;

    /**
     * The next page to request: refresh resets it to 1, and it advances only after a non-empty
     * page.
     */
    private int page;
    private MemberListAdapter mAdapter;
    private String mTopicId;
    private int mType;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_member_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        initRecyclerView();
    }

    private void initTitleBar() {
        mTbMemberList.leftExit(this);
        mTopicId = getIntent().getStringExtra("topicId");
        // When the extra is absent, type is 1. Any value other than 2 or 3 gets the topic title
        // but is still sent unchanged as mType in every list request.
        mType = getIntent().getIntExtra("type", 1);
        switch (mType) {
            case 2:
                mTbMemberList.setTitle("社群成员");
                break;
            case 3:
                mTbMemberList.setTitle("点赞的人");
                break;
            default:
                mTbMemberList.setTitle("话题成员");
                break;
        }
    }

    private void initRecyclerView() {
        mRvMemberList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new MemberListAdapter(getActivity());
        mRvMemberList.setAdapter(mAdapter);
        // bind reads the adapter set on the line before, so it must come after setAdapter; with no
        // adapter it would only show the empty view and never update it.
        EmptyRecyclerView.bind(mRvMemberList, mEmptyView);

        mAdapter.setCallBack(new MemberListAdapter.CallBack() {
            @Override
            public void callBack(int position) {
                // The row is looked up by position in the adapter's current data, so this reflects
                // the latest refresh.
                MemberBean.DataBean.ListBean member = mAdapter.getItem(position);
                // Status 0 sends 1 (follow), status 1 sends 2 (cancel).
                int t;
                if (member.attentionStatus == 0) {
                    t = 1;
                    showWaitingDialog("关注中...", true);
                } else {
                    t = 2;
                    showWaitingDialog("取消中...", true);
                }
                // The waiting dialog is dismissed on both outcomes; on failure nothing is
                // reloaded, so the row keeps its old follow state.
                FoundHttp.get().addAttention(member.userId, t, new Bean01Callback<AddAttentionBean>() {
                    @Override
                    public void onSuccess(AddAttentionBean addAttentionBean) {
                        dismissWaitingDialog();
                        // Reloads from page 1 so every row's follow state comes from the server.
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

        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                Intent intent = new Intent(getActivity(), UserInfoScanActivity.class);
                // userId is an int, so it goes into the intent as an int extra.
                intent.putExtra("userId", mAdapter.getItem(position).userId);
                startActivity(intent);
            }
        });

        // Set up last because startRefresh leads to getData, which needs mAdapter already created.
        initRefresh();
    }

    /**
     * 初始化刷新
     */
    private void initRefresh() {
        ProgressLayout mProgressLayout = new ProgressLayout(getActivity());
        mProgressLayout.setColorSchemeResources(R.color.color_EF611E);
        mRefreshLayout.setHeaderView(mProgressLayout);
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setEnableOverScroll(false);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getData();
            }
        });
        // Triggers onRefresh, so the first page loads as soon as the screen opens, with page reset
        // to 1.
        mRefreshLayout.startRefresh();
    }

    private void getData() {
        // Asks for 20 rows of the current page; the callback chooses between replacing and
        // appending by the value of page when the answer arrives.
        FoundHttp.get().queryTopicMemberList(mType, mTopicId, page, 20, new Bean01Callback<MemberBean>() {
            @Override
            public void onSuccess(MemberBean memberBean) {
                List<MemberBean.DataBean.ListBean> list = memberBean.data.list;
                if (page == 1) {
                    // Page 1 replaces the whole list, so an empty first page clears the adapter
                    // and the empty view appears. page moves to 2 only when rows came back;
                    // otherwise the next load-more asks for page 1 again.
                    mAdapter.setNewData(list);
                    if (list != null && list.size() != 0) {
                        page++;
                    }
                    // Both indicators are stopped because a page-1 answer can come from a refresh
                    // or from a load-more made after an empty first page.
                    mRefreshLayout.finishRefreshing();
                    mRefreshLayout.finishLoadmore();
                } else {
                    // An empty later page leaves page unchanged, so each further pull asks for the
                    // same page again and shows the no-more-data toast.
                    if (list == null || list.size() == 0) {
                        showOneToast(ResUtil.getString(R.string.meiyougengduoshuju));
                    } else {
                        mAdapter.appendData(list);
                        // After pages 1 and 2 both return rows, page is 3.
                        page++;
                    }
                    mRefreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // Failure leaves page unchanged, so the next refresh or load-more retries the same
                // page.
                showOneToast(message);
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
            }
        });
    }
}
