// Stand-in for AMap's 3D map SDK com.amap.api.maps.LocationSource (the served 3dmap 6.0.0 needs
// native libraries that can't load under Robolectric): what feeds the map's location layer.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
