/*
 * Drives the chat screen end to end under Robolectric against the servers StandInServers starts
 * once for the class, with alice and bob registered. Each test logs Alice in through MucSdk, opens
 * V5ChatActivity from its intent builder or from the launcher, and works it through views, menus
 * and touch events, while Bob talks to the IM server over a raw socket in line-delimited JSON.
 * Server answers arrive on other threads, so the helpers poll: they sleep briefly and idle the
 * main looper, and they lay out the message list by hand so rows can be found by their text.
 * tearDown destroys any controller still held in the fields and disconnects the IM client, so each
 * test starts from a fresh IM login.
 */
package com.drarezo.session.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.branoro.TestHost;
import com.branoro.map.en.R;
import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.core.McSign;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.AudioManager;
import com.drarezo.im.api.manager.IMTime;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.api.request.From;
import com.drarezo.imfile.impl.HttpFileTransfer;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.SessionRun;
import com.drarezo.session.activity.ChatFileActivity;
import com.drarezo.session.activity.ImageViewerActivityTest;
import com.drarezo.session.setting.V5ChatSettingActivity;
import com.drarezo.session.widget.ChatBubbleLayout;
import com.drarezo.muc.api.rest.MucRestClient;
import com.drarezo.start.FromLauncher;
import com.drarezo.util.AlgorithmUtils;
import com.drarezo.util.BuildConfigHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import standin.server.StandInServers;

/**
 * The chat screen against the stand-in servers: Alice logs in as the app does, opens her chat with
 * Bob through the screen's intent builder and types; Bob is on a plain IM socket.
 */
@RunWith(RobolectricTestRunner.class)
public class V5ChatActivityTest {

    /**
     * Shared by every test: started once before the class and stopped after it, so the two
     * accounts and anything the server stores persist from one test to the next.
     */
    private static StandInServers servers;

    /**
     * The application returned by TestHost.launched; activities started through it are not
     * launched but recorded, and are read back with shadowOf(app).getNextStartedActivity().
     */
    private Application app;
    /**
     * The chat screen's controller. A test that destroys the chat itself sets this to null so
     * tearDown does not run the lifecycle on it a second time.
     */
    private ActivityController<V5ChatActivity> controller;
    /**
     * Controller of the launcher screen, set only by tests that open the chat from Alice's chats
     * tab; it stays null otherwise.
     */
    private ActivityController<?> main;

    @BeforeClass
    public static void startServers() throws Exception {
        // alice has empId 100 and bob has empId 200. The passwords here are the ones setUp and
        // login use.
        servers = StandInServers.start()
                .addUser("alice", "secret-a", "alice", "100", "Alice")
                .addUser("bob", "secret-b", "bob", "200", "Bob");
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @Before
    public void setUp() throws Exception {
        // pwdLogin is blocked on for its first result, so the app's login has finished before any
        // screen is built.
        app = TestHost.launched();
        assertTrue(MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst().isSuccess());
        // Starting an activity the manifest does not declare now throws instead of being recorded
        // silently.
        shadowOf(app).checkActivities(true);
    }

    @After
    public void tearDown() {
        // Each controller still held runs pause, stop and destroy, so no activity outlives its
        // test. The null check skips tests that never set a field or that already destroyed the
        // chat.
        for (ActivityController<?> c : Arrays.asList(controller, main)) {
            if (c != null) {
                c.pause().stop().destroy();
            }
        }
        // Drops the IM connection so the next test's chat has to log in again, which
        // openChatWithBob waits for.
        MIMClient.disconnect();
    }

    private V5ChatActivity openChatWithBob() throws Exception {
        // start() goes through the app context, so under Robolectric it only records the intent.
        // The next line reads it back so the screen gets the extras the builder set.
        V5ChatActivity.intent(app).sid("alice_bob").name("Bob").uid("bob").start();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // setup() runs create, start and resume, so the screen is resumed and has begun its IM
        // login when the loop below polls.
        controller = Robolectric.buildActivity(V5ChatActivity.class, intent).setup();
        // Up to 100 rounds of idle(), about 10 s of real time, until MIMClient reports
        // LOGIN_SUCCESS. The assert then fails the test here rather than in a later step that
        // races the login.
        for (int i = 0; i < 100 && MIMClient.getStatus() != StatusCode.LOGIN_SUCCESS; i++) {
            idle();
        }
        assertEquals(StatusCode.LOGIN_SUCCESS, MIMClient.getStatus());
        return controller.get();
    }

    static void idle() throws InterruptedException {
        // The sleep gives network threads real time to deliver. idleFor then advances the paused
        // main looper's clock by the same 100 ms so that posted and delayed UI work runs. Either
        // one alone would miss one of the two kinds of work.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The row of the message list (tall enough for every test's messages) that shows the text, or null. */
    static TextView row(V5ChatActivity activity, String text) {
        RecyclerView list = activity.findViewById(R.id.chat_list_view);
        // A RecyclerView only binds rows for the space it is laid out in. Measuring it exactly
        // 1080 by 8000 and laying it out at that size binds every row without a real window, so
        // find can reach them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return find(list, text);
    }

    private static TextView find(View view, String text) {
        // The search is depth-first and checks a view before its children, in child order, so the
        // first match in that order wins. contentEquals compares characters, so a styled or
        // non-String text still matches the plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Each of up to 100 rounds idles first and then lays the list out again. It returns null
     * rather than failing when the row never appears, so callers assert on the result or pass it
     * on.
     */
    static TextView waitForRow(V5ChatActivity activity, String text) throws Exception {
        TextView found = null;
        for (int i = 0; i < 100 && found == null; i++) {
            idle();
            found = row(activity, text);
        }
        return found;
    }

    /** A login as MucCoreImpl makes it, without making it the app's login. */
    static String login(String account, String password) throws Exception {
        // The TreeMap hands McSign.sign the parameters in sorted key order. sign is put in after
        // the call, so the map it receives holds only the other six entries.
        Map<String, String> params = new TreeMap<>();
        params.put("account", account);
        // The password travels DES-encrypted under the app key, and encrypt is set to true.
        params.put("password", AlgorithmUtils.DES.encryptString(BuildConfigHelper.appKey(), password));
        params.put("appKey", BuildConfigHelper.appKey());
        params.put("platform", "2");
        params.put("passwordType", "0");
        params.put("encrypt", "true");
        params.put("sign", McSign.sign(params));
        // Caching is off, and execute runs the call synchronously on the test thread. Only the
        // access token is kept; Bob's socket login presents it.
        MucRestClient client = new HttpClientFactory.Builder().url(BuildConfigHelper.mucApi()).useCache(false)
                .build(MucRestClient.class);
        return client.loginCall(params).execute().body().getData().getAccessToken();
    }

    /** Bob on a plain socket: one JSON object a line each way. */
    static final class Bob implements AutoCloseable {
        /**
         * The socket and its reader last as long as the Bob; each test closes it through
         * try-with-resources.
         */
        private final Socket socket;
        private final BufferedReader in;

        Bob() throws Exception {
            String token = login("bob", "secret-b");
            // Connects straight to the IM message host and port the app itself is configured with.
            socket = new Socket(BuildConfigHelper.imMsgHost(), BuildConfigHelper.imMsgPort());
            // With a 10 s read timeout, readLine throws instead of hanging the test when an
            // expected line never comes.
            socket.setSoTimeout(10000);
            in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            // The login line carries sq b1, so request returns its answer, skipping any push
            // before it. isSuccess must be true.
            assertTrue(request("{\"sid\":\"user\",\"cid\":\"login\",\"sq\":\"b1\",\"data\":{\"username\":\"bob\","
                    + "\"empId\":\"200\",\"accessToken\":\"" + token + "\",\"appkey\":\"" + BuildConfigHelper.appKey()
                    + "\",\"os\":\"windows\"}}").get("isSuccess").getAsBoolean());
            // the user's rights follow the login (user/access)
            assertEquals("access", next().get("cid").getAsString());
        }

        /** The answer to the line (pushes before it skipped). */
        JsonObject request(String line) throws Exception {
            // Lines without an sq field are taken as pushes and discarded, so a push that arrives
            // before the answer cannot be read later with next(cid). The answer's sq is not
            // compared with the one sent.
            say(line);
            JsonObject answer = next();
            while (!answer.has("sq")) {
                answer = next();
            }
            return answer;
        }

        void say(String line) throws Exception {
            // The line and its newline go out in one write and are flushed, so the server sees a
            // whole line. Nothing is read back; the read receipt test uses this when it does not
            // wait for an answer.
            OutputStream out = socket.getOutputStream();
            out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
        }

        JsonObject next() throws Exception {
            // Blocks, up to the socket timeout, for the next line and parses it as one JSON
            // object.
            return JsonParser.parseString(in.readLine()).getAsJsonObject();
        }

        /** The next push of the given cid (other pushes skipped). */
        JsonObject next(String cid) throws Exception {
            JsonObject line = next();
            // A line without cid is compared as null and skipped too, because equals(null) is
            // false. Answers to requests are therefore dropped while waiting.
            while (!cid.equals(line.has("cid") ? line.get("cid").getAsString() : null)) {
                line = next();
            }
            return line;
        }

        @Override
        public void close() throws Exception {
            // Closing the socket also closes its input and output streams, so the reader needs no
            // close of its own.
            socket.close();
        }
    }

    @Test
    public void typedTextReachesThePeerAndShowsAsARow() throws Exception {
        // Bob connects before the chat opens, so he is online when Alice sends.
        try (Bob bob = new Bob()) {
            V5ChatActivity activity = openChatWithBob();

            EditText edit = activity.findViewById(R.id.chat_bottom_edit);
            edit.setText("hello Bob");
            activity.findViewById(R.id.chat_send_btn).performClick();

            // The first push Bob gets after the click must carry the typed text from fId alice, as
            // the first entry of data.messages.
            JsonObject push = bob.next("push");
            assertEquals("push", push.get("cid").getAsString());
            JsonObject received = push.getAsJsonObject("data").getAsJsonArray("messages").get(0).getAsJsonObject();
            assertEquals("hello Bob", received.get("body").getAsString());
            assertEquals("alice", received.get("fId").getAsString());
            // Sending must have emptied the input box.
            assertEquals("", edit.getText().toString());
            assertNotNull(waitForRow(activity, "hello Bob"));

            // a second text, and back out of the chat as the server's answer arrives: the "sent"
            // update the chat posts for 100 ms later must not run on the destroyed chat
            String mid = sendTyped(activity, bob, "bye Bob").get("mid").getAsString();
            // Up to 100 rounds, until the store holds the second message marked MSG_SEND_SUCCESS,
            // which is taken as the server's answer having been handled.
            for (int i = 0; i < 100 && (MessageManager.get().queryByMid(mid) == null || MessageManager.get()
                    .queryByMid(mid).getMsgDeliveryState() != IMMessage.DeliveryState.MSG_SEND_SUCCESS.getState()); i++) {
                Thread.sleep(100);
                // A plain idle runs only tasks already due and does not move the looper clock, so
                // work the chat posts with a delay is still pending when it is destroyed below.
                shadowOf(Looper.getMainLooper()).idle();
            }
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            activity.onBackPressed();
            assertTrue(activity.isFinishing());
            // Destroyed by hand, and the field cleared so tearDown leaves it alone.
            controller.pause().stop().destroy();
            controller = null;
            // A second of looper time lets any delayed work posted by the chat run after its
            // destruction; an exception thrown there fails the test.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void aMessageFromThePeerShowsInTheOpenChat() throws Exception {
        try (Bob bob = new Bob()) {
            V5ChatActivity activity = openChatWithBob();

            // A p2p send from Bob in session alice_bob addressed to alice. request returns the
            // server's answer, after which the push must turn into a row in Alice's open chat.
            bob.request("{\"sid\":\"msg\",\"cid\":\"send\",\"sq\":\"b2\",\"data\":{\"mid\":\"local:1\",\"type\":1,"
                    + "\"subType\":1,\"sId\":\"alice_bob\",\"fId\":\"bob\",\"fApp\":\"" + BuildConfigHelper.appKey()
                    + "\",\"toId\":\"alice\",\"app_key\":\"" + BuildConfigHelper.appKey()
                    + "\",\"scene\":\"p2p\",\"body\":\"hello Alice\",\"timestamp\":1}}");

            assertNotNull(waitForRow(activity, "hello Alice"));
        }
    }

    /** The view of the given id in the row that holds the view. */
    static View rowPart(View view, int id) {
        // Climbs until an ancestor contains a view with the id other than itself. findViewById
        // also matches the view itself, so starting from a bubble to find bubble_layout moves up
        // one level first. Some ancestor must hold the id. For example, from a received text view,
        // asking for avatar climbs to the row and returns that row's avatar.
        while (view.findViewById(id) == null || view.findViewById(id) == view) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }

    private static int leftInList(View view) {
        int left = 0;
        // Sums getLeft from the view up to, but not including, chat_list_view, which gives the x
        // offset inside the list. Example: text at 24 in a bubble at 160 in a row at 0 gives 184.
        // The view must sit inside the list.
        for (; view.getId() != R.id.chat_list_view; view = (View) view.getParent()) {
            left += view.getLeft();
        }
        return left;
    }

    @Test
    public void sentRowsSitRightAndReceivedLeftWithReadableTextBesideTheAvatar() throws Exception {
        try (Bob bob = new Bob()) {
            V5ChatActivity activity = openChatWithBob();
            // Bob's line is sent and waited for before Alice's, so it sits above hers in the list.
            send(bob, "b5", MessageType.SubType.MESSAGE_CHAT_COMMON.getValue(), "from Bob");
            waitForRow(activity, "from Bob");
            sendTyped(activity, bob, "to Bob");
            TextView sent = waitForRow(activity, "to Bob");
            TextView received = row(activity, "from Bob");

            View receivedBubble = rowPart(received, R.id.bubble_layout);
            View sentBubble = rowPart(sent, R.id.bubble_layout);
            // 540 is half the 1080 width that row() lays the list out at: the received bubble
            // starts left of center and the sent bubble ends right of it.
            assertTrue(leftInList(receivedBubble) < 540 && leftInList(sentBubble) + sentBubble.getWidth() > 540);
            assertTrue(leftInList(rowPart(receivedBubble, R.id.avatar)) < leftInList(receivedBubble));
            // The avatar is left of the bubble for the received row and right of it for the sent
            // row.
            assertTrue(leftInList(rowPart(sentBubble, R.id.avatar)) > leftInList(sentBubble));
            for (TextView text : new TextView[]{received, sent}) {
                ChatBubbleLayout bubble = (ChatBubbleLayout) rowPart(text, R.id.bubble_layout);
                // An alpha of 0 on the foreground's current drawable means no pressed or selected
                // overlay is drawn over the bubble.
                assertEquals(0, bubble.getForeground().getCurrent().getAlpha());
                // The bubble background must be a ColorDrawable, or this cast throws. The text
                // color against it must have a contrast ratio above 4.5.
                int background = ((ColorDrawable) bubble.getBackground()).getColor();
                assertTrue(ColorUtils.calculateContrast(text.getCurrentTextColor(), background) > 4.5);
                assertTrue(text.getWidth() > 0 && text.getHeight() > 0);
            }
        }
    }

    static String send(Bob bob, String sq, int subType, String body) throws Exception {
        // Sends with no atIds.
        return send(bob, sq, subType, body, null);
    }

    static String send(Bob bob, String sq, int subType, String body, String atIds) throws Exception {
        // Sends in Bob's one-to-one session with Alice.
        return send(bob, "alice_bob", sq, subType, body, atIds);
    }

    /** Bob's message in the session SID: his chat with Alice, else a team's. */
    static String send(Bob bob, String sid, String sq, int subType, String body, String atIds) throws Exception {
        // Only alice_bob is treated as the one-to-one chat, addressed to alice with scene p2p. Any
        // other sid is sent as a team line with toId set to the sid and scene team_g.
        boolean p2p = "alice_bob".equals(sid);
        String appKey = BuildConfigHelper.appKey();
        JsonObject data = new JsonObject();
        // The local mid is "local:" plus sq. The method returns the mid in the server's answer
        // data, which the file test compares with the mid the file screen receives.
        data.addProperty("mid", "local:" + sq);
        data.addProperty("type", 1);
        data.addProperty("subType", subType);
        data.addProperty("sId", sid);
        data.addProperty("fId", "bob");
        data.addProperty("fName", "Bob");
        data.addProperty("fApp", appKey);
        data.addProperty("toId", p2p ? "alice" : sid);
        data.addProperty("app_key", appKey);
        data.addProperty("scene", p2p ? "p2p" : "team_g");
        data.addProperty("body", body);
        data.addProperty("atIds", atIds);
        // Wall-clock time, so the line sorts as new in the chat.
        data.addProperty("timestamp", System.currentTimeMillis());
        JsonObject request = new JsonObject();
        request.addProperty("sid", "msg");
        request.addProperty("cid", "send");
        request.addProperty("sq", sq);
        request.add("data", data);
        return bob.request(request.toString()).getAsJsonObject("data").get("mid").getAsString();
    }

    /** Taps the bubble of the row that shows the text and returns the screen that tap started. */
    private Intent tapBubble(V5ChatActivity activity, String text) throws Exception {
        // The text doubles as the assertion message, so a failure names the row that never
        // appeared.
        View view = waitForRow(activity, text);
        assertNotNull(text, view);
        // Climbs to the nearest view with id bubble_layout, which may be the text view itself. The
        // click is then made on the bubble, not on the text.
        while (view.getId() != R.id.bubble_layout) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // null when the click started no activity.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aTappedFileBubbleOpensTheFileScreen() throws Exception {
        try (Bob bob = new Bob()) {
            V5ChatActivity activity = openChatWithBob();
            String fileMid = send(bob, "b3", MessageType.SubType.MESSAGE_CHAT_FILE.getValue(),
                    "{\"fileKey\":\"/chat/abc\",\"fName\":\"plan.txt\",\"fSize\":3}");
            Intent file = tapBubble(activity, "plan.txt");
            assertEquals(ChatFileActivity.class.getName(), file.getComponent().getClassName());
            // The file screen gets the whole message as the serializable extra message, and it
            // carries the mid from the server's answer.
            assertEquals(fileMid, ((IMMessage) file.getSerializableExtra("message")).getMid());
            // the file server no longer has it: each touch on Download says so, at once or not
            View download = Robolectric.buildActivity(ChatFileActivity.class, file).setup().get().findViewById(R.id.button);
            // Two touches, each waited on until the toast count equals its number, so every touch
            // adds exactly one toast with the expire tip. toasts is a copy because the lambda
            // needs an effectively final value.
            for (int i = 1; i <= 2; i++) {
                ImageViewerActivityTest.touch(download);
                int toasts = i;
                SessionRun.idleUntil(() -> ShadowToast.shownToastCount() == toasts);
                assertEquals(app.getString(R.string.p_session_file_expire_tips), ShadowToast.getTextOfLatestToast());
            }
            // a file it has downloads
            File kept = new File(app.getCacheDir(), "notes.txt");
            // Five bytes, which matches the fSize 5 in the message below.
            Files.write(kept.toPath(), "notes".getBytes(StandardCharsets.UTF_8));
            // Uploaded into the IM bucket, with a progress callback that always returns true. The
            // returned fileKey is what Bob's file message points to.
            String key = new HttpFileTransfer().upload(FileSDK.getBucket(From.IM), kept, (done, total) -> true).get("fileKey").getAsString();
            send(bob, "b4", MessageType.SubType.MESSAGE_CHAT_FILE.getValue(), "{\"fileKey\":\"" + key + "\",\"fName\":\"notes.txt\",\"fSize\":5}");
            Button open = Robolectric.buildActivity(ChatFileActivity.class, tapBubble(activity, "notes.txt")).setup().get().findViewById(R.id.button);
            ImageViewerActivityTest.touch(open);
            // The button's text changing to the open string is what the test waits for as the
            // download being done.
            SessionRun.idleUntil(() -> app.getString(R.string.p_session_file_open).contentEquals(open.getText()));
            assertEquals(app.getString(R.string.p_session_file_open), open.getText().toString());
        }
    }

    @Test
    public void theMenuOpensTheChatSettings() throws Exception {
        // Needs no Bob, since no message traffic is involved.
        V5ChatActivity activity = openChatWithBob();

        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_chat_setting));

        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(V5ChatSettingActivity.class.getName(), settings.getComponent().getClassName());
        // The settings screen receives the session id and the peer's uid as extras.
        assertEquals("alice_bob", settings.getStringExtra(V5ChatSettingActivity.SID_EXTRA));
        assertEquals("bob", settings.getStringExtra(V5ChatSettingActivity.UID_EXTRA));
    }

    private JsonObject sendTyped(V5ChatActivity activity, Bob bob, String text) throws Exception {
        ((EditText) activity.findViewById(R.id.chat_bottom_edit)).setText(text);
        activity.findViewById(R.id.chat_send_btn).performClick();
        // Returns the first message of the next push Bob receives, so Bob must be connected.
        // Pushes read before it are skipped.
        return bob.next("push").getAsJsonObject("data").getAsJsonArray("messages").get(0).getAsJsonObject();
    }

    /** Long-presses the message's bubble and taps the menu item. */
    static void pick(V5ChatActivity activity, String text, int item) throws Exception {
        View bubble = rowPart(waitForRow(activity, text), R.id.bubble_layout);
        // The long press must be handled, or the menu never shows.
        assertTrue(bubble.performLongClick());
        // The menu is the latest popup the application shadow recorded. It is not attached to a
        // laid-out window, so it is measured 1080 wide and at most 4000 tall, then laid out at its
        // measured height before find can locate the item by its string.
        View menu = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, 1080, menu.getMeasuredHeight());
        find(menu, activity.getString(item)).performClick();
        // Runs the work the menu action posts before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRecalledMessageReachesThePeerAndLeavesItsRow() throws Exception {
        try (Bob bob = new Bob()) {
            V5ChatActivity activity = openChatWithBob();
            String mid = sendTyped(activity, bob, "recall me").get("mid").getAsString();
            // The long press waits until the store holds the message under its mid.
            for (int i = 0; i < 100 && MessageManager.get().queryByMid(mid) == null; i++) {
                idle();
            }

            pick(activity, "recall me", R.string.mc_chat_pop_menu_withdrawn);
            JsonObject notice = bob.next("push").getAsJsonObject("data").getAsJsonArray("messages").get(0).getAsJsonObject();
            // The recall reaches Bob as a push whose subType is the p2p cancel notice. Its body is
            // a JSON string whose mids array starts with the recalled mid.
            assertEquals(MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL.getValue(), notice.get("subType").getAsInt());
            assertEquals(mid, JsonParser.parseString(notice.get("body").getAsString()).getAsJsonObject()
                    .getAsJsonArray("mids").get(0).getAsString());
            // Up to 100 rounds until the row is gone. The store must then mark the message
            // recalled rather than delete it.
            for (int i = 0; i < 100 && row(activity, "recall me") != null; i++) {
                idle();
            }
            assertNull(row(activity, "recall me"));
            assertTrue(MessageManager.get().queryByMid(mid).isRecalled());
        }
    }

    @Test
    public void aMessageOlderThanSevenMinutesIsRefusedWithTheRule() throws Exception {
        // the app's first screen opens its IM store
        Robolectric.buildActivity(android.app.Activity.class).setup().pause().stop().destroy();
        IMMessage old = new IMMessage();
        old.setMid("old-1");
        old.setSId("alice_bob");
        old.setFId("alice");
        old.setToId("bob");
        old.setScene("p2p");
        old.setType(MessageType.MESSAGE_CHAT.getTypeValue());
        old.setSubType(MessageType.SubType.MESSAGE_CHAT_COMMON.getValue());
        old.setBody("too old");
        // Eight minutes before IMTime's clock, one minute past the seven minutes the refusal
        // names.
        old.setTimestamp(IMTime.currentTimeMillis() - 8 * 60 * 1000);
        // Stored directly, so the chat loads it from the store with no server traffic and no Bob.
        MessageManager.get().createOrUpdate(old);
        V5ChatActivity activity = openChatWithBob();

        pick(activity, "too old", R.string.mc_chat_pop_menu_withdrawn);
        TextView refusal = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The dialog's message is that string formatted with 7, and the row stays in the list.
        assertEquals(activity.getString(R.string.mc_recall_over2minute, 7), refusal.getText().toString());
        assertNotNull(row(activity, "too old"));
    }

    private static String readState(V5ChatActivity activity, String text) {
        // null when the row's read_state view is not VISIBLE, whether it is invisible or gone;
        // otherwise its text.
        TextView state = (TextView) rowPart(row(activity, text), R.id.read_state);
        return state.getVisibility() == View.VISIBLE ? state.getText().toString() : null;
    }

    @Test
    public void oneToOneReadReceiptsGoBothWays() throws Exception {
        try (Bob bob = new Bob()) {
            // as the app sends a 1:1 message: its peer in atIds
            String bobsMid = send(bob, "b7", MessageType.SubType.MESSAGE_CHAT_COMMON.getValue(), "read me", "[\"alice\"]");
            V5ChatActivity activity = openChatWithBob();
            assertNotNull(waitForRow(activity, "read me"));
            // Alice's receipt reaches Bob as a line with cid read whose data.mid is Bob's mid.
            JsonObject receipt = bob.next("read");
            assertEquals(bobsMid, receipt.getAsJsonObject("data").get("mid").getAsString());

            JsonObject sent = sendTyped(activity, bob, "did you?");
            // Alice's one-to-one message carries its peer in atIds, as a JSON array inside a
            // string.
            assertEquals("[\"bob\"]", sent.get("atIds").getAsString());
            waitForRow(activity, "did you?");
            for (int i = 0; i < 100 && readState(activity, "did you?") == null; i++) {
                idle();
            }
            assertEquals(activity.getString(R.string.msg_unread), readState(activity, "did you?"));
            // Sent with say, because no answer is read here. Any answer would later be skipped by
            // next(cid) or request.
            bob.say("{\"sid\":\"msg\",\"cid\":\"read\",\"sq\":\"b8\",\"data\":{\"mid\":\"" + sent.get("mid").getAsString()
                    + "\",\"sid\":\"alice_bob\",\"toId\":\"alice\",\"uid\":\"bob\"}}");
            for (int i = 0; i < 100 && !activity.getString(R.string.has_read).equals(readState(activity, "did you?")); i++) {
                idle();
            }
            assertEquals(activity.getString(R.string.has_read), readState(activity, "did you?"));
        }
    }

    @Test
    public void aFailedMessageIsResentByItsTipsIconOnReturnToTheChat() throws Exception {
        try (Bob bob = new Bob()) {
            V5ChatActivity activity = openChatWithBob();
            MIMClient.disconnect();
            // With the IM disconnected, each typed line must show its tips icon, which is waited
            // for up to 100 rounds per line.
            for (String text : new String[]{"sent later", "and this"}) {
                ((EditText) activity.findViewById(R.id.chat_bottom_edit)).setText(text);
                activity.findViewById(R.id.chat_send_btn).performClick();
                for (int i = 0; i < 100 && rowPart(waitForRow(activity, text), R.id.tips_icon).getVisibility() != View.VISIBLE; i++) {
                    idle();
                }
            }

            // away to another screen and back: the chat logs in to the IM again
            controller.pause().stop().restart().start().resume();
            for (int i = 0; i < 100 && MIMClient.getStatus() != StatusCode.LOGIN_SUCCESS; i++) {
                idle();
            }
            assertEquals(StatusCode.LOGIN_SUCCESS, MIMClient.getStatus());
            // while both wait, Bob's message shows in the open chat
            send(bob, "b9", MessageType.SubType.MESSAGE_CHAT_COMMON.getValue(), "are you there?");
            assertNotNull(waitForRow(activity, "are you there?"));
            // Tapping the first failed line's tips icon resends it, so Bob's next push carries its
            // body.
            rowPart(row(activity, "sent later"), R.id.tips_icon).performClick();

            JsonObject resent = bob.next("push").getAsJsonObject("data").getAsJsonArray("messages").get(0).getAsJsonObject();
            assertEquals("sent later", resent.get("body").getAsString());
        }
    }

    /** The line's text, whole in sight in the list as the screen lays it out, or null. */
    private static TextView inSight(V5ChatActivity activity, String text) {
        // Reads the layout the screen itself produced and does not lay the list out again as row()
        // does. getGlobalVisibleRect returns false when nothing of the view is visible, and an
        // equal height means it is not clipped vertically.
        TextView found = find(activity.findViewById(R.id.chat_list_view), text);
        Rect seen = new Rect();
        return found != null && found.getGlobalVisibleRect(seen) && seen.height() == found.getHeight() ? found : null;
    }

    /** The tip, once shown: over the list at its top or bottom end, its count or head drawn in it. */
    private static View tip(V5ChatActivity activity, int id, int shows, boolean top) throws Exception {
        View tip = activity.findViewById(id);
        // Waits until the tip is shown.
        SessionRun.idleUntil(tip::isShown);
        Rect list = new Rect(), at = new Rect(), inner = new Rect();
        activity.findViewById(R.id.chat_list_view).getGlobalVisibleRect(list);
        // The tip must lie inside the list and be flush with its right edge.
        assertTrue(tip.getGlobalVisibleRect(at) && list.contains(at) && at.right == list.right);
        // top is checked against whether the tip's center is above the list's center.
        assertEquals(top, at.centerY() < list.centerY());
        // The view shows, the count or the head, must be drawn inside the tip's visible rectangle.
        assertTrue(activity.findViewById(shows).getGlobalVisibleRect(inner) && at.contains(inner));
        return tip;
    }

    /** From the launcher, Bob's team with Alice and his LINES in it (@ her at AT); then its chat, opened from her chats tab. */
    private V5ChatActivity teamChat(Bob bob, int lines, int... at) throws Exception {
        main = ChatMessageKindsTest.launchedAsAlice();
        // The create_team answer holds the team as a JSON string inside data.team, so it is parsed
        // a second time for team_id.
        String team = JsonParser.parseString(bob.request("{\"sid\":\"team\",\"cid\":\"create_team\",\"sq\":\"t0\",\"data\":"
                + "{\"name\":\"Crew\",\"accounts\":[\"alice\"]}}").getAsJsonObject("data").get("team").getAsString())
                .getAsJsonObject().get("team_id").getAsString();
        for (int i = 1; i <= lines; i++) {
            send(bob, team, "t" + i, MessageType.SubType.MESSAGE_CHAT_COMMON.getValue(), "line " + i,
                    Arrays.binarySearch(at, i) >= 0 ? "[\"alice\"]" : null);
        }
        // Waits until the session's unread count reaches lines, so every line has arrived before
        // the chat opens from the chats tab.
        SessionRun.idleUntil(() -> unread(team) >= lines);
        // Stored in controller so tearDown destroys the chat.
        return (controller = ChatMessageKindsTest.chatWith(main, "Crew")).get();
    }

    private static int unread(String sid) {
        try {
            IMSession session = SessionManager.get().query(sid);
            // 0 when no session exists yet for the sid.
            return session == null ? 0 : session.getUnread();
        } catch (Exception e) {
            // Any exception from the query is rethrown unchecked, so this helper can run inside an
            // idleUntil lambda.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void moreThanFifteenUnreadLinesShowATipThatLeadsToTheFirstOfThem() throws Exception {
        try (Bob bob = new Bob()) {
            V5ChatActivity activity = teamChat(bob, 20);
            View tip = tip(activity, R.id.chat_unread_layout, R.id.chat_unread_tv, true);
            assertEquals("20", ((TextView) activity.findViewById(R.id.chat_unread_tv)).getText().toString());
            assertNull(inSight(activity, "line 1"));
            ImageViewerActivityTest.touch(tip);
            assertNotNull(inSight(activity, "line 1"));
            assertFalse(tip.isShown());
        }
    }

    @Test
    public void linesArrivingWhileScrolledUpAreCountedOnATipThatLeadsToTheNewest() throws Exception {
        try (Bob bob = new Bob()) {
            V5ChatActivity activity = teamChat(bob, 12);
            SessionRun.idleUntil(() -> inSight(activity, "line 12") != null);
            // a finger drags the list down: earlier lines come in sight
            View list = activity.findViewById(R.id.chat_list_view), root = list.getRootView();
            int[] at = new int[2];
            list.getLocationInWindow(at);
            // The drag starts 10 px below the list's top, in its middle column. Each of ten moves
            // is 50 ms apart and 1/12 of the list height lower, and the finger lifts at 550 ms at
            // 10/12. Example: a list 1200 tall moves the finger to 110, 210, up to 1010 px.
            float x = at[0] + list.getWidth() / 2f, y = at[1] + 10;
            long now = SystemClock.uptimeMillis();
            root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int i = 1; i <= 10; i++) {
                root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50 * i, MotionEvent.ACTION_MOVE, x, y + list.getHeight() * i / 12f, 0));
            }
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 550, MotionEvent.ACTION_UP, x, y + list.getHeight() * 10 / 12f, 0));
            // A second of looper time lets the scroll settle, and the newest line must then be out
            // of sight with no new-message tip shown yet.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertNull(inSight(activity, "line 12"));
            assertFalse(activity.findViewById(R.id.chat_new_msg_layout).isShown());
            TextView count = activity.findViewById(R.id.chat_new_msg_tv);
            for (int i = 1; i <= 2; i++) {
                // Each new line goes to the team session the chat shows, and the tip's count must
                // grow to 1 and then 2.
                send(bob, activity.getSid(), "m" + i, MessageType.SubType.MESSAGE_CHAT_COMMON.getValue(), "new " + i, null);
                String grown = String.valueOf(i);
                SessionRun.idleUntil(() -> grown.contentEquals(count.getText()));
                assertEquals(grown, count.getText().toString());
            }
            // The new-message tip sits at the bottom end of the list, and touching it brings the
            // newest line into sight.
            View tip = tip(activity, R.id.chat_new_msg_layout, R.id.chat_new_msg_tv, false);
            ImageViewerActivityTest.touch(tip);
            assertNotNull(inSight(activity, "new 2"));
            assertFalse(tip.isShown());
        }
    }

    /** A slip beside the tip changes nothing; then each touch shows the next line that @-mentions Alice, and the tip goes. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachTouchOnTheAtYouTipShowsTheNextLineThatMentionsTheUser() throws Exception {
        try (Bob bob = new Bob()) {
            V5ChatActivity activity = teamChat(bob, 30, 3, 16);
            View tip = tip(activity, R.id.chat_tips_layout, R.id.chat_tips_head_iv, true);
            FromLauncher.screenshot(activity, "chat-tips");
            Rect at = new Rect();
            tip.getGlobalVisibleRect(at);
            long now = SystemClock.uptimeMillis();
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                tip.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at.left - 24, at.exactCenterY(), 0));
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(tip.isShown());
            assertNotNull(inSight(activity, "line 30"));
            for (String line : new String[]{"line 16", "line 3"}) {
                assertNull(inSight(activity, line));
                ImageViewerActivityTest.touch(tip);
                assertNotNull(inSight(activity, line));
            }
            assertFalse(tip.isShown());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aVoicePlayedFromTheLastLineStaysInSightUnderItsTip() throws Exception {
        // Any source reports a 60000 ms duration with no preparation delay, so playback is still
        // running after the idles below.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0)); // the device's player
        try (Bob bob = new Bob()) {
            main = ChatMessageKindsTest.launchedAsAlice();
            File voice = new File(app.getCacheDir(), "voice.amr");
            Files.write(voice.toPath(), new byte[]{'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3});
            String key = new HttpFileTransfer().upload(FileSDK.getBucket(From.IM), voice, (done, total) -> true).get("fileKey").getAsString();
            // fSize 9 matches the nine bytes written above, and duration is 3000.
            send(bob, "v1", MessageType.SubType.MESSAGE_CHAT_AUDIO.getValue(), "{\"fileKey\":\"" + key + "\",\"fName\":\"voice.amr\",\"fSize\":9,\"duration\":3000}");
            V5ChatActivity activity = (controller = ChatMessageKindsTest.chatWith(main, "Bob")).get();
            // A one-element array so the lambda can keep the bubble it finds.
            View[] bubble = new View[1];
            SessionRun.idleUntil(() -> (bubble[0] = activity.findViewById(R.id.audio_view)) != null && bubble[0].isShown());
            // a tap whose fetch the line's redraw for its read report drops plays nothing: the user taps again
            for (int tap = 0; tap < 2 && !AudioManager.get().isPlaying(); tap++) {
                ImageViewerActivityTest.touch(rowPart(bubble[0], R.id.bubble_layout));
                SessionRun.idleUntil(() -> AudioManager.get().isPlaying());
            }
            // The voice tip is taken as the parent of its close button.
            View tip = (View) activity.findViewById(R.id.p_session_audio_tip_close).getParent();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(AudioManager.get().isPlaying() && tip.isShown());
            FromLauncher.screenshot(activity, "chat-voice-tip-over-list");
            Rect list = new Rect(), over = new Rect(), seen = new Rect();
            activity.findViewById(R.id.chat_list_view).getGlobalVisibleRect(list);
            // The tip's top must be level with the list's top, so it covers the list's top end.
            assertTrue(tip.getGlobalVisibleRect(over) && over.top == list.top);
            // The playing bubble must be wholly visible and start at or below the tip's bottom.
            assertTrue(bubble[0].getGlobalVisibleRect(seen) && seen.height() == bubble[0].getHeight() && seen.top >= over.bottom);
        }
    }
}
