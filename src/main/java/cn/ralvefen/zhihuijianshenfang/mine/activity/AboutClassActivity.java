/*
 * Shows the user's booked classes in a paged list with pull-to-refresh and load-more, and lets
 * each row dial the coach, open a chat or cancel the booking. initRefresh ends by starting a
 * refresh, whose listener sets page to 1 and calls getData. getData replaces the list on page 1
 * and appends on later pages, and it moves page forward only after rows arrive. A confirmed cancel
 * calls appointCancel, and its success starts another refresh, so the list reloads from page 1.
 * The page field is shared between the refresh listener and the request callback.
 */
package cn.ralvefen.zhihuijianshenfang.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.login.bean.SimpleBean;
import cn.ralvefen.zhihuijianshenfang.mine.MineHttp;
import cn.ralvefen.zhihuijianshenfang.mine.adapter.AboutClassAdapter;
import cn.ralvefen.zhihuijianshenfang.mine.bean.AppointClassBean;
import cn.ralvefen.zhihuijianshenfang.publicview.PublicDialog;

import com.ralvefen.dlcrongcloudlibrary.tool.DLCIMKitTools;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

/**
 * 关于我的课程
 */
public class AboutClassActivity extends BaseActivity {

    @BindView(R.id.tb_about_class)
    TitleBar mTbAboutClass;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.rv_about_class)
    RecyclerView mRvAboutClass;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefresh;
    /**
     * Created in initRecyclerView; the click handlers and getData read and change rows through it
     * by position.
     */
    private AboutClassAdapter mAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_about_class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTbAboutClass.leftExit(this);
        initRecyclerView();
    }

    /**
     * 刷新请求
     */
    private int page;

    /**
     * Requests 20 rows for the current page. page is 0 until the first refresh sets it to 1, and
     * after each non-empty result it names the next page to fetch. For example, once refresh loads
     * page 1 it becomes 2, so the next load-more asks for page 2.
     */
    private void getData() {
        MineHttp.get().queryAppointClass(page, 20, new Bean01Callback<AppointClassBean>() {
            @Override
            public void onSuccess(AppointClassBean appointClassBean) {
                // Page 1 is the refresh case: the list is replaced rather than extended, and both
                // the refresh and load-more indicators are stopped.
                if (page == 1) {
                    // No data clears the list, so the empty view shows instead of stale rows.
                    mAdapter.setNewData(appointClassBean.data == null ? null : appointClassBean.data.list);
                    page++;
                    mRefresh.finishRefreshing();
                    mRefresh.finishLoadmore();
                } else {
                    // An empty later page is taken as the end of the list. A toast is shown and
                    // page stays the same, so the next load-more asks for that page again.
                    if (appointClassBean.data == null || appointClassBean.data.list.size() == 0) {
                        showOneToast(ResUtil.getString(R.string.meiyougengduoshuju));
                    } else {
                        mAdapter.appendData(appointClassBean.data.list);
                        page++;
                    }
                    mRefresh.finishLoadmore();
                }
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                // page is left unchanged on failure, so pulling again retries the same page; both
                // indicators are stopped because either gesture may have started the request.
                showToast(msg);
                mRefresh.finishRefreshing();
                mRefresh.finishLoadmore();
            }
        });
    }


    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        LinearLayoutManager mGridLayoutManager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
        mRvAboutClass.setLayoutManager(mGridLayoutManager);
        mAdapter = new AboutClassAdapter(getActivity());
        mRvAboutClass.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRvAboutClass, mEmptyView);
        mAdapter.setListener(new AboutClassAdapter.onClickListener() {
            @Override
            public void clickPhone(int position) {
                AppointClassBean.DataBean.ListBean item = mAdapter.getItem(position);

                // ACTION_DIAL opens the dialer with the coach's number filled in; the user still
                // has to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.phone));
                startActivity(intent);
            }

            @Override
            public void clickIm(int position) {
                AppointClassBean.DataBean.ListBean item = mAdapter.getItem(position);
                // Without a chat id there is no conversation to open, so the tap does nothing.
                if (!TextUtils.isEmpty(item.rongCloudId)) {
                    DLCIMKitTools.getInstance(getActivity()).startConversation(1, item.rongCloudId, item.coachName);
                }
            }

            @Override
            public void clickButton(int position) {

                final PublicDialog publicDialog = new PublicDialog(getActivity()) {
                    @Override
                    protected void setSure() {
                        // The row is looked up only when the user confirms, using the position the
                        // dialog was opened for.
                        AppointClassBean.DataBean.ListBean item = mAdapter.getItem(position);

                        // The row's arrangeClassId is sent as the id of the booking to cancel.
                        appointCancel(item.arrangeClassId);
                    }

                    @Override
                    protected void setCancel() {
                    }

                    @Override
                    protected String setMessage() {
                        return "确定要取消该课程？";
                    }
                };
                publicDialog.show();
            }
        });

        initRefresh();
    }

    private void appointCancel(int arrangeClassTimeId) {
        MineHttp.get().appointCancel(String.valueOf(arrangeClassTimeId), new Bean01Callback<SimpleBean>() {
            @Override
            public void onSuccess(SimpleBean simpleBean) {
                // Starting a refresh runs onRefresh, which resets page to 1 and fetches again, so
                // the list shows the server's state after the cancel.
                mRefresh.startRefresh();
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                showToast(msg);
            }
        });
    }

    /**
     * 初始化刷新控件
     */
    private void initRefresh() {
        ProgressLayout mProgressLayout = new ProgressLayout(getActivity());
        mProgressLayout.setColorSchemeResources(R.color.color_EF611E);
        mRefresh.setHeaderView(mProgressLayout);
        // 开启浮动刷新
        mRefresh.setFloatRefresh(true);
        // 关闭越界回弹
        mRefresh.setEnableOverScroll(false);
        mRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Every refresh restarts paging at 1, which makes getData replace the rows rather
                // than append to them.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Load-more uses page as getData left it, which is the page after the last one
                // that returned rows.
                getData();
            }
        });
        // Triggers the first load; until this refresh runs, page is still 0.
        mRefresh.startRefresh();
    }
}
