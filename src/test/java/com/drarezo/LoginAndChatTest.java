package com.drarezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.core.McSign;
import com.drarezo.http.result.Result;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.MIMSdkOption;
import com.drarezo.im.api.listener.MessageListener;
import com.drarezo.im.api.manager.ChatManager;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.muc.api.rest.MucRestClient;
import com.drarezo.util.AlgorithmUtils;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.McPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.server.StandInServers;

/**
 * Chat through the IM client against the stand-in servers on this machine, with tokens from the
 * login server's REST client (MucSdkLoginTest covers the logins themselves): a message
 * sent while the receiver was away arrives with the offline sync, a message the app sends reaches
 * the other user, and so does a team the app creates (which it also keeps locally).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginAndChatTest {

    private static final String APP_KEY = "appA";

    private StandInServers servers;

    @Before
    public void setUp() throws Exception {
        servers = StandInServers.start()
                .addUser("Alice", "secret-a", "alice", "100", "Alice")
                .addUser("bob", "secret-b", "bob", "200", "Bob");
        System.setProperty("config.sidDelimiter", "_");
        McPreferences.Companion.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        MIMClient.disconnect();
        MIMClient.releaseData();
        servers.stop();
    }

    private static Result<LoginInfo> login(String account, String password) throws Exception {
        return login(account, password, false);
    }

    /**
     * The login request as MucCoreImpl makes it: a typed password DES-encrypted under the app key,
     * or (auto) the token password of an earlier login as it is; signed.
     */
    private static Result<LoginInfo> login(String account, String password, boolean auto) throws Exception {
        Map<String, String> params = new TreeMap<>();
        params.put("account", account.toLowerCase());
        params.put("password", auto ? password : AlgorithmUtils.DES.encryptString(APP_KEY, password));
        params.put("appKey", APP_KEY);
        params.put("platform", "2");
        params.put("passwordType", auto ? "1" : "0");
        params.put("encrypt", String.valueOf(!auto));
        params.put("createTokenPwd", "true");
        params.put("sign", McSign.sign(params));
        MucRestClient client = new HttpClientFactory.Builder().url(BuildConfigHelper.mucApi()).useCache(false)
                .build(MucRestClient.class);
        return client.loginCall(params).execute().body();
    }

    /** Bob, logged in on a plain socket: one JSON object a line each way. */
    private static final class Bob implements AutoCloseable {
        private final Socket socket;
        private final BufferedReader in;

        Bob(String token) throws Exception {
            socket = new Socket(BuildConfigHelper.imMsgHost(), BuildConfigHelper.imMsgPort());
            socket.setSoTimeout(5000);
            in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            assertTrue(request("{\"sid\":\"user\",\"cid\":\"login\",\"sq\":\"b1\",\"data\":{\"username\":\"bob\","
                    + "\"empId\":\"200\",\"accessToken\":\"" + token + "\",\"appkey\":\"appA\",\"os\":\"windows\"}}")
                    .get("isSuccess").getAsBoolean());
        }

        JsonObject request(String line) throws Exception {
            OutputStream out = socket.getOutputStream();
            out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            return next();
        }

        JsonObject next() throws Exception {
            return JsonParser.parseString(in.readLine()).getAsJsonObject();
        }

        @Override
        public void close() throws Exception {
            socket.close();
        }
    }

    private static void aliceConnects(String token, MessageListener listener) {
        MIMClient.builder(RuntimeEnvironment.getApplication())
                .appkey(APP_KEY)
                .msgServer(BuildConfigHelper.imMsgHost())
                .msgPort(BuildConfigHelper.imMsgPort())
                .registerListener(listener)
                .init();
        MIMClient.connect(MIMSdkOption.builder().username("alice").empId("100").accessToken(token).build());
        assertEquals(StatusCode.LOGIN_SUCCESS, MIMClient.getStatus());
    }

    @Test
    public void messagesTravelBetweenTwoUsers() throws Exception {
        String aliceToken = login("Alice", "secret-a").getData().getAccessToken();
        try (Bob bob = new Bob(login("bob", "secret-b").getData().getAccessToken())) {
            // Bob writes to Alice while she is away
            String bobMid = bob.request("{\"sid\":\"msg\",\"cid\":\"send\",\"sq\":\"b2\",\"data\":{\"mid\":\"local:1\","
                    + "\"type\":1,\"subType\":1,\"sId\":\"alice_bob\",\"fId\":\"bob\",\"fApp\":\"appA\",\"toId\":\"alice\","
                    + "\"app_key\":\"appA\",\"scene\":\"p2p\",\"body\":\"hello Alice\",\"timestamp\":1}}")
                    .getAsJsonObject("data").get("mid").getAsString();

            List<IMMessage> sent = new CopyOnWriteArrayList<>();
            aliceConnects(aliceToken, new MessageListener() {
                @Override
                public void sendSuccess(IMMessage message) {
                    sent.add(message);
                }
            });

            IMMessage fromBob = null;
            for (int i = 0; i < 50 && fromBob == null; i++) {
                Thread.sleep(100);
                fromBob = MessageManager.get().queryByMid(bobMid);
            }
            assertNotNull("the offline message reached Alice", fromBob);
            assertEquals("hello Alice", fromBob.getBody());
            assertEquals("bob", fromBob.getFId());

            IMMessage reply = new IMMessage();
            reply.setSId("alice_bob");
            reply.setFId("alice");
            reply.setfApp(APP_KEY);
            reply.setToId("bob");
            reply.setApp_key(APP_KEY);
            reply.setScene("p2p");
            reply.setType(MessageType.MESSAGE_CHAT.getTypeValue());
            reply.setSubType(MessageType.SubType.MESSAGE_CHAT_COMMON.getValue());
            reply.setBody("hello Bob");
            ChatManager.get().prepareSendMsg(reply, true);
            ChatManager.get().sendMsg(reply);

            JsonObject push = bob.next();
            assertEquals("push", push.get("cid").getAsString());
            JsonObject received = push.getAsJsonObject("data").getAsJsonArray("messages").get(0).getAsJsonObject();
            assertEquals("hello Bob", received.get("body").getAsString());
            assertEquals("alice", received.get("fId").getAsString());
            for (int i = 0; i < 50 && sent.isEmpty(); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(received.get("mid").getAsString(), sent.get(0).getMid());
        }
    }

    @Test
    public void aTeamTheAppCreatesReachesItsMembers() throws Exception {
        String aliceToken = login("Alice", "secret-a").getData().getAccessToken();
        try (Bob bob = new Bob(login("bob", "secret-b").getData().getAccessToken())) {
            aliceConnects(aliceToken, new MessageListener() {
            });

            TeamInfo created = GroupManager.get().create(null, new String[]{"bob"}, new String[]{APP_KEY}, "alice", "Design", "");

            assertEquals("alice", created.getOwner());
            assertEquals(2, created.getMember_num());
            TeamInfo stored = GroupManager.get().getTeam(created.getTeam_id(), DataFetchType.LOCAL);
            assertEquals("Design", stored.getName());
            JsonObject notice = bob.next().getAsJsonObject("data").getAsJsonArray("messages").get(0).getAsJsonObject();
            assertEquals(2, notice.get("type").getAsInt());
            assertEquals(created.getTeam_id(), JsonParser.parseString(notice.get("body").getAsString())
                    .getAsJsonObject().get("team_id").getAsString());
            JsonObject teams = bob.request("{\"sid\":\"team\",\"cid\":\"get_teams\",\"sq\":\"b3\",\"data\":{\"from\":\"bob\"}}");
            assertEquals("Design", teams.getAsJsonObject("data").getAsJsonArray("teamlist").get(0).getAsJsonObject()
                    .get("name").getAsString());
        }
    }
}
