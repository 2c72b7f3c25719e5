// Stand-in for AMap's 3D map SDK com.amap.api.maps.model.Marker (the served 3dmap 6.0.0 needs native
// libraries that can't load under Robolectric): a marker kept by the map.
package com.amap.api.maps.model;

public final class Marker {

    private final LatLng mPosition;
    private final BitmapDescriptor mIcon;

    public Marker(MarkerOptions options) {
        mPosition = options.position;
        mIcon = options.icon;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }
}
