/*
 * Wraps the AMap location client. The constructor builds the client plus an option object with
 * defaults, chained setters adjust that option, and startLocation hands it to the client and
 * starts updates. Results reach a DLCLocationListener through setLocationListener, which copies a
 * successful AMapLocation into a DLCLocation and reports anything else as an error. Option changes
 * made after startLocation take effect only on the next startLocation call.
 */
package com.ralvefen.dlcamapmodule;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class DLCLocationClient {

    private Context context;
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption option;


    public DLCLocationClient(Context context) {
        this.context = context;
        //初始化client
        mLocationClient = new AMapLocationClient(context);
        //初始化定位参数
        option = new AMapLocationClientOption();
        // The defaults are high-accuracy mode, a fix every 2000 ms, address lookup on, mock
        // locations allowed, a 3000 ms network timeout and the cache on. They stay in the option
        // until startLocation applies them.
        setLocationMode(1)
                .setInterval(2000)
                .setNeedAddress(true)
                .setMockEnable(true)
                .setHttpTimeOut(3000)
                .setLocationCacheEnable(true);

    }

    /**
     * 设置定位的模式，目前暂有三种 1：AMapLocationMode.Hight_Accuracy 高精度
     *                         2: AMapLocationMode.Battery_Saving 低功耗
     *                         3: AMapLocationMode.Device_Sensors 仅设备
     *
     * @param locationMode 这里的locationMode 值为1 2 3 分别为上面解释的三种模式
     * @return Client
     */
    public DLCLocationClient setLocationMode(int locationMode) {
        // Values other than 1, 2 or 3 match no case and leave the previously set mode in place,
        // which after construction is high accuracy.
        switch (locationMode){
            case 1:
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                break;
            case 2:
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
                break;
            case 3:
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
                break;
        }
        return this;
    }


    /**
     * 设置是否是仅定位一次
     *
     * @param isSetOnceLocation 设置是否要定位一次
     * @return Client
     */
    public DLCLocationClient setOnceLocation(boolean isSetOnceLocation) {
        option.setOnceLocation(isSetOnceLocation);
        // One flag drives both single-shot settings, so turning one-shot mode off also turns off
        // the latest-fix variant.
        option.setOnceLocationLatest(isSetOnceLocation);
        return this;
    }


    /**
     * 设置定位间隔
     *
     * @param interval 定位间隔（毫秒）
     * @return Client
     */
    public DLCLocationClient setInterval(long interval) {
        option.setInterval(interval);
        return this;
    }

    /**
     * 是否要获取详细地址
     *
     * @param isNeedAddress 是否要地址
     * @return Client
     */
    public DLCLocationClient setNeedAddress(boolean isNeedAddress) {
        option.setNeedAddress(isNeedAddress);
        return this;
    }

    /**
     * 设置允许模拟 在AMapLocationListener的回调中，可以选择是否剔除模拟结果。
     * 是否要允许模拟
     *
     * @param isMockEnable 是否要允许模拟
     * @return Client
     */
    public DLCLocationClient setMockEnable(boolean isMockEnable) {
        option.setMockEnable(isMockEnable);
        return this;
    }


    /**
     * 设置网络请求超时时间
     *
     * @param httpTimeOut 设置网络时间
     * @return Client
     */
    public DLCLocationClient setHttpTimeOut(long httpTimeOut) {
        option.setHttpTimeOut(httpTimeOut);
        return this;
    }

    /**
     * 设置是否开启定位缓存机制
     *
     * @param isLocationCacheEnable 是否开启定位缓存机制
     * @return Client
     */
    public DLCLocationClient setLocationCacheEnable(boolean isLocationCacheEnable) {
        option.setLocationCacheEnable(isLocationCacheEnable);
        return this;
    }

    public void startLocation() {
        // Stopping first lets this be called again while running, restarting with whatever options
        // were changed since.
        stopLocation();
        //设置定位参数
        mLocationClient.setLocationOption(option);
        // 启动定位
        mLocationClient.startLocation();
    }

    /**
     * startLocation also calls this before each start.
     */
    public void stopLocation() {
        mLocationClient.stopLocation();
    }


    /**
     * 设置定位监听
     *
     * @param dlcLocationListener 定位监听
     */
    public void setLocationListener(final DLCLocationListener dlcLocationListener) {
        // Wraps the supplied listener in an AMap listener that translates each callback.
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // Error code 0 marks success. Only then are the address, administrative areas,
                // coordinates, street details and city code copied into a new DLCLocation. Any
                // other code goes to onError with AMap's code and message unchanged.
                if (amapLocation.getErrorCode() == 0) {
                    DLCLocation dlcLocation = new DLCLocation();
                    dlcLocation.setAddress(amapLocation.getAddress());
                    dlcLocation.setProvince(amapLocation.getProvince());
                    dlcLocation.setCity(amapLocation.getCity());
                    dlcLocation.setDistrict(amapLocation.getDistrict());
                    dlcLocation.setLatitude(amapLocation.getLatitude());
                    dlcLocation.setLongitude(amapLocation.getLongitude());
                    dlcLocation.setStreet(amapLocation.getStreet());
                    dlcLocation.setStreetNum(amapLocation.getStreetNum());
                    dlcLocation.setCityCode(amapLocation.getCityCode());
                    dlcLocationListener.onLocationChanged(dlcLocation);
                } else {
                    dlcLocationListener.onError(amapLocation.getErrorCode(), amapLocation.getErrorInfo());
                }
            }
        });
    }

    /**
     * 定位监听
     */
    public interface DLCLocationListener {

        /**
         * 定位成功
         *
         * @param dlcLocation 定位结果
         */
        void onLocationChanged(DLCLocation dlcLocation);

        /**
         * 定位失败
         *
         * @param errorCode 错误码
         * @param errorInfo 错误信息
         */
        void onError(int errorCode, String errorInfo);
    }

}
