// Stand-in for the LogPlus class of the com.licheedev:myutils library (not served by the
// registry): the calls the app makes, passed on to android.util.Log.
package com.licheedev.myutils;

import android.util.Log;

public final class LogPlus {
    private static final String TAG = "LogPlus";

    private LogPlus() {
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, String.valueOf(msg), tr);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
