package com.drarezo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.branoro.TestHost;
import com.branoro.events.McLoginEvent;
import com.branoro.type.MainFromType;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.MucOnThisRun;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.server.StandInServers;

/** Remote data erase: a login seen on the main screen fetches the device's erase orders and, with one waiting, logs out. */
@RunWith(RobolectricTestRunner.class)
public class DataEraseOnLoginTest {

    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start().addUser("alice", "secret-a", "alice", "100", "Alice");
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @Test
    public void aWaitingEraseOrderLogsOutFromTheMainScreen() throws Exception {
        Application app = TestHost.launched();
        MucOnThisRun.point();
        MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.intent(app).from(MainFromType.SPLASH).get()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.get().isFinishing());

        servers.orderErase("erase-1");
        EventBus.getDefault().postSticky(McLoginEvent.success());
        for (int i = 0; i < 50 && !main.get().isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(main.get().isFinishing());
        assertEquals("erase-1", PreferenceManager.getDefaultSharedPreferences(app).getString("DataErase", null));
        assertFalse(com.branoro.ConnectApplication.getInstance().isLogin());
        main.pause().stop().destroy();
    }
}
