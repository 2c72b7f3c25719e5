/*
 * Maps a booking result to a fixed message and icon and shows them through the inherited
 * showToast.
 */
package cn.ralvefen.zhihuijianshenfang.shop.widget;

import android.app.Activity;

import cn.ralvefen.zhihuijianshenfang.R;

/**
 * 预约结果的居中提示：沿用 utils.ToastUtil 的自定义居中土司，成功、失败各配一个图标。
 */
public class ToastUtil extends cn.ralvefen.zhihuijianshenfang.utils.ToastUtil {

    public static void showCustomToastCenterLong(Activity activity, boolean success) {
        if (success) {
            showToast(activity, "预约成功", R.mipmap.ic_successful);
        } else {
            showToast(activity, "预约失败", R.mipmap.ic_fall);
        }
    }
}
