/*
 * Shows the shopping cart, keeps the select-all icon and the total text in step with the adapter,
 * and lets the user either settle or delete the selected items. Loading goes through the refresh
 * layout: startRefresh calls getData, which replaces the adapter data and resets the selection and
 * total to zero. The isCompile flag, toggled by the title bar's right button, decides what the
 * bottom button does. In edit mode it deletes the selected rows by pkId; otherwise it opens the
 * order confirmation screen with them. A successful delete reloads the list the same way.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.base.BaseBean;
import cn.ralvefen.zhihuijianshenfang.main.MainHttp;
import cn.ralvefen.zhihuijianshenfang.main.adapter.ShopCarAdapter;
import cn.ralvefen.zhihuijianshenfang.main.bean.ShoppingCartBean;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

//购物车
public class ShopCarActivity extends BaseActivity {
    @BindView(R.id.TitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefresh;
    @BindView(R.id.select_iamge)
    ImageView mSelectIamge;
    @BindView(R.id.quanxuan_tv)
    TextView mQuanxuanTv;
    @BindView(R.id.heji_tv)
    TextView mHejiTv;
    @BindView(R.id.quanxuan_ll)
    LinearLayout mQuanxuanLl;
    @BindView(R.id.jiesuan_tv)
    TextView mJiesuanTv;
    /**
     * Holds the cart rows and their selected state; the selected list and the total cost are read
     * back from it when needed.
     */
    private ShopCarAdapter mAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_shop_car;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        initView();
        // initRecyclerView ends by starting a refresh, so the cart is requested as soon as the
        // screen is created.
        initRecyclerView();
    }

    private void initTitleBar() {
        mTitleBar.leftExit(this);
        mTitleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isCompile true means edit mode. Leaving it restores the settle button, its
                // background and the total; entering it hides the total and turns the button into
                // delete.
                if (isCompile) {
                    //设置为编辑
                    mTitleBar.rightText.setText("编辑");
                    mJiesuanTv.setBackgroundResource(R.drawable.select_botton);
                    mJiesuanTv.setText("立刻结算");
                    mHejiTv.setVisibility(View.VISIBLE);
                    isCompile = false;
                } else {
                    //设置为完成
                    mTitleBar.rightText.setText("完成");
                    mJiesuanTv.setBackgroundResource(R.drawable.select_botton_hongse);
                    mJiesuanTv.setText("删除");
                    mHejiTv.setVisibility(View.GONE);
                    isCompile = true;
                }
            }
        });
    }

    private void initView() {
        // Shows a total of 0 until the first selection updates it.
        mHejiTv.setText(ResUtil.fromHtml(R.string.heji, 0f));
    }

    private void initRecyclerView() {
        mAdapter = new ShopCarAdapter(this);
        mAdapter.setOnClickChildListener(new ShopCarAdapter.OnClickChildListener() {
            @Override
            public void onClickSelected(boolean isSelectedAll, double allCost) {
                mSelectIamge.setSelected(isSelectedAll);
                mHejiTv.setText(ResUtil.fromHtml(R.string.heji, allCost));
            }

            @Override
            public void onClickCount(double allCost) {
                mHejiTv.setText(ResUtil.fromHtml(R.string.heji, allCost));
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
        initRefresh();
    }

    private void initRefresh() {
        ProgressLayout mProgressLayout = new ProgressLayout(getActivity());
        mProgressLayout.setColorSchemeResources(R.color.color_EF611E);
        mRefresh.setHeaderView(mProgressLayout);
        mRefresh.setFloatRefresh(true);
        mRefresh.setEnableOverScroll(false);
        // Pull-down refresh only, with load-more and overscroll turned off.
        mRefresh.setEnableLoadmore(false);
        mRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                getData();
            }
        });
        // Fires onRefresh and so getData; a successful delete reuses this call to reload.
        mRefresh.startRefresh();
    }

    private void getData() {
        showWaitingDialog(R.string.jiazaizhong, false);
        MainHttp.get().getShoppingCart(new Bean01Callback<ShoppingCartBean>() {
            @Override
            public void onSuccess(ShoppingCartBean shoppingCartBean) {
                dismissWaitingDialog();
                // New rows replace the old ones, so the select-all icon and the total are reset to
                // match.
                mAdapter.setNewData(shoppingCartBean.data);
                mSelectIamge.setSelected(false);
                mHejiTv.setText(ResUtil.fromHtml(R.string.heji, 0f));
                mRefresh.finishRefreshing();
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                // Both callbacks close the dialog and end the refresh, or the header would keep
                // spinning.
                dismissWaitingDialog();
                showOneToast(msg);
                mRefresh.finishRefreshing();
            }
        });
    }

    /**
     * Starts false, so the screen opens in settle mode.
     */
    private boolean isCompile;

    @OnClick({R.id.quanxuan_ll, R.id.jiesuan_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.quanxuan_ll:
                // Toggles select-all from the icon's own state, then asks the adapter directly for
                // the new total.
                if (mSelectIamge.isSelected()) {
                    mSelectIamge.setSelected(false);
                    mAdapter.selectedAll(false);
                    mHejiTv.setText(ResUtil.fromHtml(R.string.heji, mAdapter.getAllCost()));
                } else {
                    mSelectIamge.setSelected(true);
                    mAdapter.selectedAll(true);
                    mHejiTv.setText(ResUtil.fromHtml(R.string.heji, mAdapter.getAllCost()));
                }
                break;
            case R.id.jiesuan_tv:
                // The same button deletes in edit mode and settles otherwise.
                if (isCompile) {
                    //代表的是删除
                    delete();
                } else {
                    createOrder();
                }
                break;
        }
    }

    ////将选中的商品删除
    private void delete() {
        List<ShoppingCartBean.DataBean> selectedList = mAdapter.getSelectedList();
        // With nothing selected only a toast is shown and no request is sent.
        if (selectedList == null || selectedList.size() == 0) {
            showOneToast("请选择要删除的商品");
            return;
        }

        StringBuilder mSb = new StringBuilder();
        // Joins the selected pkIds with commas and no trailing comma, so ids 3, 7 and 9 give
        // "3,7,9".
        for (int i = 0; i < selectedList.size(); i++) {
            if (i == selectedList.size() - 1) {
                mSb.append(selectedList.get(i).pkId);
            } else {
                mSb.append(selectedList.get(i).pkId + ",");
            }
        }
        showWaitingDialog(R.string.qingshaohou, false);
        MainHttp.get().deleteShoppingCart(mSb.toString(), new Bean01Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean body) {
                dismissWaitingDialog();
                showOneToast("删除成功");
                // Reloads the cart from the server after deletion, which also resets the selection
                // and the total.
                mRefresh.startRefresh();
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                dismissWaitingDialog();
                showOneToast(msg);
            }
        });
    }

    ////创建订单 ，跳转到确定

    private void createOrder() {
        List<ShoppingCartBean.DataBean> selectedList = mAdapter.getSelectedList();
        if (selectedList == null || selectedList.size() == 0) {
            showOneToast("请选择要购买的商品");
            return;
        }
        // The cast requires getSelectedList to return an ArrayList; any other List would throw
        // ClassCastException. The cart screen closes once the confirmation screen is started.
        startActivity(SshopConfirmOrderActivity.newIntent(this, (ArrayList<ShoppingCartBean.DataBean>) mAdapter.getSelectedList(), 1));
        finish();
    }
}
