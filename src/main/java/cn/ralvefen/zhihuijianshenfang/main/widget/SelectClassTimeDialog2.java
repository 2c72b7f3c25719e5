/*
 * A selectable form of the seven-day time dialog whose pages are ClassTimeFragment built with
 * true. Confirming reads the chosen slot from the visible page only, passes the time and that
 * day's slot list to the listener, then dismisses.
 */
package cn.ralvefen.zhihuijianshenfang.main.widget;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import cn.ralvefen.commonlibrary.utils.ToastUtil;
import cn.ralvefen.zhihuijianshenfang.main.fragment.ClassTimeFragment;

/**
 * 选择首次上课时间：七天的时间段，在当前页选中一个后确定
 */
public class SelectClassTimeDialog2 extends ReviewClassTimeDialog {

    private OnSelectedBeanListener mListener;

    public void setOnSelectedBeanListener(OnSelectedBeanListener listener) {
        mListener = listener;
    }

    @Override
    protected String getTitle() {
        return "选择上课时间";
    }

    @Override
    protected Fragment createFragment(int day) {
        return ClassTimeFragment.getInstance(day, true);
    }

    @Override
    protected void onConfirm() {
        // The cast holds because createFragment builds every page as a ClassTimeFragment.
        ClassTimeFragment fragment = (ClassTimeFragment) getCurrentFragment();
        String time = fragment.getTimeData();
        // An empty time means nothing is chosen on this page, so the dialog stays open and shows a
        // toast.
        if (TextUtils.isEmpty(time)) {
            ToastUtil.showOne(getContext(), "请选择上课时间");
            return;
        }
        // With no listener the choice is dropped, but the dialog still closes.
        if (mListener != null) {
            mListener.selectBean(time, fragment.getDataJson());
        }
        dismiss();
    }

    public interface OnSelectedBeanListener {
        /**
         * @param time     所选时间，yyyy-MM-dd 时间段
         * @param dataJson 所选那天的时间段列表（选中的一段 bookType 为 1）
         */
        void selectBean(String time, String dataJson);
    }
}
