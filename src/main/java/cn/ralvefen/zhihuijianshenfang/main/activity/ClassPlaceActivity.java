/*
 * Shows the class places for one coach in a pull-to-refresh list and lets the user pick one,
 * returning the pick to the calling activity. Callers start it through NewIntent with the coach id
 * and the previously selected position. onCreate reads those extras, then sets up the title bar
 * and the list, and the list setup ends by starting a refresh that runs the only request. The
 * adapter holds the current selection, seeded from the extra. The title bar's right button reads
 * that selection, puts the picked item and its position into the result and finishes.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.commonlibrary.utils.rv_tool.RecyclerViewUtil;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.main.MainHttp;
import cn.ralvefen.zhihuijianshenfang.main.adapter.ClassPlaceListAdapter;
import cn.ralvefen.zhihuijianshenfang.main.bean.ClassPlaceBean;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.List;

public class ClassPlaceActivity extends BaseActivity {
    private int mCoachId;
    private int mSelectedPosition;
    private ClassPlaceListAdapter mClassPlaceListAdapter;

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_class_place;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getIntentData();
        this.initTitleBar();
        this.initRcycler();
    }

    private void getIntentData() {
        // Both extras default to -1 when absent. A selectedPosition of -1 means nothing is picked,
        // and mCoachId is sent to the request unchanged, -1 included.
        this.mCoachId = this.getIntent().getIntExtra("coachId", -1);
        this.mSelectedPosition = this.getIntent().getIntExtra("selectedPosition", -1);
    }

    /**
     * Builds the launch intent with the same extra keys that getIntentData reads, so callers
     * should use it rather than writing the keys themselves.
     */
    public static Intent NewIntent(Context context, int coachId, int selectedPosition) {
        Intent intent = new Intent(context, ClassPlaceActivity.class);
        intent.putExtra("coachId", coachId);
        intent.putExtra("selectedPosition", selectedPosition);
        return intent;
    }

    private void initTitleBar() {
        this.mTitleBar.leftExit(this);
        this.mTitleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter holds the selection; it starts from mSelectedPosition in initRcycler
                // and returns -1 when no row is picked.
                int selectedPosition = ClassPlaceActivity.this.mClassPlaceListAdapter.getSelectedPosition();
                ClassPlaceBean.DataBean bean = null;
                if (selectedPosition != -1) {
                    bean = ClassPlaceActivity.this.mClassPlaceListAdapter.getItem(selectedPosition);
                }
                Intent intent = new Intent();
                // When nothing is selected, bean stays null and selectedPosition is -1, so the
                // caller must handle a missing item.
                intent.putExtra("bean", bean);
                intent.putExtra("selectedPosition", selectedPosition);
                // RESULT_OK is returned whether or not a row was picked; the caller tells the two
                // cases apart by selectedPosition.
                ClassPlaceActivity.this.setResult(RESULT_OK, intent);
                ClassPlaceActivity.this.finish();
            }
        });
    }

    private void initRcycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getApplicationContext(), LinearLayoutManager.VERTICAL,
                false);
        this.mRecycler.setLayoutManager(linearLayoutManager);
        // The adapter is seeded with the position passed in by the caller, so the earlier choice
        // is still selected when the screen reopens.
        this.mClassPlaceListAdapter = new ClassPlaceListAdapter(this.mSelectedPosition);
        RecyclerViewUtil.addSpaceByRes(this.mRecycler, linearLayoutManager, R.dimen.normal_20dp);
        this.mRecycler.setAdapter(this.mClassPlaceListAdapter);
        EmptyRecyclerView.bind(this.mRecycler, this.mEmptyView);
        // The refresh is set up last, because its startRefresh leads to getData, whose callback
        // writes into mClassPlaceListAdapter, so the adapter must already exist.
        this.initRefresh();
    }

    private void initRefresh() {
        ProgressLayout mProgressLayout = new ProgressLayout(this.getActivity());
        mProgressLayout.setColorSchemeResources(R.color.color_EF611E);
        this.mRefreshLayout.setHeaderView(mProgressLayout);
        this.mRefreshLayout.setFloatRefresh(true);
        this.mRefreshLayout.setEnableOverScroll(false);
        // Load-more is enabled, but onLoadMore below only closes the indicator. getData sends no
        // page number, so every refresh fetches the full list again.
        this.mRefreshLayout.setEnableLoadmore(true);
        this.mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                ClassPlaceActivity.this.getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore();
            }
        });
        // Starts the first load from code; the listener's onRefresh then calls getData.
        this.mRefreshLayout.startRefresh();
    }

    private void getData() {
        MainHttp.get().pcStoreAdInfo(this.mCoachId, new Bean01Callback<ClassPlaceBean>() {
            @Override
            public void onSuccess(ClassPlaceBean classPlaceBean) {
                List<ClassPlaceBean.DataBean> data = classPlaceBean.data;
                // Each successful response is handed to setNewData, so a refresh supplies the
                // whole list rather than adding to it.
                ClassPlaceActivity.this.mClassPlaceListAdapter.setNewData(data);
                // Both indicators are finished because this callback does not know which gesture
                // started the request.
                ClassPlaceActivity.this.mRefreshLayout.finishRefreshing();
                ClassPlaceActivity.this.mRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // A failed request only stops the indicators; the rows already shown stay and no
                // message appears.
                ClassPlaceActivity.this.mRefreshLayout.finishRefreshing();
                ClassPlaceActivity.this.mRefreshLayout.finishLoadmore();
            }
        });
    }
}
