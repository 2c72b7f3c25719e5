package cn.ralvefen.zhihuijianshenfang.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.login.bean.SimpleBean;
import cn.ralvefen.zhihuijianshenfang.main.widget.SelectClassTimeDialog3;
import cn.ralvefen.zhihuijianshenfang.mine.MineHttp;
import cn.ralvefen.zhihuijianshenfang.mine.bean.PcStoreAdInfoBean;
import cn.ralvefen.zhihuijianshenfang.mine.widget.PlaceClassDialog;
import cn.ralvefen.zhihuijianshenfang.utils.ToastUtil;

import java.util.List;

/**
 * 约课
 */
public class MakeAppointmentActivity extends BaseActivity {


    @BindView(R.id.tb_make_appointment)
    TitleBar mTbMakeAppointment;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.fl_site)
    LinearLayout mFlSite;
    @BindView(R.id.fl_time)
    LinearLayout mFlTime;
    @BindView(R.id.btn_make_appoinment)
    Button mBtnMakeAppoinment;
    @BindView(R.id.tv_class_place)
    TextView mTvClassPlace;
    @BindView(R.id.tv_class_time)
    TextView mTvClassTime;
    private String mClassId;
    private int mCoachId;
    private String mSpsId;
    private String mSelectedDataTime;
    private String mSelectedDataJsonArray;
    private PcStoreAdInfoBean.DataBean mPlaceBean;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_make_appointment;
    }

    public static Intent getNewIntent(Context context, String classId,String className,int coachId,String spsId) {
        Intent intent = new Intent(context, MakeAppointmentActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("className",className);
        intent.putExtra("coachId",coachId);
        intent.putExtra("spsId",spsId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTbMakeAppointment.leftExit(this);
        mClassId=getIntent().getStringExtra("classId");
        String className = getIntent().getStringExtra("className");
        mCoachId = getIntent().getIntExtra("coachId",-1);
        mSpsId = getIntent().getStringExtra("spsId");


        mTvContent.setText(className);

    }

    @OnClick({R.id.btn_make_appoinment, R.id.fl_site, R.id.fl_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_time:
                showSelectedTimeDialog();
                break;
            case R.id.fl_site:
                getPlaceData();
                break;
            case R.id.btn_make_appoinment:
                if (TextUtils.isEmpty(mTvClassPlace.getText().toString())||mPlaceBean==null) {
                    showToast("请选择上课地点");
                    return;
                }
                if (mSelectedDataTime==null) {
                    showOneToast("请选择上课时间");
                    return;
                }

                appoint();
                break;
        }
    }



    private void appoint() {
        showWaitingDialog(R.string.qingshaohou,true);
        MineHttp.get().appointClass(mClassId, mCoachId, mSpsId, String.valueOf(mPlaceBean.storeAddrId)
                , mPlaceBean.storeName, mSelectedDataTime, mSelectedDataJsonArray, new Bean01Callback<SimpleBean>() {
                    @Override
                    public void onSuccess(SimpleBean simpleBean) {
                        ToastUtil.showToast2(getActivity(),"约课成功\n请按时参加训练",R.mipmap.ic_successful);
                        dismissWaitingDialog();
                        finish();
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                        ToastUtil.showToast2(getActivity(),message,R.mipmap.ic_fall);
                        dismissWaitingDialog();
                    }
                });
    }

    /**
     * 获取上课地点数据
     */
    private void getPlaceData() {
        showWaitingDialog(R.string.qingshaohou,true);
        MineHttp.get().pcStoreAdInfo("113.871101", "22.925627",mCoachId, new Bean01Callback<PcStoreAdInfoBean>() {
            @Override
            public void onSuccess(PcStoreAdInfoBean pcStoreAdInfoBean) {
                showPlaceClassDialog(pcStoreAdInfoBean.data);
                dismissWaitingDialog();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
                dismissWaitingDialog();
            }
        });
    }

    /**
     * 展示上课地点dialog
     * @param data 上课地点列表
     */
    private void showPlaceClassDialog(List<PcStoreAdInfoBean.DataBean> data) {
        PlaceClassDialog dialog = new PlaceClassDialog(this);
        dialog.setNewData(data);
        dialog.setOnClickListener(new PlaceClassDialog.OnClickListener() {
            @Override
            public void confirm(PcStoreAdInfoBean.DataBean item) {
                mPlaceBean = item;
                mTvClassPlace.setText(item.storeName);
            }
        });
        dialog.show();
    }

    /**
     * 选择时间
     */
    private void showSelectedTimeDialog() {
        final SelectClassTimeDialog3 selectClassTimeDialog = new SelectClassTimeDialog3();
        selectClassTimeDialog.initTab(mCoachId);
        selectClassTimeDialog.setOnSelectedBeanListener(new SelectClassTimeDialog3.OnSelectedBeanListener() {

            @Override
            public void selectBean(String selectedDataTime, String selectedDataJsonArray) {
                mSelectedDataTime = selectedDataTime;
                mSelectedDataJsonArray = selectedDataJsonArray;
                mTvClassTime.setText(selectedDataTime);
            }
        });
        selectClassTimeDialog.show(getSupportFragmentManager(), "");
    }
}
