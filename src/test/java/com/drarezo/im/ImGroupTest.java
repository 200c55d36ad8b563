package com.drarezo.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.MIMSdkOption;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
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

/**
 * Group management over the IM socket against a loopback peer in the test: a created team is
 * answered by the peer and kept locally, so it reads back without asking again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImGroupTest {

    private ServerSocket server;

    @After
    public void tearDown() throws Exception {
        MIMClient.disconnect();
        MIMClient.releaseData();
        server.close();
    }

    /** Answers login, then answers each team/create_team with the team it describes. */
    private void serve() throws Exception {
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            try (Socket socket = server.accept()) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                OutputStream out = socket.getOutputStream();
                String line;
                while ((line = reader.readLine()) != null) {
                    JsonObject request = new JsonParser().parse(line).getAsJsonObject();
                    String cid = request.get("cid").getAsString();
                    JsonObject answer = new JsonObject();
                    answer.add("sq", request.get("sq"));
                    answer.addProperty("isSuccess", true);
                    JsonObject data = new JsonObject();
                    if (cid.equals("create_team")) {
                        JsonObject asked = request.getAsJsonObject("data");
                        JsonObject team = new JsonObject();
                        team.addProperty("team_id", "t1");
                        team.addProperty("name", asked.get("name").getAsString());
                        team.addProperty("owner", asked.get("from").getAsString());
                        team.addProperty("member_num", asked.getAsJsonArray("accounts").size() + 1);
                        data.addProperty("team", team.toString());
                    } else if (!cid.equals("login")) {
                        continue;
                    }
                    answer.add("data", data);
                    out.write((answer + "\n").getBytes(StandardCharsets.UTF_8));
                    out.flush();
                }
            } catch (Exception ignored) {
                // the client closed the socket
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    @Test
    public void createdTeamIsKeptLocally() throws Exception {
        serve();
        System.setProperty("config.sidDelimiter", "_");
        McPreferences.Companion.init(RuntimeEnvironment.getApplication());
        MIMClient.builder(RuntimeEnvironment.getApplication())
                .appkey("appA")
                .msgServer(server.getInetAddress().getHostAddress())
                .msgPort(server.getLocalPort())
                .init();
        MIMClient.connect(MIMSdkOption.builder().username("alice").empId("1").accessToken("t").build());

        TeamInfo created = GroupManager.get().create(null, new String[]{"bob", "carol"}, new String[]{"appA", "appA"},
                "alice", "Design", "");

        assertNotNull(created);
        TeamInfo stored = GroupManager.get().getTeam("t1", DataFetchType.LOCAL);
        assertEquals("Design", stored.getName());
        assertEquals("alice", stored.getOwner());
        assertEquals(3, stored.getMember_num());
    }
}
