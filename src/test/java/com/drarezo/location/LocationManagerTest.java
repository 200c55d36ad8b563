/*
 * Robolectric tests of the location module. The first test grants location permissions, binds the
 * LocationManager singleton to the application and feeds fixes through the platform
 * LocationManager shadow. The second asks a fresh AMapLocationProvider for a last known location.
 * The third places McMapView in a real activity, adds a marker and polls the main looper until the
 * marker's callback fires.
 */
package com.drarezo.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.os.Looper;
import android.os.SystemClock;

import com.drarezo.location.impl.AMapLocationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Location: after bind, a single-shot request gets the next fix from the device's location
 * provider and is then dropped, so later fixes reach it no more; before any fix there is no last
 * known location. The map view marks a place: the
 * caller hears of the marked point and the marker's window shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationManagerTest {

    /**
     * Builds a GPS fix with 5 m accuracy, stamped with the current wall time and elapsed-realtime
     * time.
     */
    private static Location fix(double lat, double lng) {
        Location location = new Location(android.location.LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    @Test
    public void singleUpdateDeliversOneFix() {
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted before bind, so the platform provider can deliver fixes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager platform = (android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

        LocationManager.getInstance().bind(app);
        List<ILocation<?>> fixes = new ArrayList<>();
        // A single-shot request whose listener appends each fix it is handed.
        LocationManager.getInstance().requestSingleUpdate(
                new LocationRequest.Companion.Builder().setSingleShot(true).build(), fixes::add);
        shadowOf(platform).simulateLocation(fix(22.5, 113.9));
        shadowOf(Looper.getMainLooper()).idle();
        // A second fix after the first. If the request were still registered, this would make the
        // list hold two fixes.
        shadowOf(platform).simulateLocation(fix(23.1, 114.2));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, fixes.size());
        // Error code 0 is what a fix delivered from a real location carries here.
        assertEquals(0, fixes.get(0).getErrorCode());
        assertEquals(22.5, fixes.get(0).getLatitude(), 1e-9);
        assertEquals(113.9, fixes.get(0).getLongitude(), 1e-9);
    }

    @Test
    public void noLastKnownLocationBeforeAnyFix() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // No fix has been simulated, so the provider has no last location and returns null.
        assertNull(new AMapLocationProvider(app).getLastKnownLocation());
    }

    @Test
    public void mapViewMarksAPlace() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        McMapView map = new McMapView(host);
        host.setContentView(map);
        List<ILocation<?>> marked = new ArrayList<>();
        // The Kotlin listener must return Unit, which is why the lambda returns Unit.INSTANCE.
        map.addMarker("Office", 22.54, 113.95, location -> {
            marked.add(location);
            return Unit.INSTANCE;
        });
        // The marker callback can arrive after later work. This polls up to 500 times at 20 ms,
        // about 10 s, and idles the main looper on each pass.
        for (int i = 0; i < 500 && marked.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, marked.size());
        assertEquals(22.54, marked.get(0).getLatitude(), 1e-9);
        assertEquals(113.95, marked.get(0).getLongitude(), 1e-9);
        // The marker's info window shows the same coordinates as the marked point.
        ILocation<?> shown = map.getShowInWindowMarkerLocation();
        assertEquals(22.54, shown.getLatitude(), 1e-9);
        assertEquals(113.95, shown.getLongitude(), 1e-9);
    }
}
