/*
 * Fragment that shows a paged list from FoundHttp.getMyAttention in a pull-to-refresh list. The
 * page and mAdapter fields carry state across its callbacks. Pull-to-refresh resets page to 1, and
 * load-more asks for the next page of 10. Adapter callbacks handle like toggles, attention
 * cancelling and screen launches. After a cancel, or on return from screens started for result,
 * refreshData reloads page 1 sized to the current row count. onViewCreated must build the adapter
 * before initRefresh starts the first refresh.
 */
package cn.ralvefen.zhihuijianshenfang.found.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseBean;
import cn.ralvefen.zhihuijianshenfang.base.BaseFragment;
import cn.ralvefen.zhihuijianshenfang.found.FoundHttp;
import cn.ralvefen.zhihuijianshenfang.found.activity.AssociationDetailsActivity;
import cn.ralvefen.zhihuijianshenfang.found.activity.MemberDynamicDetailsActivity;
import cn.ralvefen.zhihuijianshenfang.found.activity.ReportActivity;
import cn.ralvefen.zhihuijianshenfang.found.activity.StoresCommunityActivity;
import cn.ralvefen.zhihuijianshenfang.found.adapter.AttentionAdapter;
import cn.ralvefen.zhihuijianshenfang.found.bean.AddAttentionBean;
import cn.ralvefen.zhihuijianshenfang.found.bean.FindDynamicBean;
import cn.ralvefen.zhihuijianshenfang.found.widget.ReportDialog;
import cn.ralvefen.zhihuijianshenfang.main.activity.UserInfoScanActivity;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.List;

public class AttentionFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_dynamic_state)
    RecyclerView mRvDynamicState;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    /**
     * Next page number to request. onRefresh sets it to 1 before the first fetch, and it only
     * advances when a request returns a non-empty list.
     */
    private int page;
    private AttentionAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attention;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This hint can arrive before the views are bound, so the null check skips the refresh in
        // that case. After that, each time the fragment becomes visible it reloads from page 1.
        if (isVisibleToUser && mRefreshLayout != null) {
            mRefreshLayout.startRefresh();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRvDynamicState.setLayoutManager(manager);
        mAdapter = new AttentionAdapter(getActivity());
        mRvDynamicState.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRvDynamicState, mEmptyView);
        mAdapter.setCallback(new AttentionAdapter.callback() {
            @Override
            public void onClickReport(int position) {
                final int dynamicId = mAdapter.getItem(position).publishId;
                showReportDialog(dynamicId);
            }

            @Override
            public void attention(int position) {
                final FindDynamicBean.DataBean.ListBean item = mAdapter.getItem(position);
                showWaitingDialog("取消中...", true);
                // The waiting dialog is not dismissed in onSuccess here; the refreshData callback
                // dismisses it once the reload succeeds or fails.
                FoundHttp.get().addAttention(item.publishId, 2, new Bean01Callback<AddAttentionBean>() {
                    @Override
                    public void onSuccess(AddAttentionBean addAttentionBean) {
                        // Passing the current row count as the limit keeps the loaded rows. For
                        // example, with 20 rows shown, it requests page 1 with limit 20.
                        refreshData(mAdapter.getData().size());
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                        showOneToast(message);
                        dismissWaitingDialog();
                    }
                });
            }

            @Override
            public void like(final int position) {
                final FindDynamicBean.DataBean.ListBean item = mAdapter.getItem(position);
                //点赞
                int type = -1;
                // Any dzStatus other than 0 or 1 leaves type at -1 and shows no dialog, but the
                // request is still sent with that type.
                if (item.dzStatus == 0) {// 1点赞/2取消；dzStatus 0 未点赞，1 已点赞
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
                        // The row is updated locally rather than refetched. dzCount is a String,
                        // so it is parsed and rewritten: "5" becomes "6" on like and "4" on
                        // unlike. A non-numeric value makes Integer.valueOf throw
                        // NumberFormatException.
                        if (item.dzStatus == 0) {
                            item.dzStatus = 1;
                            item.dzCount = (Integer.valueOf(item.dzCount) + 1) + "";
                        } else if (item.dzStatus == 1) {
                            item.dzStatus = 0;
                            item.dzCount = (Integer.valueOf(item.dzCount) - 1) + "";
                        }

                        // Only this row is rebound, so the list keeps its scroll position.
                        mAdapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                        showOneToast(message);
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
                Intent intent = new Intent(getActivity(), AssociationDetailsActivity.class);
                // The row's socialGroupId is sent under the key "storeGroupId".
                intent.putExtra("storeGroupId",mAdapter.getItem(position).socialGroupId);
                startActivity(intent);
            }

            @Override
            public void dynamicDetails(int position) {
                // This is started without a request code, so coming back from here does not reload
                // the list, unlike a plain row tap.
                Intent intent = new Intent(getActivity(), MemberDynamicDetailsActivity.class);
                int dynamicId =   mAdapter.getItem(position).dynamicId;
                intent.putExtra("dynamicId", dynamicId);
                intent.putExtra("publishId",mAdapter.getItem(position).publishId);
                startActivity(intent);
            }

            @Override
            public void imgClick(int position) {
                Intent intent = new Intent(getActivity(), UserInfoScanActivity.class);
                intent.putExtra("userId",mAdapter.getItem(position).publishId);
                // Request code 1002 makes onActivityResult reload the list on return.
                startActivityForResult(intent,1002);
            }
        });
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // This opens the same detail screen as dynamicDetails, but for result 1002, so the
                // list reloads afterwards.
                Intent intent = new Intent(getActivity(), MemberDynamicDetailsActivity.class);
                int dynamicId =   mAdapter.getItem(position).dynamicId;
                intent.putExtra("dynamicId", dynamicId);
                intent.putExtra("publishId",mAdapter.getItem(position).publishId);
                startActivityForResult(intent,1002);
            }
        });
        initRefresh();
    }

    // 刷新的结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1001 reloads only on RESULT_OK. Code 1002 reloads whatever the result code is,
        // including a cancelled return.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            refreshData(mAdapter.getData().size());
        }
        if (requestCode == 1002){
            refreshData(mAdapter.getData().size());
        }
    }

    /**
     * dynamicId is final so the dialog's callback can capture it. It is sent to ReportActivity
     * under "dynamicId".
     */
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
        ProgressLayout mProgressLayout = new ProgressLayout(getActivity());
        mProgressLayout.setColorSchemeResources(R.color.color_EF611E);
        // 刷新头视图
        mRefreshLayout.setHeaderView(mProgressLayout);
        // The refresh header floats over the content, and overscroll is turned off.
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setEnableOverScroll(false);
        // 刷新监听
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resetting to 1 makes getData take its replace branch instead of its append
                // branch.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page number is left as it is. Only a successful non-empty response moves it
                // forward.
                getData();
            }
        });
        // This sets off onRefresh, so the first load of the list happens here.
        mRefreshLayout.startRefresh();
    }

    // 刷新所有List
    private void refreshData(int limit) {
        // This always asks for page 1 and replaces the adapter data, but it leaves page unchanged.
        // For example, after two pages of 10, page is 3; after refreshData(20), the next load-more
        // still asks for page 3.
        FoundHttp.get().getMyAttention(1, limit, new Bean01Callback<FindDynamicBean>() {
            @Override
            public void onSuccess(FindDynamicBean findDynamicBean) {
                List<FindDynamicBean.DataBean.ListBean> list = findDynamicBean.data.list;
                mAdapter.setNewData(list);
                dismissWaitingDialog();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showOneToast(message);
                dismissWaitingDialog();
            }
        });
    }

    private void getData() {
        FoundHttp.get().getMyAttention(page, 10, new Bean01Callback<FindDynamicBean>() {
            @Override
            public void onSuccess(FindDynamicBean findDynamicBean) {
                List<FindDynamicBean.DataBean.ListBean> list = findDynamicBean.data.list;
                // On page 1 the data is replaced even when the list is null or empty, so the empty
                // view can show. page then stays 1, and a later load-more fetches page 1 again and
                // replaces the data.
                if (page == 1) {
                    mAdapter.setNewData(list);
                    if (list != null && list.size() != 0) {
                        page++;
                    }
                    // Both finish calls are made because a page-1 request can come from either the
                    // refresh gesture or a load-more.
                    mRefreshLayout.finishRefreshing();
                    mRefreshLayout.finishLoadmore();
                } else {
                    if (list != null && list.size() != 0) {
                        mAdapter.appendData(list);
                        page++;
                    } else {
                        // When a later page comes back empty, a toast is shown and page is not
                        // advanced, so the next load-more asks for the same page again.
                        showOneToast(ResUtil.getString(R.string.meiyougengduoshuju));
                    }
                    mRefreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // A failure ends both the refresh and the load-more indicators and leaves page as
                // it was, so retrying repeats the same request.
                showOneToast(message);
                mRefreshLayout.finishLoadmore();
                mRefreshLayout.finishRefreshing();
            }
        });
    }
}
