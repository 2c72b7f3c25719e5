/*
 * Lists the user's private coaching classes, loading pages of 20 from MineHttp.queryMyPrivateClass
 * with the same paging as a pull-to-refresh layout: a refresh resets the page to 1 and load-more
 * fetches the current page. From each row in CoachAdapter the user can dial the coach, open a chat
 * through DLCIMKitTools, or book a session in MakeAppointmentActivity. The list reloads from page
 * 1 when it is first set up and again each time the fragment resumes, so a return from booking
 * shows fresh data.
 */
package cn.ralvefen.zhihuijianshenfang.mine.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseFragment;
import cn.ralvefen.zhihuijianshenfang.mine.MineHttp;
import cn.ralvefen.zhihuijianshenfang.mine.activity.MakeAppointmentActivity;
import cn.ralvefen.zhihuijianshenfang.mine.adapter.CoachAdapter;
import cn.ralvefen.zhihuijianshenfang.mine.bean.CoachBean;
import cn.ralvefen.zhihuijianshenfang.mine.bean.MyPrivateClassBean;

import com.ralvefen.dlcrongcloudlibrary.tool.DLCIMKitTools;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;

/**
 * 个人预约私教碎片
 */
public class CoachFragment extends BaseFragment {
    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefresh;
    @BindView(R.id.rv_my_equipment)
    RecyclerView mRvMyEquipment;
    /**
     * Next page number to request. onRefresh sets it to 1, and it only advances after a successful
     * non-empty load.
     */
    private int page;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    private CoachAdapter mAdapter;
    private ArrayList<CoachBean> mBeans;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coash;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 each time the fragment comes back to the front, for example after
        // returning from the booking or dialer screens.
        mRefresh.startRefresh();
    }

    /**
     * 获取我的私教课程列表
     */
    private void getData() {
        mBeans = new ArrayList<>();
        MineHttp.get().queryMyPrivateClass(page,20,new Bean01Callback<MyPrivateClassBean>() {
            @Override
            public void onSuccess(MyPrivateClassBean myPrivateClassBean) {
                // The first page replaces the adapter data, moves page to 2 and closes both
                // indicators.
                if (page == 1) {
                    mAdapter.setNewData(myPrivateClassBean.data.list);
                    page++;
                    mRefresh.finishRefreshing();
                    mRefresh.finishLoadmore();
                } else {
                    // Unlike the first page, a later page is appended only when it has rows. A
                    // null or empty list shows the "no more data" toast and keeps page as it was,
                    // so the next load-more asks for the same page.
                    if (myPrivateClassBean.data.list == null || myPrivateClassBean.data.list.size() == 0) {
                        showOneToast(ResUtil.getString(R.string.meiyougengduoshuju));
                    } else {
                        mAdapter.appendData(myPrivateClassBean.data.list);
                        page++;
                    }
                    mRefresh.finishLoadmore();
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // Shows the server message and closes both indicators, leaving page unchanged for
                // a retry.
                showToast(message);
                mRefresh.finishRefreshing();
                mRefresh.finishLoadmore();
            }
        });
    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        mRvMyEquipment.setLayoutManager(manager);
        mAdapter = new CoachAdapter(getActivity());
        mAdapter.setOnclickListener(new CoachAdapter.onClickListener() {
            @Override
            public void clickPhone(int position) {
                MyPrivateClassBean.DataBean.ListBean item = mAdapter.getItem(position);
                // ACTION_DIAL opens the dialer with the coach's number filled in and leaves
                // placing the call to the user.
                Intent dialIntent =  new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + item.phone));
                startActivity(dialIntent);
            }

            @Override
            public void clickIm(int position) {
                MyPrivateClassBean.DataBean.ListBean item = mAdapter.getItem(position);
                // A row with no chat id does nothing; otherwise a conversation opens titled with
                // the coach's name.
                if (!TextUtils.isEmpty(item.rongCloudId)) {
                    DLCIMKitTools.getInstance(getActivity()).startConversation(1, item.rongCloudId, item.coachName);
                }
            }

            @Override
            public void clickButton(int position) {
                MyPrivateClassBean.DataBean.ListBean item = mAdapter.getItem(position);
                // Passes the class, coach and spsId of the clicked row to the booking screen.
                startActivity(MakeAppointmentActivity.getNewIntent(getActivity(), item.classId,
                                                            item.className, item.coachId, item.spsId));
            }
        });
        mRvMyEquipment.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRvMyEquipment,mEmptyView);
        initRefresh();
    }

    /**
     * 初始化刷新头
     */
    private void initRefresh() {
        final ProgressLayout mProgressLayout = new ProgressLayout(getActivity());
        mProgressLayout.setColorSchemeResources(R.color.color_EF611E);
        mRefresh.setHeaderView(mProgressLayout);
        mRefresh.setFloatRefresh(true);
        mRefresh.setEnableOverScroll(false);
        mRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A pull resets page to 1 so getData takes its replace branch.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getData();
            }
        });
        // Starts the first load once the list and refresh header are ready.
        mRefresh.startRefresh();
    }
}
