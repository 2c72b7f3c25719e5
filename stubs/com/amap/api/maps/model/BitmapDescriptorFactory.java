// Stand-in for AMap's 3D map SDK com.amap.api.maps.model.BitmapDescriptorFactory (the served 3dmap
// 6.0.0 needs native libraries that can't load under Robolectric).
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }
}
