/*
 * Stand-in for com.amap.api.location.AMapLocationClient of the AMap location SDK
 * (com.amap.api:location), which needs AMap's servers and key. Fixes come from the platform
 * android.location.LocationManager (the providers the option's mode asks for) and are reported to the
 * registered listeners on the main thread; the address fields are filled from the nearest registered
 * place (com.amap.api.services.core.Places) when the option asks for an address. Failures are reported as fixes carrying the SDK's error codes.
 */
package com.amap.api.location;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    /** SDK error code: the app lacks the location permission. */
    private static final int ERROR_NO_PERMISSION = 12;
    /** SDK error code: no provider can give a fix. */
    private static final int ERROR_NO_PROVIDER = 13;
    /** SDK error code: the fix comes from a mock provider while mock locations are not allowed. */
    private static final int ERROR_MOCK = 15;

    private final Context context;
    private final LocationManager locationManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocation lastLocation;
    private boolean started;
    private int backgroundNotificationId = -1;

    private final LocationListener platformListener = location -> deliver(toAMapLocation(location));

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (started) {
            return;
        }
        List<String> providers = new ArrayList<>();
        switch (option.getLocationMode()) {
            case Battery_Saving:
                providers.add(LocationManager.NETWORK_PROVIDER);
                break;
            case Device_Sensors:
                providers.add(LocationManager.GPS_PROVIDER);
                break;
            default:
                providers.add(LocationManager.GPS_PROVIDER);
                providers.add(LocationManager.NETWORK_PROVIDER);
                break;
        }
        try {
            Location newest = null;
            for (String provider : providers) {
                if (locationManager == null || !locationManager.isProviderEnabled(provider)) {
                    continue;
                }
                locationManager.requestLocationUpdates(provider, option.getInterval(), 0f, platformListener, Looper.getMainLooper());
                started = true;
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                    newest = last;
                }
            }
            if (!started) {
                deliver(error(ERROR_NO_PROVIDER, "no location provider is enabled"));
            } else if (newest != null) {
                deliver(toAMapLocation(newest));
            }
        } catch (SecurityException e) {
            stopLocation();
            deliver(error(ERROR_NO_PERMISSION, "location permission is missing"));
        }
    }

    public void stopLocation() {
        if (locationManager != null) {
            locationManager.removeUpdates(platformListener);
        }
        started = false;
    }

    public AMapLocation getLastKnownLocation() {
        if (lastLocation != null || locationManager == null) {
            return lastLocation;
        }
        try {
            Location newest = null;
            for (String provider : locationManager.getProviders(true)) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                    newest = last;
                }
            }
            return newest == null ? null : toAMapLocation(newest);
        } catch (SecurityException e) {
            return null;
        }
    }

    /** Shows the notification the SDK keeps up while it locates in the background. */
    public void enableBackgroundLocation(int notificationId, Notification notification) {
        // Only posts the notification through NotificationManager; in the SDK, background location
        // runs its location service in the foreground with this notification, and nothing here
        // starts such a service.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(notificationId, notification);
            backgroundNotificationId = notificationId;
        }
    }

    public void disableBackgroundLocation(boolean removeNotification) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (removeNotification && manager != null && backgroundNotificationId != -1) {
            manager.cancel(backgroundNotificationId);
        }
        backgroundNotificationId = -1;
    }

    public void onDestroy() {
        stopLocation();
        disableBackgroundLocation(true);
        listeners.clear();
    }

    private AMapLocation toAMapLocation(Location location) {
        // The platform's coordinates are passed on unchanged, while the SDK reports GCJ-02
        // coordinates for fixes inside mainland China, so the same spot can get other coordinates
        // here than from the SDK.
        AMapLocation result = new AMapLocation(location);
        if (!option.isMockEnable() && location.isMock()) {
            result.setErrorCode(ERROR_MOCK);
            result.setErrorInfo("mock location is not allowed");
            return result;
        }
        if (option.isNeedAddress()) {
            List<Address> addresses = Places.nearest(location.getLatitude(), location.getLongitude());
            if (!addresses.isEmpty()) {
                fillAddress(result, addresses.get(0));
            }
        }
        return result;
    }

    private static void fillAddress(AMapLocation target, Address address) {
        target.setCountry(orEmpty(address.getCountryName()));
        target.setProvince(orEmpty(address.getAdminArea()));
        target.setCity(orEmpty(address.getLocality()));
        target.setDistrict(orEmpty(address.getSubLocality()));
        target.setStreet(orEmpty(address.getThoroughfare()));
        StringBuilder line = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            line.append(address.getAddressLine(i));
        }
        target.setAddress(line.toString());
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    private static AMapLocation error(int code, String info) {
        AMapLocation location = new AMapLocation("lbs");
        location.setErrorCode(code);
        location.setErrorInfo(info);
        return location;
    }

    private void deliver(final AMapLocation location) {
        if (location.getErrorCode() == 0) {
            lastLocation = location;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }
}
