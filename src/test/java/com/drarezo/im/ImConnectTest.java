/*
 * Checks that a refused IM login reports why it was refused. Each test starts its own local
 * servers. start initialises the client with the IM host and port from the servers' settings, plus
 * a listener that appends every status change to a list, then connects with a token the login
 * server never issued. The test polls until a status arrives and expects exactly one, a failed
 * login marked as an invalid token. tearDown disconnects the client, releases its data and stops
 * that test's servers.
 */
package com.drarezo.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.MIMSdkOption;
import com.drarezo.im.api.listener.StatusListener;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.util.McPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServers;

/**
 * Login over the IM socket (the stand-in IM server): a refusal of the login carries its code (a
 * login and the kick that ends it: ImKickTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImConnectTest {

    private StandInServers servers;

    @After
    public void tearDown() {
        MIMClient.disconnect();
        MIMClient.releaseData();
        servers.stop();
    }

    private List<StatusCode> start() {
        // The system property is set before the client is built. Being JVM-wide, it stays set for
        // later tests in the same JVM.
        System.setProperty("config.sidDelimiter", "_");
        // Preferences are initialised before the client builder runs.
        McPreferences.Companion.init(RuntimeEnvironment.getApplication());
        List<StatusCode> changes = new ArrayList<>();
        MIMClient.builder(RuntimeEnvironment.getApplication())
                .appkey("appA")
                .msgServer(servers.setting("imMsgHost"))
                .msgPort(Integer.parseInt(servers.setting("imMsgPort")))
                .registerListener((StatusListener) changes::add)
                .init();
        MIMClient.connect(MIMSdkOption.builder().username("alice").empId("1").accessToken("t").build());
        return changes;
    }

    @Test
    public void refusedLoginCarriesTheInvalidTokenCode() throws Exception {
        // a token the login server never issued to alice
        servers = StandInServers.start().addUser("alice", "secret-a", "alice", "1", "Alice");
        List<StatusCode> changes = start();
        // Up to 200 rounds of a 50 ms sleep, about 10 seconds of real time. The main looper is
        // idled each round in case the status change is delivered through it.
        for (int i = 0; i < 200 && changes.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Exactly one change is required, so a second status after the refusal would fail the
        // test.
        assertEquals(1, changes.size());
        assertEquals(StatusCode.LOGIN_FAILED, changes.get(0));
        assertTrue(changes.get(0).isInvalidToken());
    }
}
