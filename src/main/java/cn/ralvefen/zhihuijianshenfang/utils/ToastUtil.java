/*
 * Static Toast helpers. Three show plain text as a short centred, long, or short toast; the other
 * two inflate a layout with text and an image and show it short and centred.
 */
package cn.ralvefen.zhihuijianshenfang.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralvefen.zhihuijianshenfang.R;

/**
 * 土司
 */

public class ToastUtil {

    /**
     * 弹出短Toast
     */
    public static void showToastCenter(Context ctx, String message) {
        Toast toast = Toast.makeText(ctx, message, Toast.LENGTH_SHORT);
        // Zero offsets place the toast exactly at the screen centre.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showToastLong(Context ctx, String message) {
        Toast toast = Toast.makeText(ctx, message, Toast.LENGTH_LONG);
        toast.show();
    }

    public static void showToastShort(Context ctx, String message) {
        Toast toast = Toast.makeText(ctx, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 自定义居中显示
     */
    public static void showToast(Activity activity, String toastContent, int image) {
        // The layout is inflated with no parent, so its root layout attributes are not applied.
        View layout = activity.getLayoutInflater().inflate(R.layout.toast_stat_layout, null);
        TextView content = layout.findViewById(R.id.tv_content);
        content.setText(toastContent);

        // image is a drawable resource id.
        ImageView imageView = layout.findViewById(R.id.iamge);
        imageView.setImageResource(image);


        Toast toast = new Toast(activity);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    public static void showToast2(Activity activity, String toastContent, int image) {
        // This matches showToast except that it inflates a different layout.
        View layout = activity.getLayoutInflater().inflate(R.layout.toast_stat_layout2, null);
        TextView content = layout.findViewById(R.id.tv_content);
        content.setText(toastContent);

        ImageView imageView = layout.findViewById(R.id.iamge);
        imageView.setImageResource(image);


        Toast toast = new Toast(activity);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }
}
