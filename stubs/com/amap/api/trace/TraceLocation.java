// Stand-in for AMap's 3D map SDK com.amap.api.trace.TraceLocation (the served 3dmap 6.0.0 needs
// native libraries that can't load under Robolectric): one recorded fix of a track.
package com.amap.api.trace;

public class TraceLocation {

    private final double mLatitude;
    private final double mLongitude;
    private final float mSpeed;
    private final float mBearing;
    private final long mTime;

    public TraceLocation(double latitude, double longitude, float speed, float bearing, long time) {
        mLatitude = latitude;
        mLongitude = longitude;
        mSpeed = speed;
        mBearing = bearing;
        mTime = time;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public float getSpeed() {
        return mSpeed;
    }

    public long getTime() {
        return mTime;
    }
}
