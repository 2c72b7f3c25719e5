// Stand-in for AMap's search SDK com.amap.api.services.geocoder.GeocodeSearch (the served search
// 7.9.0 stays for all else). Geocoding is done by AMap's cloud, which can't be reached here: a
// query answers, on the main looper, the centre of the district or city its text names in the
// gazetteer, or the SDK's no-result answer (success with no address) for a name it doesn't hold.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

import gazetteer.Gazetteer;

public final class GeocodeSearch {

    private OnGeocodeSearchListener mListener;

    public GeocodeSearch(Context context) {
    }

    public final void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    public final void getFromLocationNameAsyn(final GeocodeQuery query) {
        Gazetteer.Place place = Gazetteer.named(query.getLocationName() + " " + query.getCity());
        final List<GeocodeAddress> addresses = new ArrayList<>();
        if (place != null) {
            GeocodeAddress address = new GeocodeAddress();
            address.setProvince(place.province);
            address.setCity(place.city);
            address.setDistrict(place.district);
            address.setLatLonPoint(new LatLonPoint(place.latitude, place.longitude));
            addresses.add(address);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGeocodeSearched(new GeocodeResult(query, addresses), AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    public interface OnGeocodeSearchListener {

        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
