// Stand-in for AMap's 3D map SDK com.amap.api.maps.CameraUpdate (the served 3dmap 6.0.0 needs native
// libraries that can't load under Robolectric): a change of the camera, made by CameraUpdateFactory.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {

    private final LatLng mTarget;
    private final Float mZoom;
    private final CameraPosition mPosition;

    CameraUpdate(LatLng target, Float zoom, CameraPosition position) {
        mTarget = target;
        mZoom = zoom;
        mPosition = position;
    }

    CameraPosition apply(CameraPosition camera) {
        if (mPosition != null) {
            return mPosition;
        }
        return new CameraPosition(mTarget != null ? mTarget : camera.target, mZoom != null ? mZoom : camera.zoom,
                camera.tilt, camera.bearing);
    }
}
