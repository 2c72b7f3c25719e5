/*
 * Shows the user's saved addresses and lets them add, edit, delete, set a default or pick one.
 * Every list load goes through getData, which fetches from MineHttp and uses page to decide
 * whether the response replaces the list (page 1) or is handled as a load-more. Refresh, delete
 * and set-default all set page to 1 before calling it. The "from" extra decides what tapping a row
 * does: 0 makes that address the default, and any other value returns it to the caller under
 * RESULT_BEAN. Adding and editing both use request code 1000, and a successful result triggers a
 * new refresh.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import cn.ralvefen.zhihuijianshenfang.login.bean.SimpleBean;
import cn.ralvefen.zhihuijianshenfang.main.adapter.SelectAddressAdapter;
import cn.ralvefen.zhihuijianshenfang.main.bean.SelectAddressBean;
import cn.ralvefen.zhihuijianshenfang.mine.MineHttp;
import cn.ralvefen.zhihuijianshenfang.mine.bean.AddressListBean;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;

public class SelectAddressActivity extends BaseActivity {

    @BindView(R.id.TitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.ad_address_tv)
    TextView mAdAddressTv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefresh;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;

    private SelectAddressAdapter mAdapter;
    private ArrayList<SelectAddressBean> mList;

    /**
     * Starts at 0 and becomes 1 only when a refresh, delete or set-default runs. It is never sent
     * with the request; it only steers onSuccess between its two branches.
     */
    private int page;
    /**
     * Holds the "from" extra, or -1 when the extra is absent. Only the value 0 is tested, in
     * topItem.
     */
    private int mFrom;

    /**
     * Extra key for the picked address, read by whoever started this screen for a result.
     */
    public static final String RESULT_BEAN = "result_bean";

    @Override
    protected int getLayoutID() {
        return R.layout.activity_select_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFrom = getIntent().getIntExtra("from", -1);
        initTitleBar();
        initRecyclerView();
    }

    private void getData() {
        mList = new ArrayList<>();

        MineHttp.get().addressList(new Bean01Callback<AddressListBean>() {
            @Override
            public void onSuccess(AddressListBean addressListBean) {
                // The refresh path replaces the data and stops both indicators, since a load-more
                // after a failed refresh lands there too. The load-more path stops its own.
                if (page == 1) {
                    mAdapter.setNewData(addressListBean.data);
                    // After a refresh page becomes 2, so the next load-more takes the other
                    // branch.
                    page++;
                    mRefresh.finishRefreshing();
                    mRefresh.finishLoadmore();
                } else {
                    if (mList == null || mList.size() == 0) {
                        showOneToast(ResUtil.getString(R.string.meiyougengduoshuju));
                    } else {
                        mAdapter.appendData(addressListBean.data);
                        page++;
                    }
                    mRefresh.finishLoadmore();
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // Both indicators stop because either a refresh or a load-more may have started
                // this request.
                showToast(message);
                mRefresh.finishRefreshing();
                mRefresh.finishLoadmore();
            }
        });
    }

    private void initTitleBar() {
        mTitleBar.leftExit(this);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new SelectAddressAdapter();

        mRecyclerView.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
        initRefresh();

        mAdapter.setCallBack(new SelectAddressAdapter.CallBack() {
            @Override
            public void callBack(int position) {
                AddressListBean.DataBean item = mAdapter.getItem(position);
                // Only a non-default address triggers a request, so tapping the current default
                // does nothing.
                if (item.isDefault != 1) {
                    updateIsdefault(String.valueOf(item.userAddressId));
                }
            }

            @Override
            public void compile(int position) {
                AddressListBean.DataBean item = mAdapter.getItem(position);
                Intent mIntent = AddAddressActivity.getNewIntent(getActivity(), String.valueOf(item.userAddressId), item.userName,
                        item.phone, item.province, item.city, item.zone, item.addr);
                // An edit returns on code 1000, the same as an add, so onActivityResult treats
                // both alike.
                startActivityForResult(mIntent, 1000);
            }

            @Override
            public void delete(int position) {
                AddressListBean.DataBean item = mAdapter.getItem(position);
                addressDelete(String.valueOf(item.userAddressId));
            }

            @Override
            public void topItem(int position) {
                // With 0 the row becomes the default. With any other value the screen acts as a
                // picker: it returns the whole item as RESULT_OK and closes.
                if (mFrom == 0) {
                    AddressListBean.DataBean item = mAdapter.getItem(position);
                    if (item.isDefault != 1) {
                        updateIsdefault(String.valueOf(item.userAddressId));
                    }
                } else {
                    AddressListBean.DataBean item = mAdapter.getItem(position);
                    Intent mIntent = new Intent();
                    mIntent.putExtra(RESULT_BEAN, item);
                    setResult(RESULT_OK, mIntent);
                    finish();
                }
            }
        });
    }

    private void addressDelete(String userAddressId) {
        showWaitingDialog(R.string.qingshaohou, true);
        MineHttp.get().addressDelete(userAddressId, new Bean01Callback<SimpleBean>() {
            @Override
            public void onSuccess(SimpleBean simpleBean) {
                // Resetting page to 1 makes getData replace the list, so the deleted address
                // disappears from view.
                page = 1;
                getData();
                dismissWaitingDialog();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
                dismissWaitingDialog();
            }
        });
    }

    private void updateIsdefault(String userAddressId) {
        showWaitingDialog(R.string.qingshaohou, true);
        MineHttp.get().updateIsdefault(userAddressId, new Bean01Callback<SimpleBean>() {
            @Override
            public void onSuccess(SimpleBean simpleBean) {
                // Runs the same reload as delete, so the new default flag is shown on every row.
                page = 1;
                getData();
                dismissWaitingDialog();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
                dismissWaitingDialog();
            }
        });
    }

    private void initRefresh() {
        ProgressLayout mProgressLayout = new ProgressLayout(getActivity());
        mProgressLayout.setColorSchemeResources(R.color.color_EF611E);
        mRefresh.setHeaderView(mProgressLayout);
        mRefresh.setFloatRefresh(true);
        mRefresh.setEnableOverScroll(false);
        // A pull sets page to 1 for a full replace. Load-more leaves page unchanged, so it reaches
        // the non-1 branch.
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
        // Triggers the first load, and onRefresh sets page to 1 for it.
        mRefresh.startRefresh();
    }

    @OnClick(R.id.ad_address_tv)
    public void onClick() {
        // A new address reports back on request code 1000, the same code the edit flow uses.
        startActivityForResult(AddAddressActivity.class, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            // Reloads through the refresh listener instead of calling getData directly, so page is
            // reset to 1 and the indicator shows.
            mRefresh.startRefresh();
        }

    }
}
