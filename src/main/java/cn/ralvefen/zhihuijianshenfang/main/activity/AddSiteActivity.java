/*
 * Lists nearby stores page by page, lets the user pick several, and joins the chosen store ids
 * into one comma-separated string. Without a "siteactivity_id" extra the string goes back to the
 * caller as the result. With one, it is sent to the server for that coach, and on success
 * AddCoachStoreResultActivity opens. Loading goes through getData, which shares page with the
 * refresh listener.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.base.BaseBean;
import cn.ralvefen.zhihuijianshenfang.main.MainHttp;
import cn.ralvefen.zhihuijianshenfang.main.adapter.AddSiteAdapter;
import cn.ralvefen.zhihuijianshenfang.main.bean.StoreBean;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.licheedev.myutils.LogPlus;

import java.util.ArrayList;

public class AddSiteActivity extends BaseActivity {

  public static final String RESULT_DATA = "result_data";

  @BindView(R.id.TitleBar)
  TitleBar mTitleBar;
  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.refresh)
  TwinklingRefreshLayout mRefresh;
  @BindView(R.id.emptyView)
  EmptyView mEmptyView;
  private AddSiteAdapter mAdapter;
  private int page;
  /**
   * Stays -1 when the intent has no "siteactivity_id" extra, and -1 is what chooses result mode
   * over the server request.
   */
  private int mCoachId;

  @Override
  protected int getLayoutID() {
    return R.layout.activity_add_site;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    resolveIntent();
    initTitleBar();
    initRecyclerView();

  }

  private void resolveIntent() {
    mCoachId = getIntent().getIntExtra("siteactivity_id", -1);
  }

  private void initTitleBar() {
    mTitleBar.leftExit(this);
    mTitleBar.setRightOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Reads the selected rows from the adapter; a null or empty selection shows a toast and
        // does nothing else.
        ArrayList<StoreBean.PageBean.ListBean> mSelectList = mAdapter.getAllList();
        if (mSelectList == null || mSelectList.size() == 0) {
          showOneToast("至少选择一个");
          return;
        }
        StringBuilder sb = new StringBuilder();
        // Appends a comma after every id except the last, so selected ids 3, 7 and 9 become
        // "3,7,9".
        for (int i = 0; i < mSelectList.size(); i++) {
          if (i == mSelectList.size() - 1) {
            sb.append(mSelectList.get(i).storeId);
          } else {
            sb.append(mSelectList.get(i).storeId + ",");
          }
        }
        LogPlus.e("mStoreId ===== " + sb.toString());

        // In result mode the joined ids go back under RESULT_DATA with RESULT_OK, and the activity
        // finishes.
        if (mCoachId == -1) {
          Intent mIntent = new Intent();
          mIntent.putExtra(RESULT_DATA, sb.toString());
          setResult(Activity.RESULT_OK, mIntent);
          finish();
        } else {
          // A waiting dialog covers the request; both callbacks dismiss it before going on.
          showWaitingDialog(R.string.qingshaohou, false);
          //否则直接发送请求，设置教练选择的站点
          MainHttp.get().addCoachStore(mCoachId, sb.toString(), new Bean01Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
              dismissWaitingDialog();
              // On success the result screen opens and this one finishes. On failure the activity
              // stays open so the user can try again.
              startActivity(AddCoachStoreResultActivity.class);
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
    mAdapter = new AddSiteAdapter();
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
    mRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
      @Override
      public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        // Refresh resets to page 1; load-more keeps the current page, which moves forward only
        // after a non-empty response.
        page = 1;
        getData();
      }

      @Override
      public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        getData();
      }
    });
    // Starts the first refresh at once, so page 1 loads as soon as the screen opens.
    mRefresh.startRefresh();
  }

  private void getData() {
    // Passes empty strings for province and city, unlike the current-city lookup used elsewhere;
    // 10 is the page size.
    MainHttp.get().getStoreList(UserHelper.get().getLng(), UserHelper.get().getLat(), page, 10, "", "", new Bean01Callback<StoreBean>() {
      @Override
      public void onSuccess(StoreBean storeBean) {
        // The mode is taken from page alone. If page 1 came back empty, page stays 1, so a later
        // load-more also takes this branch and replaces the list.
        if (page == 1) {
          mAdapter.setNewData(storeBean.page.list);
          if (storeBean.page.list != null && storeBean.page.list.size() != 0) {
            page++;
          }
          mRefresh.finishRefreshing();
          // Both indicators are stopped because a load-more can also end up in this branch.
          mRefresh.finishLoadmore();
        } else {
          // A later page is appended and page advances only when it has rows; otherwise the
          // R.string.meiyougengduoshuju toast shows and page stays the same.
          if (storeBean.page.list != null && storeBean.page.list.size() != 0) {
            mAdapter.appendData(storeBean.page.list);
            page++;
          } else {
            showOneToast(ResUtil.getString(R.string.meiyougengduoshuju));
          }
          mRefresh.finishLoadmore();
        }
      }

      @Override
      public void onFailure(String message, Throwable tr) {
        // Without a mode flag to check, failure stops both the refresh and load-more indicators.
        showOneToast(message);
        mRefresh.finishRefreshing();
        mRefresh.finishLoadmore();
      }
    });
  }


}
