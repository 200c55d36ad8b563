package com.drarezo.session.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.branoro.TestHost;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.im.core.ImReceiver;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.SessionRun;
import com.drarezo.start.MucOnThisRun;
import com.drarezo.util.BuildConfigHelper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import standin.server.StandInServers;

/** The 1:1 chat settings: the peer's position from the organization server; "sticky" pins the session. */
@RunWith(RobolectricTestRunner.class)
public class V5ChatSettingActivityTest {

    private static StandInServers servers;
    private ActivityController<?> first;
    private ActivityController<V5ChatSettingActivity> controller;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start()
                .addUser("alice", "secret-a", "alice", "100", "Alice")
                .addUser("bob", "secret-b", "bob", "200", "Bob")
                .addDept("d1", null, "Design")
                .placeUser("bob", "d1")
                .setUserDetail("bob", "positionname", "Designer");
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : new ActivityController<?>[]{controller, first}) {
            if (c != null) {
                c.pause().stop().destroy();
            }
        }
        MIMClient.disconnect();
    }

    @Test
    public void showsThePeersPositionAndStickyPinsTheSession() throws Exception {
        TestHost.launched();
        MucOnThisRun.point();
        SessionRun.freshStartup();
        first = Robolectric.buildActivity(android.app.Activity.class).setup();
        assertTrue(MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst().isSuccess());
        SessionRun.idleUntil(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS);
        IMMessage hello = new IMMessage();
        hello.setSId("alice_bob");
        hello.setFId("bob");
        hello.setType(MessageType.MESSAGE_CHAT.getTypeValue());
        hello.setSubType(MessageType.SubType.MESSAGE_CHAT_COMMON.getValue());
        hello.setBody("hi");
        hello.setTimestamp(1000);
        hello.setMid("m1");
        ImReceiver.receive(Collections.singletonList(hello), true);

        controller = Robolectric.buildActivity(V5ChatSettingActivity.class, V5ChatSettingActivity
                .intent(RuntimeEnvironment.getApplication()).sid("alice_bob").uid("bob").name("Bob").appkey(BuildConfigHelper.appKey()).get());
        V5ChatSettingActivity settings = controller.setup().get();
        SessionRun.idleUntil(() -> "Designer".contentEquals(settings.description.getText()));
        assertEquals("Designer", settings.description.getText().toString());

        // the switch first shows the stored state (read off the main thread); then the user flips it
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        settings.stickySwitch.setChecked(true);
        SessionRun.idleUntil(() -> {
            try {
                return SessionManager.get().query("alice_bob").isTop();
            } catch (Exception e) {
                return false;
            }
        });
        assertTrue("the session is pinned", SessionManager.get().query("alice_bob").isTop());
    }
}
