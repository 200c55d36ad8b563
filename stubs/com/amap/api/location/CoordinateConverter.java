/*
 * Stand-in for com.amap.api.location.CoordinateConverter of the AMap location SDK
 * (com.amap.api:location). Only the check the app calls: whether AMap has map data for a point,
 * i.e. whether it lies inside the region AMap covers (the usual coarse box around China).
 */
package com.amap.api.location;

public class CoordinateConverter {
    private static final double MIN_LAT = 0.8293;
    private static final double MAX_LAT = 55.8271;
    private static final double MIN_LNG = 72.004;
    private static final double MAX_LNG = 137.8347;

    public static boolean isAMapDataAvailable(double latitude, double longitude) {
        return latitude >= MIN_LAT && latitude <= MAX_LAT && longitude >= MIN_LNG && longitude <= MAX_LNG;
    }
}
