// Stand-in for AMap's 3D map SDK com.amap.api.maps.model.Polyline (the served 3dmap 6.0.0 needs
// native libraries that can't load under Robolectric): a line kept by the map.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    private final List<LatLng> mPoints;
    private final float mWidth;
    private final int mColor;

    public Polyline(PolylineOptions options) {
        mPoints = new ArrayList<>(options.points);
        mWidth = options.width;
        mColor = options.color;
    }

    public List<LatLng> getPoints() {
        return mPoints;
    }

    public float getWidth() {
        return mWidth;
    }

    public int getColor() {
        return mColor;
    }
}
