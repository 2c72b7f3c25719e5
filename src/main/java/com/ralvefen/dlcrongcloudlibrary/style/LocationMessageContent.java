/*
 * Content of a location message: a name, an address, a map snapshot kept as a String, and latitude
 * and longitude. obtain fills all five at once, and nothing can change them afterwards.
 */
package com.ralvefen.dlcrongcloudlibrary.style;

import io.rong.imlib.model.MessageContent;

/**
 * 位置消息
 */
public class LocationMessageContent extends MessageContent {

    private String title;//位置名称
    private String address;//详细地址
    private String picUri;//地图截图
    private double lat;//纬度
    private double lng;//经度

    /**
     * Coordinates are stored as given, with no range check, and picUri stays a String, not a
     * parsed Uri.
     */
    public static LocationMessageContent obtain(String title, String address, String picUri, double lat, double lng) {
        LocationMessageContent content = new LocationMessageContent();
        content.title = title;
        content.address = address;
        content.picUri = picUri;
        content.lat = lat;
        content.lng = lng;
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getPicUri() {
        return picUri;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
