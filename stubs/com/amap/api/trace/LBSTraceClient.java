// Stand-in for AMap's 3D map SDK com.amap.api.trace.LBSTraceClient (the served 3dmap 6.0.0 needs
// native libraries that can't load under Robolectric). Track correction snaps a track to AMap's
// road data in its cloud, which can't be had here: the corrected track is the recorded points as
// given, handed to onFinished with their length in metres and the seconds spent standing still.
package com.amap.api.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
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
        final List<LatLng> points = new ArrayList<>();
        int waiting = 0;
        float metres = 0;
        TraceLocation previous = null;
        for (TraceLocation location : locations) {
            LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
            if (previous != null) {
                metres += AMapUtils.calculateLineDistance(points.get(points.size() - 1), point);
                if (location.getSpeed() == 0) {
                    waiting += (int) ((location.getTime() - previous.getTime()) / 1000);
                }
            }
            points.add(point);
            previous = location;
        }
        final int length = Math.round(metres);
        final int still = waiting;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFinished(lineID, points, length, still);
            }
        });
    }
}
