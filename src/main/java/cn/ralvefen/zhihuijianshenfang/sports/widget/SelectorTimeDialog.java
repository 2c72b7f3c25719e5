/*
 * A bottom-aligned dialog with two year/month/day wheel groups, one for a start date and one for
 * an end date. The constructor sets the layout, binds the views, and seeds six int fields from the
 * wheels' current selections; after that, each wheel's listener keeps its own field up to date.
 * Submit passes the six values to the registered callback and dismisses the dialog, while cancel
 * only dismisses it. setCallBack must be called before the user can press submit, because onClick
 * calls the callback directly.
 */
package cn.ralvefen.zhihuijianshenfang.sports.widget;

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

/**
 * dialog_selector_time
 */
public class SelectorTimeDialog extends Dialog {


    @BindView(R.id.start_year)
    WheelYearPicker mStartYear;
    @BindView(R.id.start_month)
    WheelMonthPicker mStartMonth;
    @BindView(R.id.start_day)
    WheelDayPicker mStartDay;
    @BindView(R.id.end_year)
    WheelYearPicker mEndYear;
    @BindView(R.id.end_month)
    WheelMonthPicker mEndMonth;
    @BindView(R.id.end_day)
    WheelDayPicker mEndDay;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    /**
     * Set through setCallBack; onClick calls it with no null check.
     */
    private CallBack mCallBack;
    /**
     * These six fields mirror the wheel selections and are what submit reports.
     */
    private int mStartYearData;
    private int mStartMonthData;
    private int mStartDayData;
    private int mEndYearData;
    private int mEndMonthData;
    private int mEndDayData;


    public SelectorTimeDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        // The content view must be set before ButterKnife.bind, which looks up the annotated views
        // inside it.
        setContentView(R.layout.dialog_selector_time);

        //调整dialog背景大小
        DialogUtil.adjustDialogLayout(this, true, false);
        DialogUtil.setGravity(this, Gravity.BOTTOM);

        // initPicker runs after binding because it reads the bound wheels.
        ButterKnife.bind(this);
        initPicker();
    }

    private void initPicker() {
        // The fields are seeded from the initial selections, so submitting without scrolling
        // reports what the wheels show.
        mStartYearData = mStartYear.getSelectedYear();
        mStartMonthData = mStartMonth.getSelectedMonth();
        mStartDayData = mStartDay.getSelectedDay();
        mEndYearData = mEndYear.getSelectedYear();
        mEndMonthData = mEndMonth.getSelectedMonth();
        mEndDayData = mEndDay.getSelectedDay();

        mStartYear.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // data is cast to int and unboxed; each listener updates only its own field, so
                // nothing checks that the start is before the end or that the day fits the month.
                mStartYearData = (int) data;
            }
        });
        mStartMonth.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                mStartMonthData = (int) data;
            }
        });
        mStartDay.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                mStartDayData = (int) data;
            }
        });
        mEndYear.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                mEndYearData = (int) data;
            }
        });
        mEndMonth.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                mEndMonthData = (int) data;
            }
        });
        mEndDay.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                mEndDayData = (int) data;
            }
        });
    }


    @OnClick({R.id.tv_cancel, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_submit:
                // The values go out in start-then-end, year-month-day order, exactly as selected,
                // with no validation.
                mCallBack.callBack(mStartYearData, mStartMonthData, mStartDayData,
                        mEndYearData, mEndMonthData, mEndDayData);
                dismiss();
                break;
            default:
                break;
        }
    }


    /**
     * The parameter order matches the call in onClick: start year, month, day, then end year,
     * month, day.
     */
    public interface CallBack {
        void callBack(int mStartYearData, int mStartMonthData, int mStartDayData, int mEndYearData, int mEndMonthData, int mEndDayData);
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }
}
