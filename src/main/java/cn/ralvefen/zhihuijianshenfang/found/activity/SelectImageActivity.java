/*
 * Shows a two-column grid of images with pull-to-refresh and load-more, backed by a local list
 * rather than a request. initData fills that list with three beans that share one image address.
 * initRecyclerView then attaches the adapter, links an empty view and starts the refresh layout,
 * whose callbacks route into getData. The page field decides whether getData replaces the
 * adapter's data or appends to it.
 */
package cn.ralvefen.zhihuijianshenfang.found.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.found.adapter.ImageAdapter;
import cn.ralvefen.zhihuijianshenfang.found.bean.ImageBean;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;

//选择图片
public class SelectImageActivity extends BaseActivity {

    @BindView(R.id.tb_select_image)
    TitleBar mTbSelectImage;
    @BindView(R.id.rv_select_image)
    RecyclerView mRvSelectImage;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;

    private ArrayList<ImageBean> mBeans;
    private ImageAdapter mAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_select_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initData runs first so that mBeans is populated before the refresh started in
        // initRefresh reads it.
        initData();
        initRecyclerView();
    }

    private void initData() {
        mBeans = new ArrayList<>();
        for (int i = 0; i <3; i++) {
            ImageBean imageBean = new ImageBean();
            imageBean.setImage("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3323017670,3063552351&fm=27&gp=0.jpg");
            mBeans.add(imageBean);
        }
    }

    private void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mRvSelectImage.setLayoutManager(layoutManager);
        mAdapter = new ImageAdapter(getActivity());
        mRvSelectImage.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRvSelectImage, mEmptyView);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
               mAdapter.getSelectedData();
            }
        });
        initRefresh();
    }

    /**
     * The next page to load. A refresh sets it to 1, and getData advances it each time a non-empty
     * list is shown. It starts at 0 until the first refresh.
     */
    private int page;

    private void initRefresh() {
        ProgressLayout headerView = new ProgressLayout(getActivity());
        headerView.setColorSchemeResources(R.color.color_EF611E);
        mRefreshLayout.setHeaderView(headerView);
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setEnableOverScroll(false);

        // A refresh resets page before loading, while load-more keeps the current page, so the
        // same getData call serves both cases.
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
        // Starts a refresh immediately so the first page is loaded as soon as the screen opens.
        mRefreshLayout.startRefresh();

    }

    /**
     * Example: a refresh sets page to 1, so the three beans replace the adapter's data and page
     * becomes 2. Each later load-more appends the same three beans again and advances page, so
     * after one load-more the grid holds six items and page is 3.
     */
    private void getData() {
        if (page == 1){
            mAdapter.setNewData(mBeans);
            if (mBeans != null && mBeans.size() != 0) {
                page++;
            }
            // Both finish calls run so that neither the refresh header nor a pending load-more
            // indicator stays visible after a reset.
            mRefreshLayout.finishRefreshing();
            mRefreshLayout.finishLoadmore();
        }else {
            if (mBeans == null || mBeans.size() == 0){
                // With no beans to show, the user gets a no-more-data toast and page stays
                // unchanged.
                showOneToast(ResUtil.getString(R.string.meiyougengduoshuju));
            }else {
                mAdapter.appendData(mBeans);
                page++;
            }
            mRefreshLayout.finishLoadmore();
        }
    }
}
