// Stand-in for AMap's 3D map SDK com.amap.api.maps.UiSettings (the served 3dmap 6.0.0 needs native
// libraries that can't load under Robolectric): the map's control switches.
package com.amap.api.maps;

public final class UiSettings {

    private boolean mZoomControlsEnabled = true;
    private boolean mMyLocationButtonEnabled;

    public void setZoomControlsEnabled(boolean enabled) {
        mZoomControlsEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        mMyLocationButtonEnabled = enabled;
    }
}
