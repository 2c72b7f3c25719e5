/*
 * Lists, page by page, the groups that belong to the user id passed in the intent, and lets the
 * user follow or unfollow each one. onCreate reads the id first. initRecyclerView then sets up the
 * adapter and refresh layout and starts the first refresh. getData fetches the current page
 * through FoundHttp. page, shared with the refresh listener, names the next page to request. A
 * follow change reloads the whole list from page 1 rather than editing the row.
 */
package cn.ralvefen.zhihuijianshenfang.found.activity;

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
import cn.ralvefen.zhihuijianshenfang.base.BaseBean;
import cn.ralvefen.zhihuijianshenfang.found.FoundHttp;
import cn.ralvefen.zhihuijianshenfang.found.adapter.AssociationAdapter;
import cn.ralvefen.zhihuijianshenfang.found.bean.AssociationBean;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.List;

/**
 * Description : 用户的协会列表
 */
public class AssociationActivity extends BaseActivity {
    @BindView(R.id.tb_association)
    TitleBar mTbAssociation;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.rv_association)
    RecyclerView mRvAssociation;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;

    private AssociationAdapter mAdapter;
    private int page;
    /**
     * User whose groups are listed. It is -1 when the intent has no "UserId" extra, and that value
     * is then passed as is to queryGroupByUid.
     */
    private int mUserId;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_association;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTbAssociation.leftExit(this);
        // initData must run first, because initRecyclerView ends by starting the refresh that
        // reads mUserId.
        initData();
        initRecyclerView();
    }

    private void initData() {
        mUserId = getIntent().getIntExtra("UserId", -1);
    }

    private void initRecyclerView() {

        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRvAssociation.setLayoutManager(manager);
        mAdapter = new AssociationAdapter(getActivity());
        mRvAssociation.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRvAssociation, mEmptyView);

        initRefresh();

        mAdapter.setCallBack(new AssociationAdapter.CallBack() {
            // Status 0 sends type 1 and status 1 sends type 2, each with its own waiting dialog.
            // storeGroupId is turned into a String because attendGroup takes the id as text.
            @Override
            public void callBack(int position) {
                final AssociationBean.DataBean.ListBean item = mAdapter.getItem(position);
                int type = -1;
                if (item.attentionStatus == 0) {
                    type = 1;
                    showWaitingDialog("关注中...", true);
                } else if (item.attentionStatus == 1) {
                    type = 2;
                    showWaitingDialog("取消中...", true);
                }
                FoundHttp.get().attendGroup(item.storeGroupId + "", type, new Bean01Callback<BaseBean>() {
                    // Rather than flipping attentionStatus locally, success restarts the refresh.
                    // page resets to 1 and each row's status is reloaded from the server.
                    @Override
                    public void onSuccess(BaseBean bean) {
                        dismissWaitingDialog();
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
    }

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
        // The refresh starts here, once per onCreate. The list therefore loads on creation and
        // after each successful follow change, but not when the activity resumes.
        mRefreshLayout.startRefresh();
    }

    /**
     * Requests page for mUserId. On page 1 the result replaces the list, and later pages are
     * appended. page advances only after a non-empty result. An empty first page leaves it at 1,
     * so load-more takes the first-page branch, which is why that branch stops both indicators.
     */
    private void getData() {
        FoundHttp.get().queryGroupByUid(mUserId, page, new Bean01Callback<AssociationBean>() {
            @Override
            public void onSuccess(AssociationBean associationBean) {
                List<AssociationBean.DataBean.ListBean> list = associationBean.data.list;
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
                        // An empty later page keeps page unchanged and shows the
                        // meiyougengduoshuju string, so the next load-more asks for the same page.
                        showOneToast(ResUtil.getString(R.string.meiyougengduoshuju));
                    }
                    mRefreshLayout.finishLoadmore();
                }

            }

            // page is untouched on failure, so a retry asks for the same page. Both indicators
            // stop because either gesture may be pending.
            @Override
            public void onFailure(String message, Throwable tr) {
                showOneToast(message);
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
            }
        });
    }
}
