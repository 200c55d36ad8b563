/*
 * Stand-in for com.amap.api.maps.model.Marker of the AMap 3D map SDK (com.amap.api:3dmap): a marker
 * held by its AMap. As on the real map, at most one marker shows its info window at a time.
 */
package com.amap.api.maps.model;

import java.util.List;

public class Marker {
    private final MarkerOptions options;
    private final List<Marker> siblings;
    private boolean infoWindowShown;

    /** Built by AMap.addMarker; siblings is the map's marker list. */
    public Marker(MarkerOptions options, List<Marker> siblings) {
        this.options = options;
        this.siblings = siblings;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    public void showInfoWindow() {
        for (Marker marker : siblings) {
            marker.infoWindowShown = false;
        }
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
