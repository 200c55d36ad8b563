/*
 * Robolectric test that drives activity start and stop through a BaseApplication subclass and
 * records the app-level callbacks that result. It resets McLifecycleDispatcher's static startup
 * flag and started count by reflection first, because those values outlive one test. Then it
 * checks the order startup, foreground, background, and checks that a listener registered late
 * gets only startup.
 */
package com.drarezo.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.drarezo.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Foreground/background: activity lifecycles reach the app's callbacks as start-up, foreground and background. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppLifecycleTest.App.class)
public class AppLifecycleTest {

    /** The smallest application on the project's base: it only answers what BaseApplication leaves open. */
    public static class App extends BaseApplication {
        /**
         * Throwing here turns any exception the base application reports into a test failure.
         */
        @Override
        public void reportException(Throwable throwable) {
            throw new AssertionError(throwable);
        }

        @Override
        public Bundle getBundle() {
            // An empty bundle is all the base class needs from this hook here.
            return new Bundle();
        }
    }

    @Test
    public void activitiesDriveStartupForegroundAndBackground() throws Exception {
        // A new process: Robolectric keeps the process-wide dispatcher's counts from earlier tests.
        for (String field : new String[] {"startupNotified", "numStarted"}) {
            // The static fields are reset to a fresh process's values: startupNotified to false
            // and numStarted to 0.
            java.lang.reflect.Field f = McLifecycleDispatcher.class.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, field.equals("startupNotified") ? (Object) false : (Object) 0);
        }
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        List<String> events = new ArrayList<>();
        app.registerMcAppCallbacks(new McAppCallbacks() {
            @Override
            public void onAppStartup() {
                events.add("startup");
            }

            @Override
            public void onAppForeground(String className, long duration) {
                // Only the simple class name is kept, so the event reads "foreground Activity".
                events.add("foreground " + className.substring(className.lastIndexOf('.') + 1));
            }

            @Override
            public void onAppBackground(long activeDuration) {
                events.add("background");
            }
        });
        // The first start raises startup and then foreground.
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).create().start();
        // A second page over the first is no new foreground.
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).create().start();
        // One activity is still started, so the app is not in the background yet.
        first.stop();
        assertFalse(app.isAppBackground());
        // The started count drops to zero here, which is the only point where background is
        // reported.
        second.stop();
        assertTrue(app.isAppBackground());
        assertEquals("[startup, foreground Activity, background]", events.toString());

        // Callbacks registered after start-up still get onAppStartup once.
        List<String> late = new ArrayList<>();
        app.registerMcAppCallbacks(new McAppCallbacks() {
            @Override
            public void onAppStartup() {
                late.add("startup");
            }

            @Override
            public void onAppForeground(String className, long duration) {
                late.add("foreground");
            }

            @Override
            public void onAppBackground(long activeDuration) {
                late.add("background");
            }
        });
        // The late listener gets startup right away, and gets no foreground or background for
        // events that already happened.
        assertEquals("[startup]", late.toString());
    }
}
