// Stand-in for AMap's 3D map SDK com.amap.api.trace.LBSTraceClient (the served 3dmap 6.0.0 needs
// native libraries that can't load under Robolectric). Track correction is done by AMap's cloud,
// which can't be reached here: every query answers onRequestFailed, as the SDK does offline.
package com.amap.api.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class LBSTraceClient {

    public static final int TYPE_AMAP = 1;

    private static LBSTraceClient sInstance;

    private LBSTraceClient() {
    }

    public static synchronized LBSTraceClient getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LBSTraceClient();
        }
        return sInstance;
    }

    public void queryProcessedTrace(final int lineID, List<TraceLocation> locations, int type,
                                    final TraceListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestFailed(lineID, "网络连接失败");
            }
        });
    }
}
