/*
 * Shows a bottom-aligned dialog with one wheel of strings and a title, and reports the chosen
 * string plus a numeric code through CallBack. ButterKnife fills the annotated fields and routes
 * taps on lift_tv and right_tv to onClick. The wheel listener keeps mData and mSex in step with
 * the selection. right_tv reports both values and closes the dialog; lift_tv only closes it.
 */
package cn.ralvefen.zhihuijianshenfang.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.utils.DialogUtil;
import cn.ralvefen.zhihuijianshenfang.R;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;

/**
 * 选择性别
 */
public class SexDialog extends Dialog {
    @BindView(R.id.lift_tv)
    TextView mLiftTv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.right_tv)
    TextView mRightTv;
    @BindView(R.id.WheelPicker)
    WheelPicker mWheelPicker;
    private SexDialog.CallBack mCallBack;
    private String mData;
    /**
     * Starts at 1, the code for "男". It changes only when the wheel reports "男" (1) or "女" (2);
     * any other string leaves it as it was.
     */
    private int mSex = 1;

    public SexDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        DialogUtil.adjustDialogLayout(this, true, false);
        DialogUtil.setGravity(this, Gravity.BOTTOM);
        setContentView(R.layout.dialog_sex);
        // Binding must follow setContentView, because the views are looked up in the dialog's
        // window.
        ButterKnife.bind(this);
        initWheelPicker();
    }


    private void initWheelPicker() {
        mWheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                mData = (String) data;
                // mData is cast to String, so the wheel must hold strings only.
                if (mData.equals("男")) {
                    mSex = 1;
                }else if (mData.equals("女")){
                    mSex=2;
                }

            }
        });

    }

    /**
     * The list must not be empty. mData defaults to its first entry, while mSex keeps its current
     * value until the wheel reports a selection.
     */
    public void setData(ArrayList<String> imgs, String name) {

        mWheelPicker.setData(imgs);
        mTitleTv.setText(name);
        mData = imgs.get(0);

    }

    @OnClick({R.id.lift_tv, R.id.right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lift_tv:
                dismiss();
                break;
            case R.id.right_tv:

                // setCallBack must be called before right_tv is tapped, because the callback is
                // invoked without a null check.
                mCallBack.callBack(mData, mSex);

                dismiss();
                break;
        }
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public interface CallBack {
        void callBack(String str, int id);
    }

}
