// Stand-in for AMap's 3D map SDK com.amap.api.maps.model.PolylineOptions (the served 3dmap 6.0.0
// needs native libraries that can't load under Robolectric).
package com.amap.api.maps.model;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {

    final List<LatLng> points = new ArrayList<>();
    float width = 10;
    int color = Color.BLACK;

    public PolylineOptions addAll(Iterable<LatLng> latLngs) {
        for (LatLng point : latLngs) {
            points.add(point);
        }
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }
}
