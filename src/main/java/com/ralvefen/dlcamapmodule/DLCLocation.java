/*
 * Mutable holder for one location fix: address parts as strings and latitude and longitude as
 * doubles, with no checks in any setter.
 */
package com.ralvefen.dlcamapmodule;

/**
 * 定位结果，由 DLCLocationClient 从高德的定位结果中取出
 */
public class DLCLocation {

    /**
     * The string fields stay null until their setters are called.
     */
    private String address;//详细地址
    private String province;//省
    private String city;//市
    private String district;//区
    private String street;//街道
    private String streetNum;//门牌号
    private String cityCode;//城市编码
    /**
     * Latitude and longitude default to 0.0 when never set, so a 0.0, 0.0 pair cannot be told
     * apart from a real reading at that point.
     */
    private double latitude;//纬度
    private double longitude;//经度

    /**
     * Getters hand back the stored value as it is, including null for parts never filled.
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public void setStreetNum(String streetNum) {
        this.streetNum = streetNum;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
