/*
 * Watches live rooms under Robolectric. Each test logs a user in through MucSdk and opens a web
 * page in ModuleWebActivity. enter registers a room on the servers and calls the live plugin's
 * enterRoom through the page's Cordova plugin manager. It then builds the room screen the page
 * tried to start, ExLiveAVActivity or LiveAVActivity, and waits for its video view. The tests
 * drive controls by click or by raw touch and check what the servers recorded (actions, comments,
 * likes) or what was sent in the room's IM group. await never asserts, so each test checks its
 * result itself.
 */
package com.branoro.liteavlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.TestHost;
import com.branoro.activity.ModuleWebActivity;
import com.branoro.commonui.type.From;
import com.branoro.commonui.util.WebHelper;
import com.branoro.commonui.widget.floatwindow.FloatWindow;
import com.branoro.liteavlib.im.CustomMessage;
import com.branoro.map.en.R;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.activity.ImageViewerActivityTest;
import com.drarezo.start.FromLauncher;
import com.drarezo.webcore.McWebView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.StandInServers;

/**
 * Watching a room that a page opens with the live plugin's enterRoom (the plugin readies the live
 * SDK with the credentials from the settings): a live stream or a replay plays, comments typed
 * in either room screen reach the live host, likes are sent in one batch, the old room's controls over the picture answer
 * touches (pause, sound, full screen, back, a mic link asked for, withdrawn and taken up), the picture moves into the floating player (a tap
 * brings the room back, its close button leaves the room), and the old room screen switches resolution.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomPlayTest {
    /**
     * Started once for the class with one user, so rooms, comments and likes recorded on it
     * outlive a single test.
     */
    private static StandInServers servers;
    private Application app;
    private ActivityController<ModuleWebActivity> page;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start().addUser("alice", "secret-a", "alice", "100", "Alice");
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @Before
    public void setUp() {
        app = TestHost.launched();
        // With activity checking on, Robolectric fails when an activity is started that the
        // manifest does not declare.
        shadowOf(app).checkActivities(true);
        // Granted up front, so room screens do not stop to ask for audio or phone-state
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        // blockingFirst waits for the login to finish before the page is built, so room screens
        // see a logged-in user.
        MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst();
        page = Robolectric.buildActivity(ModuleWebActivity.class,
                WebHelper.intent(app).url("http://127.0.0.1:9/page").from(From.WEB).startDirectlyIntent()).setup();
    }

    @After
    public void tearDown() {
        // resolutionEnable is static; resetting it keeps the resolution test's setting from
        // reaching other tests.
        LiteAV.resolutionEnable = false;
        page.pause().stop().destroy();
        MucSdk.getInstance().logout();
    }

    /**
     * Polls up to 400 rounds of looper idle and 25 ms sleep, about 10 s, then idles once more. It
     * returns silently on timeout, so callers follow it with their own assertion.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String started(String extra) {
        return "{\"id\":42,\"liveName\":\"Town hall\",\"status\":\"Started\",\"chatRoomId\":\"room-42\",\"presenterUid\":\"host\","
                + "\"streamId\":\"s42\",\"codeRate\":720,\"streamBypassUrl\":\"rtmp://127.0.0.1/live/42\"" + extra + "}";
    }

    private <T extends android.app.Activity> ActivityController<T> enter(Class<T> screen, String roomJson) throws Exception {
        // The room is registered on the servers before enterRoom, so the plugin's room lookup
        // finds it.
        servers.addLiveRoom(JsonParser.parseString(roomJson).getAsJsonObject());
        // The web view appears only after setup. enterRoom's fourth argument is true exactly when
        // the new screen is wanted, and the class assertion below checks that the plugin obeyed
        // it.
        await(() -> page.get().getWebView() != null);
        ((McWebView) page.get().getWebView()).getParentEngine().getCordovaWebView().getPluginManager()
                .getPlugin("MXLiveStreamPlugin").execute("enterRoom",
                        new JSONArray().put("42").put(false).put("").put(screen == ExLiveAVActivity.class), new CallbackContext("1", null));
        // The plugin starts the room for a result, which Robolectric records but does not launch.
        // The recorded intent is taken from the page's shadow and built into a real activity.
        ShadowActivity.IntentForResult[] room = new ShadowActivity.IntentForResult[1];
        await(() -> (room[0] = shadowOf(page.get()).getNextStartedActivityForResult()) != null);
        assertEquals(screen.getName(), room[0].intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, room[0].intent).setup();
        TXCloudVideoView video = controller.get().findViewById(R.id.lv_cloud_video_view);
        // A video view inside the cloud view shows that playback has started.
        await(() -> video.getVideoView() != null);
        return controller;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void liveRoomPlaysItsStream() throws Exception {
        ActivityController<ExLiveAVActivity> live = enter(ExLiveAVActivity.class, started(",\"callStatus\":true"));
        try {
            TXCloudVideoView video = live.get().findViewById(R.id.lv_cloud_video_view);
            assertNotNull(video.getVideoView());
            // the new room's play button pauses and plays again
            View play = live.get().findViewById(R.id.iv_play_state);
            FromLauncher.assertLetterReads(play);
            // Each touch flips the play state, so the icon goes to start after the first and back
            // to pause after the second.
            ImageViewerActivityTest.touch(play);
            assertTrue(shows(play, R.mipmap.ic_lite_live_start));
            ImageViewerActivityTest.touch(play);
            assertTrue(shows(play, R.mipmap.ic_lite_live_pause));
            // ENTER is the action the room reports to the server on joining.
            await(() -> servers.liveActions("42").contains("ENTER"));
            assertTrue(servers.liveActions("42").toString(), servers.liveActions("42").contains("ENTER"));

            // a comment typed into the room's input is sent with the enter key
            live.get().findViewById(R.id.fv_comment).performClick();
            ((EditText) live.get().findViewById(R.id.et_comment)).setText("Hello room");
            // The enter key on the screen sends the typed comment; success shows a toast and the
            // server stores the content.
            live.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            await(() -> app.getString(R.string.lv_publish_comment_success).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(app.getString(R.string.lv_publish_comment_success), ShadowToast.getTextOfLatestToast());
            assertTrue(servers.liveComments("42"), servers.liveComments("42").contains("\"content\":\"Hello room\""));
        } finally {
            live.pause().stop().destroy();
        }
    }

    @Test
    public void replayPlaysTheRecordingWithItsComments() throws Exception {
        // The comment is stored before entering, so the replay loads it with the recording.
        servers.addLiveComment("42", "Bob", "Great");
        ActivityController<ExLiveAVActivity> replay = enter(ExLiveAVActivity.class,
                "{\"id\":42,\"liveName\":\"Town hall\",\"status\":\"Finished\",\"chatRoomId\":\"room-42\","
                        + "\"videoUrl\":\"http://127.0.0.1/vod/42.mp4\",\"actualStartTime\":\"2026-12-16 10:00:00\"}");
        try {
            // the room's comments are laid out by the second of the recording they were written at, handed to the player
            // once all are placed
            java.util.function.Supplier<java.util.Map<?, ?>> shown = () -> ReflectionHelpers.getField(
                    ReflectionHelpers.getField(replay.get(), "mPlayerView"), "mDanMap");
            await(() -> shown.get() != null && !shown.get().isEmpty());
            assertTrue(String.valueOf(shown.get()), String.valueOf(shown.get()).contains("Great"));
        } finally {
            replay.pause().stop().destroy();
        }
    }

    @Test
    public void likesAreSentInOneBatch() throws Exception {
        ActivityController<ExLiveAVActivity> live = enter(ExLiveAVActivity.class, started(""));
        try {
            View like = live.get().findViewById(R.id.lv_like_layout);
            like.performClick();
            like.performClick();
            like.performClick();
            // Three taps, then 5 s of looper time so the pending send runs; the server's total
            // must reach exactly 3.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            await(() -> servers.liveLikes("42") == 3);
            assertEquals(3, servers.liveLikes("42"));
        } finally {
            live.pause().stop().destroy();
        }
    }

    /** A finger on a control over the old room's picture: a tap on the picture first brings the bars up if they hid. */
    private static void press(View control) {
        // Controls are checked through their parent bar. When the bar is hidden, a tap on the
        // picture brings it up first, as a finger would.
        if (!((View) control.getParent()).isShown()) {
            ImageViewerActivityTest.touch(control.getRootView().findViewById(R.id.lv_live_player_view));
        }
        ImageViewerActivityTest.touch(control);
    }

    /** Controls of the old room's top bar, brought up as a finger does: each at least a finger's 48 dp wide and high. */
    private static void fingerWide(View... controls) {
        // Only the first control's parent is checked, so all controls passed together must share
        // one bar. For example, at density 2.0 each must measure at least 96 px on both sides.
        if (!((View) controls[0].getParent()).isShown()) {
            ImageViewerActivityTest.touch(controls[0].getRootView().findViewById(R.id.lv_live_player_view));
        }
        for (View control : controls) {
            float dp = control.getResources().getDisplayMetrics().density;
            assertTrue(((TextView) control).getText() + " is " + control.getWidth() / dp + " dp wide", control.isShown()
                    && control.getWidth() >= 48 * dp && control.getHeight() >= 48 * dp);
        }
    }

    /** Whether the control's face (its image, else its background) is this drawable. */
    private static boolean shows(View control, int drawable) {
        // An ImageView's own drawable wins when it has one; otherwise the background is used.
        android.graphics.drawable.Drawable face = control instanceof ImageView && ((ImageView) control).getDrawable() != null
                ? ((ImageView) control).getDrawable() : control.getBackground();
        // Drawables loaded from the same resource share a ConstantState, so equal states show the
        // control displays that resource.
        return face.getConstantState() == control.getContext().getDrawable(drawable).getConstantState();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void micLinkIsAskedForThenTakesTheStage() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // the mic-link icon is on the room screen's controller (the new screen's controller has none)
        ActivityController<LiveAVActivity> live = enter(LiveAVActivity.class, started(",\"callStatus\":true"));
        try {
            // Group messages can only be sent once the IM login has finished for this user.
            await(() -> "alice".equals(TIMManager.getInstance().getLoginUser()));
            // the old room screen sends a comment from its input panel's send button
            live.get().findViewById(R.id.lv_comment_edit).performClick();
            assertEquals(app.getString(R.string.send), ((TextView) live.get().findViewById(R.id.send_tv)).getText().toString());
            assertEquals(app.getString(R.string.lv_input_comment), ((EditText) live.get().findViewById(R.id.input_et)).getHint().toString());
            ((EditText) live.get().findViewById(R.id.input_et)).setText("Second comment");
            live.get().findViewById(R.id.send_tv).performClick();
            await(() -> app.getString(R.string.lv_publish_comment_success).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(app.getString(R.string.lv_publish_comment_success), ShadowToast.getTextOfLatestToast());
            assertTrue(servers.liveComments("42"), servers.liveComments("42").contains("\"content\":\"Second comment\""));

            // the picture's controls: pause stops and starts the stream, sound mutes, full screen switches and its back returns
            View pause = live.get().findViewById(R.id.lv_controller_pause), connect = live.get().findViewById(R.id.lv_controller_connect);
            // pause and connect are looked up once, so the icon checks below follow the same views
            // across state changes.
            press(pause);
            assertTrue(shows(pause, R.drawable.lv_icon_play));
            FromLauncher.screenshot(live.get(), "live-room-controls");
            for (int id : new int[]{R.id.lv_controller_pause, R.id.lv_controller_voice, R.id.lv_controller_danmu, R.id.lv_controller_connect}) {
                FromLauncher.assertLetterReads(live.get().findViewById(id));
            }
            press(pause);
            assertTrue(shows(pause, R.drawable.lv_icon_pause));
            // The sound control switches its face to the mute icon.
            press(live.get().findViewById(R.id.lv_controller_voice));
            assertTrue(shows(live.get().findViewById(R.id.lv_controller_voice), R.drawable.lv_icon_mute_voice));
            View window = live.get().findViewById(R.id.lv_window_controller);
            // Both window controls must be visible and finger-sized before the full-screen switch.
            fingerWide(window.findViewById(R.id.lv_window_back), window.findViewById(R.id.lv_window_full));
            // Full screen hides the content container under the picture; back in the full-screen
            // bar restores it.
            press(window.findViewById(R.id.lv_window_full));
            assertFalse(live.get().findViewById(R.id.lv_content_container).isShown());
            FromLauncher.screenshot(live.get(), "live-room-full-screen");
            View full = live.get().findViewById(R.id.lv_full_screen_controller);
            fingerWide(full.findViewById(R.id.lv_window_back), full.findViewById(R.id.lv_window_full));
            press(full.findViewById(R.id.lv_window_back));
            assertTrue(live.get().findViewById(R.id.lv_content_container).isShown());

            // the mic link is asked for; a touch while asking offers to withdraw: Cancel (a slip) keeps the request, OK withdraws it
            String asking = app.getString(R.string.lv_submit_request), ended = app.getString(R.string.lv_connect_finish);
            // The first press asks for the link, showing the request toast and the requesting
            // icon. The group message sent names this user.
            press(connect);
            await(() -> asking.equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(shows(connect, R.drawable.lv_icon_connect_requesting));
            assertEquals("alice", sentConnectBody().get("userId").getAsString());
            // A press while asking opens the withdraw dialog; Cancel closes it and leaves the
            // request standing.
            press(connect);
            ImageViewerActivityTest.touch(ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_cancel));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertTrue(shows(connect, R.drawable.lv_icon_connect_requesting));
            // The third press reopens the dialog. Yes withdraws the request, shown by the finished
            // toast and the common icon.
            press(connect);
            FromLauncher.screenshot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "live-room-withdraw-dialog");
            ImageViewerActivityTest.touch(ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_yes));
            await(() -> ended.equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(shows(connect, R.drawable.lv_icon_connect_common));
            // The link is asked for again, so an open request exists when the presenter's
            // acceptance arrives.
            press(connect);
            await(() -> asking.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(asking, ShadowToast.getTextOfLatestToast());

            // the presenter takes the request up: 2/26 for this user, as the room's IM group hands it on
            CustomMessage accepted = new CustomMessage();
            accepted.setFromId("host");
            accepted.setPeer("room-42");
            accepted.setData(new CustomMessage.Data());
            accepted.getData().setType(2);
            accepted.getData().setSubType(26);
            accepted.getData().setBody("{\"userId\":\"alice\"}");
            // The message is handed to the screen's handler directly, as the room's group would
            // deliver it.
            live.get().onMessage(accepted);
            shadowOf(Looper.getMainLooper()).idle();

            // the live stream gives way to the TRTC room this user now speaks in
            assertEquals(View.GONE, live.get().findViewById(R.id.lv_cloud_video_view).getVisibility());
            assertTrue(shows(connect, R.drawable.lv_icon_connect_talk));
            // back leaves the room
            press(live.get().findViewById(R.id.lv_window_back));
            // Once on stage, the window's back control finishes the room screen.
            assertTrue(live.get().isFinishing());
        } finally {
            live.pause().stop().destroy();
        }
    }

    /** A mic link asked for in the new room screen names this user in a body the presenter reads as JSON. */
    @Test
    public void newRoomMicLinkNamesTheUserInJson() throws Exception {
        ActivityController<ExLiveAVActivity> live = enter(ExLiveAVActivity.class, started(",\"callStatus\":true"));
        try {
            await(() -> "alice".equals(TIMManager.getInstance().getLoginUser()));
            // The screen's handler is called directly, without a touch, and the sent group message
            // is then read back.
            live.get().onClickConnect(2);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("alice", sentConnectBody().get("userId").getAsString());
        } finally {
            live.pause().stop().destroy();
        }
    }

    /** The body of the room group's last message, read as strict JSON. */
    private static JsonObject sentConnectBody() throws IOException {
        // Reads the last message of the room's group conversation. Its first element is a custom
        // element whose bytes are the UTF-8 JSON of a CustomMessage.
        TIMMessage last = TIMManager.getInstance().getConversation(TIMConversationType.Group, "room-42").getLastMsg();
        CustomMessage sent = new Gson().fromJson(
                new String(((TIMCustomElem) last.getElement(0)).getData(), StandardCharsets.UTF_8), CustomMessage.class);
        // The body is parsed through Gson's JsonObject type adapter, which throws an IOException
        // for a body that is not well-formed JSON.
        return new Gson().getAdapter(JsonObject.class).fromJson(sent.getData().getBody());
    }

    @Test
    public void oldRoomScreenTabsCommentsAndLike() throws Exception {
        // Anonymous comments are allowed and a description is given, which the details tab
        // displays.
        ActivityController<LiveAVActivity> live = enter(LiveAVActivity.class, started(",\"allowAnonymous\":true,\"description\":\"Plans\""));
        try {
            LiveAVActivity room = live.get();
            // the bottom bar's entry invites a comment, while Send keeps its word
            assertNotEquals(app.getString(R.string.send), ((TextView) room.findViewById(R.id.lv_comment_edit)).getHint().toString());
            assertEquals(app.getString(R.string.send), ((TextView) room.findViewById(R.id.send_tv)).getText().toString());
            await(() -> "alice".equals(TIMManager.getInstance().getLoginUser()));
            // the details tab shows the room's title and description in place of the comments and the bottom bar
            room.findViewById(R.id.lv_live_details_tab).performClick();
            assertEquals("Town hall", ((TextView) room.findViewById(R.id.lv_details_title)).getText().toString());
            assertTrue(room.findViewById(R.id.lv_details_describe).isShown());
            assertFalse(room.findViewById(R.id.lv_comment_container).isShown() || room.findViewById(R.id.lv_comment_edit).isShown());
            room.findViewById(R.id.lv_comment_tab).performClick();
            assertTrue(room.findViewById(R.id.lv_comment_container).isShown() && room.findViewById(R.id.lv_comment_edit).isShown());
            assertFalse(room.findViewById(R.id.lv_details_describe).isShown());

            // an empty comment: Send is off and a tap on it leaves the panel open
            room.findViewById(R.id.lv_comment_edit).performClick();
            View send = room.findViewById(R.id.send_tv);
            // With no text, the anonymous checkbox is shown and Send is disabled.
            assertTrue(room.findViewById(R.id.input_no_name).isShown() && !send.isEnabled());
            // Raw down and up events are dispatched rather than performClick, which would run the
            // listener even on a disabled view. A disabled view takes the touch without clicking.
            send.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            send.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
            assertTrue(room.findViewById(R.id.input_rl).isShown());
            // The first comment is sent with the anonymous box unchecked, the second with it
            // checked. After each send the panel closes, the server is awaited and the panel is
            // reopened.
            for (String text : new String[]{"First", "Second"}) {
                ((android.widget.CheckBox) room.findViewById(R.id.input_no_name)).setChecked(text.equals("Second"));
                ((EditText) room.findViewById(R.id.input_et)).setText(text);
                // the bar's send button shows with the text and takes a tap
                assertTrue(room.findViewById(R.id.lv_comments_send).isEnabled());
                send.performClick();
                assertFalse(room.findViewById(R.id.input_rl).isShown());
                await(() -> servers.liveComments("42").contains(text));
                room.findViewById(R.id.lv_comment_edit).performClick();
            }
            // The stored JSON records the anonymous flag right after the content, and no comment
            // with empty content was stored.
            assertTrue(servers.liveComments("42"), servers.liveComments("42").contains("\"content\":\"First\",\"anonymous\":false"));
            assertTrue(servers.liveComments("42"), servers.liveComments("42").contains("\"content\":\"Second\",\"anonymous\":true"));
            assertFalse(servers.liveComments("42"), servers.liveComments("42").contains("\"content\":\"\""));
            // the room's chat group brings each comment back once, newest at the bottom; the anonymous one without its sender
            await(() -> rows(room).contains(": Second"));
            List<String> rows = rows(room);
            assertEquals(rows.toString(), Arrays.asList("Alice: First", ": Second"), rows.subList(rows.size() - 2, rows.size()));
            // Each row appears exactly once, so the echo does not duplicate a comment already
            // shown.
            assertEquals(rows.toString(), 1, Collections.frequency(rows, "Alice: First"));
            assertEquals(rows.toString(), 1, Collections.frequency(rows, ": Second"));
            room.onBackPressed();

            // one like shows at once and is sent 5 s later
            long likes = servers.liveLikes("42");
            room.findViewById(R.id.lv_like_layout).performClick();
            // The count on screen rises at once, before any send.
            assertEquals("1", ((TextView) room.findViewById(R.id.lv_like_num_text)).getText().toString());
            // 5 s of looper time lets the delayed send run, after which the server's total rises
            // by one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            await(() -> servers.liveLikes("42") == likes + 1);
            assertEquals(likes + 1, servers.liveLikes("42"));

            // entered again, the room lists its comments oldest at the top
            live.pause().stop().destroy();
            live = enter(LiveAVActivity.class, started(",\"allowAnonymous\":true"));
            LiveAVActivity again = live.get();
            await(() -> rows(again).contains(": Second"));
            rows = rows(again);
            assertEquals(rows.toString(), Arrays.asList("Alice: First", ": Second"), rows.subList(rows.size() - 2, rows.size()));
        } finally {
            live.pause().stop().destroy();
        }
    }

    /** The old room screen's comment rows, top to bottom, as "name: content". */
    private static List<String> rows(LiveAVActivity room) {
        // Binds every adapter position into a fresh holder instead of reading laid-out children,
        // so rows off screen are counted too. Views without a name field are skipped.
        RecyclerView list = room.findViewById(R.id.lv_comment_list);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            TextView name = row.itemView.findViewById(R.id.lv_comment_user_name);
            if (name != null) {
                rows.add(name.getText() + ": " + ((TextView) row.itemView.findViewById(R.id.lv_comment_user_content)).getText());
            }
        }
        return rows;
    }

    @Test
    public void pictureMovesIntoTheFloatingPlayerAndCloses() throws Exception {
        // Robolectric's settings report overlay permission, which the floating window needs before
        // it can be shown.
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<ExLiveAVActivity> live = enter(ExLiveAVActivity.class, started(""));
        try {
            TXCloudVideoView video = live.get().findViewById(R.id.lv_cloud_video_view);
            live.get().findViewById(R.id.tv_float).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            // The floating player is looked up under the tag "LiveVideo".
            View floating = FloatWindow.get("LiveVideo").getView();
            TXCloudVideoView small = floating.findViewById(R.id.float_videoview);
            assertNotNull(small.getVideoView());
            // The video view has moved out of the room's cloud view into the floating one.
            assertNotSame(video, small.getVideoView().getParent());

            // a tap on the floating player brings the room back, and the picture with it
            live.pause().stop();
            ((android.view.ViewGroup) floating).getChildAt(0).performClick();
            Intent back = shadowOf(app).getNextStartedActivity();
            assertEquals(ExLiveAVActivity.class.getName(), back.getComponent().getClassName());
            // Restarted, the room takes the picture back into its own cloud view.
            live.restart().start().resume();
            assertNotNull(video.getVideoView());
            assertEquals(video, video.getVideoView().getParent());

            // The picture is floated again; the floating close button finishes the room, and the
            // server records EXIT.
            live.get().findViewById(R.id.tv_float).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            FloatWindow.get("LiveVideo").getView().findViewById(R.id.iv_close).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(live.get().isFinishing());
            await(() -> servers.liveActions("42").contains("EXIT"));
            assertTrue(servers.liveActions("42").toString(), servers.liveActions("42").contains("EXIT"));
        } finally {
            live.pause().stop().destroy();
        }
    }

    @Test
    public void oldRoomScreenSwitchesResolution() throws Exception {
        // Turns on resolution switching for this test only; tearDown resets it.
        LiteAV.resolutionEnable = true;
        // The recordMap gives two streams, keyed 720 and 1080, and the screen starts on 720P.
        ActivityController<LiveAVActivity> live = enter(LiveAVActivity.class,
                started(",\"recordMap\":{\"720\":\"rtmp://127.0.0.1/live/42_720\",\"1080\":\"rtmp://127.0.0.1/live/42_1080\"}"));
        try {
            TextView current = live.get().findViewById(R.id.display_bt);
            assertEquals("720P", current.getText().toString());
            RecyclerView choices = live.get().findViewById(R.id.display_recycle);
            // The list is measured and laid out at 400 by 800 px, so RecyclerView creates its
            // child rows; an unlaid list has none to search.
            choices.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            choices.layout(0, 0, 400, 800);
            View hd = null;
            for (int i = 0; i < choices.getChildCount(); i++) {
                // The row is found by its label, so its position in the list does not matter.
                if ("1080P".contentEquals(((TextView) choices.getChildAt(i)).getText())) {
                    hd = choices.getChildAt(i);
                }
            }
            hd.performClick();
            shadowOf(Looper.getMainLooper()).idle();

            // The current label switches to 1080P, and the video view still exists after the
            // stream change.
            assertEquals("1080P", current.getText().toString());
            TXCloudVideoView video = live.get().findViewById(R.id.lv_cloud_video_view);
            assertNotNull(video.getVideoView());
        } finally {
            live.pause().stop().destroy();
        }
    }
}
