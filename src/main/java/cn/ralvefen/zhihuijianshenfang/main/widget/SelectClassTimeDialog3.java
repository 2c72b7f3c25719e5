/*
 * The booking form of the seven-day time dialog for one coach. Each page is a ClassTimeFragment2
 * for the coach id and its own day's date. Confirming passes the visible page's chosen slot and
 * slot list to the listener.
 */
package cn.ralvefen.zhihuijianshenfang.main.widget;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import cn.ralvefen.commonlibrary.utils.ToastUtil;
import cn.ralvefen.zhihuijianshenfang.main.fragment.ClassTimeFragment2;

/**
 * 约课选时间：某位教练七天的可约时间段，在当前页选中一个后确定
 */
public class SelectClassTimeDialog3 extends ReviewClassTimeDialog {

    private int mCoachId;
    private OnSelectedBeanListener mListener;

    /**
     * 七天的页面都查这位教练的时间，show 之前调用
     */
    public void initTab(int coachId) {
        // Read only when pages are built, so pages built before this call query coach id 0.
        mCoachId = coachId;
    }

    public void setOnSelectedBeanListener(OnSelectedBeanListener listener) {
        mListener = listener;
    }

    @Override
    protected String getTitle() {
        return "选择上课时间";
    }

    @Override
    protected Fragment createFragment(int day) {
        // Day 1 is today, so dateInDays gets 0 for the first page and 6 for the last.
        return ClassTimeFragment2.getInstance(day, mCoachId, ClassTimeFragment2.dateInDays(day - 1));
    }

    @Override
    protected void onConfirm() {
        // The cast holds because createFragment builds every page as a ClassTimeFragment2.
        ClassTimeFragment2 fragment = (ClassTimeFragment2) getCurrentFragment();
        String time = fragment.getSelectedDataTime();
        // No slot chosen on the visible page: a toast is shown and the dialog stays open.
        if (TextUtils.isEmpty(time)) {
            ToastUtil.showOne(getContext(), "请选择上课时间");
            return;
        }
        if (mListener != null) {
            mListener.selectBean(time, fragment.getSelectedDataJsonArray());
        }
        dismiss();
    }

    public interface OnSelectedBeanListener {
        /**
         * @param selectedDataTime      所选时间，yyyy-MM-dd 时间段
         * @param selectedDataJsonArray 所选那天的时间段列表（选中的一段 bookType 为 1）
         */
        void selectBean(String selectedDataTime, String selectedDataJsonArray);
    }
}
