// Stand-in for AMap's 3D map SDK com.amap.api.maps.model.MarkerOptions (the served 3dmap 6.0.0 needs
// native libraries that can't load under Robolectric).
package com.amap.api.maps.model;

public final class MarkerOptions {

    LatLng position;
    BitmapDescriptor icon;
    boolean draggable;
    boolean flat;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions setFlat(boolean flat) {
        this.flat = flat;
        return this;
    }
}
