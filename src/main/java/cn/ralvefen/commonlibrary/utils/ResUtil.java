package cn.ralvefen.commonlibrary.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

/**
 * Resources read through the application context. init(Context) must run first (App does it in
 * onCreate). The Html methods format the string with the arguments, then read it as HTML (the
 * strings carry font colours in CDATA).
 */
public class ResUtil {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static String getString(int resId) {
        return sContext.getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return sContext.getString(resId, formatArgs);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(sContext, resId);
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(int resId, Object... formatArgs) {
        return Html.fromHtml(getString(resId, formatArgs));
    }

    public static void setHtml(TextView textView, int resId, Object... formatArgs) {
        textView.setText(fromHtml(resId, formatArgs));
    }
}
