/*
 * Lists a coach's online courses in pages of ten, with pull-to-refresh and load-more, and lets the
 * coach raise or lower each course's lowest class count on the server. The coach id comes from
 * newIntent. onResume starts a refresh every time the screen comes back, so courses added in
 * AddCoachCourseActivity show up. A refresh resets page to 1 and replaces the list; load-more
 * appends the next page. page only moves forward when a page comes back non-empty. The adapter's
 * reduce and add callbacks send the new count and change the item only after the server confirms
 * it.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.base.BaseBean;
import cn.ralvefen.zhihuijianshenfang.main.MainHttp;
import cn.ralvefen.zhihuijianshenfang.main.adapter.CoachCourseAdapter;
import cn.ralvefen.zhihuijianshenfang.main.bean.AddCoachClassBean;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

/**
 * 教练-线上课程
 */
public class CoachCourseActivity extends BaseActivity {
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
    private static final String EXTRA_ID = "extra_id";
    /**
     * Coach id from the intent; resolveIntent guarantees it is not -1 after onCreate.
     */
    private int mId;
    /**
     * Next page to request, counting from 1; refresh sets it to 1, and each non-empty response
     * moves it up by one.
     */
    private int page;
    /**
     * True while the running request was started by load-more rather than refresh.
     */
    private boolean mIsLoadMore;
    private CoachCourseAdapter mAdapter;

    public static Intent newIntent(Context context, int id) {
        Intent mIntent = new Intent(context, CoachCourseActivity.class);
        mIntent.putExtra(EXTRA_ID, id);
        return mIntent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_coach_course;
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
        // Runs on every resume, the first one after onCreate included, and reloads from page 1,
        // replacing whatever pages were loaded before.
        mRefresh.startRefresh();
    }

    private void resolveIntent() {
        // -1 is the missing-extra sentinel, so an id that really is -1 would also be rejected.
        mId = getIntent().getIntExtra(EXTRA_ID, -1);
        if (mId == -1) {
            throw new RuntimeException("请使用newIntent跳转CoachCourseActivity");
        }
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(CoachCourseActivity.this,LinearLayoutManager.VERTICAL,false));
        mAdapter = new CoachCourseAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        //取消动画
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
        initRefresh();
        mAdapter.setCallBack(new CoachCourseAdapter.CallBack() {
            @Override
            public void reduce(int position) {
                final AddCoachClassBean.DataBean.ListBean item = mAdapter.getItem(position);
                // The count never goes below 1: at 1 the tap sends no request. At 3 it sends 2.
                if (item.lowestClass > 1) {
                    // The new value is computed here but written to the item only in onSuccess, so
                    // after a failure the row still shows the server's last confirmed count.
                    final int currentLowestClass = item.lowestClass - 1;
                    // The waiting dialog covers the request and is dismissed in both callbacks.
                    showWaitingDialog(R.string.qingshaohou, false);
                    MainHttp.get().modifyCoachClass(item.coachClassShipId, currentLowestClass, new Bean01Callback<BaseBean>() {
                                @Override
                                public void onSuccess(BaseBean baseBean) {
                                    dismissWaitingDialog();
                                    item.lowestClass = currentLowestClass;
                                    // Only this row is redrawn, not the whole list.
                                    mAdapter.notifyItemChanged(position);
                                }

                                @Override
                                public void onFailure(String message, Throwable tr) {
                                    dismissWaitingDialog();
                                    showOneToast(message);
                                }
                            }
                    );
                }
            }

            @Override
            public void add(int position) {
                final AddCoachClassBean.DataBean.ListBean item = mAdapter.getItem(position);
                // Unlike reduce there is no upper limit: the count is raised by one on every tap.
                final int currentLowestClass = item.lowestClass + 1;
                showWaitingDialog(R.string.qingshaohou, false);
                MainHttp.get().modifyCoachClass(item.coachClassShipId, currentLowestClass, new Bean01Callback<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean baseBean) {
                                dismissWaitingDialog();
                                item.lowestClass = currentLowestClass;
                                mAdapter.notifyItemChanged(position);
                            }

                            @Override
                            public void onFailure(String message, Throwable tr) {
                                dismissWaitingDialog();
                                showOneToast(message);
                            }
                        }
                );
            }
        });
    }

    private void initRefresh() {
        ProgressLayout mProgressLayout = new ProgressLayout(getActivity());
        mProgressLayout.setColorSchemeResources(R.color.color_EF611E);
        mRefresh.setHeaderView(mProgressLayout);
        mRefresh.setFloatRefresh(true);
        mRefresh.setEnableOverScroll(false);
        mRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and marks the request as not load-more before
                // fetching.
                page = 1;
                mIsLoadMore = false;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // page is not reset here, so this asks for the page number currently stored, one
                // past the last non-empty page.
                mIsLoadMore = true;
                getData();
            }
        });
    }

    private void getData() {
        // Copies the flag into a final local, so the callback acts on the mode that was current
        // when the request was sent, even if another gesture changes mIsLoadMore before the reply.
        final boolean loadMore = mIsLoadMore;
        // Requests 10 items of page page for coach mId.
        MainHttp.get().getAddCoachClassList(10, page, mId, new Bean01Callback<AddCoachClassBean>() {
            @Override
            public void onSuccess(AddCoachClassBean addCoachClassBean) {
                // Example: a refresh sets page to 1; ten items come back, replace the list and
                // move page to 2; a load-more then gets 5 items, which are appended, and page
                // moves to 3; an empty reply after that only shows a toast.
                if (page == 1 && !loadMore) {
                    mAdapter.setNewData(addCoachClassBean.data.list);
                    if (addCoachClassBean.data.list != null && addCoachClassBean.data.list.size() != 0) {
                        // An empty first page leaves page at 1, so a later load-more asks for page
                        // 1 again and appends whatever it returns.
                        page++;
                    }
                    mRefresh.finishRefreshing();
                } else {
                    if (addCoachClassBean.data.list == null || addCoachClassBean.data.list.size() == 0) {
                        // When there is no more data, page stays the same, so the next load-more
                        // asks for the same page again.
                        showOneToast(ResUtil.getString(R.string.meiyougengduoshuju));
                    } else {
                        mAdapter.appendData(addCoachClassBean.data.list);
                        page++;
                    }
                    mRefresh.finishLoadmore();
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // page is not changed on failure, so a retry requests the same page. loadMore
                // tells which indicator is running.
                if (!loadMore) {
                    mRefresh.finishRefreshing();
                } else {
                    mRefresh.finishLoadmore();
                }
                // The server's message is shown for both refresh and load-more failures.
                showOneToast(message);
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
                // Opens the screen for adding a course; when it closes, onResume refreshes this
                // list.
                startActivity(AddCoachCourseActivity.newIntent(this, mId));
                break;
        }
    }
}
