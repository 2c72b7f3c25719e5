/*
 * Picks the success or failure icon and shows the caller's message through the inherited
 * showToast2.
 */
package cn.ralvefen.zhihuijianshenfang.utils;

import android.app.Activity;

import cn.ralvefen.zhihuijianshenfang.R;

/**
 * 成功 / 失败的居中提示，沿用 ToastUtil 的自定义土司
 */
public class ToastUntil extends ToastUtil {

    public static void toastSuccessOrFail(Activity activity, String message, boolean success) {
        showToast2(activity, message, success ? R.mipmap.ic_successful : R.mipmap.ic_fall);
    }
}
