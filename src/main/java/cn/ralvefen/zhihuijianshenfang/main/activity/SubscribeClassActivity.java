/*
 * Shows a pull-to-refresh list of booked classes for an id passed in the launch Intent. onCreate
 * reads the id and fails at once if it is missing, then sets up the title bar and then the list.
 * The list setup ends by starting a refresh, and the refresh makes the first request through
 * MainHttp.getCoachMyClass. Each response replaces the adapter's whole list. The adapter's row
 * callbacks open the phone dialer or a chat conversation for the tapped item.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.main.MainHttp;
import cn.ralvefen.zhihuijianshenfang.main.adapter.SubscribeClassAdapter;
import cn.ralvefen.zhihuijianshenfang.main.bean.CoachMyClass;

import com.ralvefen.dlcrongcloudlibrary.tool.DLCIMKitTools;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

/**
 * 已预约的课程
 */

public class SubscribeClassActivity extends BaseActivity {

    /**
     * The key shared by newIntent and resolveIntent; the id arrives only if both sides use it.
     */
    private static final String EXTRA_ID = "extra_id";
    @BindView(R.id.TitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefresh;

    private SubscribeClassAdapter mAdapter;
    private int page;
    private int mId;

    /**
     * The supported way to launch this screen, because resolveIntent rejects an Intent that lacks
     * this extra.
     */
    public static Intent newIntent(Context context, int id) {
        Intent mIntent = new Intent(context, SubscribeClassActivity.class);
        mIntent.putExtra(EXTRA_ID, id);
        return mIntent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_subscribe_class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resolveIntent();
        initTitleBar();
        initRecyclerView();
    }

    private void resolveIntent() {
        // -1 is the default and doubles as the "missing" marker, so a caller cannot pass -1 as a
        // real id.
        mId = getIntent().getIntExtra(EXTRA_ID, -1);
        if (mId == -1) {
            throw new RuntimeException("请使用newIntent跳转SubscribeClassActivity");
        }
    }

    private void initTitleBar() {
        mTitleBar.leftExit(this);
    }

    private void initRecyclerView() {
        // A vertical, non-reversed list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new SubscribeClassAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // Shows the empty view in place of the list whenever the adapter holds no items.
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
        // Must run after the adapter is set: initRefresh starts a refresh at once, and its
        // response writes into mAdapter.
        initRefresh();
        mAdapter.setCallBack(new SubscribeClassAdapter.CallBack() {
            @Override
            public void callPhone(int position) {
                // Callbacks pass an adapter position, which is resolved to the row's data here at
                // tap time.
                CoachMyClass.DataBean dataBean = mAdapter.getItem(position);
                SubscribeClassActivity.makePhone(dataBean.phone, SubscribeClassActivity.this);
            }

            @Override
            public void IM(int position) {
                CoachMyClass.DataBean dataBean = mAdapter.getItem(position);
                // A conversation opens only when the row has a chat id; otherwise the tap does
                // nothing.
                if (!TextUtils.isEmpty(dataBean.rongCloudId)){
                    DLCIMKitTools.getInstance(SubscribeClassActivity.this).startConversation(1,dataBean.rongCloudId,dataBean.nickname);
                }
            }
        });
    }

    /**
     * 打开拨号界面
     */
    public static void makePhone(final String phoneNumber, final Context context) {
        // For example, phone "12345" becomes the Uri "tel:12345". ACTION_DIAL only fills in the
        // dialer and leaves the user to place the call.
        Uri uri = Uri.parse("tel:" + phoneNumber);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(uri);
        context.startActivity(intent);
    }


    private void initRefresh() {
        // The header spinner is coloured with the app's accent colour resource.
        ProgressLayout mProgressLayout = new ProgressLayout(getActivity());
        mProgressLayout.setColorSchemeResources(R.color.color_EF611E);
        mRefresh.setHeaderView(mProgressLayout);
        mRefresh.setFloatRefresh(true);
        mRefresh.setEnableOverScroll(false);
        // getCoachMyClass returns the whole list at once, so there is nothing further to load.
        mRefresh.setEnableLoadmore(false);
        mRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Each pull reloads the whole list for mId through getData.
                page = 1;
                getData();

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getData();
            }
        });
        // Shows the header and fires onRefresh, and that refresh performs the screen's first load.
        mRefresh.startRefresh();
    }

    private void getData() {
        MainHttp.get().getCoachMyClass(mId, new Bean01Callback<CoachMyClass>() {
            @Override
            public void onSuccess(CoachMyClass coachMyClass) {
                // The spinner is stopped on both outcomes. On failure the rows already shown stay
                // in place.
                mRefresh.finishRefreshing();
                // setNewData replaces the rows rather than appending, so a refresh never
                // duplicates entries.
                mAdapter.setNewData(coachMyClass.data);
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                mRefresh.finishRefreshing();
            }
        });
    }
}
