/*
 * Stand-in for the place data behind AMap's servers (reverse geocoding, POI search), which can't be
 * had: the places a caller registers (StandInServers.addPlace), each a name, an address and a point.
 * The map, location and search stand-ins answer from them as android.location.Address: the nearest
 * place to a point, and the places whose name or address holds a keyword (in the order registered).
 */
package com.amap.api.services.core;

import android.location.Address;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Places {

    private static final List<Object[]> PLACES = new CopyOnWriteArrayList<>();

    private Places() {
    }

    public static void add(String name, String address, double latitude, double longitude) {
        PLACES.add(new Object[]{name, address, latitude, longitude});
    }

    public static void clear() {
        PLACES.clear();
    }

    /** The place nearest to the point (one, or none when no place is registered). */
    public static List<Address> nearest(double latitude, double longitude) {
        Object[] best = null;
        double bestDistance = Double.MAX_VALUE;
        double scale = Math.cos(Math.toRadians(latitude));
        for (Object[] place : PLACES) {
            double dLat = (double) place[2] - latitude;
            double dLng = ((double) place[3] - longitude) * scale;
            double distance = dLat * dLat + dLng * dLng;
            if (distance < bestDistance) {
                best = place;
                bestDistance = distance;
            }
        }
        List<Address> found = new ArrayList<>();
        if (best != null) {
            found.add(toAddress(best));
        }
        return found;
    }

    /** Up to max places whose name or address holds the keyword (case ignored). */
    public static List<Address> matching(String keyword, int max) {
        String wanted = keyword.toLowerCase(Locale.ROOT);
        List<Address> found = new ArrayList<>();
        for (Object[] place : PLACES) {
            if (found.size() < max && (((String) place[0]).toLowerCase(Locale.ROOT).contains(wanted)
                    || ((String) place[1]).toLowerCase(Locale.ROOT).contains(wanted))) {
                found.add(toAddress(place));
            }
        }
        return found;
    }

    private static Address toAddress(Object[] place) {
        Address address = new Address(Locale.getDefault());
        address.setFeatureName((String) place[0]);
        address.setAddressLine(0, (String) place[1]);
        address.setLatitude((double) place[2]);
        address.setLongitude((double) place[3]);
        return address;
    }
}
