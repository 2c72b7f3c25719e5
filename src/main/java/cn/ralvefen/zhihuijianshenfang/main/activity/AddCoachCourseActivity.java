/*
 * Lists the courses not yet attached to the coach whose int id came in the intent, and submits the
 * adapter's list to add them. The list is filled only by pull-to-refresh; load-more is switched
 * off. The title bar's right button turns each entry from getAllList into a CreateClassBean,
 * serializes the result to a JSON array with Gson, and posts it with the id through addCoachClass.
 * On success the screen shows a toast and closes; on failure it stays open with the server
 * message.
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
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.base.BaseBean;
import cn.ralvefen.zhihuijianshenfang.main.MainHttp;
import cn.ralvefen.zhihuijianshenfang.main.adapter.AddCoachCourseAdapter;
import cn.ralvefen.zhihuijianshenfang.main.bean.CreateClassBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.NotAddCoachListBean;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;

/**
 * Description: 添加教练课程
 */
public class AddCoachCourseActivity extends BaseActivity {

    @BindView(R.id.TitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefresh;
    private AddCoachCourseAdapter mAdapter;
    /**
     * Coach id read from the intent; -1 marks a missing extra.
     */
    private int mId;

    //创建Intent
    public static Intent newIntent(Context context, int id) {
        // The id is stored under EXTRA_ID. Passing -1 here also makes resolveIntent throw, because
        // -1 is the missing-value marker.
        Intent mIntent = new Intent(context, AddCoachCourseActivity.class);
        mIntent.putExtra(EXTRA_ID, id);
        return mIntent;
    }

    private static final String EXTRA_ID = "extra_id";


    @Override
    protected int getLayoutID() {
        return R.layout.activity_add_coach_course;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resolveIntent();
        initTitleBar();
        initRecyclerView();
    }

    private void resolveIntent() {
        Intent intent = getIntent();
        mId = intent.getIntExtra(EXTRA_ID, -1);
        if (mId == -1) {
            // Fails fast when the activity is started without newIntent, before any view or
            // request is set up.
            throw new RuntimeException("请使用newIntent跳转AddCoachCourseActivity");
        }
    }

    private void initTitleBar() {
        mTitleBar.leftExit(this);
        mTitleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<NotAddCoachListBean.DataBean> list = mAdapter.getAllList();
                ArrayList<CreateClassBean> mList = new ArrayList<>();
                // A null or empty list only shows a prompt, and no request is sent.
                if (list == null || list.size() == 0) {
                    showOneToast("请选择");
                } else {
                    for (NotAddCoachListBean.DataBean mBean : list) {
                        // Each adapter entry is wrapped one-to-one, so the request holds as many
                        // items as getAllList returned.
                        mList.add(new CreateClassBean(mBean));
                    }
                    Gson mGson = new Gson();
                    // For example, three entries give a JSON array of three CreateClassBean
                    // objects, sent as a single string parameter.
                    String json = mGson.toJson(mList);
                    showWaitingDialog(R.string.qingshaohou, false);
                    MainHttp.get().addCoachClass(mId, json, new Bean01Callback<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean baseBean) {
                            dismissWaitingDialog();
                            showOneToast("添加成功");
                            finish();
                        }

                        @Override
                        public void onFailure(String message, Throwable tr) {
                            dismissWaitingDialog();
                            showOneToast(message);
                        }
                    });
                }


            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new AddCoachCourseAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
        initRefresh();
    }

    private void initRefresh() {
        ProgressLayout mProgressLayout = new ProgressLayout(getActivity());
        //设置颜色
        mProgressLayout.setColorSchemeResources(R.color.color_EF611E);
        mRefresh.setHeaderView(mProgressLayout);
        mRefresh.setFloatRefresh(true);
        mRefresh.setEnableOverScroll(false);
        // Load-more is off because getNotAddCoachClaaList takes no page and returns the whole list
        // at once.
        mRefresh.setEnableLoadmore(false);
        mRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                getData();
            }
        });
        mRefresh.startRefresh();
    }

    private void getData() {
        MainHttp.get().getNotAddCoachClaaList(mId, new Bean01Callback<NotAddCoachListBean>() {
            @Override
            public void onSuccess(NotAddCoachListBean notAddCoachListBean) {
                // Each refresh replaces the whole list with the server's data.
                mAdapter.setNewData(notAddCoachListBean.data);
                mRefresh.finishRefreshing();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                mRefresh.finishRefreshing();
                showOneToast(message);
            }
        });
    }
}
