/*
 * Bottom dialog with a titled WheelPicker of strings. The right button passes the current string
 * to a CallBack and the left button just closes. mData holds the value to report: setData seeds it
 * with the first entry, and the picker's selection listener overwrites it each time an item is
 * selected.
 */
package cn.ralvefen.zhihuijianshenfang.mine.widget;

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

public class StatureDialog extends Dialog {


    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.lift_tv)
    TextView mLiftTv;
    @BindView(R.id.right_tv)
    TextView mRightTv;
    @BindView(R.id.WheelPicker)
    WheelPicker mWheelPicker;
    /**
     * Stays null until setData or a wheel selection assigns it.
     */
    private String mData;
    private CallBack mCallBack;
    private Context mContext;

    public StatureDialog(@NonNull Context context) {
        this(context, 0);
    }

    public StatureDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.CommonDialogStyle);
        mContext = context;
        DialogUtil.setGravity(this, Gravity.BOTTOM);
        DialogUtil.adjustDialogLayout(this, true, false);
        setContentView(R.layout.dialog_stature);
        ButterKnife.bind(this);
        initWheelPicker();
    }

    private void initWheelPicker() {
        mWheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // The cast holds because setData only ever supplies an ArrayList<String>.
                mData = (String) data;
            }
        });
    }

    @OnClick({R.id.lift_tv, R.id.right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lift_tv:
                dismiss();

                break;
            case R.id.right_tv:
                if (mCallBack != null) {
                    // If the wheel was never moved, this reports the first entry from setData. If
                    // setData was never called, it reports null.
                    mCallBack.callBack(mData);
                }
                dismiss();
                break;
        }
    }


    /**
     * The list must be non-empty, since get(0) throws IndexOutOfBoundsException otherwise.
     * Example: for ["160", "170"], mData is "160" until the user selects "170".
     */
    public void setData(ArrayList<String> imgs, String name) {
        mWheelPicker.setData(imgs);
        mTitleTv.setText(name);
        mData = imgs.get(0);
    }


    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public interface CallBack {
        void callBack(String data);
    }

}
