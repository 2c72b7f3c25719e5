/*
 * Shows a list of report reasons fetched from the server and submits the user's choice for one
 * dynamic item. onCreate reads the dynamic id from the launching intent and creates the adapter.
 * It then requests the reason list, and the result fills that adapter. The confirm button reads
 * the selected ids back from the adapter and posts them with the stored dynamic id.
 */
package cn.ralvefen.zhihuijianshenfang.found.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.base.BaseBean;
import cn.ralvefen.zhihuijianshenfang.found.FoundHttp;
import cn.ralvefen.zhihuijianshenfang.found.adapter.ReportAdapter;
import cn.ralvefen.zhihuijianshenfang.found.bean.ReportBean;

import java.util.List;

//举报
public class ReportActivity extends BaseActivity {

    @BindView(R.id.tb_report)
    TitleBar mTbReport;
    @BindView(R.id.rv_report)
    RecyclerView mRvReport;
    @BindView(R.id.btn_affirm)
    Button mBtnAffirm;

    private ReportAdapter mAdapter;
    /**
     * Taken from the "dynamicId" intent extra. It stays -1 when the extra is absent, and that -1
     * is still sent with the report.
     */
    private int mDynamicId;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_report;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTitleBar();
        // The adapter must exist before initData's success callback calls setNewData on it, so the
        // list is set up first.
        initRecyclerView();
        initData();
    }

    private void initTitleBar() {
        mTbReport.leftExit(this);
        Intent intent = getIntent();
        mDynamicId = intent.getIntExtra("dynamicId",-1);
    }

    private void initData() {
        FoundHttp.get().queryReportType(new Bean01Callback<ReportBean>() {
            @Override
            public void onSuccess(ReportBean reportBean) {
                List<ReportBean.DataBean> data = reportBean.data;
                // The server's list of reasons replaces whatever the adapter held.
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
        mRvReport.setLayoutManager(layoutManager);
        mAdapter = new ReportAdapter();
        mRvReport.setAdapter(mAdapter);
    }

    @OnClick(R.id.btn_affirm)
    public void onViewClicked() {
        String allId = mAdapter.getAllId();

        // TextUtils.isEmpty covers both null and an empty string, so nothing is sent until the
        // adapter reports at least one selected id.
        if (TextUtils.isEmpty(allId)){
            showOneToast("请选择举报内容！");
        }else {
            // The waiting dialog is dismissed in both callbacks. On success the screen also
            // finishes after showing the server's message. On failure the screen stays open so the
            // user can submit again.
            showWaitingDialog("正在提交中...", true);

            FoundHttp.get().report(mDynamicId, allId, new Bean01Callback<BaseBean>() {
                @Override
                public void onSuccess(BaseBean baseBean) {
                    showOneToast(baseBean.msg);
                    finish();
                    dismissWaitingDialog();
                }

                @Override
                public void onFailure(String message, Throwable e) {
                    showOneToast(message);
                    dismissWaitingDialog();
                }
            });
        }

    }
}
