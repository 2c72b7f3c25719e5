/*
 * Bottom-anchored dialog with year, month and day wheels that reports the chosen date through a
 * CallBack. The constructor applies the layout and gravity, sets the content, binds the views, and
 * then initPicker seeds the three stored values from the wheels' current positions. Selecting a
 * year or a month updates the stored value and passes it to the day wheel; selecting a day only
 * updates the stored value. Confirm hands the stored year, month and day to the callback and
 * closes the dialog, while cancel only closes it.
 */
package cn.ralvefen.zhihuijianshenfang.login.widget;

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
import com.aigestudio.wheelpicker.widgets.WheelDayPicker;
import com.aigestudio.wheelpicker.widgets.WheelMonthPicker;
import com.aigestudio.wheelpicker.widgets.WheelYearPicker;

public class DateDialog extends Dialog {

    @BindView(R.id.cancel_tv)
    TextView mCancelTv;
    @BindView(R.id.affirm_tv)
    TextView mAffirmTv;
    @BindView(R.id.WheelYearPicker)
    WheelYearPicker mWheelYearPicker;
    @BindView(R.id.WheelMonthPicker)
    WheelMonthPicker mWheelMonthPicker;
    @BindView(R.id.WheelDayPicker)
    WheelDayPicker mWheelDayPicker;

    private int mYear;
    private int mMonth;
    private int mDay;
    private CallBack mCallBack;

    public DateDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        DialogUtil.adjustDialogLayout(this, true, false);
        DialogUtil.setGravity(this, Gravity.BOTTOM);
        setContentView(R.layout.dialog_date);
        // Binding must come after setContentView so the views exist, and initPicker must come
        // after binding because it reads the wheel fields.
        ButterKnife.bind(this);

        initPicker();
    }

    private void initPicker() {
        // Because the values are seeded from the wheels, confirming without scrolling returns the
        // date the wheels start on.
        mYear = mWheelYearPicker.getCurrentYear();
        mMonth = mWheelMonthPicker.getCurrentMonth();
        mDay = mWheelDayPicker.getCurrentDay();

        mWheelYearPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                mYear = (int) data;
                // Year and month are passed to the day wheel so its list of days follows the
                // chosen year and month.
                mWheelDayPicker.setYear(mYear);
            }
        });

        mWheelMonthPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                mMonth = (int) data;
                mWheelDayPicker.setMonth(mMonth);
            }
        });

        mWheelDayPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // The data is cast to int, so each wheel's items must be Integers.
                mDay = (int) data;
            }
        });
    }

    @OnClick({R.id.cancel_tv, R.id.affirm_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.affirm_tv:
                // setCallBack must be called before confirm is tapped, because mCallBack is used
                // here without a null check.
                mCallBack.callBack(mYear, mMonth, mDay);
                dismiss();
                break;
            case R.id.cancel_tv:
                dismiss();
                break;
        }
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public interface CallBack {
        void callBack(int year, int month, int day);
    }
}
