/*
 * Stand-in for com.amap.api.services.core.LatLonPoint of the AMap search SDK (com.amap.api:search),
 * which needs AMap's servers and key: a latitude/longitude pair.
 */
package com.amap.api.services.core;

public class LatLonPoint {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
