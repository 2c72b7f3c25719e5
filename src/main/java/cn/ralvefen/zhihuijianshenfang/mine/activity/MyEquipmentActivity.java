/*
 * Lists the user's devices in a pull-to-refresh list. initRefresh starts a refresh, whose listener
 * sets page to 1 and calls getData. getData fetches all devices from MineHttp in one request,
 * without a page number, and maps each entry's deviceName and deviceNo into an EquipmentBean for
 * the adapter. Load-more is switched off on the refresh layout, so each refresh replaces the whole
 * list.
 */
package cn.ralvefen.zhihuijianshenfang.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.mine.MineHttp;
import cn.ralvefen.zhihuijianshenfang.mine.adapter.EquipmentAdapter;
import cn.ralvefen.zhihuijianshenfang.mine.bean.EquipmentBean;
import cn.ralvefen.zhihuijianshenfang.mine.bean.MyDeviceBean;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;

/**
 * @描述-描述 我的设备
 */

public class MyEquipmentActivity extends BaseActivity {
    @BindView(R.id.tb_my_equipment)
    TitleBar mTbMyEquipment;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.rv_my_equipment)
    RecyclerView mRvMyEquipment;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefresh;

    private EquipmentAdapter mAdapter;
    private ArrayList<EquipmentBean> mBeans;
    /**
     * Only steers which adapter branch getData takes; it is never sent with the request.
     */
    private int page;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_equipment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTbMyEquipment.leftExit(this);

        initRecyclerView();
    }

    private void getData() {
        MineHttp.get().queryMyDevice(new Bean01Callback<MyDeviceBean>() {
            @Override
            public void onSuccess(MyDeviceBean myDeviceBean) {
                // A fresh list is built on every response, one EquipmentBean per device entry, in
                // the server's order.
                mBeans = new ArrayList<>();
                for (int i = 0; i < myDeviceBean.data.size(); i++) {
                    EquipmentBean bean = new EquipmentBean();
                    bean.setName(myDeviceBean.data.get(i).deviceName);
                    bean.setNum(myDeviceBean.data.get(i).deviceNo);
                    mBeans.add(bean);
                }

                // Page 1 replaces the adapter content, even when there are no devices, and
                // advances page to 2.
                if (page == 1) {
                    mAdapter.setNewData(mBeans);
                    page++;
                    mRefresh.finishRefreshing();
                } else {
                    // Later pages append the newly built list; an empty response shows a
                    // no-more-data toast and leaves page unchanged.
                    if (mBeans != null && mBeans.size() != 0) {
                        mAdapter.appendData(mBeans);
                        page++;
                    } else {
                        showOneToast(ResUtil.getString(R.string.meiyougengduoshuju));
                    }
                    mRefresh.finishLoadmore();
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // The server message is shown and the refresh indicator is stopped; the list keeps
                // its previous content.
                showToast(message);
                mRefresh.finishRefreshing();
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRvMyEquipment.setLayoutManager(manager);
        mAdapter = new EquipmentAdapter();
        mRvMyEquipment.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRvMyEquipment, mEmptyView);

        initRefresh();
    }

    private void initRefresh() {
        ProgressLayout mProgressLayout = new ProgressLayout(getActivity());
        mProgressLayout.setColorSchemeResources(R.color.color_EF611E);
        mRefresh.setHeaderView(mProgressLayout);
        mRefresh.setFloatRefresh(true);
        mRefresh.setEnableOverScroll(false);
        // Turns load-more off, so the list is filled only by pull-to-refresh.
        mRefresh.setEnableLoadmore(false);

        mRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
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

        // Starts the first load through onRefresh.
        mRefresh.startRefresh();
    }
}
