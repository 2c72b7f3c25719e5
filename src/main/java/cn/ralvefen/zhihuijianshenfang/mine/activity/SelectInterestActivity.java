/*
 * Lets the user pick interest labels and saves them to the profile. initData fetches the hobby
 * list into mAdapter's flow list. Each tap there copies that adapter's selected items into
 * mSelectAdapter, which is shown in the upper flow list. The confirm button joins mSelectAdapter's
 * selected labels into a comma-separated string and sends it as the label argument of
 * updateUserInfo; on success the screen returns RESULT_OK and closes.
 */
package cn.ralvefen.zhihuijianshenfang.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.login.LoginHttp;
import cn.ralvefen.zhihuijianshenfang.login.adapter.LabelAdapter;
import cn.ralvefen.zhihuijianshenfang.login.bean.HobbyBean;
import cn.ralvefen.zhihuijianshenfang.login.bean.LabelBean;
import cn.ralvefen.zhihuijianshenfang.login.bean.SimpleBean;

import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SelectInterestActivity extends BaseActivity {

  @BindView(R.id.tb_select_interest)
  TitleBar mTbSelectInterest;
  @BindView(R.id.rv_select_label)
  RecyclerView mRvSelectLabel;
  @BindView(R.id.rv_label)
  RecyclerView mRvLabel;
  @BindView(R.id.btn_affirm)
  Button mBtnAffirm;
  private LabelAdapter mAdapter;
  private ArrayList<LabelBean> mBeans;
  private LabelAdapter mSelectAdapter;

  @Override
  protected int getLayoutID() {
    return R.layout.activity_select_interest;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initTitlerBar();
    // initData's success callback writes into mAdapter, which initRecyclerView creates on the next
    // line, so mAdapter must exist by the time the response is handled.
    initData();
    initRecyclerView();
    initSelectReccle();
  }

  private void initSelectReccle() {
    mSelectAdapter = new LabelAdapter(true);
    FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
    flowLayoutManager.setAutoMeasureEnabled(true);
    mRvSelectLabel.setAdapter(mSelectAdapter);
    mRvSelectLabel.setLayoutManager(flowLayoutManager);
  }

  private void initData() {
    mBeans = new ArrayList<>();
    LoginHttp.get().queryHobbies(new Bean01Callback<HobbyBean>() {
      @Override
      public void onSuccess(HobbyBean hobbyBean) {
        for (int i = 0; i < hobbyBean.data.size(); i++) {
          // Every fetched hobby starts out unselected.
          mBeans.add(new LabelBean(hobbyBean.data.get(i), false));
        }
        mAdapter.setNewData(mBeans);
      }

      @Override
      public void onFailure(String message, Throwable tr) {
        showToast(message);
      }
    });
  }

  private void initRecyclerView() {
    mAdapter = new LabelAdapter(false);
    FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
    flowLayoutManager.setAutoMeasureEnabled(true);
    mRvLabel.setAdapter(mAdapter);
    mRvLabel.setLayoutManager(flowLayoutManager);
    mAdapter.setOnClickListener(new LabelAdapter.OnClickListener() {
      @Override
      public void itemClick(int position) {
        // Replaces the whole upper list with the current selection instead of adding only the
        // tapped item, so deselected labels disappear from it as well.
        ArrayList<LabelBean> selectedData = mAdapter.getSelectedData();
        if (mSelectAdapter != null) {
          mSelectAdapter.setNewData(selectedData);
        }
      }
    });
  }

  private void initTitlerBar() {
    mTbSelectInterest.leftExit(this);
  }

  private String getLabelIds() {
    // Stays null when nothing is selected; onViewClicked rules out that case before calling this
    // method.
    String labelStr = null;
    List<LabelBean> selectedData = mSelectAdapter.getSelectedData();
    // Joins the label texts with commas; for example, A, B and C give "A,B,C". The texts are sent,
    // not ids.
    for (int i = 0; i < selectedData.size(); i++) {
      if (i == 0) {
        labelStr = selectedData.get(i).getText();
      } else {
        labelStr = labelStr + "," + selectedData.get(i).getText();
      }
    }
    return labelStr;
  }

  private void updateUserInfo(String labelIds) {
    // Only the third argument carries the labels; all the other fields are passed as null.
    LoginHttp.get().updateUserInfo(null, null, labelIds, null, null, null, null, null, null, null, new Bean01Callback<SimpleBean>() {
      @Override
      public void onSuccess(SimpleBean simpleBean) {
        setResult(RESULT_OK);
        finish();
      }

      @Override
      public void onFailure(String message, Throwable tr) {
        showToast(message);
      }
    });
  }

  @OnClick(R.id.btn_affirm)
  public void onViewClicked() {
    ArrayList<LabelBean> selectedData = mSelectAdapter.getSelectedData();
    // A null or empty selection stops here with a toast, and no request is made.
    if (selectedData == null || selectedData.size() == 0) {
      showToast(R.string.qingxuanzebiaoqian);
      return;
    }
    String labelIds = getLabelIds();
    updateUserInfo(labelIds);
  }
}
