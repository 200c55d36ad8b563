package com.branoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Intent;
import android.os.Looper;

import com.drarezo.aop.AOPPoint;
import com.drarezo.aop.MainAspect;
import com.drarezo.aop.track.TrackReceiver;
import com.drarezo.main.event.MucFailedEvent;
import com.drarezo.mop.api.MopSdk;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.error.MucAuthException;
import com.drarezo.start.activity.LoginActivity;
import com.drarezo.start.activity.SplashActivity;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.ProcessMemoryCache;
import com.branoro.events.McLoginEvent;
import com.branoro.map.en.R;
import com.branoro.map.sdk.MapSDK;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import standin.server.StandInServers;

/**
 * Process start: what ConnectApplication.onCreate sets up (SDKs, crash handler, restart guard) and
 * how the MUC login outcome reaches the rest of the app.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectApplicationTest {

    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        // alice with password secret-a is the one account the login tests use.
        servers = StandInServers.start().addUser("alice", "secret-a", "alice", "100", "Alice");
        // A new process: the SDKs an earlier test's application set up are dropped, so this one
        // sets them up against these servers.
        Field muc = MucSdk.class.getDeclaredField("INSTANCE");
        // The MUC SDK's INSTANCE is reached by reflection and made accessible before it is
        // cleared, while MopSdk.INSTANCE can be assigned directly.
        muc.setAccessible(true);
        muc.set(null, null);
        MopSdk.INSTANCE = null;
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    /** Collects what the app posts on its bus. */
    public static class Listener {
        /**
         * Copy-on-write, so the bus may add from any thread while the test thread reads sizes and
         * items.
         */
        final List<Object> events = new CopyOnWriteArrayList<>();

        /**
         * Only MucFailedEvent is subscribed, so events counts failed MUC logins and nothing else
         * the app posts.
         */
        @Subscribe
        public void onEvent(MucFailedEvent event) {
            events.add(event);
        }
    }

    @Test
    public void processStartSetsUpTheSdksWithTheSettings() {
        ConnectApplication app = ConnectApplication.getInstance();
        assertEquals(BuildConfigHelper.appKey(), MucSdk.appKey());
        assertEquals(servers.setting("mucApi"), MucSdk.getInstance().getOption().host);
        // The analytics SDK gets the app key as key and the analytics server as address.
        assertEquals(BuildConfigHelper.appKey(), MopSdk.getInstance().impl.appKey);
        assertEquals(BuildConfigHelper.mopApi(), MopSdk.getInstance().impl.baseUrl);
        assertTrue(EventBus.getDefault().isRegistered(app));
    }

    @Test
    public void aScreenOpenedWithoutTheLaunchScreensRestartsFromTheSplash() {
        ConnectApplication app = ConnectApplication.getInstance();
        // -1 stands for the launch screens not having run, where TestHost.launched writes 0. A
        // bare Activity is not a launch screen, so creating it is enough for the guard to finish
        // it and start SplashActivity.
        ProcessMemoryCache.getInstance().putInt(app, "appStatus", -1);
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).create();

        assertTrue(screen.get().isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        screen.destroy();
    }

    @Test
    public void anExpiredLoginFoundInACrashSendsTheUserToLogin() {
        ConnectApplication app = ConnectApplication.getInstance();
        // Calls the default handler the application installed, as a crash on this thread would.
        // The MucAuthException is only the cause of an IllegalStateException, so the handler has
        // to look past the top-level exception to find it.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                new IllegalStateException("request failed", new MucAuthException("no login info")));
        // Idling runs any main-thread work the handler posted before the started intent and the
        // toast are read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The flag must be set, as Android requires when an activity is started from outside an
        // activity.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(app.getString(R.string.mc_get_user_info_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginOutcomesReachTheApp() {
        // Logins start from a screen, after the app's start-up ran.
        TestHost.launched();
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).create();
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        try {
            // awaitDone waits up to ten seconds for the wrong-password login to end and does not
            // rethrow its error in the test.
            MucSdk.getInstance().pwdLogin("alice", "wrong").test().awaitDone(10, TimeUnit.SECONDS);
            // The SDK tells its listeners on the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, listener.events.size());
            // The event carries the failure code as a string, and the test expects exactly "61003"
            // for a wrong password.
            assertEquals("61003", ((MucFailedEvent) listener.events.get(0)).code);

            // Cleared first, so a sticky McLoginEvent left by an earlier login cannot make the
            // checks below pass.
            EventBus.getDefault().removeStickyEvent(McLoginEvent.class);
            // blockingFirst throws if this login fails, so a refused right password fails the test
            // here.
            MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(ConnectApplication.getInstance().isLogin());
            McLoginEvent login = EventBus.getDefault().getStickyEvent(McLoginEvent.class);
            assertNotNull(login);
            assertTrue(login.isSuccess());
        } finally {
            EventBus.getDefault().unregister(listener);
            MucSdk.getInstance().logout();
            screen.destroy();
        }
    }

    @Test
    public void punchTrackingIsScheduledForATrackedRoleAndCancelledAtLogout() {
        ConnectApplication app = ConnectApplication.getInstance();
        System.setProperty("config.tracking_url", servers.setting("baseHost") + "/tracking");
        TestHost.launched();
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).create();
        try {
            MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst();
            // As the role list after login stores the user's roles.
            MapSDK.setRolesTag("[sales, supplier_driver]");
            // With a tracked role in the tag, MainAspect.localtion is expected to set an alarm
            // aimed at TrackReceiver.
            MainAspect.localtion();

            ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
            ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
            assertNotNull(alarm);
            // The alarm's PendingIntent is unwrapped to the Intent it was created with.
            Intent tracking = shadowOf(alarm.operation).getSavedIntent();
            assertEquals(TrackReceiver.ACTION_TRACKING, tracking.getAction());
            assertEquals(TrackReceiver.class.getName(), tracking.getComponent().getClassName());

            AOPPoint.loginOut();
            // AOPPoint.loginOut must cancel that alarm, leaving none scheduled.
            assertNull(alarms.getNextScheduledAlarm());
        } finally {
            System.clearProperty("config.tracking_url");
            MapSDK.setRolesTag("");
            MucSdk.getInstance().logout();
            screen.destroy();
        }
    }
}
