/*
 * Shows a two-pane guide browser: a left list of categories loaded page by page from MainHttp, and
 * a right list of entries for whichever category is selected. A pull-to-refresh reloads the left
 * list from page 1. A load-more appends the next page. The index in mMPosition links the panes:
 * tapping a left entry sets it, and setList reads the category id from it. Tapping a right entry
 * opens GuideMessageActivity in apparatus mode.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.main.MainHttp;
import cn.ralvefen.zhihuijianshenfang.main.adapter.GuideAdapter;
import cn.ralvefen.zhihuijianshenfang.main.bean.ApparatusAndActionBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.gymSecondListBean;
import cn.ralvefen.zhihuijianshenfang.mine.adapter.GuideLiftAdapter;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.recycler_view_lift)
    RecyclerView mRecyclerViewLift;
    @BindView(R.id.TitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Adapter for the left list; it holds every page loaded so far, and its highlighted position
     * is kept equal to mMPosition.
     */
    private GuideLiftAdapter mLiftAdapter;

    /**
     * Number of the next page to request; it is 0 until the first refresh sets it to 1, and it
     * goes up by one only after a page that returned entries.
     */
    private int page;
    private GuideAdapter mAdapter;
    /**
     * Index of the selected left entry; setList reads the category id at this index, so it must
     * stay below the left adapter's item count.
     */
    private int mMPosition;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        initRecyclerView();

    }

    private void initTitleBar() {
        mTitleBar.leftExit(this);
    }

    private void initRecyclerView() {
        mRecyclerViewLift.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mLiftAdapter = new GuideLiftAdapter();
        mRecyclerViewLift.setAdapter(mLiftAdapter);

        mLiftAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // Stored before setList runs, because setList looks the id up through this field
                // rather than through its argument.
                mMPosition = position;
                mLiftAdapter.setPosition(position);
                setList(position);
            }
        });

        mAdapter = new GuideAdapter(this);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // The entry's gymEngineId and engineName become the id and title extras of the
                // detail screen.
                gymSecondListBean.PageBean.ListBean item = mAdapter.getItem(position);
                startActivity(GuideMessageActivity.newIntent(GuideActivity.this, GuideMessageActivity.TYPE_APPARATUS, item.gymEngineId,item.engineName));

            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);

        initRefresh();

    }

    private void initRefresh() {
        ProgressLayout mProgressLayout = new ProgressLayout(getActivity());
        mProgressLayout.setColorSchemeResources(R.color.color_EF611E);
        mRefresh.setHeaderView(mProgressLayout);
        // The header floats over the content and overscroll is off, so the pull only triggers a
        // refresh.
        mRefresh.setFloatRefresh(true);
        mRefresh.setEnableOverScroll(false);

        mRefresh.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Every refresh restarts from page 1, so getData takes its first-page branch and
                // replaces the left list instead of appending to it.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Reuses the current page value, which getData has already moved past the last
                // page that returned entries.
                getData();
            }
        });
        // Puts the layout into its refreshing state as soon as the screen is built, without
        // waiting for a user pull.
        mRefresh.startRefresh();

    }

    /**
     * Requests 20 left entries for the current page number; the response is handled differently
     * for page 1 (replace) and for later pages (append).
     */
    private void getData() {
        MainHttp.get().getApparatusGuide(page, 20, new Bean01Callback<ApparatusAndActionBean>() {
            @Override
            public void onSuccess(ApparatusAndActionBean apparatusGuideBean) {
                if (page == 1) {
                    mLiftAdapter.setNewData(apparatusGuideBean.page.list);
                    // A shorter first page must not leave the selection past its end.
                    if (mMPosition >= mLiftAdapter.getItemCount()) {
                        mMPosition = 0;
                        mLiftAdapter.setPosition(0);
                    }
                    // An empty first page leaves page at 1, so the next load-more asks for page 1
                    // again.
                    if (apparatusGuideBean.page.list != null && apparatusGuideBean.page.list.size() != 0) {
                        page++;
                    }
                    // Both indicators are ended, since either a refresh or a load-more may be what
                    // is pending.
                    mRefresh.finishRefreshing();
                    mRefresh.finishLoadmore();
                } else {
                    if (apparatusGuideBean.page.list == null ||
                            apparatusGuideBean.page.list.size() == 0) {
                        // The page number is not advanced here, so the next load-more asks for the
                        // same page again.
                        showOneToast(ResUtil.getString(R.string.meiyougengduoshuju));
                    } else {
                        // Later pages are appended after the entries already in the left list.
                        for (int i = mLiftAdapter.getItemCount() - 1; i >= 0; i--) {
                            // With [A,B] shown and [C,D] returned, i=1 inserts B at the front
                            // giving [B,C,D], then i=0 gives [A,B,C,D]; walking backwards keeps
                            // the old order.
                            apparatusGuideBean.page.list.add(0, mLiftAdapter.getItem(i));
                        }
                        mLiftAdapter.setNewData(apparatusGuideBean.page.list);
                        page++;
                    }
                    mRefresh.finishLoadmore();
                }
                // Reloads the right list after every success that leaves the left list non-empty,
                // for whichever position was last selected.
                if (mLiftAdapter.getItemCount() > 0) {
                    setList(mMPosition);
                }


            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // On failure, page and both lists stay as they were; only the refresh and
                // load-more indicators are closed.
                showOneToast(message);
                mRefresh.finishRefreshing();
                mRefresh.finishLoadmore();
            }
        });
    }

    public void setList(int MPosition) {
        // Fetches the first 20 second-level entries for the selected category's gtId and replaces
        // the right list with them.
        int gtId = mLiftAdapter.getItem(mMPosition).gtId;
        MainHttp.get().gymSecondList(gtId,1,20, new Bean01Callback<gymSecondListBean>() {
            @Override
            public void onSuccess(gymSecondListBean gymSecondListBean) {
                List<gymSecondListBean.PageBean.ListBean> list = gymSecondListBean.page.list;
                mAdapter.setNewData(list);
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // Clearing the list keeps entries of the previous category from showing under the
                // new selection.
                mAdapter.setNewData(new ArrayList<gymSecondListBean.PageBean.ListBean>());
                showOneToast(message);
            }
        });
    }
}
