package cn.ralvefen.commonlibrary.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * showOne keeps a single short toast: a new message replaces the one on screen instead of
 * queueing behind it.
 */
public class ToastUtil {

    private static Toast sToast;

    public static void showOne(Context context, String message) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        sToast.show();
    }

    public static void showOne(Context context, int resId) {
        showOne(context, context.getString(resId));
    }
}
