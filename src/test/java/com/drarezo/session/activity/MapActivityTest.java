/*
 * Drives MapActivity from a plain host activity: navigate starts it for latitude 30.0 and
 * longitude 120.0, and tapNavigation runs a fresh instance from that launch intent, taps its
 * navigation item and returns the intent that came out. The package manager first gets a geo
 * handler and an http browser, so the geo link resolves; with the geo handler removed, the same
 * launch yields the web map URL instead.
 */
package com.drarezo.session.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.net.Uri;

import com.branoro.TestHost;
import com.branoro.map.en.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Navigating to a shared location: a map app takes the geo: link; without one the web map opens, in its coordinates. */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    /**
     * Returns the intent the companion's navigate started, which the test then reuses as
     * MapActivity's launch intent.
     */
    private static Intent navigate(Activity from) {
        MapActivity.Companion.navigate(from, 30.0, 120.0);
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Each call builds and destroys its own MapActivity, so the package manager's state at the
     * moment of the tap decides which intent is started; returns null if none was.
     */
    private static Intent tapNavigation(Intent launch) {
        ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class, launch).setup();
        MapActivity map = controller.get();
        shadowOf(map).clickMenuItem(R.id.action_navigation);
        Intent started = shadowOf(map).getNextStartedActivity();
        controller.pause().stop().destroy();
        return started;
    }

    @Test
    public void navigationOpensTheGeoLinkOrElseTheWebMap() throws Exception {
        android.app.Application app = TestHost.launched();
        ActivityController<Activity> chat = Robolectric.buildActivity(Activity.class).setup();
        Intent launch = navigate(chat.get());
        assertEquals(MapActivity.class.getName(), launch.getComponent().getClassName());

        // a map app is installed
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("maps.app", "maps.app.Map"));
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName("maps.app", "maps.app.Map"),
                filter("geo"));
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("web.app", "web.app.Browser"));
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName("web.app", "web.app.Browser"),
                filter("http"));
        // With activity checking on, the shadow refuses a start that no registered activity
        // resolves, so the app's choice between geo and web depends on the handlers registered
        // above.
        shadowOf(app).checkActivities(true);
        assertEquals(Uri.parse("geo:30.0,120.0"), tapNavigation(launch).getData());

        // none: the Baidu web map, shifted into its coordinates
        shadowOf(app.getPackageManager()).removeActivity(new ComponentName("maps.app", "maps.app.Map"));
        Uri web = tapNavigation(launch).getData();
        assertEquals("api.map.baidu.com", web.getHost());
        // The location parameter is longitude first: 120.0 and 30.0 are expected as about 120.0065
        // and 30.006, each within 0.001.
        String[] lngLat = web.getQueryParameter("location").split(",");
        assertEquals(120.0065, Double.parseDouble(lngLat[0]), 0.001);
        assertEquals(30.006, Double.parseDouble(lngLat[1]), 0.001);
        chat.pause().stop().destroy();
    }

    /**
     * Implicit view intents carry the default category, so a filter also needs it for the intent
     * to resolve to the component registered for this scheme.
     */
    private static IntentFilter filter(String scheme) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        return filter;
    }
}
