package com.branoro.utils;

/**
 * Coordinate shifts between Chinese map datums.
 */
public class ChinaMapShift {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    public static class Location {
        public double lat;
        public double lng;

        public Location(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }
    }

    /**
     * GCJ-02 (Mars) coordinates to BD-09 (Baidu) coordinates.
     */
    public static Location bd_encrypt(Location gcj) {
        double x = gcj.lng;
        double y = gcj.lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        return new Location(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}
