/*
 * Lists the sites returned for one id and reloads them each time the screen resumes, so coming
 * back from AddSiteActivity, which this screen opens with the same id, shows a fresh list. The id
 * must come through newIntent, otherwise startup throws. Each reload is a single request that
 * replaces the list; load-more is off.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.main.MainHttp;
import cn.ralvefen.zhihuijianshenfang.main.adapter.SiteAdapter;
import cn.ralvefen.zhihuijianshenfang.main.bean.CoachStoreBean;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

public class SiteActivity extends BaseActivity {

    @BindView(R.id.lift_img)
    ImageView mLiftImg;
    @BindView(R.id.right_tv)
    TextView mRightTv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefresh;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;

    private SiteAdapter mAdapter;
    private int page;
    private int mId;
    /**
     * Private key, so only newIntent can supply the id that resolveIntent reads.
     */
    private static final String EXTRA_ID = "extra_id";
    /**
     * Key under which the id is handed to AddSiteActivity.
     */
    public static final String SITEACTIVITY_ID = "siteactivity_id";

    public static Intent newIntent(Context context, int id) {
        Intent mIntent = new Intent(context, SiteActivity.class);
        mIntent.putExtra(EXTRA_ID, id);
        return mIntent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_site;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resolveIntent();
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and every return, re-triggering getData through the refresh listener.
        mRefresh.startRefresh();
    }

    private void resolveIntent() {
        // -1 marks a missing extra and throws, crashing the launch; a real id of -1 would be
        // rejected the same way.
        mId = getIntent().getIntExtra(EXTRA_ID, -1);
        if (mId == -1) {
            throw new RuntimeException("请使用newIntent跳转SiteActivity");
        }
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new SiteAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
        initRefresh();
    }

    private void initRefresh() {
        ProgressLayout mProgressLayout = new ProgressLayout(getActivity());
        mProgressLayout.setColorSchemeResources(R.color.color_EF611E);
        mRefresh.setHeaderView(mProgressLayout);
        mRefresh.setFloatRefresh(true);
        mRefresh.setEnableOverScroll(false);
        mRefresh.setEnableLoadmore(false);
        mRefresh.setOnRefreshListener(
                new RefreshListenerAdapter() {
                    @Override
                    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                        getData();
                    }
                }
        );
    }

    private void getData() {
        MainHttp.get().getCoachStore(mId, new Bean01Callback<CoachStoreBean>() {
            @Override
            public void onSuccess(CoachStoreBean coachStoreBean) {
                // The spinner is stopped on both success and failure; on failure the previous list
                // stays.
                mRefresh.finishRefreshing();
                mAdapter.setNewData(coachStoreBean.data);
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                mRefresh.finishRefreshing();
            }
        });
    }

    @OnClick({R.id.lift_img, R.id.right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lift_img:
                finish();
                break;
            case R.id.right_tv:
                Intent mIntent = new Intent(this, AddSiteActivity.class);
                mIntent.putExtra(SITEACTIVITY_ID, mId);
                startActivity(mIntent);
                break;
        }
    }
}
