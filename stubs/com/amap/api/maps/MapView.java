// Stand-in for AMap's 3D map SDK com.amap.api.maps.MapView (the served 3dmap 6.0.0 renders through
// native libraries that can't load under Robolectric): a plain view that keeps the map's markers,
// polylines and camera and draws the lines and markers around the camera's target.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import java.util.List;

/**
 * Draws only polylines and icon markers, placed linearly in degrees about the camera target with
 * tilt and bearing ignored, unlike AMap's MapView, which renders a Mercator map.
 */
public class MapView extends FrameLayout {

    private AMap mMap;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
        init();
    }

    public MapView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public MapView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    public MapView(Context context, AMapOptions options) {
        super(context);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xE8, 0xEE, 0xE0));
    }

    public AMap getMap() {
        if (mMap == null) {
            mMap = new AMap(this);
        }
        return mMap;
    }

    /**
     * Lifecycle calls do nothing here, unlike AMap's MapView, which needs them to run its map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMap == null) {
            return;
        }
        for (Polyline line : mMap.polylines()) {
            mPaint.setColor(line.getColor());
            mPaint.setStrokeWidth(line.getWidth());
            List<LatLng> points = line.getPoints();
            for (int i = 0; i + 1 < points.size(); i++) {
                canvas.drawLine(x(points.get(i)), y(points.get(i)), x(points.get(i + 1)), y(points.get(i + 1)), mPaint);
            }
        }
        for (Marker marker : mMap.getMapScreenMarkers()) {
            if (marker.getIcon() != null && marker.getIcon().getBitmap() != null) {
                canvas.drawBitmap(marker.getIcon().getBitmap(), x(marker.getPosition()) - marker.getIcon().getWidth() / 2f,
                        y(marker.getPosition()) - marker.getIcon().getHeight(), null);
            }
        }
    }

    /** Pixels of one degree at the camera's zoom (256 pixels show the world at zoom 0). */
    private float scale() {
        return (float) (256 * Math.pow(2, mMap.getCameraPosition().zoom) / 360);
    }

    private float x(LatLng point) {
        return getWidth() / 2f + (float) (point.longitude - mMap.getCameraPosition().target.longitude) * scale();
    }

    private float y(LatLng point) {
        return getHeight() / 2f - (float) (point.latitude - mMap.getCameraPosition().target.latitude) * scale();
    }
}
