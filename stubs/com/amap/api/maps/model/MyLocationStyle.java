// Stand-in for AMap's 3D map SDK com.amap.api.maps.model.MyLocationStyle (the served 3dmap 6.0.0
// needs native libraries that can't load under Robolectric): how the location layer looks.
package com.amap.api.maps.model;

public class MyLocationStyle {

    private int mRadiusFillColor;
    private int mStrokeColor;
    private int mMyLocationType = 4;

    public MyLocationStyle radiusFillColor(int color) {
        mRadiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        mStrokeColor = color;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        mMyLocationType = type;
        return this;
    }
}
