/*
 * Shows a paged list of stores for the user's current province and city so one can be picked and
 * sent back to the caller. The list is filled by pull-to-refresh and load-more through getData,
 * which shares page and mLoadingMore with the refresh listener. The adapter's callback records the
 * tapped row, and the title bar's right button reads it. The activity must be started with an
 * intent from newIntent, or onCreate throws.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.main.MainHttp;
import cn.ralvefen.zhihuijianshenfang.main.adapter.AddServiceSiteAdapter;
import cn.ralvefen.zhihuijianshenfang.main.bean.StoreBean;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

public class AddServiceSiteActivity extends BaseActivity {

  @BindView(R.id.TitleBar)
  TitleBar mTitleBar;
  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.refresh)
  TwinklingRefreshLayout mRefresh;
  @BindView(R.id.emptyView)
  EmptyView mEmptyView;
  private AddServiceSiteAdapter mAdapter;
  /**
   * Next page number to request; refresh resets it to 1 and each non-empty response moves it on by
   * one.
   */
  private int page;
  /**
   * Tells getData whether the current request came from a load-more (true) or a refresh (false).
   */
  private boolean mLoadingMore;
  private static final String EXTRA_TYPE = "extra_type";

  /**
   * Mode values carried in EXTRA_TYPE; the right title button acts only on the value it matches.
   */
  public static final String TYPE_CHOOSE = "type_choose";//选择服务站点
  public static final String TYPE_ADD = "type_add";//添加服务站点返回

  public static final String RESULT_DATA = "result_data";


  private String mType;

  /**
   * Only this factory puts EXTRA_TYPE into the intent, and resolveIntent requires that extra.
   */
  public static Intent newIntent(Context context, String type) {
    Intent mIntent = new Intent(context, AddServiceSiteActivity.class);
    mIntent.putExtra(EXTRA_TYPE, type);
    return mIntent;
  }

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
    mType = getIntent().getStringExtra(EXTRA_TYPE);
    // A missing or empty type stops the activity at once with a RuntimeException, before any view
    // setup runs.
    if (TextUtils.isEmpty(mType)) {
      throw new RuntimeException("请使用newIntent跳转AddServiceSiteActivity");
    }
  }

  private void initTitleBar() {
    mTitleBar.leftExit(this);
    mTitleBar.setRightOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // In choose mode the row at mPosition is returned under RESULT_DATA with RESULT_OK, and
        // the activity finishes. If no row was tapped, mPosition is still 0.
        if (mType.equals(TYPE_CHOOSE)) {
          StoreBean.PageBean.ListBean item = mAdapter.getItem(mPosition);
          Intent mIntent = new Intent();
          mIntent.putExtra(RESULT_DATA, item);
          setResult(Activity.RESULT_OK, mIntent);
          finish();
        } else if (mType.equals(TYPE_ADD)) {

        }
      }
    });
  }

  /**
   * Index of the row last reported by the adapter's callback; the right title button reads it.
   */
  private int mPosition;

  private void initRecyclerView() {
    mAdapter = new AddServiceSiteAdapter();
    mAdapter.setCallBack(new AddServiceSiteAdapter.CallBack() {
      @Override
      public void callBack(int position) {
        mPosition = position;
      }
    });

    mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    mRecyclerView.setAdapter(mAdapter);
    EmptyRecyclerView.bind(mRecyclerView, mEmptyView);

    initRefresh();
  }


  private void initRefresh() {
    // The refresh header uses the theme colour; floating refresh is on and over-scroll is off.
    ProgressLayout mProgressLayout = new ProgressLayout(getActivity());
    mProgressLayout.setColorSchemeResources(R.color.color_EF611E);
    mRefresh.setHeaderView(mProgressLayout);
    mRefresh.setFloatRefresh(true);
    mRefresh.setEnableOverScroll(false);
    mRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
      @Override
      public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        // A refresh always starts again from page 1 and clears the load-more flag before it
        // requests data.
        page = 1;
        mLoadingMore = false;
        getData();
      }

      @Override
      public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        // page is not changed here, so load-more asks for whatever page the last successful
        // response left in place.
        mLoadingMore = true;
        getData();
      }
    });
    // Starts the first refresh, which calls onRefresh and so loads page 1 as soon as the screen
    // opens.
    mRefresh.startRefresh();
  }

  private void getData() {
    String currentCity = UserHelper.get().getCurrentCity();
    String currentProvince = UserHelper.get().getCurrentProvince();
    // Copies the flag into a final local when the request starts, so the response uses the mode it
    // was sent in even if mLoadingMore changes before it arrives.
    final boolean loadMore = mLoadingMore;
    MainHttp.get().getStoreList(UserHelper.get().getLng(), UserHelper.get().getLat(), page, 10, currentProvince, currentCity, new Bean01Callback<StoreBean>() {
      @Override
      public void onSuccess(StoreBean storeBean) {
        // The list is replaced only for a refresh of page 1. Example: refresh gives 10 stores, so
        // page becomes 2; a load-more then appends the next 10 and page becomes 3.
        if (page == 1 && !loadMore) {
          mAdapter.setNewData(storeBean.page.list);
          if (storeBean.page.list != null && storeBean.page.list.size() != 0) {
            // An empty first page leaves page at 1. A later load-more still takes the append
            // branch because loadMore is true, and it shows the toast.
            page++;
          }
          mRefresh.finishRefreshing();
        } else {
          // A null or empty list leaves page unchanged and shows the R.string.meiyougengduoshuju
          // toast, so the next load-more asks for the same page.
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
        // Stops only the indicator that belongs to the failed request's mode, then shows the error
        // message.
        if (loadMore) {
          mRefresh.finishLoadmore();
        } else {
          mRefresh.finishRefreshing();
        }
        showOneToast(message);
      }
    });
  }

}
