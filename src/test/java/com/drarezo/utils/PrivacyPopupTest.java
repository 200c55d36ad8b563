/*
 * Logs alice in on the StandInServers instance and gives her the privacy role. It then opens
 * MainActivity, waits for the agreement popup and taps agree. Finally it waits first for the
 * server to record the answer and then for the local SettingBean flag.
 */
package com.drarezo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.PopupWindow;

import com.branoro.TestHost;
import com.branoro.bean.SettingBean;
import com.branoro.map.en.R;
import com.branoro.map.sdk.MapSDK;
import com.branoro.type.MainFromType;
import com.drarezo.aop.CustomAspect;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.MucOnThisRun;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import standin.server.StandInServers;

/** Privacy agreement: a user with the privacy role who has not agreed is asked on the main screen, and the answer reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPopupTest {

    /**
     * Started once before the class's test and stopped after it; the test reads the recorded
     * privacy answer from it.
     */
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
    public void theMainScreenAsksForAgreementAndStoresIt() throws Exception {
        Application app = TestHost.launched();
        MucOnThisRun.point();
        MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst();
        // As the role list after login stores the user's roles.
        MapSDK.setRolesTag("[" + CustomAspect.ROLE_USER_INFO_PRIVACY + "]");
        // The activity is built from an intent marked as coming from the splash screen, then set
        // up and given window focus.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.intent(app).from(MainFromType.SPLASH).get()).setup().windowFocusChanged(true);
        PopupWindow popup = null;
        // The popup appears later, so the loop polls up to 100 rounds. Each round sleeps 100 ms
        // and advances the main looper by 200 ms, giving about 10 s of real time before the
        // assertion fails.
        for (int i = 0; i < 100 && popup == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            popup = shadowOf(app).getLatestPopupWindow();
        }
        assertNotNull(popup);
        assertTrue(popup.isShowing());

        popup.getContentView().findViewById(R.id.tvAgree).performClick();
        // The answer for version "1.0" reaches the server asynchronously, so this loop polls for
        // up to about 10 s until one is recorded.
        for (int i = 0; i < 100 && servers.privacyAnswer("1.0") == null; i++) {
            Thread.sleep(100);
        }
        assertEquals(Boolean.TRUE, servers.privacyAnswer("1.0"));
        // The local agreement flag is set separately from the server's record, so it gets its own
        // wait.
        for (int i = 0; i < 100 && !SettingBean.getInstance().getIsAgreePrivacy(); i++) {
            Thread.sleep(100);
        }
        assertTrue(SettingBean.getInstance().getIsAgreePrivacy());
        // Clearing the roles tag and logging out keep the privacy role and session from leaking
        // into later tests.
        MapSDK.setRolesTag("");
        main.pause().stop().destroy();
        MucSdk.getInstance().logout();
    }
}
