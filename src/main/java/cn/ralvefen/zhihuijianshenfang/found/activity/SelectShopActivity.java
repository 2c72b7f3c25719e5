/*
 * Lets the user pick one store group from a server-fetched list and hands the choice back to the
 * calling screen. The adapter keeps the selection. Both the title bar's left button and the system
 * back key read that selection and return the group's id and name under result code SHOP.
 */
package cn.ralvefen.zhihuijianshenfang.found.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.found.FoundHttp;
import cn.ralvefen.zhihuijianshenfang.found.adapter.SelectShopAdapter;
import cn.ralvefen.zhihuijianshenfang.found.bean.SelectShopBean;

import java.util.ArrayList;
import java.util.List;

//选择分组
public class SelectShopActivity extends BaseActivity {

    @BindView(R.id.tb_select_shop)
    TitleBar mTbSelectShop;
    @BindView(R.id.rv_select_shop)
    RecyclerView mRvSelectShop;

    private ArrayList<SelectShopBean> mBeans;
    private SelectShopAdapter mAdapter;
    /**
     * Result code passed to setResult on both exit paths.
     */
    private int SHOP = 10002;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_select_shop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTbSelectShop.leftExit(this);

        // The adapter is created before the request and before initTitleBar's listener is
        // installed, because both use mAdapter.
        initRecyclerView();
        initData();
        // initTitleBar runs after leftExit(this), so its listener is the last one set on the left
        // button.
        initTitleBar();
    }

    private void initTitleBar() {
        mTbSelectShop.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSelectedData returns a position that getItem uses to look up the chosen
                // group.
                int selectedData = mAdapter.getSelectedData();
                Intent intent = new Intent();

                // The selected group's id and name are returned only when hasSelection() is true;
                // otherwise both extras are empty strings.
                if(mAdapter.hasSelection()){
                    intent.putExtra("shopId",mAdapter.getItem(selectedData).storeGroupId);
                    intent.putExtra("shopName",mAdapter.getItem(selectedData).groupName);
                }else {
                    intent.putExtra("shopId","");
                    intent.putExtra("shopName","");
                }

                // The result is set before finish() so it is in place when the screen closes.
                setResult(SHOP, intent);
                finish();

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Builds the same extras as the left-button handler, so leaving by the back key returns
        // the same result. setResult comes before super.onBackPressed() so the result is in place
        // when the screen closes.
        int selectedData = mAdapter.getSelectedData();
        Intent intent = new Intent();

        if(mAdapter.hasSelection()){
            intent.putExtra("shopId",mAdapter.getItem(selectedData).storeGroupId);
            intent.putExtra("shopName",mAdapter.getItem(selectedData).groupName);
        }else {
            intent.putExtra("shopId","");
            intent.putExtra("shopName","");
        }
        setResult(SHOP, intent);
        super.onBackPressed();
    }

    private void initData() {
        FoundHttp.get().getGroupList(new Bean01Callback<SelectShopBean>() {
            @Override
            public void onSuccess(SelectShopBean selectShopBean) {
                List<SelectShopBean.DataBean> data = selectShopBean.data;
                // The server's group list replaces whatever the adapter held.
                mAdapter.setNewData(data);
            }

            @Override
            public void onFailure(String message, Throwable e) {
                showOneToast(message);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        mRvSelectShop.setLayoutManager(layoutManager);
        mAdapter = new SelectShopAdapter();
        mRvSelectShop.setAdapter(mAdapter);
    }
}
