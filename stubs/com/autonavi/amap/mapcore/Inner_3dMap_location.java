/*
 * Stand-in for com.autonavi.amap.mapcore.Inner_3dMap_location of the AMap 3D map SDK
 * (com.amap.api:3dmap): the device position the map's my-location layer reports. It is an
 * android.location.Location plus the SDK's address fields and error code (empty when unknown).
 */
package com.autonavi.amap.mapcore;

import android.location.Location;
import android.location.LocationManager;

/**
 * Copies a Location's fix and adds address fields; errorCode, errorInfo, locationDetail, cityCode
 * and adCode have no setter in this stub, so they keep 0, "success" and empty strings.
 */
public class Inner_3dMap_location extends Location {
    private final int locationType;
    private String locationDetail = "";
    private int errorCode;
    private String errorInfo = "success";
    private String country = "";
    private String street = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String cityCode = "";
    private String adCode = "";
    private String address = "";

    public Inner_3dMap_location(Location location) {
        super(location);
        // 1 = satellite fix, 5 = network (Wi-Fi/cell) fix, as the SDK numbers them.
        locationType = LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? 1 : 5;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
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

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
