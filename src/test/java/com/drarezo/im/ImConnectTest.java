package com.drarezo.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Login over the IM socket (one JSON object a line) against a loopback peer in the test: the
 * answer to "user/login" sets the status, a refusal carries its code, and a "user/kick" push
 * ends the session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImConnectTest {

    private ServerSocket server;

    @After
    public void tearDown() throws Exception {
        MIMClient.disconnect();
        MIMClient.releaseData();
        if (server != null) {
            server.close();
        }
    }

    /** Answers the login line with the given answer fields, then writes the pushes. */
    private void serve(String loginAnswer, CountDownLatch pushed, String... pushes) throws Exception {
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            try (Socket socket = server.accept()) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                OutputStream out = socket.getOutputStream();
                JsonObject login = new JsonParser().parse(reader.readLine()).getAsJsonObject();
                assertEquals("login", login.get("cid").getAsString());
                out.write(("{\"sq\":\"" + login.get("sq").getAsString() + "\"," + loginAnswer + "}\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
                for (String push : pushes) {
                    reader.readLine();
                    out.write((push + "\n").getBytes(StandardCharsets.UTF_8));
                    out.flush();
                }
                pushed.countDown();
                reader.readLine();
            } catch (Exception ignored) {
                // the client closed the socket
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    private List<StatusCode> start() {
        System.setProperty("config.sidDelimiter", "_");
        McPreferences.Companion.init(RuntimeEnvironment.getApplication());
        List<StatusCode> changes = new ArrayList<>();
        MIMClient.builder(RuntimeEnvironment.getApplication())
                .appkey("appA")
                .msgServer(server.getInetAddress().getHostAddress())
                .msgPort(server.getLocalPort())
                .registerListener((StatusListener) changes::add)
                .init();
        MIMClient.connect(MIMSdkOption.builder().username("alice").empId("1").accessToken("t").build());
        return changes;
    }

    @Test
    public void loginSucceedsAndKickEndsIt() throws Exception {
        CountDownLatch pushed = new CountDownLatch(1);
        serve("\"isSuccess\":true,\"data\":{\"loginPorts\":[{\"host\":\"10.0.0.2\",\"os\":\"windows\"}]}", pushed,
                "{\"sid\":\"user\",\"cid\":\"kick\",\"data\":{\"code\":\"other_device\"}}");
        List<StatusCode> changes = start();
        assertTrue(pushed.await(5, TimeUnit.SECONDS));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(StatusCode.LOGIN_SUCCESS, changes.get(0));
        assertEquals(StatusCode.KICKED, changes.get(changes.size() - 1));
        assertEquals(StatusCode.KICKED, MIMClient.getStatus());
    }

    @Test
    public void refusedLoginCarriesTheInvalidTokenCode() throws Exception {
        serve("\"isSuccess\":false,\"code\":\"invalid_token\",\"msg\":\"expired\"", new CountDownLatch(1));
        List<StatusCode> changes = start();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, changes.size());
        assertEquals(StatusCode.LOGIN_FAILED, changes.get(0));
        assertTrue(changes.get(0).isInvalidToken());
    }
}
