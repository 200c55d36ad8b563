/*
 * Stand-in for com.amap.api.maps.AMap of the AMap 3D map SDK (com.amap.api:3dmap), whose engine is
 * native GL code. It keeps the map state the app sets (camera, markers, styles, language, listeners)
 * and, while the my-location layer is on and its MapView is resumed, follows the device through the
 * platform android.location.LocationManager and reports each position, with the address of the
 * nearest registered place (com.amap.api.services.core.Places), to the registered listener.
 * Taps on the MapView are turned into coordinates with the Web Mercator projection of the camera.
 */
package com.amap.api.maps;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.Places;
import com.autonavi.amap.mapcore.Inner_3dMap_location;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private final Context context;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private OnMyLocationChangeListener myLocationChangeListener;
    private OnMapLoadedListener mapLoadedListener;
    private OnMapClickListener mapClickListener;
    private boolean myLocationEnabled;
    private boolean resumed;
    private boolean following;
    private Location myLocation;
    private LatLng target = new LatLng(39.908823, 116.39747);
    private float zoom = 10f;
    private String mapLanguage = "zh_cn";

    private final LocationListener locationListener = this::onDeviceLocation;

    AMap(Context context) {
        this.context = context;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.myLocationChangeListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        this.mapLoadedListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
        if (following) {
            stopFollowing();
            startFollowing();
        }
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        if (enabled && resumed) {
            startFollowing();
        } else if (!enabled) {
            stopFollowing();
        }
    }

    /** The last device position of the my-location layer, or null before the first fix. */
    public Location getMyLocation() {
        return myLocation;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (update.zoom != null) {
            zoom = Math.max(3f, Math.min(20f, update.zoom));
        }
    }

    public void animateCamera(CameraUpdate update) {
        // Moves the camera at once, where the SDK animates the move over a short time.
        moveCamera(update);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMapScreenMarkers() {
        // Returns every marker added, on screen or not; the SDK gives only the markers inside the
        // current screen.
        return new ArrayList<>(markers);
    }

    public void clear(boolean isKeepMyLocationOverlay) {
        markers.clear();
        if (!isKeepMyLocationOverlay) {
            myLocation = null;
        }
    }

    public void setMapLanguage(String language) {
        // The language is only stored; the SDK switches the map's labels to it.
        this.mapLanguage = language;
    }

    void onLoaded() {
        if (mapLoadedListener != null) {
            mapLoadedListener.onMapLoaded();
        }
    }

    void onResume() {
        resumed = true;
        if (myLocationEnabled) {
            startFollowing();
        }
    }

    void onPause() {
        resumed = false;
        stopFollowing();
    }

    LatLng getTarget() {
        return target;
    }

    float getZoom() {
        return zoom;
    }

    /** Reports a tap at (x, y) on a map view of the given size, in Web Mercator around the camera. */
    void onTap(float x, float y, int width, int height) {
        if (mapClickListener == null) {
            return;
        }
        double worldSize = 256 * Math.pow(2, zoom);
        double centerX = (target.longitude + 180) / 360 * worldSize;
        double sinLat = Math.sin(Math.toRadians(target.latitude));
        double centerY = (0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)) * worldSize;
        double px = centerX + (x - width / 2.0);
        double py = centerY + (y - height / 2.0);
        double lng = px / worldSize * 360 - 180;
        double n = Math.PI - 2 * Math.PI * py / worldSize;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        mapClickListener.onMapClick(new LatLng(lat, lng));
    }

    private void startFollowing() {
        if (following) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            for (String provider : manager.getProviders(true)) {
                if (LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    continue;
                }
                manager.requestLocationUpdates(provider, myLocationStyle.getInterval(), 0f, locationListener, Looper.getMainLooper());
                following = true;
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (myLocation == null || last.getTime() > myLocation.getTime())) {
                    onDeviceLocation(last);
                }
            }
        } catch (SecurityException e) {
            stopFollowing();
        }
    }

    private void stopFollowing() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(locationListener);
        }
        following = false;
    }

    private void onDeviceLocation(Location location) {
        // The fix keeps the platform's coordinates, while the SDK's my-location layer reports
        // GCJ-02 coordinates inside mainland China.
        Inner_3dMap_location fix = new Inner_3dMap_location(location);
        List<Address> found = lookUpAddress(location);
        if (!found.isEmpty()) {
            Address address = found.get(0);
            fix.setCountry(address.getCountryName() == null ? "" : address.getCountryName());
            fix.setProvince(address.getAdminArea() == null ? "" : address.getAdminArea());
            fix.setCity(address.getLocality() == null ? "" : address.getLocality());
            fix.setDistrict(address.getSubLocality() == null ? "" : address.getSubLocality());
            fix.setStreet(address.getThoroughfare() == null ? "" : address.getThoroughfare());
            fix.setAddress(address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : "");
        }
        myLocation = fix;
        // Types 1 to 4 move the camera to the device; 0 and 5 to 7 leave it where it is.
        int type = myLocationStyle.getMyLocationType();
        // Here every type keeps following and type 1 moves the camera on each fix, as types 2 to 4
        // do. In the SDK, types 0 and 1 locate only once, and type 1 centres the map just that one
        // time.
        if (type >= 1 && type <= 4) {
            target = new LatLng(location.getLatitude(), location.getLongitude());
        }
        if (myLocationChangeListener != null) {
            myLocationChangeListener.onMyLocationChange(fix);
        }
    }

    /** The nearest registered place's address for the position; none when no place is registered. */
    private List<Address> lookUpAddress(Location location) {
        return Places.nearest(location.getLatitude(), location.getLongitude());
    }
}
