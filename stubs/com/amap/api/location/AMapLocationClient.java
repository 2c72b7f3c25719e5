// Stand-in for AMap's location SDK com.amap.api.location.AMapLocationClient (the served location
// 5.5.0 stays for all else: this class hands every call to its location manager, com.loc.d, as the
// served class does, by reflection, since javac can't read that obfuscated class's signatures). The SDK names a fix's place through AMap's cloud, which can't be reached
// here, so a fix that asks for its address and comes back without a city gets the province, city
// and district of the nearest place in the gazetteer.
package com.amap.api.location;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import gazetteer.Gazetteer;

public class AMapLocationClient {

    private final Object mManager;
    private boolean mNeedAddress = true;

    public AMapLocationClient(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context参数不能为null");
        }
        try {
            mManager = Class.forName("com.loc.d").getConstructor(Context.class, Intent.class, Looper.class)
                    .newInstance(context, null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option == null) {
            throw new IllegalArgumentException("LocationManagerOption参数不能为null");
        }
        mNeedAddress = option.isNeedAddress();
        call("a", AMapLocationClientOption.class, option);
    }

    public void setLocationListener(final AMapLocationListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener参数不能为null");
        }
        call("a", AMapLocationListener.class, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location != null && location.getErrorCode() == 0 && mNeedAddress
                        && TextUtils.isEmpty(location.getCity())) {
                    Gazetteer.Place place = Gazetteer.nearest(location.getLatitude(), location.getLongitude());
                    location.setProvince(place.province);
                    location.setCity(place.city);
                    location.setDistrict(place.district);
                }
                listener.onLocationChanged(location);
            }
        });
    }

    public void startLocation() {
        call("b", null, null);
    }

    public void stopLocation() {
        call("c", null, null);
    }

    public void onDestroy() {
        call("d", null, null);
    }

    /** Calls the manager's method of that name with one argument of that type, or none. */
    private void call(String name, Class<?> type, Object argument) {
        try {
            if (type == null) {
                mManager.getClass().getMethod(name).invoke(mManager);
            } else {
                mManager.getClass().getMethod(name, type).invoke(mManager, argument);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
