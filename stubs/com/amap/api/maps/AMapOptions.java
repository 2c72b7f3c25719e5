// Stand-in for AMap's 3D map SDK com.amap.api.maps.AMapOptions (the served 3dmap 6.0.0 needs native
// libraries that can't load under Robolectric): options a MapView may be built with.
package com.amap.api.maps;

public class AMapOptions {
}
