/*
 * Shows a paged list of topics that can be followed, unfollowed or opened. initRecyclerView
 * connects the adapter, empty view and refresh layout. onResume starts a refresh, which sets page
 * to 1. getData then fetches the page named by page from FoundHttp, and load-more calls it too.
 * page is shared by the refresh listener and getData's callback, and it advances only after a
 * non-empty response. A follow change edits the row in place instead of reloading.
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
import cn.ralvefen.zhihuijianshenfang.base.BaseBean;
import cn.ralvefen.zhihuijianshenfang.found.FoundHttp;
import cn.ralvefen.zhihuijianshenfang.found.adapter.AllTopicsAdapter;
import cn.ralvefen.zhihuijianshenfang.found.bean.AllTopicsBean;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.List;

/**
 * Description :话题全部话题
 */
public class AllTopicsActivity extends BaseActivity {
    @BindView(R.id.tb_all_topics)
    TitleBar mTbAllTopics;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.rv_all_topics)
    RecyclerView mRvAllTopics;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;

    /**
     * Next page to request. It stays put after an empty or failed load, so the next load-more asks
     * for the same page again.
     */
    private int page;
    private AllTopicsAdapter mAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_all_topics;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        initRecyclerView();
    }

    /**
     * Runs each time the activity comes to the foreground, so the list reloads from page 1 after
     * returning from TopicDetailsActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mRefreshLayout.startRefresh();
    }

    private void initTitleBar() {
        mTbAllTopics.leftExit(this);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvAllTopics.setLayoutManager(manager);
        mAdapter = new AllTopicsAdapter(getActivity());
        mRvAllTopics.setAdapter(mAdapter);

        EmptyRecyclerView.bind(mRvAllTopics, mEmptyView);

        initRefresh();

        //关注/取消关注
        mAdapter.setCallBack(new AllTopicsAdapter.CallBack() {
            // Status 0 sends type 1 and status 1 sends type 2, each with its own waiting dialog.
            // item is final so that the callback below edits the object that getItem returned.
            @Override
            public void callBack(int position) {
                final AllTopicsBean.DataBean.ListBean item = mAdapter.getItem(position);
                int type = -1;
                if (item.attentionStatus == 0) {
                    type = 1;
                    showWaitingDialog("关注中...", true);
                } else if (item.attentionStatus == 1) {
                    type = 2;
                    showWaitingDialog("取消中...", true);
                }
                FoundHttp.get().attendTopic(item.topicId, type, new Bean01Callback<BaseBean>() {
                    // Success flips the status, 0 to 1 or 1 to 0, and redraws the list without a
                    // new request, so page stays as it was.
                    @Override
                    public void onSuccess(BaseBean bean) {
                        dismissWaitingDialog();
                        if (item.attentionStatus == 0) {
                            item.attentionStatus = 1;
                        } else if (item.attentionStatus == 1) {
                            item.attentionStatus = 0;
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    // On failure the status is left unchanged, so the row keeps its old state.
                    @Override
                    public void onFailure(String message, Throwable tr) {
                        showOneToast(message);
                        dismissWaitingDialog();
                    }
                });
            }
        });

        //进入话题详情
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            // The detail screen receives the row's topicId under the key "topicId".
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                Intent intent = new Intent(AllTopicsActivity.this, TopicDetailsActivity.class);
                intent.putExtra("topicId", mAdapter.getItem(position).topicId);
                startActivity(intent);
            }
        });
    }

    /**
     * Pull-down restarts at page 1. Load-more reuses whatever page the last non-empty response
     * left behind.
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
    }

    /**
     * Example: a refresh gets 10 items, replaces the list and moves page to 2. A load-more appends
     * page 2 and moves page to 3. An empty page 3 then shows the meiyougengduoshuju string and
     * leaves page at 3.
     */
    private void getData() {
        FoundHttp.get().queryTopicList(page, new Bean01Callback<AllTopicsBean>() {
            @Override
            public void onSuccess(AllTopicsBean allTopicsBean) {
                List<AllTopicsBean.DataBean.ListBean> list = allTopicsBean.data.list;
                // The first page replaces the list even when it is null or empty. An empty first
                // page leaves page at 1, so a later load-more takes this branch again, which is
                // why both indicators stop here.
                if (page == 1) {
                    mAdapter.setNewData(list);
                    if (list != null && list.size() != 0) {
                        page++;
                    }
                    mRefreshLayout.finishRefreshing();
                    mRefreshLayout.finishLoadmore();
                } else {
                    if (list != null && list.size() != 0) {
                        mAdapter.appendData(list);
                        page++;
                    } else {
                        showOneToast(ResUtil.getString(R.string.meiyougengduoshuju));
                    }
                    mRefreshLayout.finishLoadmore();
                }
            }

            // Both indicators stop because either gesture may have sent the request. page is
            // unchanged, so a retry repeats the same page.
            @Override
            public void onFailure(String message, Throwable tr) {
                showOneToast(message);
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
            }
        });
    }
}
