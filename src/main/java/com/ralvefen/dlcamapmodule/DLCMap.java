/*
 * Wraps the AMap map view with helpers that place markers, move the camera, show the device
 * location and draw planned routes. Every constructor caches the view's AMap in aMap and hides the
 * built-in zoom and location controls before any helper can run. Each route method starts an
 * asynchronous RouteSearch for one travel mode. When the result arrives with code 1000, the
 * matching deal method turns the steps of every returned path into polylines through addPolyline,
 * and the caller's AddRouteCallback then hears of success; any other code is reported as failure.
 * The first path is drawn in the default width and color, and later paths take their styles from
 * polylineEntities in turn.
 */
package com.ralvefen.dlcamapmodule;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RideStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.RouteSearch.FromAndTo;
import com.amap.api.services.route.RouteSearch.OnRouteSearchListener;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class DLCMap extends MapView {

    /**
     * Map controller taken from getMap() in each constructor; every helper below reads it and none
     * reassigns it.
     */
    private AMap aMap;

    /**
     * aMap is taken before setDefaultConfig runs, because that method calls aMap.getUiSettings()
     * and would throw a NullPointerException on a null map.
     */
    public DLCMap(Context context) {
        super(context);
        aMap = getMap();
        setDefaultConfig();
    }

    /**
     * Each constructor assigns aMap and applies the default UI settings, so the methods that use
     * it work whichever constructor ran.
     */
    public DLCMap(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (aMap == null) {
            aMap = getMap();
        }
        setDefaultConfig();
    }

    public DLCMap(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        aMap = getMap();
        setDefaultConfig();
    }

    public DLCMap(Context context, AMapOptions aMapOptions) {
        super(context, aMapOptions);
        aMap = getMap();
        setDefaultConfig();
    }

    /**
     * Hides the zoom buttons and the my-location button and turns the location layer off, so the
     * map starts with no controls; showMyLocation is the only method here that turns the layer
     * back on.
     */
    private void setDefaultConfig() {
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(false);
    }


    /**
     * description：添加maker至地图
     */
    public Marker addMarker(double latitude, double longitude, Bitmap bitmap) {
        LatLng latLng = new LatLng(latitude, longitude);
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        markerOption.draggable(false);// 设置Marker不可拖动
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        markerOption.setFlat(false);// 关闭marker平贴地图效果
        // Returns the marker the map created, so the caller can keep it to move or remove it
        // later.
        return aMap.addMarker(markerOption);
    }

    /**
     * Decodes the resource with readBitMap in RGB_565 form, which has no alpha channel, so
     * transparent parts of the icon are not kept transparent; the result then goes through the
     * bitmap overload.
     */
    public Marker addMarker(Context context, double latitude, double longitude, int bitmapResourceId) {
        return addMarker(latitude, longitude, readBitMap(context, bitmapResourceId));
    }

    /**
     * description：获取地图当前屏幕范围内的所有标注点。
     */

    public List<Marker> getMapScreenMarkers() {
        return aMap.getMapScreenMarkers();
    }


    /**
     * description：根据地图级别移动地图
     */
    public void zoomTo(float level) {
        // moveCamera jumps at once with no animation; only the zoom level changes, and the centre
        // stays where it was.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(level));
    }

    /**
     * description： 根据地图中心点，地图级别以及用时，移动地图至相应位置
     */
    public void animateCamera(double latitude, double longitude, float level, long duration) {
        // The CameraPosition is built with tilt 0 and bearing 0, so any tilt or rotation already
        // on the map is reset; duration is in milliseconds and no finish callback is passed.
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition(new LatLng(latitude, longitude), level, 0, 0))
                , duration, null);
    }

    /**
     * Values used by the two-argument animateCamera: a 500 ms animation to zoom level 17.
     */
    private long defaultDuration = 500;
    private float defaultLevel = 17;

    /**
     * Example: animateCamera(lat, lng) runs as animateCamera(lat, lng, 17f, 500L).
     */
    public void animateCamera(double latitude, double longitude) {
        animateCamera(latitude, longitude, defaultLevel, defaultDuration);
    }

    /**
     * description：显示当前定位位置
     */
    public void showMyLocation() {
        // The style is set first, and then the location layer that setDefaultConfig turned off is
        // enabled.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        aMap.setMyLocationStyle(myLocationStyle
                .myLocationType(5));
        aMap.setMyLocationEnabled(true);

    }

    /**
     * Width and color of the first path in every route result, and of all paths while
     * polylineEntities is empty; they are read when a result arrives, so changes made before that
     * moment still apply to a search already started.
     */
    private float defaultPolylineWidth = 20;
    private int defaultPolylineColor = Color.GREEN;

    public void setDefaultPolylineWidth(float defaultPolylineWidth) {
        this.defaultPolylineWidth = defaultPolylineWidth;
    }

    public void setDefaultPolylineColor(int defaultPolylineColor) {
        this.defaultPolylineColor = defaultPolylineColor;
    }

    /**
     * Each call builds its own RouteSearch, and its listener acts only in the bus callback;
     * cityCode, nightflag and busMode go straight into BusRouteQuery. The search runs
     * asynchronously, so this method returns before anything is drawn, and addRouteCallback learns
     * the outcome later.
     */
    public void addBusRoute(final Context context, double startLatitude, double startLongitude, double endLatitude, double endLongitude, String cityCode, int nightflag, int busMode, final AddRouteCallback addRouteCallback) {
        final LatLonPoint mStartPoint = new LatLonPoint(startLatitude, startLongitude);
        final LatLonPoint mEndPoint = new LatLonPoint(endLatitude, endLongitude);
        final FromAndTo fromAndTo = new FromAndTo(mStartPoint, mEndPoint);
        final RouteSearch routeSearch = new RouteSearch(context);
        routeSearch.setRouteSearchListener(new OnRouteSearchListener() {
            //公交路径规划结果的回调方法
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {
                // Only result code 1000 counts as success; on any other code nothing is drawn and
                // only onAddRouteFail is called.
                if (rCode == 1000) {
                    dealBusRouteResult(busRouteResult);
                    addRouteCallback.onAddRouteSuccess();
                } else {
                    addRouteCallback.onAddRouteFail();
                }
            }

            // The other three callbacks do nothing, because this RouteSearch only ever issues a
            // bus query.
            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {

            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int rCode) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int rCode) {

            }
        });
        RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, busMode, cityCode, nightflag);
        routeSearch.calculateBusRouteAsyn(query);
    }


    /**
     * description：添加驾车路径规划
     *
     * @param isShowAllRoute 是否显示所有备选路线
     */
    public void addDriveRoute(final Context context, double startLatitude, double startLongitude, double endLatitude, double endLongitude, boolean isShowAllRoute, final AddRouteCallback addRouteCallback) {
        final LatLonPoint mStartPoint = new LatLonPoint(startLatitude, startLongitude);
        final LatLonPoint mEndPoint = new LatLonPoint(endLatitude, endLongitude);
        final FromAndTo fromAndTo = new FromAndTo(mStartPoint, mEndPoint);
        final RouteSearch routeSearch = new RouteSearch(context);
        routeSearch.setRouteSearchListener(new OnRouteSearchListener() {
            //公交路径规划结果的回调方法
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {
                // Same rule as the bus search: code 1000 draws every returned path before
                // onAddRouteSuccess runs.
                if (rCode == 1000) {
                    dealDriveRouteResult(driveRouteResult);
                    addRouteCallback.onAddRouteSuccess();
                } else {
                    addRouteCallback.onAddRouteFail();
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int rCode) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int rCode) {

            }
        });
        // With all routes requested, strategy value 10 is sent, and otherwise
        // RouteSearch.DRIVING_SINGLE_DEFAULT; the two nulls mean no waypoints and no areas to
        // avoid, and the empty string means no road to avoid.
        if (isShowAllRoute) {
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 10, null, null, "");
            routeSearch.calculateDriveRouteAsyn(query);
        } else {
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DRIVING_SINGLE_DEFAULT, null, null, "");
            routeSearch.calculateDriveRouteAsyn(query);
        }
    }

    /**
     * description：添加步行路径
     */
    public void addWalkRoute(final Context context, double startLatitude, double startLongitude, double endLatitude, double endLongitude, boolean isShowAllRoute, final AddRouteCallback addRouteCallback) {
        final LatLonPoint mStartPoint = new LatLonPoint(startLatitude, startLongitude);
        final LatLonPoint mEndPoint = new LatLonPoint(endLatitude, endLongitude);
        final FromAndTo fromAndTo = new FromAndTo(mStartPoint, mEndPoint);
        final RouteSearch routeSearch = new RouteSearch(context);
        routeSearch.setRouteSearchListener(new OnRouteSearchListener() {
            //公交路径规划结果的回调方法
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {

            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int rCode) {
                if (rCode == 1000) {
                    dealWalkRouteResult(walkRouteResult);
                    addRouteCallback.onAddRouteSuccess();
                } else {
                    addRouteCallback.onAddRouteFail();
                }
            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int rCode) {

            }
        });
        // WALK_MULTI_PATH asks for several walking paths, while the one-argument query uses the
        // default mode; any extra paths get polylineEntities styles in dealWalkRouteResult.
        if (isShowAllRoute) {
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, RouteSearch.WALK_MULTI_PATH);
            routeSearch.calculateWalkRouteAsyn(query);
        } else {
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo);
            routeSearch.calculateWalkRouteAsyn(query);
        }

    }


    /**
     * Riding has no several-routes option here; a plain RideRouteQuery is sent, and only the ride
     * callback acts on the result.
     */
    public void addRideRoute(final Context context, double startLatitude, double startLongitude, double endLatitude, double endLongitude, final AddRouteCallback addRouteCallback) {
        final LatLonPoint mStartPoint = new LatLonPoint(startLatitude, startLongitude);
        final LatLonPoint mEndPoint = new LatLonPoint(endLatitude, endLongitude);
        final FromAndTo fromAndTo = new FromAndTo(mStartPoint, mEndPoint);
        final RouteSearch routeSearch = new RouteSearch(context);
        routeSearch.setRouteSearchListener(new OnRouteSearchListener() {
            //公交路径规划结果的回调方法
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {

            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int rCode) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int rCode) {
                if (rCode == 1000) {
                    dealRideRouteResult(rideRouteResult);
                    addRouteCallback.onAddRouteSuccess();
                } else {
                    addRouteCallback.onAddRouteFail();
                }
            }
        });
        RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo);
        routeSearch.calculateRideRouteAsyn(query);
    }

    /**
     * Styles for paths after the first one; the list starts empty, so until setPolylineEntities is
     * called every path uses the defaults.
     */
    private ArrayList<PolylineEntity> polylineEntities = new ArrayList<PolylineEntity>();

    /**
     * Stores the caller's list itself, not a copy, so later changes to it affect routes drawn
     * afterwards; the deal methods call size() on it, so it must not be null.
     */
    public void setPolylineEntities(ArrayList<PolylineEntity> polylineEntities) {
        this.polylineEntities = polylineEntities;
    }

    /**
     * Shared by the four deal methods and reset at the start of each: routeCount counts the paths
     * already handled in the current result, and otherRoutePosition is the polylineEntities index
     * for the next path after the first.
     */
    private int routeCount;
    private int otherRoutePosition;

    /**
     * Within each bus path, every step's bus lines are read, and each line's polyline is converted
     * from LatLonPoint to LatLng and added as its own Polyline.
     */
    private void dealBusRouteResult(BusRouteResult busRouteResult) {
        routeCount = 0;
        otherRoutePosition = 0;
        List<BusPath> paths = busRouteResult.getPaths();
        for (BusPath busPath : paths) {
            List<BusStep> steps = busPath.getSteps();
            for (BusStep busStep : steps) {
                List<RouteBusLineItem> busLines = busStep.getBusLines();
                for (RouteBusLineItem routeBusLineItem : busLines) {
                    List<LatLonPoint> polyline = routeBusLineItem.getPolyline();
                    List<LatLng> latLngs = new ArrayList<LatLng>();
                    for (LatLonPoint latLonPoint : polyline) {
                        latLngs.add(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
                    }
                    // The first path always gets the default style; later paths use the entity at
                    // otherRoutePosition, or the defaults when no entities are set.
                    if (routeCount == 0) {
                        addPolyline(latLngs, defaultPolylineWidth, defaultPolylineColor);
                    } else {
                        if (polylineEntities.size() == 0) {
                            addPolyline(latLngs, defaultPolylineWidth, defaultPolylineColor);
                        } else {
                            addPolyline(latLngs, polylineEntities.get(otherRoutePosition).getWidth(), polylineEntities.get(otherRoutePosition).getColor());
                        }
                    }
                }
            }
            // The index moves on only after a path other than the first, and it wraps at the list
            // size. Example with three paths and two entities: path 0 uses the defaults and the
            // index stays 0; path 1 uses entity 0 and the index becomes 1; path 2 uses entity 1,
            // the index reaches 2 and wraps to 0. With an empty list, 0 >= 0 keeps it at 0.
            if (routeCount != 0) {
                otherRoutePosition++;
            }
            if (otherRoutePosition >= polylineEntities.size()) {
                otherRoutePosition = 0;
            }
            routeCount++;
        }

    }

    /**
     * Each drive step's polyline is drawn as a separate Polyline and styled per path by the same
     * first-path rule and index cycle as dealBusRouteResult.
     */
    private void dealDriveRouteResult(DriveRouteResult driveRouteResult) {
        routeCount = 0;
        otherRoutePosition = 0;
        List<DrivePath> paths = driveRouteResult.getPaths();
        // Logs how many paths the drive search returned.
        logDebug("paths.size()：" + paths.size());
        for (DrivePath drivePath : paths) {
            List<DriveStep> steps = drivePath.getSteps();
            for (DriveStep driveStep : steps) {
                List<LatLonPoint> polyline = driveStep.getPolyline();
                List<LatLng> latLngs = new ArrayList<LatLng>();
                for (LatLonPoint latLonPoint : polyline) {
                    latLngs.add(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
                }
                if (routeCount == 0) {
                    addPolyline(latLngs, defaultPolylineWidth, defaultPolylineColor);
                } else {
                    if (polylineEntities.size() == 0) {
                        addPolyline(latLngs, defaultPolylineWidth, defaultPolylineColor);
                    } else {
                        addPolyline(latLngs, polylineEntities.get(otherRoutePosition).getWidth(), polylineEntities.get(otherRoutePosition).getColor());
                    }
                }
            }
            if (routeCount != 0) {
                otherRoutePosition++;
            }
            if (otherRoutePosition >= polylineEntities.size()) {
                otherRoutePosition = 0;
            }
            routeCount++;
        }
    }

    /**
     * Walking steps are drawn one Polyline each, with the same per-path styling and index cycle as
     * the other deal methods.
     */
    private void dealWalkRouteResult(WalkRouteResult walkRouteResult) {
        routeCount = 0;
        otherRoutePosition = 0;
        List<WalkPath> paths = walkRouteResult.getPaths();
        for (WalkPath walkPath : paths) {
            List<WalkStep> steps = walkPath.getSteps();
            for (WalkStep walkStep : steps) {
                List<LatLonPoint> polyline = walkStep.getPolyline();
                List<LatLng> latLngs = new ArrayList<LatLng>();
                for (LatLonPoint latLonPoint : polyline) {
                    latLngs.add(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
                }
                if (routeCount == 0) {
                    addPolyline(latLngs, defaultPolylineWidth, defaultPolylineColor);
                } else {
                    if (polylineEntities.size() == 0) {
                        addPolyline(latLngs, defaultPolylineWidth, defaultPolylineColor);
                    } else {
                        addPolyline(latLngs, polylineEntities.get(otherRoutePosition).getWidth(), polylineEntities.get(otherRoutePosition).getColor());
                    }
                }
            }
            if (routeCount != 0) {
                otherRoutePosition++;
            }
            if (otherRoutePosition >= polylineEntities.size()) {
                otherRoutePosition = 0;
            }
            routeCount++;
        }
    }

    /**
     * Riding steps are drawn one Polyline each, with the same per-path styling and index cycle as
     * the other deal methods.
     */
    private void dealRideRouteResult(RideRouteResult rideRouteResult) {
        routeCount = 0;
        otherRoutePosition = 0;
        List<RidePath> paths = rideRouteResult.getPaths();
        for (RidePath ridePath : paths) {
            List<RideStep> steps = ridePath.getSteps();
            for (RideStep rideStep : steps) {
                List<LatLonPoint> polyline = rideStep.getPolyline();
                List<LatLng> latLngs = new ArrayList<LatLng>();
                for (LatLonPoint latLonPoint : polyline) {
                    latLngs.add(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
                }
                if (routeCount == 0) {
                    addPolyline(latLngs, defaultPolylineWidth, defaultPolylineColor);
                } else {
                    if (polylineEntities.size() == 0) {
                        addPolyline(latLngs, defaultPolylineWidth, defaultPolylineColor);
                    } else {
                        addPolyline(latLngs, polylineEntities.get(otherRoutePosition).getWidth(), polylineEntities.get(otherRoutePosition).getColor());
                    }
                }
            }
            if (routeCount != 0) {
                otherRoutePosition++;
            }
            if (otherRoutePosition >= polylineEntities.size()) {
                otherRoutePosition = 0;
            }
            routeCount++;
        }
    }


    /**
     * description：添加折线至地图
     */

    public Polyline addPolyline(List<LatLng> latLngs, float width, int color) {
        // Each call adds a new polyline on top of those already on the map; none is removed here,
        // so repeated route searches leave earlier routes visible. The route methods ignore the
        // returned Polyline, but other callers can keep it to remove or restyle the line.
        Polyline polyline = aMap.addPolyline(new PolylineOptions()
                .addAll(latLngs)
                .width(width)
                .color(color));
        return polyline;
    }


    /**
     * 以流的形式将图片读入到程序中
     */

    private Bitmap readBitMap(Context context, int resourceId) {
        // RGB_565 uses two bytes per pixel and drops alpha; inPurgeable and inInputShareable are
        // deprecated hints that recent Android releases ignore.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // 获取资源图片
        InputStream is = context.getResources().openRawResource(
                resourceId);
        try {
            // decodeStream returns null when the resource cannot be decoded, and that null goes
            // back to addMarker unchanged.
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                // The stream is closed in finally whether decoding succeeded or threw; a failure
                // to close is only logged, so the decoded bitmap is still returned.
                is.close();
            } catch (IOException e) {
                Log.w("spm", e);
            }
        }
    }

    /**
     * Writes at info level under the tag spm, the same tag readBitMap uses for its close warning.
     */
    private void logDebug(String message) {
        Log.i("spm", message);
    }


}
