package com.drarezo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.branoro.TestHost;
import com.branoro.type.MainFromType;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.MucOnThisRun;
import com.drarezo.util.BuildConfigHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import standin.server.StandInServers;

/**
 * Being kicked off the IM server: the same account logs in on another phone, the stand-in IM
 * server kicks this one (user/kick), and the app, on its main screen, goes back to the main screen
 * with the kick (which MainScreenTest follows on to the logout and its dialog). Its own class: the
 * app's IM listeners are registered once per process, with the first test's application.
 */
@RunWith(RobolectricTestRunner.class)
public class ImKickTest {

    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start().addUser("Alice", "secret-a", "alice", "100", "Alice");
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @Test
    public void aSecondLoginOnAnotherPhoneKicksThisOneBackToTheMainScreen() throws Exception {
        Application app = TestHost.launched();
        MucOnThisRun.point();
        MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                MainActivity.intent(app).from(MainFromType.SPLASH).get()).setup();
        for (int i = 0; i < 100 && MIMClient.getStatus() != StatusCode.LOGIN_SUCCESS; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(StatusCode.LOGIN_SUCCESS, MIMClient.getStatus());
        shadowOf(app).clearNextStartedActivities();

        // the same account on another phone, one JSON object a line
        try (Socket phone = new Socket(BuildConfigHelper.imMsgHost(), BuildConfigHelper.imMsgPort())) {
            phone.setSoTimeout(5000);
            OutputStream out = phone.getOutputStream();
            out.write(("{\"sid\":\"user\",\"cid\":\"login\",\"sq\":\"p1\",\"data\":{\"username\":\"" + MucSdk.uid()
                    + "\",\"empId\":\"" + MucSdk.empId() + "\",\"accessToken\":\"" + MucSdk.accessToken() + "\",\"appkey\":\""
                    + BuildConfigHelper.appKey() + "\",\"os\":\"android\"}}\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            assertTrue(new BufferedReader(new InputStreamReader(phone.getInputStream(), StandardCharsets.UTF_8)).readLine()
                    .contains("\"isSuccess\":true"));

            Intent kicked = null;
            for (int i = 0; i < 100 && kicked == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                kicked = shadowOf(app).getNextStartedActivity();
            }
            assertEquals(StatusCode.KICKED, MIMClient.getStatus());
            assertEquals(MainActivity.class.getName(), kicked.getComponent().getClassName());
            assertEquals("other_device", ((StatusCode) kicked.getSerializableExtra(MainActivity.EXTRA_KICKED)).getCode());
        }
        MIMClient.disconnect();
        controller.pause().stop().destroy();
    }
}
