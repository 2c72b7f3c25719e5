// Stand-in for AMap's 3D map SDK com.amap.api.trace.TraceListener (the served 3dmap 6.0.0 needs
// native libraries that can't load under Robolectric).
package com.amap.api.trace;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public interface TraceListener {

    void onRequestFailed(int lineID, String errorInfo);

    void onTraceProcessing(int lineID, int index, List<LatLng> segments);

    void onFinished(int lineID, List<LatLng> linepoints, int distance, int watingtime);
}
