/*
 * Logs users in through the signed REST request that the login code builds, then runs the app's IM
 * client on one side and a raw line socket, Bob, on the other, checking what one side sends
 * against what the other receives. Before each test a fresh server set starts and preferences are
 * initialised. After each test the IM client is disconnected, its data released and its database
 * files deleted, and the servers stop. Team tests start from aliceTeamWithBob, which connects the
 * client, creates a two-member team and consumes Bob's joined notice, so nextMessage then returns
 * the notice under test. Launcher tests drive real activities through FromLauncher, log out
 * through Settings with logout, and read the session tab with sessionRows.
 */
package com.drarezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.drarezo.contacts.choose.ChooseActivityTest.touch;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branoro.ConnectApplication;
import com.branoro.map.en.R;
import com.branoro.utils.AppUtil;
import com.google.gson.JsonElement;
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
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.manager.UserManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.model.BulletinInfo;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.contacts.activity.V5VCardActivity;
import com.drarezo.main.HomeFragment;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.me.activity.SettingActivity;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.muc.api.rest.MucRestClient;
import com.drarezo.session.SessionRun;
import com.drarezo.session.chat.ChatSessionUpdater;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.start.activity.LoginActivity;
import com.drarezo.session.fragment.V5SessionFragment;
import com.drarezo.start.FromLauncher;
import com.drarezo.util.AlgorithmUtils;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.McPreferences;

import io.reactivex.Completable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.server.StandInServers;

/**
 * Chat through the IM client against the stand-in servers on this machine, with tokens from the
 * login server's REST client (MucSdkLoginTest covers the logins themselves): a message
 * sent while the receiver was away arrives with the offline sync, a message the app sends reaches
 * the other user, and so does a team the app creates (which it also keeps locally). From the
 * launcher: a received batch still being stored when the user changes keeps its sessions to its user, and
 * each user's logout from Settings, over the stopped main screen, ends on the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginAndChatTest {

    /**
     * One key for the whole exchange: the DES key for typed passwords, the login's appKey, the IM
     * client's appkey and the message fields. Bob's socket login spells the same value inline.
     */
    private static final String APP_KEY = "appA";

    /**
     * Per test: started in setUp and stopped in tearDown, so users one test adds never reach
     * another.
     */
    private StandInServers servers;

    @Before
    public void setUp() throws Exception {
        // addUser takes account, password, uid, empId and name. Bob's socket login reuses uid bob
        // with empId 200, and aliceConnects uses alice with 100.
        servers = StandInServers.start()
                .addUser("Alice", "secret-a", "alice", "100", "Alice")
                .addUser("bob", "secret-b", "bob", "200", "Bob");
        // Sets the session id delimiter to the underscore that the ids these tests send are built
        // with, such as alice_bob.
        System.setProperty("config.sidDelimiter", "_");
        // Preferences are initialised before any login or client code reads them.
        McPreferences.Companion.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Disconnects first, then releases the client's data, before its database files are
        // deleted below.
        MIMClient.disconnect();
        MIMClient.releaseData();
        // the IM's config outlives this test's app: a later test's IM would open these stores again
        File[] stores = MIMClient.getContext() == null ? null : MIMClient.getContext().getDatabasePath("im").getParentFile().listFiles();
        // A null listing, or no client at all, gives an empty array, so the loop does nothing.
        for (File store : stores == null ? new File[0] : stores) {
            store.delete();
        }
        servers.stop();
    }

    private static Result<LoginInfo> login(String account, String password) throws Exception {
        // The typed-password form: auto is false.
        return login(account, password, false);
    }

    /**
     * The login request as MucCoreImpl makes it: a typed password DES-encrypted under the app key,
     * or (auto) the token password of an earlier login as it is; signed.
     */
    private static Result<LoginInfo> login(String account, String password, boolean auto) throws Exception {
        // A TreeMap, so the parameters iterate in key order when they are signed.
        Map<String, String> params = new TreeMap<>();
        // Accounts are lower-cased, so "Alice" logs in as alice.
        params.put("account", account.toLowerCase());
        // A typed password goes DES-encrypted under APP_KEY, while an auto login sends the earlier
        // token password unchanged.
        params.put("password", auto ? password : AlgorithmUtils.DES.encryptString(APP_KEY, password));
        params.put("appKey", APP_KEY);
        params.put("platform", "2");
        // Typed: passwordType 0 and encrypt true. Auto: 1 and false.
        params.put("passwordType", auto ? "1" : "0");
        params.put("encrypt", String.valueOf(!auto));
        params.put("createTokenPwd", "true");
        // sign is computed over every other parameter and only then put in, so it is never part of
        // its own input.
        params.put("sign", McSign.sign(params));
        // A new client per call with caching off, so each login reaches the server.
        MucRestClient client = new HttpClientFactory.Builder().url(BuildConfigHelper.mucApi()).useCache(false)
                .build(MucRestClient.class);
        // execute runs the call synchronously, and body() is the parsed Result, null when the
        // response was not successful.
        return client.loginCall(params).execute().body();
    }

    /** Bob (or another user), logged in on a plain socket: one JSON object a line each way (a request skips the pushes before its answer). */
    private static final class Bob implements AutoCloseable {
        private final Socket socket;
        private final BufferedReader in;

        Bob(String token) throws Exception {
            // Bob's own uid and empId, matching the user added in setUp.
            this("bob", "200", token);
        }

        Bob(String uid, String empId, String token) throws Exception {
            // Connects to the IM message host and port from the build config. The 10 s read
            // timeout turns a push that never comes into a failed read instead of a hang.
            socket = new Socket(BuildConfigHelper.imMsgHost(), BuildConfigHelper.imMsgPort());
            socket.setSoTimeout(10000);
            in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            // Logs in with sid user, cid login and sq b1, passing the REST token. isSuccess must
            // be true before anything else is read.
            assertTrue(request("{\"sid\":\"user\",\"cid\":\"login\",\"sq\":\"b1\",\"data\":{\"username\":\"" + uid + "\","
                    + "\"empId\":\"" + empId + "\",\"accessToken\":\"" + token + "\",\"appkey\":\"appA\",\"os\":\"windows\"}}")
                    .get("isSuccess").getAsBoolean());
            // the user's rights follow the login (user/access)
            assertEquals("access", next().get("cid").getAsString());
        }

        /**
         * Writes one line and returns the first line that carries an sq field. Pushes read while
         * waiting are dropped, so a test that needs a push reads it before making a request.
         */
        JsonObject request(String line) throws Exception {
            OutputStream out = socket.getOutputStream();
            out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            JsonObject answer = next();
            while (!answer.has("sq")) {
                answer = next();
            }
            return answer;
        }

        JsonObject next() throws Exception {
            // Blocks for up to the socket timeout for one line and parses it as a JSON object.
            return JsonParser.parseString(in.readLine()).getAsJsonObject();
        }

        @Override
        public void close() throws Exception {
            socket.close();
        }
    }

    private static void aliceConnects(String token, MessageListener listener) {
        // Builds the app's client with the key, the message server and the listener, then connects
        // as alice with empId 100. Connect has to leave the status at LOGIN_SUCCESS before this
        // returns.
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
        // Both users get their tokens by REST login before either one connects.
        String aliceToken = login("Alice", "secret-a").getData().getAccessToken();
        try (Bob bob = new Bob(login("bob", "secret-b").getData().getAccessToken())) {
            // Bob writes to Alice while she is away
            String bobMid = bob.request("{\"sid\":\"msg\",\"cid\":\"send\",\"sq\":\"b2\",\"data\":{\"mid\":\"local:1\","
                    + "\"type\":1,\"subType\":1,\"sId\":\"alice_bob\",\"fId\":\"bob\",\"fApp\":\"appA\",\"toId\":\"alice\","
                    + "\"app_key\":\"appA\",\"scene\":\"p2p\",\"body\":\"hello Alice\",\"timestamp\":1}}")
                    .getAsJsonObject("data").get("mid").getAsString();

            // Filled from the client's callback thread and read on the test thread, hence
            // copy-on-write.
            List<IMMessage> sent = new CopyOnWriteArrayList<>();
            aliceConnects(aliceToken, new MessageListener() {
                @Override
                public void sendSuccess(IMMessage message) {
                    sent.add(message);
                }
            });

            IMMessage fromBob = null;
            // The offline sync runs after connect. The local store is polled for Bob's server mid
            // for up to 10 s.
            for (int i = 0; i < 100 && fromBob == null; i++) {
                Thread.sleep(100);
                fromBob = MessageManager.get().queryByMid(bobMid);
            }
            assertNotNull("the offline message reached Alice", fromBob);
            assertEquals("hello Alice", fromBob.getBody());
            assertEquals("bob", fromBob.getFId());

            // The reply fills every routing field by hand: session, sender, app keys, receiver,
            // the p2p scene and the common chat type and subtype.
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
            // Prepared first, then sent; the server assigns the mid that Bob sees.
            ChatManager.get().prepareSendMsg(reply, true);
            ChatManager.get().sendMsg(reply);

            // No request was made in between, so Bob's next line is the push with the reply.
            JsonObject push = bob.next();
            assertEquals("push", push.get("cid").getAsString());
            JsonObject received = push.getAsJsonObject("data").getAsJsonArray("messages").get(0).getAsJsonObject();
            assertEquals("hello Bob", received.get("body").getAsString());
            assertEquals("alice", received.get("fId").getAsString());
            // sendSuccess comes through the main looper, so the looper is idled while waiting, for
            // up to 10 s.
            for (int i = 0; i < 100 && sent.isEmpty(); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The message the app reports as sent carries the same mid that Bob received.
            assertEquals(received.get("mid").getAsString(), sent.get(0).getMid());
        }
    }

    @Test
    public void aTeamTheAppCreatesReachesItsMembers() throws Exception {
        String aliceToken = login("Alice", "secret-a").getData().getAccessToken();
        try (Bob bob = new Bob(login("bob", "secret-b").getData().getAccessToken())) {
            // An empty listener: only the connection matters here.
            aliceConnects(aliceToken, new MessageListener() {
            });

            // Creates a team named Design, owned by alice, with bob under APP_KEY. The answer is
            // checked against the server's notice and the local store.
            TeamInfo created = GroupManager.get().create(null, new String[]{"bob"}, new String[]{APP_KEY}, "alice", "Design", "");

            assertEquals("alice", created.getOwner());
            // The member count includes the owner, so alice and bob make 2.
            assertEquals(2, created.getMember_num());
            // LOCAL reads from the app's store, so creating the team also saved it.
            TeamInfo stored = GroupManager.get().getTeam(created.getTeam_id(), DataFetchType.LOCAL);
            assertEquals("Design", stored.getName());
            // Bob's first push is the type 2 notice; its body, a JSON string, names the new team.
            JsonObject notice = bob.next().getAsJsonObject("data").getAsJsonArray("messages").get(0).getAsJsonObject();
            assertEquals(2, notice.get("type").getAsInt());
            assertEquals(created.getTeam_id(), JsonParser.parseString(notice.get("body").getAsString())
                    .getAsJsonObject().get("team_id").getAsString());
            // Asked over Bob's socket, the server lists the team for him too.
            JsonObject teams = bob.request("{\"sid\":\"team\",\"cid\":\"get_teams\",\"sq\":\"b3\",\"data\":{\"from\":\"bob\"}}");
            assertEquals("Design", teams.getAsJsonObject("data").getAsJsonArray("teamlist").get(0).getAsJsonObject()
                    .get("name").getAsString());
        }
    }

    /** The next message pushed to Bob (other pushes skipped). */
    private static JsonObject nextMessage(Bob bob) throws Exception {
        JsonObject line = bob.next();
        // Lines without a cid, or with any cid other than push, are skipped; only the first
        // message of the push is returned.
        while (!"push".equals(line.has("cid") ? line.get("cid").getAsString() : null)) {
            line = bob.next();
        }
        return line.getAsJsonObject("data").getAsJsonArray("messages").get(0).getAsJsonObject();
    }

    private static JsonObject body(JsonObject message) {
        // Notice bodies are JSON objects sent as strings, so they are parsed a second time.
        return JsonParser.parseString(message.get("body").getAsString()).getAsJsonObject();
    }

    /** Alice (the app) connected and owning a team with Bob; Bob has had his joined notice. */
    private static String aliceTeamWithBob(Bob bob) throws Exception {
        // Each team test logs alice in anew and connects with an empty listener.
        aliceConnects(login("Alice", "secret-a").getData().getAccessToken(), new MessageListener() {
        });
        String teamId = GroupManager.get().create(null, new String[]{"bob"}, new String[]{APP_KEY}, "alice", "Design", "").getTeam_id();
        // Consumes the created-team notice, so the caller's first nextMessage is the notice it is
        // testing.
        nextMessage(bob);
        return teamId;
    }

    private static JsonObject teamSeenBy(Bob bob, String teamId) throws Exception {
        // Bob asks the server itself, so the answer is the server's view, not the app's store.
        return bob.request("{\"sid\":\"team\",\"cid\":\"get_team_members\",\"sq\":\"bm\",\"data\":{\"team_id\":\"" + teamId + "\"}}");
    }

    private static String roleOf(Bob bob, String teamId, String account) throws Exception {
        // role is read as a string. These tests see 1 for the owner, 2 for a manager and 3 for a
        // plain member.
        for (JsonElement member : teamSeenBy(bob, teamId).getAsJsonObject("data").getAsJsonArray("memberlist")) {
            if (account.equals(member.getAsJsonObject().get("account").getAsString())) {
                return member.getAsJsonObject().get("role").getAsString();
            }
        }
        // null when the account is not a member, as after leave.
        return null;
    }

    @Test
    public void aRenamedTeamIsToldToItsMembersAndKept() throws Exception {
        try (Bob bob = new Bob(login("bob", "secret-b").getData().getAccessToken())) {
            String teamId = aliceTeamWithBob(bob);
            TeamInfo team = GroupManager.get().getTeam(teamId, DataFetchType.LOCAL);
            // The locally stored team is renamed and sent whole.
            team.setName("Design Team");

            GroupManager.get().updateTeamInfo(team, "alice");

            JsonObject notice = nextMessage(bob);
            assertEquals(MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_INFO_CHANGED.getValue(), notice.get("subType").getAsInt());
            // The notice body holds teaminfo as yet another JSON string, so the name is reached by
            // a third parse.
            assertEquals("Design Team", JsonParser.parseString(body(notice).get("teaminfo").getAsString())
                    .getAsJsonObject().get("name").getAsString());
            // The rename is also written back to the app's store.
            assertEquals("Design Team", GroupManager.get().getTeam(teamId, DataFetchType.LOCAL).getName());
        }
    }

    @Test
    public void aTeamMemberIsFetchedByAccount() throws Exception {
        try (Bob bob = new Bob(login("bob", "secret-b").getData().getAccessToken())) {
            String teamId = aliceTeamWithBob(bob);
            // REMOTE fetches the member from the server rather than the store.
            assertEquals("bob", GroupManager.get().getMember(teamId, "bob", APP_KEY, DataFetchType.REMOTE).getAccount());
        }
    }

    @Test
    public void membersAreAddedAndRemoved() throws Exception {
        // carol exists for this test only.
        servers.addUser("carol", "secret-c", "carol", "300", "Carol");
        try (Bob bob = new Bob(login("bob", "secret-b").getData().getAccessToken())) {
            String teamId = aliceTeamWithBob(bob);

            // Adds carol as alice. Bob's member-added notice lists her in fromArr.
            GroupManager.get().addMembersSync(teamId, APP_KEY, null, new String[]{"carol"}, new String[]{APP_KEY}, "alice");
            JsonObject added = nextMessage(bob);
            assertEquals(MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_MEMBER_ADDED.getValue(), added.get("subType").getAsInt());
            assertEquals("carol", body(added).getAsJsonArray("fromArr").get(0).getAsString());

            // Bob's removed notice still reaches his socket after the removal, with targets naming
            // him.
            assertTrue(GroupManager.get().removeMembers(teamId, "alice", new String[]{"bob"}, new String[]{APP_KEY}));
            JsonObject removed = nextMessage(bob);
            assertEquals(MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_MEMBER_REMOVED.getValue(), removed.get("subType").getAsInt());
            assertEquals("bob", body(removed).getAsJsonArray("targets").get(0).getAsString());
            // The server now lists two members, alice and then carol.
            List<Member> members = GroupManager.get().getMembers(teamId, DataFetchType.REMOTE);
            assertEquals(2, members.size());
            assertEquals("alice", members.get(0).getAccount());
            assertEquals("carol", members.get(1).getAccount());
        }
    }

    @Test
    public void managersAreMadeAndUnmadeByTheOwnerOnly() throws Exception {
        try (Bob bob = new Bob(login("bob", "secret-b").getData().getAccessToken())) {
            String teamId = aliceTeamWithBob(bob);

            // alice, the owner, makes bob a manager, which his role 2 confirms.
            assertTrue(GroupManager.get().addManager(teamId, "alice", new String[]{"bob"}, new String[]{APP_KEY}));
            assertEquals(MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_MANAGER_ADDED.getValue(), nextMessage(bob).get("subType").getAsInt());
            assertEquals("2", roleOf(bob, teamId, "bob"));
            // a manager may not make managers
            assertFalse(bob.request("{\"sid\":\"team\",\"cid\":\"add_team_managers\",\"sq\":\"b4\",\"data\":{\"team_id\":\""
                    + teamId + "\",\"accounts\":[\"bob\"]}}").get("isSuccess").getAsBoolean());

            // The owner removes bob as manager again, and his role falls back to 3.
            assertTrue(GroupManager.get().removeManager(teamId, "alice", new String[]{"bob"}, new String[]{APP_KEY}));
            assertEquals(MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_MANAGER_REMOVED.getValue(), nextMessage(bob).get("subType").getAsInt());
            assertEquals("3", roleOf(bob, teamId, "bob"));
        }
    }

    @Test
    public void ownershipIsTransferred() throws Exception {
        try (Bob bob = new Bob(login("bob", "secret-b").getData().getAccessToken())) {
            String teamId = aliceTeamWithBob(bob);

            // Ownership moves from alice to bob, and isSuccess reports the server's answer.
            assertTrue(GroupManager.get().transferManager(teamId, APP_KEY, "alice", "bob", "alice", true).isSuccess());

            JsonObject notice = nextMessage(bob);
            assertEquals(MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_CREATOR_CHANGED.getValue(), notice.get("subType").getAsInt());
            assertEquals("bob", body(notice).get("to").getAsString());
            // The server names bob as owner, and alice drops to a plain member with role 3.
            assertEquals("bob", GroupManager.get().getTeam(teamId, DataFetchType.REMOTE).getOwner());
            assertEquals("3", roleOf(bob, teamId, "alice"));
        }
    }

    @Test
    public void aMemberLeavesATeam() throws Exception {
        String aliceToken = login("Alice", "secret-a").getData().getAccessToken();
        try (Bob bob = new Bob(login("bob", "secret-b").getData().getAccessToken())) {
            aliceConnects(aliceToken, new MessageListener() {
            });
            // Bob creates the team over his socket, with alice as its only other member.
            String teamId = bob.request("{\"sid\":\"team\",\"cid\":\"create_team\",\"sq\":\"b5\",\"data\":{\"name\":\"Bob's\","
                    + "\"accounts\":[\"alice\"],\"appkeys\":[\"appA\"]}}").getAsJsonObject("data").get("team").getAsString();
            // data.team is a JSON string holding the team, so team_id is read after a second
            // parse.
            teamId = JsonParser.parseString(teamId).getAsJsonObject().get("team_id").getAsString();

            // The app leaves as alice: the server drops her and keeps bob as owner with role 1.
            assertTrue(GroupManager.get().leave(teamId, "alice"));

            assertEquals(null, roleOf(bob, teamId, "alice"));
            assertEquals("1", roleOf(bob, teamId, "bob"));
        }
    }

    @Test
    public void theOwnerDismissesATeam() throws Exception {
        try (Bob bob = new Bob(login("bob", "secret-b").getData().getAccessToken())) {
            String teamId = aliceTeamWithBob(bob);

            // dismiss is called by the owner, alice.
            assertTrue(GroupManager.get().dismiss(teamId, "alice"));

            assertEquals(MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_DISMISSED.getValue(), nextMessage(bob).get("subType").getAsInt());
            // After dismissal the server refuses the member query.
            assertFalse(teamSeenBy(bob, teamId).get("isSuccess").getAsBoolean());
        }
    }

    @Test
    public void aBulletinIsPublishedAndReadBack() throws Exception {
        try (Bob bob = new Bob(login("bob", "secret-b").getData().getAccessToken())) {
            String teamId = aliceTeamWithBob(bob);
            BulletinInfo bulletin = new BulletinInfo();
            // Only the content is set; the account and the id come back filled in by the server.
            bulletin.setContent("Stand-up at nine");

            BulletinInfo published = GroupManager.get().addBulletin(teamId, "alice", bulletin);

            assertEquals("alice", published.getAccount());
            // Offset 0 and count 1 read back the content just published.
            assertEquals("Stand-up at nine", GroupManager.get().getBulletin(teamId, "alice", 0, 1).getContent());
            // Bob's socket reads the same bulletin id from the server.
            assertEquals(published.getId(), bob.request("{\"sid\":\"team\",\"cid\":\"get_team_bulletin\",\"sq\":\"b6\",\"data\":{\"team_id\":\""
                    + teamId + "\",\"offset\":0,\"count\":5}}").getAsJsonObject("data").getAsJsonArray("bulletinlist")
                    .get(0).getAsJsonObject().get("id").getAsString());
        }
    }

    /** Touches (a DOWN/UP at its centre on the window's root) the session tab's row titled NAME: the chat it opens. */
    private static V5ChatActivity openRow(Application app, Activity main, String name) throws Exception {
        // The list is reached through the main fragment's current tab, so the session tab must
        // already be showing.
        RecyclerView list = ((V5SessionFragment) ((HomeFragment) ((MainActivity) main).getSupportFragmentManager()
                .findFragmentById(R.id.main)).getCurrentFragment()).recyclerView;
        // Every row whose title equals name is touched, and the chat started last is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.message_item_title);
            if (title != null && name.contentEquals(title.getText())) {
                View row = list.getChildAt(i).findViewById(R.id.item_layout);
                int[] at = new int[2];
                // Window coordinates, as dispatchTouchEvent on the decor view expects them.
                row.getLocationInWindow(at);
                float x = at[0] + row.getWidth() / 2f, y = at[1] + row.getHeight() / 2f;
                // DOWN at 0 ms and UP at 10 ms at the row's centre form a tap that the list's
                // click handling receives.
                main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
                main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        // The chat is the next activity the app started, built by FromLauncher.
        return (V5ChatActivity) FromLauncher.next(app).get();
    }

    /** The main screen's session tab, opened, once it lists expected ("title: last message" a row); what it lists. */
    private static List<String> sessionRows(Activity main, List<String> expected) throws Exception {
        // The tab is clicked first. The list is then measured and laid out on every pass, so its
        // rows are bound even without a window layout pass.
        main.findViewById(R.id.tab_session).performClick();
        RecyclerView list = ((V5SessionFragment) ((HomeFragment) ((MainActivity) main).getSupportFragmentManager()
                .findFragmentById(R.id.main)).getCurrentFragment()).recyclerView;
        List<String> rows = new ArrayList<>();
        // idleUntil repeats the check between main-looper turns until the rows equal expected;
        // rows keeps what the last pass read.
        SessionRun.idleUntil(() -> {
            // An exact 480 by 1600 px measure and layout make the list bind the rows that fit that
            // size.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 1600);
            rows.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(R.id.message_item_title);
                if (title != null) {
                    // A row reads title, colon, space, subtitle, such as "Bob: hi bob". An empty
                    // title gives ": hi dave".
                    rows.add(title.getText() + ": " + ((TextView) list.getChildAt(i).findViewById(R.id.message_item_subtitle)).getText());
                }
            }
            return rows.equals(expected);
        });
        return rows;
    }

    /**
     * Settings' logout, touched and cancelled once, then confirmed; the main screen, stopped under Settings
     * as on a device, comes back as a singleTask activity does (restart, new intent, resume); the login
     * screen it hands on to.
     */
    private static Activity logout(Application app, ActivityController<? extends Activity> main) throws Exception {
        // main is paused before Settings opens and stopped after it, the order a device gives when
        // one activity covers another.
        main.pause();
        ActivityController<? extends Activity> page = FromLauncher.open(new Intent(app, SettingActivity.class));
        main.stop();
        AppCompatActivity settings = (AppCompatActivity) page.get();
        // Negative first, then positive: the first dialog is cancelled, and the second confirms
        // the logout.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per main-thread turn
            touch(settings.findViewById(R.id.logout));
            // The confirmation is the AlertDialog of the dialog fragment found by the tag
            // McDialogFragment.
            touch(((AlertDialog) ((DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("McDialogFragment"))
                    .getDialog()).getButton(button));
        }
        Intent[] relay = new Intent[1];
        // Waits for the relay intent that the logout starts.
        SessionRun.idleUntil(() -> (relay[0] = shadowOf(app).getNextStartedActivity()) != null);
        // It must carry EXTRA_LOGOUT, which main then handles as its new intent.
        assertTrue(relay[0].getBooleanExtra(MainActivity.EXTRA_LOGOUT, false));
        // Restart, newIntent, then resume: the order for a singleTask activity brought back.
        main.restart().newIntent(relay[0]).resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Handling EXTRA_LOGOUT finishes the main screen.
        assertTrue(main.get().isFinishing());
        main.pause().stop().destroy();
        page.pause().stop().destroy();
        // The login screen is the next activity the app started.
        return FromLauncher.next(app).get();
    }

    /**
     * From the launcher: Bob, then Erin, each logs in, sees the Contacts tab's watermark with their own
     * name and logs out from Settings (cancelled once) with the main screen stopped under it, as on a
     * device; each time the login screen follows, with no crash.
     */
    @Test
    @Config(application = ConnectApplication.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachUserLogsOutFromSettingsToTheLoginScreen() throws Exception {
        // erin is added for this test, and bob comes from setUp.
        servers.addUser("erin", "secret-e", "erin", "500", "Erin");
        Application app = FromLauncher.app();
        ActivityController<? extends Activity> main = FromLauncher.launch(app);
        // a user left logged in by an earlier test in this JVM logs out first
        Activity login = main.get() instanceof MainActivity ? logout(app, main) : main.get();
        // Each row holds account, password, uid and name. The watermark expects name(uid), three
        // spaces, then the app's connect string, such as Bob(bob) followed by that string.
        for (String[] user : new String[][]{{"bob", "secret-b", "bob", "Bob"}, {"erin", "secret-e", "erin", "Erin"}}) {
            main = FromLauncher.login(app, login, user[0], user[1]);
            // A lock screen may come first after login; skipLock passes it and returns the main
            // screen.
            main = main.get() instanceof MainActivity ? main : FromLauncher.skipLock(app, main.get());
            touch(main.get().findViewById(R.id.tab_contacts));
            Fragment contacts = ((HomeFragment) ((MainActivity) main.get()).getSupportFragmentManager()
                    .findFragmentById(R.id.main)).getCurrentFragment();
            FromLauncher.screenshot(main.get(), "contacts-watermark-" + user[2]);
            // The watermark is the list's foreground drawable, and its text field is read by
            // reflection.
            Drawable mark = contacts.getView().findViewById(R.id.recyclerView).getForeground();
            assertEquals(user[3] + "(" + user[2] + ")   " + app.getString(R.string.connect), ReflectionHelpers.getField(mark, "text"));
            login = logout(app, main);
            assertEquals(LoginActivity.class, login.getClass());
            // After logout canLogin is false, so no automatic login follows.
            assertFalse(MucSdk.canLogin());
        }
    }

    private static void send(Bob bob, String sid, String to, String body) throws Exception {
        // Shorthand for Bob: sender name Bob and no extra fields.
        send(bob, "Bob", sid, to, body, "");
    }

    private static void send(Bob from, String name, String sid, String to, String body, String more) throws Exception {
        // more is appended inside data right after body, as a comma-led fragment such as
        // ,"atIds":"alice". Values are inserted as they are, so they must not contain quotes or
        // backslashes.
        from.request("{\"sid\":\"msg\",\"cid\":\"send\",\"sq\":\"s\",\"data\":{\"type\":1,\"subType\":1,\"sId\":\"" + sid
                + "\",\"fName\":\"" + name + "\",\"toId\":\"" + to + "\",\"app_key\":\"appA\",\"scene\":\"p2p\",\"body\":\"" + body + "\"" + more + "}}");
    }

    /**
     * From the launcher: Alice opens a colleague's card (as the contacts list does) and begins the
     * chat with a text, to Bob, Carol and once a uid the directory doesn't know. Her session tab
     * names each known colleague as the directory does, and Bob's row opens his chat under his name.
     */
    @Test
    @Config(application = ConnectApplication.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aChatTheUserBeginsIsNamedForTheColleague() throws Exception {
        // carol is added, and bob and carol are placed in department 1 so the directory knows
        // them; dave is known to no one.
        servers.addUser("carol", "secret-c", "carol", "300", "Carol").addDept("1", null, "Head office")
                .placeUser("bob", "1").placeUser("carol", "1");
        Application app = FromLauncher.app();
        ActivityController<? extends Activity> main = FromLauncher.launch(app);
        // a user left logged in by an earlier test in this JVM logs out first
        main = FromLauncher.login(app, main.get() instanceof MainActivity ? logout(app, main) : main.get(), "Alice", "secret-a");
        main = main.get() instanceof MainActivity ? main : FromLauncher.skipLock(app, main.get());
        // From here an unresolved startActivity throws.
        shadowOf(app).checkActivities(true);
        for (String uid : new String[]{"dave", "bob", "carol"}) {
            Activity card = FromLauncher.open(new Intent(app, V5VCardActivity.class).putExtra("uid", uid)).get();
            // The card's action bar shows once the card has loaded, and only then is its chat
            // button clicked.
            SessionRun.idleUntil(() -> card.findViewById(R.id.vcard_action_bar).getVisibility() == View.VISIBLE);
            card.findViewById(R.id.fl_chat).performClick();
            V5ChatActivity chat = (V5ChatActivity) FromLauncher.next(app).get();
            ((TextView) chat.findViewById(R.id.chat_bottom_edit)).setText("hi " + uid);
            chat.findViewById(R.id.chat_send_btn).performClick();
        }
        // Newest first: carol, bob, then dave under an empty title, since the directory has no
        // name for him.
        List<String> rows = Arrays.asList("Carol: hi carol", "Bob: hi bob", ": hi dave");
        assertEquals(rows, sessionRows(main.get(), rows));
        FromLauncher.screenshot(main.get(), "session-list");
        // Bob's row opens his chat under his directory name.
        V5ChatActivity chat = openRow(app, main.get(), "Bob");
        assertEquals("Bob", ((TextView) chat.getToolbar().findViewById(chat.getToolbarTitleId())).getText().toString());
    }

    /**
     * From the launcher: Alice logs out as soon as her main screen shows, while the texts that waited
     * for her are still being stored and the 40 lines Bob sends her then wait their turn, and Carol
     * logs in 3 s later. Carol's store holds none of Bob's lines and her session tab lists only her
     * own session; back as Alice, she has them all and her session with Bob shows his last line.
     * Behind Bob's lines wait Zora's first lines to Alice (one @ her) and Alice's answer from her PC:
     * Alice's new session is with Zora, her answer counts as read, the @ as hers, and her reply
     * from that chat reaches Zora. She opens that chat with a touch on its row while Bob's 30 lines that
     * waited for her return are being stored and the list reloads between the touch and its click.
     */
    @Test
    @Config(application = ConnectApplication.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aBatchStoredAcrossAUserChangeKeepsItsSessionsToItsUser() throws Exception {
        // carol and zora exist for this test only.
        servers.addUser("carol", "secret-c", "carol", "300", "Carol").addUser("zora", "secret-z", "zora", "400", "Zora");
        // A second alice token, used later as her PC connection.
        String alicePcToken = login("Alice", "secret-a").getData().getAccessToken();
        try (Bob bob = new Bob(login("bob", "secret-b").getData().getAccessToken());
             Bob zora = new Bob("zora", "400", login("zora", "secret-z").getData().getAccessToken())) {
            // Twenty texts wait on the server before alice logs in, and they arrive with her
            // offline sync.
            for (int i = 1; i <= 20; i++) {
                send(bob, "alice_bob", "alice", "text " + i);
            }
            Application app = FromLauncher.app();
            Activity login = FromLauncher.launch(app).get();
            // a slow phone: the session update of Bob's second text waits until the next user is in, that of his
            // first line waiting for Alice's return until a row is about to be touched
            CountDownLatch nextUserIn = new CountDownLatch(1), storing = new CountDownLatch(1), touched = new CountDownLatch(1);
            // Registered before login, so it sees every session update of the sync. It holds two
            // of those updates on latches and otherwise updates as usual.
            MIMClient.registerListener(new ChatSessionUpdater(app) {
                @Override
                public IMSession update(IMSession session, IMMessage message) {
                    try {
                        // text 2's update blocks until carol is in, or for 30 s, so alice's batch
                        // is still being stored across the user change.
                        if ("text 2".equals(message.getBody())) {
                            nextUserIn.await(30, TimeUnit.SECONDS);
                        }
                        // more 1's update signals that the returning batch is being stored, then
                        // blocks until the touch is set up.
                        if ("more 1".equals(message.getBody())) {
                            storing.countDown();
                            touched.await(30, TimeUnit.SECONDS);
                        }
                    } catch (InterruptedException e) {
                        // Rethrown unchecked, because update declares no checked exceptions.
                        throw new IllegalStateException(e);
                    }
                    return super.update(session, message);
                }
            });
            ActivityController<? extends Activity> alice = FromLauncher.skipLock(app,
                    FromLauncher.login(app, login, "Alice", "secret-a").get());
            // Waits until text 1's update has made the alice_bob session; text 2's is then held.
            SessionRun.idleUntil(() -> {
                try {
                    return SessionManager.get().query("alice_bob") != null;
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            // Forty lines sent while the batch is held wait their turn behind it.
            for (int i = 1; i <= 40; i++) {
                send(bob, "alice_bob", "alice", "line " + i);
            }
            // zora's greeting, then a line whose atIds names alice.
            send(zora, "Zora", "alice_zora", "alice", "hi Alice", "");
            send(zora, "Zora", "alice_zora", "alice", "@Alice lunch?", ",\"atIds\":\"alice\"");
            // alice's PC connection sends her answer to zora and then closes.
            try (Bob alicePc = new Bob("alice", "100", alicePcToken)) {
                send(alicePc, "Alice", "alice_zora", "zora", "lunch at one", "");
            }
            // Alice's connection has read them all: the answer to her next request comes after them
            UserManager.get().refreshOnlineStatus("bob", null);
            // Logs out while text 2's update is still held.
            login = logout(app, alice);
            Thread.sleep(3000);
            ActivityController<? extends Activity> carol = FromLauncher.skipLock(app,
                    FromLauncher.login(app, login, "carol", "secret-c").get());
            // carol's client must be connected before the held update is released.
            SessionRun.idleUntil(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS);
            // Releases text 2's update, so the rest of alice's batch is stored after carol is in.
            nextUserIn.countDown();
            // pushes are handled in turn: this one after the batch
            send(bob, "bob_carol", "carol", "hi Carol");
            // carol's list holds only her own session with Bob, with none of alice's rows.
            List<String> carolRows = sessionRows(carol.get(), Arrays.asList("Bob: hi Carol"));
            FromLauncher.screenshot(carol.get(), "user-change-carol-sessions");
            assertEquals(Arrays.asList("Bob: hi Carol"), carolRows);
            // carol's store holds no message in the alice_bob session.
            assertEquals(0, MessageManager.get().queryCount("alice_bob"));

            // Thirty more lines wait for alice's return; more 1's update will hold that batch.
            for (int i = 1; i <= 30; i++) {
                send(bob, "alice_bob", "alice", "more " + i);
            }
            // logout returns carol's login screen, and alice logs in there again.
            alice = FromLauncher.login(app, logout(app, carol), "Alice", "secret-a");
            // Waits until more 1's update has begun, so the batch is mid-store while the list is
            // read and the row is touched.
            SessionRun.idleUntil(() -> storing.getCount() == 0);
            List<String> aliceRows = Arrays.asList("Zora: lunch at one", "Bob: line 40");
            assertEquals(aliceRows, sessionRows(alice.get(), aliceRows));
            // 20 texts, 40 lines and 30 more make 90 messages in alice's store.
            assertEquals(90, MessageManager.get().queryCount("alice_bob"));
            IMSession withZora = SessionManager.get().query("alice_zora");
            // Two unread, zora's two lines; alice's own answer counts as read.
            assertEquals(2, withZora.getUnread());
            // hasAt is set by the line whose atIds named alice.
            assertTrue(withZora.isHasAt());
            FromLauncher.screenshot(alice.get(), "user-change-alice-sessions");
            // the list reloads (posted before the touch: the session pool has run its load) between a touch on Zora's row and its click
            SessionManager.get().notifyChanged();
            Completable.complete().subscribeOn(AppUtil.sessionPool()).blockingAwait();
            // Releases more 1's update, so the rest of the batch is stored around the touch.
            touched.countDown();
            // Touches zora's row while the reload from notifyChanged is still pending.
            V5ChatActivity chat = openRow(app, alice.get(), "Zora");
            List<IMMessage> sent = new CopyOnWriteArrayList<>();
            // Registered after the chat opens, to catch the reply's sendSuccess.
            MIMClient.registerListener(new MessageListener() {
                @Override
                public void sendSuccess(IMMessage message) {
                    sent.add(message);
                }
            });
            ((TextView) chat.findViewById(R.id.chat_bottom_edit)).setText("see you");
            chat.findViewById(R.id.chat_send_btn).performClick();
            // zora first gets the answer sent from alice's PC, then the reply; nextMessage skips
            // any other pushes.
            assertEquals("lunch at one", nextMessage(zora).get("body").getAsString());
            JsonObject reply = nextMessage(zora);
            assertEquals("see you", reply.get("body").getAsString());
            // The reply is addressed to zora, the chat's peer.
            assertEquals("zora", reply.get("toId").getAsString());
            // the reply stands in the chat, sent
            SessionRun.idleUntil(() -> !sent.isEmpty());
            FromLauncher.screenshot(chat, "user-change-chat-zora");
        }
    }
}
