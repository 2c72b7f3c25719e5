/*
 * Lets a new user pick interest labels from a list supplied by the server and saves the choice to
 * their profile. onCreate sets up the title bar, starts the hobby query and builds the
 * RecyclerView with a LabelAdapter under a FlowLayoutManager; the query result is wrapped into
 * unselected LabelBean items and handed to the adapter. Confirming joins the text of the selected
 * labels with commas and sends it as the third value of updateUserInfo, while the title bar's
 * right text skips the choice. Both routes open WelcomeActivity and finish.
 */
package cn.ralvefen.zhihuijianshenfang.login.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.WelcomeActivity;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.login.LoginHttp;
import cn.ralvefen.zhihuijianshenfang.login.adapter.LabelAdapter;
import cn.ralvefen.zhihuijianshenfang.login.bean.HobbyBean;
import cn.ralvefen.zhihuijianshenfang.login.bean.LabelBean;
import cn.ralvefen.zhihuijianshenfang.login.bean.SimpleBean;

import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class InterestActivity extends BaseActivity {

    @BindView(R.id.tb_interest)
    TitleBar mTbInterest;
    @BindView(R.id.rv_label)
    RecyclerView mRvLabel;
    @BindView(R.id.btn_affirm)
    Button mBtnAffirm;
    private LabelAdapter mAdapter;
    /**
     * Rebuilt from scratch on each successful query, with every item starting unselected.
     */
    private ArrayList<LabelBean> mBeans;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_interest;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTitlerBar();
        // initData runs before initRecyclerView assigns mAdapter; the onSuccess callback uses
        // mAdapter, so this order depends on the response arriving after onCreate returns.
        initData();
        initRecyclerView();
    }

    private void initData() {
        showWaitingDialog(R.string.qingshaohou, true);
        LoginHttp.get().queryHobbies(new Bean01Callback<HobbyBean>() {
            @Override
            public void onSuccess(HobbyBean hobbyBean) {
                mBeans = new ArrayList<>();
                // Each entry of hobbyBean.data becomes one LabelBean with false as its second
                // argument, keeping the order the server sent.
                for (int i = 0; i < hobbyBean.data.size(); i++) {
                    LabelBean labelBean = new LabelBean(hobbyBean.data.get(i), false);
                    mBeans.add(labelBean);
                }

                dismissWaitingDialog();
                mAdapter.setNewData(mBeans);
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
                dismissWaitingDialog();
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new LabelAdapter(false);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        // Auto-measure lets the RecyclerView size itself to the wrapped rows of labels.
        flowLayoutManager.setAutoMeasureEnabled(true);
        mRvLabel.setAdapter(mAdapter);
        mRvLabel.setLayoutManager(flowLayoutManager);
    }

    private void initTitlerBar() {
        mTbInterest.leftExit(this);
        // The right text skips saving interests and goes straight to WelcomeActivity.
        mTbInterest.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WelcomeActivity.class);
                finish();
            }
        });
    }

    @OnClick(R.id.btn_affirm)
    public void onViewClicked() {
        List<LabelBean> selectedData = mAdapter.getSelectedData();

        // An empty selection stops here with a toast, so getInterest always receives at least one
        // item from this caller.
        if (selectedData.size() == 0) {
            showToast(R.string.qingxuanzexingqubiaoqian);
        } else {
            String interest = getInterest(selectedData);
            updateUserInfo(interest);
        }
    }

    private String getInterest(List<LabelBean> selectedData) {
        // Starts as null and is replaced by the first label, so the result never begins with a
        // comma; for the labels "Yoga" and "Running" the loop gives "Yoga", then "Yoga,Running".
        // An empty list returns null.
        String interest = null;
        for (int i = 0; i < selectedData.size(); i++) {
            if (i == 0) {
                interest = selectedData.get(i).getText();
            } else {
                interest = interest + "," + selectedData.get(i).getText();
            }
        }

        return interest;
    }

    private void updateUserInfo(String interest) {
        // Only the third slot carries the interest string; the other nine values are null, and no
        // waiting dialog is shown for this request.
        LoginHttp.get().updateUserInfo(null, null, interest, null, null, null, null, null, null, null, new Bean01Callback<SimpleBean>() {
            @Override
            public void onSuccess(SimpleBean simpleBean) {
                showToast(simpleBean.msg);
                startActivity(WelcomeActivity.class);
                finish();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
            }
        });
    }
}
