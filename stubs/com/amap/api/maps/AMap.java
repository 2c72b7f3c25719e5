// Stand-in for AMap's 3D map SDK com.amap.api.maps.AMap (the served 3dmap 6.0.0 needs native
// libraries that can't load under Robolectric): the map of a MapView, keeping its markers,
// polylines, camera and location layer.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {

    private final MapView mView;
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Polyline> mPolylines = new ArrayList<>();
    /** The SDK's first camera: Beijing at zoom 10. */
    private CameraPosition mCamera = new CameraPosition(new LatLng(39.924216, 116.3978653), 10, 0, 0);
    private LocationSource mLocationSource;
    private boolean mMyLocationEnabled;
    private MyLocationStyle mMyLocationStyle;

    AMap(MapView view) {
        mView = view;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void setLocationSource(LocationSource locationSource) {
        mLocationSource = locationSource;
    }

    /** Turning the layer on activates the location source; its fixes move the camera. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == mMyLocationEnabled) {
            return;
        }
        mMyLocationEnabled = enabled;
        if (mLocationSource == null) {
            return;
        }
        if (enabled) {
            mLocationSource.activate(new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
                }
            });
        } else {
            mLocationSource.deactivate();
        }
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        mMyLocationStyle = style;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        mMarkers.add(marker);
        mView.invalidate();
        return marker;
    }

    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(mMarkers);
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        mPolylines.add(polyline);
        mView.invalidate();
        return polyline;
    }

    List<Polyline> polylines() {
        return mPolylines;
    }

    /** Removes the markers and polylines. */
    public void clear() {
        mMarkers.clear();
        mPolylines.clear();
        mView.invalidate();
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    public void moveCamera(CameraUpdate update) {
        mCamera = update.apply(mCamera);
        mView.invalidate();
    }

    /** Moves at once; the callback hears the end of the move. */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    /** The view as it is drawn now, handed to both of the listener's methods (status 1: drawn). */
    public void getMapScreenShot(final OnMapScreenShotListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, mView.getWidth()), Math.max(1, mView.getHeight()),
                        Bitmap.Config.ARGB_8888);
                mView.draw(new Canvas(bitmap));
                listener.onMapScreenShot(bitmap);
                listener.onMapScreenShot(bitmap, 1);
            }
        });
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}
