/*
 * Shows system messages in a vertical list with pull-to-refresh. onCreate sets up the title bar
 * and list, and the list setup ends by starting a refresh. That refresh's listener calls getData,
 * which sets the page counter and calls initData to query the server. The callback turns each
 * returned message into a SystemMessageBean holding its send time and record. It then uses page to
 * decide whether to replace or extend the list, and every outcome, success or failure, stops the
 * refresh or load-more indicator.
 */
package cn.ralvefen.zhihuijianshenfang.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.mine.MineHttp;
import cn.ralvefen.zhihuijianshenfang.mine.adapter.SystemMessageAdapter;
import cn.ralvefen.zhihuijianshenfang.mine.bean.SystemMessageBean;
import cn.ralvefen.zhihuijianshenfang.mine.bean.SystemMsgBean;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.rv_system_message)
    RecyclerView mRvSystemMessage;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;

    private SystemMessageAdapter mSystemMessageAdapter;
    /**
     * Page counter set by getData: 1 for a pull-down refresh, one more than before for a
     * load-more. The query itself takes no page number, so here it only decides whether results
     * replace or extend the list.
     */
    private int page;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_system_message;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        // The first query is not issued directly here: initRecyclerView calls initRefresh, whose
        // startRefresh triggers the listener's onRefresh.
        initRecyclerView();
    }

    private void initData() {
        MineHttp.get().querySystemMsg(new Bean01Callback<SystemMsgBean>() {
            @Override
            public void onSuccess(SystemMsgBean systemMsgBean) {
                List<SystemMessageBean> mList = new ArrayList<>();
                // When the response carries no data, the else branch still stops both indicators
                // so neither spinner is left running.
                if (systemMsgBean.data != null) {
                    for (int i = 0; i < systemMsgBean.data.msgList.size(); i++) {
                        SystemMessageBean systemMessageBean = new SystemMessageBean(systemMsgBean.data.msgList.get(i).sendTime, systemMsgBean.data.msgList.get(i).record);
                        mList.add(systemMessageBean);
                    }
                    // Page 1 replaces the adapter's contents, so a refresh drops the messages
                    // shown before; other pages append, and an empty later page only shows the
                    // no-more-data toast.
                    if (page == 1) {
                        mSystemMessageAdapter.setNewData(mList);
                        mRefreshLayout.finishRefreshing();
                    } else {
                        if (mList == null || mList.size() == 0) {
                            showOneToast(R.string.meiyougengduoshuju);
                        } else {
                            mSystemMessageAdapter.appendData(mList);
                        }
                        mRefreshLayout.finishLoadmore();
                    }
                } else {
                    mRefreshLayout.finishRefreshing();
                    mRefreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
            }
        });
    }

    private void initTitleBar() {
        mTitlebar.leftExit(this);
    }

    private void initRecyclerView() {
        mSystemMessageAdapter = new SystemMessageAdapter();
        mRvSystemMessage.setLayoutManager(new LinearLayoutManager(this.getActivity(), LinearLayoutManager.VERTICAL, false));
        mRvSystemMessage.setAdapter(mSystemMessageAdapter);
        EmptyRecyclerView.bind(mRvSystemMessage, mEmptyView);

        //设置刷新
        initRefresh();

    }

    private void initRefresh() {
        ProgressLayout mProgressLayout = new ProgressLayout(this.getActivity());
        mProgressLayout.setColorSchemeResources(R.color.color_ff3600);
        mRefreshLayout.setHeaderView(mProgressLayout);
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setEnableOverScroll(false);
        // Load-more is switched off, so the onLoadMore branch below and the append branch in
        // initData take effect only if it is enabled.
        mRefreshLayout.setEnableLoadmore(false);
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
        // Triggers onRefresh from code, so the first page loads as soon as the screen opens.
        mRefreshLayout.startRefresh();
    }

    private void getData(boolean isPullDown) {
        // The pre-increment bumps page and assigns that same value back, e.g. page 1 becomes 2 on
        // load-more; a pull-down always resets it to 1.
        page = isPullDown ? 1 : ++page;
        initData();
    }

}
