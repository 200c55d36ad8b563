package com.drarezo.session.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.drarezo.session.activity.ImageViewerActivityTest.shown;
import static com.drarezo.session.activity.ImageViewerActivityTest.touch;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.branoro.TestHost;
import com.branoro.glide.ImImageTextDrawable;
import com.branoro.bean.UserAppAccess;
import com.branoro.map.en.R;
import com.branoro.videorecord.record.CameraActivity;
import com.branoro.widget.VideoProgressButton;
import com.drarezo.favorites.MergeMsgListActivity;
import com.drarezo.im.api.MIMClient;
import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.api.IMFileManagerV5;
import com.drarezo.imfile.api.request.From;
import com.drarezo.imfile.impl.HttpFileTransfer;
import com.drarezo.im.api.manager.AudioManager;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType.SubType;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.activity.ImageViewerActivity;
import com.drarezo.session.activity.MapActivity;
import com.drarezo.session.SessionRun;
import com.drarezo.start.FromLauncher;
import com.drarezo.sticker.model.Sticker;
import com.drarezo.sticker.ui.StickerAdapter;
import com.drarezo.sticker.ui.StickerFragment;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.SizeUtils;
import com.drarezo.widget.dialog.McActionSheet;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import standin.server.StandInServers;

/**
 * The kinds of message the chat screen sends besides text, each through the screen's own control,
 * checked at the peer (Bob on a plain IM socket, V5ChatActivityTest.Bob); the file kinds go
 * through the stand-in file server first. Also the bubbles they open and the photo strip's limit.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the voice recorded offline runs before the launcher's voice tests, whose process state can hold its send
public class ChatMessageKindsTest {

    private static StandInServers servers;

    private Application app;
    private ActivityController<V5ChatActivity> controller;
    private ActivityController<?> main;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start()
                .addUser("alice", "secret-a", "alice", "100", "Alice")
                .addUser("bob", "secret-b", "bob", "200", "Bob")
                .addUser("carol", "secret-c", "carol", "300", "Carol") // the voice tests' own chats, kept from Bob's
                .addUser("dave", "secret-d", "dave", "400", "Dave")
                .addPlace("Harbour Office", "Harbour Road 1", 31.5, 120.25)
                .addPlace("Lake View", "Lake Street 9", 31.6, 120.4);
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @Before
    public void setUp() throws Exception {
        app = TestHost.launched();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        assertTrue(MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst().isSuccess());
        // the user's rights, as the IM server's user/access push hands them to the app
        UserAppAccess.refreshAccess(JsonParser.parseString("{\"IMAGE_ACCESS\":\"1\",\"VIDEO_ACCESS\":\"1\","
                + "\"SEND_LOCATION_IN_MAP\":\"1\"}"));
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : Arrays.asList(controller, main)) {
            if (c != null) {
                c.pause().stop().destroy();
            }
        }
        MIMClient.disconnect();
    }

    private V5ChatActivity openChatWithBob() throws Exception {
        V5ChatActivity.intent(app).sid("alice_bob").name("Bob").uid("bob").start();
        controller = Robolectric.buildActivity(V5ChatActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        for (int i = 0; i < 100 && MIMClient.getStatus() != StatusCode.LOGIN_SUCCESS; i++) {
            V5ChatActivityTest.idle();
        }
        assertEquals(StatusCode.LOGIN_SUCCESS, MIMClient.getStatus());
        return controller.get();
    }

    /** The next line Bob gets with the given cid (skipping other pushes). */
    private static JsonObject next(V5ChatActivityTest.Bob bob, String cid) throws Exception {
        JsonObject line = bob.next();
        while (!cid.equals(line.has("cid") ? line.get("cid").getAsString() : null)) {
            line = bob.next();
        }
        return line.getAsJsonObject("data");
    }

    /** The next message pushed to Bob, reading on while the main looper runs the app's work. */
    private static JsonObject nextMessage(V5ChatActivityTest.Bob bob) throws Exception {
        return next(bob, "push").getAsJsonArray("messages").get(0).getAsJsonObject();
    }

    private static JsonObject body(JsonObject message) {
        return JsonParser.parseString(message.get("body").getAsString()).getAsJsonObject();
    }

    private static ChatExtAdapter extras(V5ChatActivity activity) throws Exception {
        RecyclerView list = activity.findViewById(R.id.chat_add_recycler);
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            V5ChatActivityTest.idle();
        }
        return (ChatExtAdapter) list.getAdapter();
    }

    /**
     * Opens the extras panel from the chat bar, touches its entry with the icon and gives the screen it
     * started for a result.
     */
    private static ShadowActivity.IntentForResult tapExtra(V5ChatActivity activity, int icon) throws Exception {
        ChatExtAdapter adapter = extras(activity);
        activity.findViewById(R.id.chat_bottom_more_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.chat_add_recycler);
        View entry = null;
        for (int i = 0; i < adapter.array.length; i++) {
            if (adapter.array[i].getIconRes() == icon) {
                entry = list.getLayoutManager().findViewByPosition(i);
            }
        }
        assertTrue("the entry is laid out in the panel", entry != null && entry.isShown() && entry.getWidth() > 0 && entry.getHeight() > 0);
        int[] at = new int[2];
        entry.getLocationInWindow(at);
        float x = at[0] + entry.getWidth() / 2f;
        float y = at[1] + entry.getHeight() / 2f;
        View root = activity.getWindow().getDecorView();
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
            // screens started before the touch (the chat itself)
        }
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowActivity.IntentForResult started = null;
        for (int i = 0; i < 200 && started == null; i++) {
            V5ChatActivityTest.idle();
            started = shadowOf(activity).getNextStartedActivityForResult();
        }
        return started;
    }

    private static File image(File file, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** The row's bubble whose content holder is of the given class, the newest first; or null. */
    private static View bubbleOf(V5ChatActivity activity, Class<?> holderClass) {
        RecyclerView list = activity.findViewById(R.id.chat_list_view);
        V5ChatActivityTest.row(activity, "");
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof V5ChatCellHolder && holderClass.isInstance(((V5ChatCellHolder) holder).innerHolder)) {
                return ((V5ChatCellHolder) holder).bubbleLayout;
            }
        }
        return null;
    }

    @Test
    public void aStickerFromThePanelReachesThePeer() throws Exception {
        try (V5ChatActivityTest.Bob bob = new V5ChatActivityTest.Bob()) {
            V5ChatActivity activity = openChatWithBob();
            StickerFragment panel = (StickerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.chat_sticker_panel);
            Field listener = StickerFragment.class.getDeclaredField("mOnItemClickListener");
            listener.setAccessible(true);
            Sticker sticker = new Sticker();
            sticker.setId("smile");
            sticker.setPackageId("pack1");
            ((StickerAdapter.OnItemClickListener) listener.get(panel)).onItemClick(sticker);

            JsonObject received = nextMessage(bob);
            assertEquals(SubType.MESSAGE_CHAT_STICKER.getValue(), received.get("subType").getAsInt());
            assertEquals("smile", body(received).get("id").getAsString());
            assertEquals("pack1", body(received).get("packageId").getAsString());
        }
    }

    /** The newest voice line as the screen lays it out now, or null. */
    private static V5ChatCellHolder voiceLine(V5ChatActivity activity) {
        RecyclerView list = activity.findViewById(R.id.chat_list_view);
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof V5ChatCellHolder && ((V5ChatCellHolder) holder).innerHolder instanceof V5ChatCellHolder.AudioHolder) {
                return (V5ChatCellHolder) holder;
            }
        }
        return null;
    }

    /** The view as drawn now. */
    public static Bitmap drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Recorded while the network is down, the voice line shows the failed mark; back online, a touch on
     * the mark sends it to the peer. A touch on the line plays it (its play mark turns to the playing
     * one) and the speaker/earpiece mark shown while it plays switches on a touch, and back; the tip's
     * close closes the tip.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aHeldVoiceRecordingIsUploadedAndReachesThePeer() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0)); // the device's player
        try (V5ChatActivityTest.Bob bob = new V5ChatActivityTest.Bob()) {
            V5ChatActivity activity = openChatWithBob();
            MIMClient.disconnect(); // the network drops
            activity.findViewById(R.id.chat_bottom_voice_btn).performClick();
            View record = activity.findViewById(R.id.send_voice_btn);
            long down = SystemClock.uptimeMillis();
            record.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
            // the microphone's bytes (the recorder writes none on this host)
            Files.write(new File(AudioManager.get().getAudioFilePath()).toPath(), new byte[]{'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3});
            Thread.sleep(1100);
            record.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
            SessionRun.idleUntil(() -> voiceLine(activity) != null && voiceLine(activity).tipsIcon.isShown()
                    && !(voiceLine(activity).tipsIcon.getDrawable() instanceof CircularProgressDrawable));
            FromLauncher.assertLetterReads(voiceLine(activity).tipsIcon);
            FromLauncher.screenshot(activity, "chat-voice-send-failed");
            controller.pause().resume(); // back in front: the screen logs in again
            SessionRun.idleUntil(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS);
            touch(voiceLine(activity).tipsIcon);

            JsonObject received = nextMessage(bob);
            assertEquals(SubType.MESSAGE_CHAT_AUDIO.getValue(), received.get("subType").getAsInt());
            assertTrue(body(received).get("fileKey").getAsString().startsWith("/"));
            assertEquals(1, body(received).get("duration").getAsInt() / 1000); // ms

            Bitmap paused = mark(voiceLine(activity));
            touch(voiceLine(activity).bubbleLayout);
            SessionRun.idleUntil(() -> AudioManager.get().isPlaying() && voiceLine(activity).tipsIcon.isShown());
            assertMarkReads("playing", mark(voiceLine(activity)));
            assertFalse("playing looks as paused", mark(voiceLine(activity)).sameAs(paused));
            FromLauncher.assertLetterReads(voiceLine(activity).tipsIcon);
            FromLauncher.screenshot(activity, "chat-voice-playing-speaker-mark");
            Bitmap speaker = drawn(voiceLine(activity).tipsIcon);
            touch(voiceLine(activity).tipsIcon);
            assertEquals(android.media.AudioManager.MODE_IN_COMMUNICATION, AudioManager.get().getPlayMode());
            FromLauncher.assertLetterReads(voiceLine(activity).tipsIcon);
            assertFalse("earpiece looks as speaker", drawn(voiceLine(activity).tipsIcon).sameAs(speaker));
            touch(voiceLine(activity).tipsIcon); // and back
            assertEquals(android.media.AudioManager.MODE_NORMAL, AudioManager.get().getPlayMode());
            assertTrue(drawn(voiceLine(activity).tipsIcon).sameAs(speaker));
            // the tip says where it plays; its close closes it
            View close = activity.findViewById(R.id.p_session_audio_tip_close);
            SessionRun.idleUntil(close::isShown);
            FromLauncher.assertLetterReads(close);
            FromLauncher.screenshot(activity, "chat-voice-tip");
            touch(close);
            assertFalse(close.isShown());
        }
    }

    /** A finger held on the view's centre for the time, then lifted there. */
    private static void hold(View view, long millis) throws Exception {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // the microphone's bytes (the recorder writes none on this host)
        Files.write(new File(AudioManager.get().getAudioFilePath()).toPath(), new byte[]{'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3});
        Thread.sleep(millis);
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down + millis, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The microphone the screen asked for, answered as the device's dialog would: allowed or refused. */
    private void answerMicrophone(Activity activity, boolean allow) {
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        String[] names = asked.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO), Arrays.asList(names));
        if (allow) {
            shadowOf(app).grantPermissions(names);
        } else {
            shadowOf(app).denyPermissions(names);
        }
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES",
                names).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{allow ? 0 : -1}));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The voice line at the place as laid out: its seconds and its bar's width; or null. */
    private static String voiceLine(RecyclerView list, int position) {
        RecyclerView.ViewHolder line = list.findViewHolderForAdapterPosition(position);
        return line == null ? null : ((TextView) line.itemView.findViewById(R.id.audio_length)).getText() + " "
                + line.itemView.findViewById(R.id.audio_progress).getWidth();
    }

    /**
     * From the launcher, after Dave's 5-second voice: the voice key asks for the microphone; refused, the
     * settings dialog says why and no record key shows; the key asks again, allowed, it shows the record
     * key (and asks no more). A press under a second sends nothing; a 1- and a 4-second voice are sent,
     * and each line shows its seconds and a bar of its length.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theVoiceKeyAsksForTheMicrophoneAndEachVoiceShowsItsSeconds() throws Exception {
        main = launchedAsAlice();
        voiceFrom("dave", "alice", "a1", keptVoice("a1"), 5000);
        V5ChatActivity chat = (controller = chatWith(main, "Dave")).get();
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        View key = chat.findViewById(R.id.chat_bottom_voice_btn), record = chat.findViewById(R.id.send_voice_btn);
        while (shadowOf(chat).getNextStartedActivityForResult() != null) {
            // screens started before (the chat itself)
        }
        touch(key);
        answerMicrophone(chat, false);
        Dialog told = ((DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("PermissionSettingDialog")).getDialog();
        assertNotNull(shown(told.getWindow().getDecorView(), app.getString(R.string.mc_request_audio_permission)));
        touch(shown(told.getWindow().getDecorView(), app.getString(android.R.string.cancel)));
        assertFalse("nothing to record with", record.isShown());
        touch(key);
        answerMicrophone(chat, true);
        assertTrue(record.isShown());
        touch(key);
        touch(key); // keyboard and back: not asked again
        assertTrue(record.isShown() && shadowOf(chat).getNextStartedActivityForResult() == null);

        hold(record, 300);
        hold(record, 1100);
        hold(record, 4100);
        RecyclerView list = chat.findViewById(R.id.chat_list_view);
        SessionRun.idleUntil(() -> voiceLine(list, 2) != null);
        FromLauncher.screenshot(chat, "chat-voices-seconds-and-bars");
        float screen = app.getResources().getDisplayMetrics().widthPixels; // a bar is 0.45 of it at 30 s
        assertEquals("the short press sent nothing", 3, list.getAdapter().getItemCount());
        assertEquals("5\" " + (int) (1f * 5 / 30f * screen * 0.45f), voiceLine(list, 0));
        assertEquals("1\" " + (int) (1f * 1 / 30f * screen * 0.45f), voiceLine(list, 1));
        assertEquals("4\" " + (int) (1f * 4 / 30f * screen * 0.45f), voiceLine(list, 2));
    }

    /** A voice kept on the file server; its file key. */
    private String keptVoice(String name) throws Exception {
        File file = new File(app.getCacheDir(), name + ".amr");
        Files.write(file.toPath(), new byte[]{'#', '!', 'A', 'M', 'R', '\n', 4, 5, 6});
        return upload(file);
    }

    /** A voice of the file key (kept on the file server or not), ms long, sent from the user's desktop to the peer. */
    private static void voiceFrom(String user, String peer, String sq, String fileKey, int ms) throws Exception {
        List<String> users = Arrays.asList("alice", "bob", "carol", "dave"); // empId 100, 200...
        JsonObject body = new JsonObject();
        body.addProperty("fileKey", fileKey);
        body.addProperty("fName", sq + ".amr");
        body.addProperty("fSize", 9);
        body.addProperty("duration", ms);
        SessionRun.peerRequest(user, (users.indexOf(user) + 1) + "00", "secret-" + user.charAt(0), "{\"sid\":\"msg\",\"cid\":\"send\",\"sq\":\""
                + sq + "\",\"data\":{\"type\":1,\"subType\":" + SubType.MESSAGE_CHAT_AUDIO.getValue() + ",\"sId\":\"alice_"
                + (user.equals("alice") ? peer : user) + "\",\"fName\":\"" + user.substring(0, 1).toUpperCase() + user.substring(1)
                + "\",\"toId\":\"" + peer + "\",\"app_key\":\"" + BuildConfigHelper.appKey()
                + "\",\"scene\":\"p2p\",\"body\":" + new JsonPrimitive(body.toString()) + "}}");
    }

    /** The line's voice mark as drawn over its bubble. */
    private static Bitmap mark(V5ChatCellHolder line) {
        View icon = line.itemView.findViewById(R.id.audio_state_icon);
        int[] at = new int[2], bubble = new int[2];
        icon.getLocationInWindow(at);
        line.bubbleLayout.getLocationInWindow(bubble);
        return Bitmap.createBitmap(drawn(line.bubbleLayout), at[0] - bubble[0], at[1] - bubble[1], icon.getWidth(), icon.getHeight());
    }

    /** The mark's two main colours (the tinted shape's, the bubble's through the cut-out sign) 3:1 or more apart. */
    private static void assertMarkReads(String which, Bitmap mark) {
        Map<Integer, Integer> counts = new HashMap<>();
        for (int x = 0; x < mark.getWidth(); x++) {
            for (int y = 0; y < mark.getHeight(); y++) {
                counts.merge(mark.getPixel(x, y), 1, Integer::sum);
            }
        }
        List<Integer> colours = new ArrayList<>(counts.keySet());
        colours.sort((a, b) -> counts.get(b) - counts.get(a));
        assertTrue(which + " hard to read", ColorUtils.calculateContrast(colours.get(0), colours.get(1) | 0xFF000000) >= 3);
    }

    /**
     * From the launcher: a voice Alice sent from her desktop and one of Carol's, and one of each the file
     * server no longer has. Tinted white on Alice's lines and in the primary colour on Carol's, each mark
     * reads over its bubble paused, playing (a touch on the line) and failed, and the three differ.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void voiceMarksReadOnSentAndReceivedLinesPausedPlayingAndFailed() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0)); // the device's player
        main = launchedAsAlice();
        String[] keys = {keptVoice("alice"), keptVoice("carol"), "/im/910/gone-alice.amr", "/im/911/gone-carol.amr"};
        for (int i = 0; i < 4; i++) {
            voiceFrom(i % 2 == 0 ? "alice" : "carol", i % 2 == 0 ? "carol" : "alice", "m" + i, keys[i], 2000);
        }
        V5ChatActivity chat = (controller = chatWith(main, "Carol")).get();
        RecyclerView list = chat.findViewById(R.id.chat_list_view);
        SessionRun.idleUntil(() -> row(list, keys[3]) != null // the failed lines say so (disabled alone is also fetching)
                && row(list, keys[3]).itemView.findViewById(R.id.description).isShown()
                && row(list, keys[2]).itemView.findViewById(R.id.description).isShown());
        FromLauncher.screenshot(chat, "chat-voice-marks");
        for (int i = 0; i < 2; i++) {
            String side = i == 0 ? "sent" : "received", key = keys[i];
            Bitmap paused = mark(row(list, key)), failed = mark(row(list, keys[i + 2]));
            // a tap whose fetch the line's redraw for its read report drops plays nothing: the user taps again
            for (int tap = 0; tap < 2 && !row(list, key).asAudioHolder().audioView.isPlaying(); tap++) {
                touch(row(list, key).bubbleLayout);
                SessionRun.idleUntil(() -> row(list, key).asAudioHolder().audioView.isPlaying());
            }
            assertTrue(side + " plays", row(list, key).asAudioHolder().audioView.isPlaying());
            Bitmap playing = mark(row(list, key));
            assertMarkReads(side + " paused", paused);
            assertMarkReads(side + " playing", playing);
            assertMarkReads(side + " failed", failed);
            assertFalse(side + " marks alike", paused.sameAs(playing) || paused.sameAs(failed) || playing.sameAs(failed));
        }
    }

    @Test
    public void aCapturedPhotoGoesOutAsAnImageAndItsBubbleOpensTheViewer() throws Exception {
        try (V5ChatActivityTest.Bob bob = new V5ChatActivityTest.Bob()) {
            V5ChatActivity activity = openChatWithBob();
            activity.findViewById(R.id.chat_bottom_capture_btn).performClick();
            ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
            // the camera app writes its photo where it was told (the screen's capture dir)
            Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            File dir = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(), "capture");
            image(new File(dir, output.getLastPathSegment()), 4, 3);
            shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);

            JsonObject received = nextMessage(bob);
            assertEquals(SubType.MESSAGE_CHAT_IMAGE.getValue(), received.get("subType").getAsInt());
            assertEquals(4, body(received).get("width").getAsInt());
            assertEquals(3, body(received).get("height").getAsInt());

            View bubble = null;
            for (int i = 0; i < 100 && bubble == null; i++) {
                V5ChatActivityTest.idle();
                bubble = bubbleOf(activity, V5ChatCellHolder.ImageHolder.class);
            }
            bubble.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult viewer = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(ImageViewerActivity.class.getName(), viewer.intent.getComponent().getClassName());
            assertEquals("alice_bob", viewer.intent.getStringExtra(ImageViewerActivity.SID_EXTRA));
        }
    }

    @Test
    public void aRecordedVideoIsUploadedWithItsCoverAndReachesThePeer() throws Exception {
        try (V5ChatActivityTest.Bob bob = new V5ChatActivityTest.Bob()) {
            V5ChatActivity activity = openChatWithBob();
            ShadowActivity.IntentForResult camera = tapExtra(activity, R.drawable.p_session_chat_ext_video_icon);
            assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
            File cover = image(new File(app.getCacheDir(), "cover.png"), 8, 6);
            File video = new File(app.getCacheDir(), "clip.mp4");
            Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
            shadowOf(activity).receiveResult(camera.intent, 101, new Intent().putExtra("data_picture", cover.getPath())
                    .putExtra("data_video", video.getPath()).putExtra("data_duration", 3));

            JsonObject received = nextMessage(bob);
            assertEquals(SubType.MESSAGE_CHAT_VIDEO.getValue(), received.get("subType").getAsInt());
            JsonObject element = body(received);
            assertTrue(element.get("fileKey").getAsString().endsWith("/cover.png"));
            assertTrue(element.get("videoFileKey").getAsString().endsWith("/clip.mp4"));
            assertEquals(3, element.get("duration").getAsInt());
        }
    }

    @Test
    public void aPickedLocationReachesThePeer() throws Exception {
        try (V5ChatActivityTest.Bob bob = new V5ChatActivityTest.Bob()) {
            V5ChatActivity activity = openChatWithBob();
            ShadowActivity.IntentForResult map = tapExtra(activity, R.drawable.p_session_chat_ext_location_icon);
            assertEquals(MapActivity.class.getName(), map.intent.getComponent().getClassName());
            // the map follows the device, near the harbour office, and sends where it is
            ActivityController<MapActivity> picker = Robolectric.buildActivity(MapActivity.class, map.intent).setup();
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(31.5);
            fix.setLongitude(120.25);
            fix.setAccuracy(5f);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(shadowOf(picker.get()).clickMenuItem(R.id.action_delivery));
            assertTrue(picker.get().isFinishing());
            shadowOf(activity).receiveResult(map.intent, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
            picker.pause().stop().destroy();

            JsonObject received = nextMessage(bob);
            assertEquals(SubType.MESSAGE_CHAT_LOCATION.getValue(), received.get("subType").getAsInt());
            assertEquals(31.5, body(received).get("latitude").getAsDouble(), 0);
            assertEquals(120.25, body(received).get("longitude").getAsDouble(), 0);
            assertEquals("Harbour Road 1", body(received).get("desc").getAsString());

            // a place west of Greenwich and south of the equator is sent as well
            activity.findViewById(R.id.chat_bottom_more_btn).performClick(); // the panel is still open
            map = tapExtra(activity, R.drawable.p_session_chat_ext_location_icon);
            picker = Robolectric.buildActivity(MapActivity.class, map.intent).setup();
            fix.setLatitude(-33.9);
            fix.setLongitude(-70.6);
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(shadowOf(picker.get()).clickMenuItem(R.id.action_delivery));
            shadowOf(activity).receiveResult(map.intent, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
            picker.pause().stop().destroy();
            assertEquals(-70.6, body(nextMessage(bob)).get("longitude").getAsDouble(), 0);
        }
    }

    private static String sendTyped(V5ChatActivity activity, V5ChatActivityTest.Bob bob, String text) throws Exception {
        ((EditText) activity.findViewById(R.id.chat_bottom_edit)).setText(text);
        activity.findViewById(R.id.chat_send_btn).performClick();
        return nextMessage(bob).get("mid").getAsString();
    }

    /** The sent message once the server's answer (its mid) is stored. */
    private static IMMessage stored(String mid) throws Exception {
        for (int i = 0; i < 100 && MessageManager.get().queryByMid(mid) == null; i++) {
            V5ChatActivityTest.idle();
        }
        return MessageManager.get().queryByMid(mid);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void mergedForwardReachesThePeerAndItsBubbleOpensTheList() throws Exception {
        try (V5ChatActivityTest.Bob bob = new V5ChatActivityTest.Bob()) {
            V5ChatActivity activity = openChatWithBob();
            stored(sendTyped(activity, bob, "first"));
            stored(sendTyped(activity, bob, "second"));

            // multi-select from a message's menu, both ticked, forwarded merged from the bar
            V5ChatActivityTest.pick(activity, "first", R.string.mc_chat_pop_menu_more);
            for (String text : new String[]{"first", "second"}) {
                V5ChatActivityTest.rowPart(V5ChatActivityTest.row(activity, text), R.id.bubble_layout).performClick();
            }
            activity.findViewById(R.id.message_more_forward).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView options = ((McActionSheet) activity.getSupportFragmentManager().findFragmentByTag("McActionSheet"))
                    .getDialog().findViewById(R.id.option_list);
            options.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            options.layout(0, 0, 1000, 2000);
            options.findViewHolderForAdapterPosition(1).itemView.performClick();
            ShadowActivity.IntentForResult choose = null;
            for (int i = 0; i < 100 && choose == null; i++) {
                V5ChatActivityTest.idle();
                choose = shadowOf(activity).getNextStartedActivityForResult();
            }
            assertEquals(ChatMessageHelper.REQUEST_FORWARD, choose.requestCode);
            // what the chooser's forward handler does with the chosen user, Bob
            List<IMMessage> merged = (List<IMMessage>) choose.intent.getSerializableExtra("messages");
            com.branoro.bean.ChatBean.getInstance().forwardMsg(merged, null, false, "bob", BuildConfigHelper.appKey());

            JsonObject received = nextMessage(bob);
            assertEquals(SubType.MESSAGE_CHAT_MERGE.getValue(), received.get("subType").getAsInt());
            JsonArray inside = JsonParser.parseString(received.get("body").getAsString()).getAsJsonArray();
            assertEquals("first", inside.get(0).getAsJsonObject().get("body").getAsString());
            assertEquals("second", inside.get(1).getAsJsonObject().get("body").getAsString());
            // the chooser closes done: the chat leaves multi-select, its input bar back
            assertEquals(View.VISIBLE, activity.findViewById(R.id.view_message_more).getVisibility());
            shadowOf(activity).receiveResult(choose.intent, Activity.RESULT_OK, null);
            assertEquals(View.GONE, activity.findViewById(R.id.view_message_more).getVisibility());
            assertEquals(View.GONE, V5ChatActivityTest.rowPart(V5ChatActivityTest.row(activity, "first"), com.daasuu.bl.R.id.checkbox).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.chat_bottom_bar).getVisibility());

            View bubble = null;
            for (int i = 0; i < 100 && bubble == null; i++) {
                V5ChatActivityTest.idle();
                bubble = bubbleOf(activity, V5ChatCellHolder.MergeHolder.class);
            }
            assertEquals(activity.getString(R.string.p_session_group_history), ((TextView) bubble.findViewById(R.id.label)).getText().toString());
            bubble.performClick();
            Intent list = shadowOf(app).getNextStartedActivity();
            assertEquals(MergeMsgListActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(received.get("mid").getAsString(), ((IMMessage) list.getSerializableExtra(MergeMsgListActivity.EXTRA_MESSAGE)).getMid());
        }
    }

    @Test
    public void aShownMessageThatMentionsMeIsReportedReadToItsSender() throws Exception {
        try (V5ChatActivityTest.Bob bob = new V5ChatActivityTest.Bob()) {
            V5ChatActivity activity = openChatWithBob();
            String appKey = BuildConfigHelper.appKey();
            JsonObject answer = bob.request("{\"sid\":\"msg\",\"cid\":\"send\",\"sq\":\"b9\",\"data\":{\"mid\":\"local:9\",\"type\":1,"
                    + "\"subType\":1,\"sId\":\"alice_bob\",\"fId\":\"bob\",\"fApp\":\"" + appKey + "\",\"toId\":\"alice\",\"app_key\":\""
                    + appKey + "\",\"scene\":\"p2p\",\"body\":\"@Alice look\",\"atIds\":\"[\\\"alice\\\"]\",\"atAppkeys\":\"[\\\""
                    + appKey + "\\\"]\",\"timestamp\":1}}");
            assertNotNull(V5ChatActivityTest.waitForRow(activity, "@Alice look"));

            JsonObject receipt = next(bob, "read");
            assertEquals(answer.getAsJsonObject("data").get("mid").getAsString(), receipt.get("mid").getAsString());
            assertEquals("alice", receipt.get("readIds").getAsString());
        }
    }

    @Test
    public void tappingAHiddenBurnAfterReadMessageTellsItsSender() throws Exception {
        try (V5ChatActivityTest.Bob bob = new V5ChatActivityTest.Bob()) {
            V5ChatActivity activity = openChatWithBob();
            String mid = V5ChatActivityTest.send(bob, "b8", SubType.MESSAGE_CHAT_NON_TRACE_TEXT.getValue(), "gone soon");
            View view = V5ChatActivityTest.waitForRow(activity, activity.getString(R.string.p_session_non_trace_txt_placeholder));
            assertNotNull(view);
            while (view.getId() != R.id.bubble_layout) {
                view = (View) view.getParent();
            }
            view.performClick();

            JsonObject notice = nextMessage(bob);
            assertEquals(SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_NON_TRACE.getValue(), notice.get("subType").getAsInt());
            assertEquals(mid, body(notice).getAsJsonArray("mids").get(0).getAsString());
        }
    }

    /** The phone's media library as the photo strip asks it: the pictures in the cache's gallery folder. */
    public static class Pictures extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.setExtras(new Bundle());
            File[] files = new File(getContext().getCacheDir(), "gallery").listFiles();
            Arrays.sort(files);
            for (int i = 0; i < files.length; i++) {
                cursor.addRow(new Object[]{i + 1, files[i].getName(), files[i].getPath(), files[i].length(), i, i, "image/png", 0, 0});
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Opens the photo panel with the picture button, the library holding that many pictures (2, 3, 4, ... wide); its strip. */
    private RecyclerView openPhotoPanel(V5ChatActivity activity, int pictures) throws Exception {
        for (int i = 0; i < pictures; i++) {
            image(new File(app.getCacheDir(), "gallery/p" + (char) ('a' + i) + ".png"), 2 + i, 2);
        }
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        activity.findViewById(R.id.chat_bottom_img_btn).performClick();
        RecyclerView list = activity.findViewById(R.id.photo_recycler_view);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < pictures; i++) {
            V5ChatActivityTest.idle();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 8000, 300);
        return list;
    }

    @Test
    public void thePhotoStripSelectsAtMostNine() throws Exception {
        V5ChatActivity activity = openChatWithBob();
        RecyclerView list = openPhotoPanel(activity, 10);
        ChatPhotoFragment strip = (ChatPhotoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.chat_gallery_panel);

        for (int id : new int[]{R.id.checkbox, R.id.send_photo, R.id.open_gallery, R.id.p_session_image_edit}) {
            assertTrue(((TextView) strip.getView().findViewById(id)).getText().length() > 0);
        }

        List<CheckBox> checks = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            checks.add(list.getChildAt(i).findViewById(R.id.photo_check));
        }
        assertEquals(10, checks.size());
        for (CheckBox check : checks) {
            check.performClick();
        }

        assertTrue(checks.get(8).isChecked());
        assertFalse(checks.get(9).isChecked());
        String nine = activity.getString(R.string.gallery_send_count, 9, ChatPhotoFragment.MAX_SELECTED_COUNT);
        assertEquals(nine, ((TextView) activity.findViewById(R.id.send_photo)).getText().toString());

        // a tapped picture opens the preview; its Cancel returns to the panel, the nine still picked
        list.getChildAt(0).performClick();
        Intent shown = shadowOf(activity).getNextStartedActivityForResult().intent;
        ActivityController<GalleryPreviewActivity> preview = Robolectric.buildActivity(GalleryPreviewActivity.class, shown).setup();
        for (int id : new int[]{R.id.cancel_btn, R.id.source_check_tv, R.id.edit_btn}) {
            assertTrue(((TextView) preview.get().findViewById(id)).getText().length() > 0);
        }
        preview.get().findViewById(R.id.cancel_btn).performClick();
        assertTrue(preview.get().isFinishing());
        shadowOf(activity).receiveResult(shown, shadowOf(preview.get()).getResultCode(), shadowOf(preview.get()).getResultIntent());
        preview.pause().stop().destroy();
        assertEquals(nine, ((TextView) activity.findViewById(R.id.send_photo)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.chat_gallery_panel).getVisibility());
    }

    @Test
    public void twoPicturesPickedInThePhotoPanelReachThePeer() throws Exception {
        try (V5ChatActivityTest.Bob bob = new V5ChatActivityTest.Bob()) {
            V5ChatActivity activity = openChatWithBob();
            RecyclerView list = openPhotoPanel(activity, 3);
            assertEquals(3, list.getChildCount());
            // Send with nothing picked sends nothing; then the first and the third picked
            activity.findViewById(R.id.send_photo).performClick();
            list.getChildAt(0).findViewById(R.id.photo_check).performClick();
            list.getChildAt(2).findViewById(R.id.photo_check).performClick();
            activity.findViewById(R.id.send_photo).performClick();

            int widths = 0;
            for (int i = 0; i < 2; i++) {
                JsonObject received = nextMessage(bob);
                assertEquals(SubType.MESSAGE_CHAT_IMAGE.getValue(), received.get("subType").getAsInt());
                widths += body(received).get("width").getAsInt();
            }
            assertEquals(2 + 4, widths);
            ((EditText) activity.findViewById(R.id.chat_bottom_edit)).setText("that's all");
            activity.findViewById(R.id.chat_send_btn).performClick();
            assertEquals("that's all", nextMessage(bob).get("body").getAsString());
        }
    }

    /** From the launcher to Alice's main screen. */
    static ActivityController<? extends Activity> launchedAsAlice() throws Exception {
        SessionRun.freshStartup();
        Application app = FromLauncher.app();
        ActivityController<? extends Activity> start = FromLauncher.launch(app);
        if (!(start.get() instanceof MainActivity)) { // no one logged in yet in this process
            start = FromLauncher.login(app, start.get(), "alice", "secret-a");
            start = start.get() instanceof MainActivity ? start : FromLauncher.skipLock(app, start.get());
        }
        return start;
    }

    /** Alice's chat with the named colleague, opened from the chats tab. */
    @SuppressWarnings("unchecked")
    static ActivityController<V5ChatActivity> chatWith(ActivityController<?> main, String name) throws Exception {
        Activity home = main.get();
        touch(home.findViewById(R.id.tab_session));
        SessionRun.idleUntil(() -> shown(home.getWindow().getDecorView(), name) != null);
        touch(shown(home.getWindow().getDecorView(), name));
        return (ActivityController<V5ChatActivity>) FromLauncher.next(home.getApplication());
    }

    /** Bob keeps the file on the file server; its file key. */
    private static String upload(File file) throws Exception {
        return new HttpFileTransfer().upload(FileSDK.getBucket(From.IM), file, (done, total) -> true).get("fileKey").getAsString();
    }

    /** Bob sends Alice a message of the kind with the body. */
    private static void bobSends(String sq, SubType kind, com.google.gson.JsonElement body) throws Exception {
        SessionRun.peerRequest("bob", "200", "secret-b", "{\"sid\":\"msg\",\"cid\":\"send\",\"sq\":\"" + sq
                + "\",\"data\":{\"type\":1,\"subType\":" + kind.getValue() + ",\"sId\":\"alice_bob\",\"fName\":\"Bob\",\"toId\":\"alice\","
                + "\"app_key\":\"" + BuildConfigHelper.appKey() + "\",\"scene\":\"p2p\",\"body\":" + new JsonPrimitive(body.toString()) + "}}");
    }

    /** Bob's width x height picture of the file key (kept on the file server or not). */
    private static void bobSendsPicture(String sq, String fileKey, int width, int height) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("fileKey", fileKey);
        body.addProperty("fName", sq + ".png");
        body.addProperty("fSize", 2048);
        body.addProperty("width", width);
        body.addProperty("height", height);
        bobSends(sq, SubType.MESSAGE_CHAT_IMAGE, body);
    }

    /** Bob's rich text of one width x height picture of the file key. */
    private static void bobSendsRichPicture(String sq, String fileKey, int width, int height) throws Exception {
        JsonObject image = new JsonObject();
        image.addProperty("type", "image");
        image.addProperty("fileKey", fileKey);
        image.addProperty("width", width);
        image.addProperty("height", height);
        JsonArray body = new JsonArray();
        body.add(image);
        bobSends(sq, SubType.MESSAGE_CHAT_RICHTEXT, body);
    }

    /** Bob's video of the cover and video file keys (kept on the file server or not), size bytes long. */
    private static void bobSendsVideo(String sq, String coverKey, String videoKey, long size) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("fileKey", coverKey);
        body.addProperty("videoFileKey", videoKey);
        body.addProperty("fName", sq + ".mp4");
        body.addProperty("coverFName", sq + ".png");
        body.addProperty("fSize", size);
        body.addProperty("duration", 3000);
        bobSends(sq, SubType.MESSAGE_CHAT_VIDEO, body);
    }

    /** Whether the label's text fits its width as laid out (not cut). */
    private static boolean wholeIn(TextView label) {
        return label.getPaint().measureText(label.getText().toString())
                <= label.getWidth() - label.getTotalPaddingLeft() - label.getTotalPaddingRight();
    }

    /** The place in the chat of the message of the file key (a picture's, a video's cover). */
    private static int positionOf(RecyclerView list, String fileKey) {
        V5ChatAdapter adapter = (V5ChatAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (fileKey.equals(ImMessageFileHelper.fileKey(adapter.getItem(i)))) {
                return i;
            }
        }
        return -1;
    }

    /** The row of the message of the file key as the screen lays it out now, or null. */
    private static V5ChatCellHolder row(RecyclerView list, String fileKey) {
        return (V5ChatCellHolder) list.findViewHolderForAdapterPosition(positionOf(list, fileKey));
    }

    /** The chat scrolled until the bubble of the message of the file key shows whole; its row, laid out by the screen. */
    private static V5ChatCellHolder scrollTo(RecyclerView list, String fileKey) throws Exception {
        SessionRun.idleUntil(() -> {
            V5ChatCellHolder row = row(list, fileKey);
            if (row == null) {
                ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(positionOf(list, fileKey), 0);
            } else {
                int[] bubble = new int[2], at = new int[2];
                row.bubbleLayout.getLocationInWindow(bubble);
                list.getLocationInWindow(at);
                int top = bubble[1] - at[1];
                if (top >= 0 && top + row.bubbleLayout.getHeight() <= list.getHeight()) {
                    return true;
                }
                list.scrollBy(0, top); // the bubble's top to the list's
            }
            list.getRootView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
            return false;
        });
        return row(list, fileKey);
    }

    /** The place in the chat of the rich text whose body names the file key. */
    private static int richPosition(RecyclerView list, String fileKey) {
        V5ChatAdapter adapter = (V5ChatAdapter) list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).getMessageSubType() == SubType.MESSAGE_CHAT_RICHTEXT && adapter.getItem(i).getBody().contains(fileKey)) {
                return i;
            }
        }
        return -1;
    }

    /** A rich-text row the chat reuses for another of Bob's rich texts sizes the picture by its own width and height. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void reusedRichTextRowSizesEachPictureAnew() throws Exception {
        main = launchedAsAlice();
        bobSendsRichPicture("r1", "/im/910/wide.png", 400, 100);
        bobSendsRichPicture("r2", "/im/911/tall.png", 100, 400);
        V5ChatActivity chat = (controller = chatWith(main, "Bob")).get();
        RecyclerView list = chat.findViewById(R.id.chat_list_view);
        SessionRun.idleUntil(() -> richPosition(list, "/im/911/tall.png") >= 0
                && list.findViewHolderForAdapterPosition(richPosition(list, "/im/910/wide.png")) != null);
        V5ChatCellHolder row = (V5ChatCellHolder) list.findViewHolderForAdapterPosition(richPosition(list, "/im/910/wide.png"));
        list.getAdapter().bindViewHolder(row, richPosition(list, "/im/911/tall.png")); // the wide picture's row, reused
        ViewGroup.LayoutParams size = row.asRichTextHolder().richText.getChildAt(0).getLayoutParams();
        assertTrue("the tall picture shows taller than wide", size.height > size.width);
        V5ChatActivityTest.idle();
        FromLauncher.screenshot(chat, "chat-rich-text-pictures");
    }

    /**
     * From the launcher, Bob's chat holds two videos and a picture, and a picture and a video the file
     * server no longer has (their lines show the expired tip, whole on the small picture; the server
     * answers at once). A touch on either of those says the file has expired and downloads nothing, a
     * second touch on the video too; the good picture opens the viewer, a good video downloads on a
     * touch (its size shown whole till then) and plays on the next.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "xxhdpi") // a phone's dense screen: a small picture shows at its own size
    public void aTouchOnAPictureOrVideoTheServerNoLongerHasSaysSoAndDownloadsNothing() throws Exception {
        main = launchedAsAlice();
        File cache = app.getCacheDir();
        String firstCover = upload(image(new File(cache, "first.png"), 64, 48));
        String lastCover = upload(image(new File(cache, "last.png"), 48, 64));
        File bigClip = new File(cache, "big.mp4");
        Files.write(bigClip.toPath(), new byte[2202010]); // 2.10MB
        String bigVideo = upload(bigClip);
        File smallClip = new File(cache, "small.mp4");
        Files.write(smallClip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        String smallVideo = upload(smallClip);
        String picture = upload(image(new File(cache, "picture.png"), 400, 300));
        bobSendsVideo("v1", firstCover, bigVideo, bigClip.length());
        bobSendsPicture("p1", picture, 400, 300);
        bobSendsPicture("p2", "/im/900/gone.png", 240, 160); // shown at its own small size
        bobSendsVideo("v2", "/im/901/gone-cover.png", "/im/902/gone.mp4", 150000000L); // 143.05MB
        bobSendsVideo("v3", lastCover, smallVideo, smallClip.length());

        // the file server answers at once: each transfer runs on the thread that asks for it
        Field pool = IMFileManagerV5.class.getDeclaredField("executor");
        pool.setAccessible(true);
        Object threads = pool.get(FileSDK.getImFileManagerV5());
        pool.set(FileSDK.getImFileManagerV5(), com.google.common.util.concurrent.MoreExecutors.newDirectExecutorService());
        V5ChatActivity chat = (controller = chatWith(main, "Bob")).get();
        RecyclerView list = chat.findViewById(R.id.chat_list_view);
        SessionRun.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        String expired = app.getString(R.string.p_session_file_expire_tips);
        int toasts = ShadowToast.shownToastCount();

        V5ChatCellHolder goneVideo = scrollTo(list, "/im/901/gone-cover.png");
        SessionRun.idleUntil(() -> goneVideo.asVideoHolder().thumbnail.getDrawable() instanceof ImImageTextDrawable);
        assertTrue("the expired tip on the cover", goneVideo.asVideoHolder().thumbnail.getDrawable() instanceof ImImageTextDrawable);
        assertEquals("143.05MB", goneVideo.asVideoHolder().size.getText().toString());
        assertTrue("the size shows whole", wholeIn(goneVideo.asVideoHolder().size));
        Paint tip = new Paint();
        tip.setTextSize(SizeUtils.dp2px(app, 12f)); // as the line's tip is drawn
        for (int text : new int[]{R.string.p_session_file_expire_tips, R.string.p_session_file_bucket_error_tips}) {
            assertTrue("the tip fits the cover", tip.measureText(app.getString(text)) <= goneVideo.asVideoHolder().thumbnail.getWidth());
        }
        FromLauncher.screenshot(chat, "chat-expired-video-and-its-size");
        for (int i = 1; i <= 2; i++) { // touched again: the same tip, still no download
            touch(scrollTo(list, "/im/901/gone-cover.png").bubbleLayout); // the row as laid out now (rows are reused)
            assertEquals(toasts + i, ShadowToast.shownToastCount());
            assertEquals(expired, ShadowToast.getTextOfLatestToast());
            assertEquals("nothing downloaded", null, FileSDK.getImFileManagerV5().fetchFileInfoByFileKey("/im/902/gone.mp4"));
        }

        V5ChatCellHolder gonePicture = scrollTo(list, "/im/900/gone.png");
        SessionRun.idleUntil(() -> gonePicture.asImageHolder().image.getDrawable() instanceof ImImageTextDrawable);
        assertTrue("the expired tip on the picture", gonePicture.asImageHolder().image.getDrawable() instanceof ImImageTextDrawable);
        android.graphics.drawable.Drawable tipped = gonePicture.asImageHolder().image.getDrawable();
        float[] drawn = new float[1];
        tipped.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn[0] = paint.measureText(text);
            }
        });
        assertTrue("the tip is cut on the small picture", drawn[0] > 0 && drawn[0] <= tipped.getBounds().width());
        FromLauncher.screenshot(chat, "chat-expired-small-picture");
        touch(scrollTo(list, "/im/900/gone.png").bubbleLayout);
        assertEquals(toasts + 3, ShadowToast.shownToastCount());
        assertEquals(expired, ShadowToast.getTextOfLatestToast());
        assertTrue("no viewer", shadowOf(app).getNextStartedActivity() == null && shadowOf(chat).getNextStartedActivity() == null);
        pool.set(FileSDK.getImFileManagerV5(), threads);

        assertEquals("2.10MB", scrollTo(list, firstCover).asVideoHolder().size.getText().toString());
        assertTrue("the size shows whole", wholeIn(row(list, firstCover).asVideoHolder().size));
        FromLauncher.screenshot(chat, "chat-video-size-before-download");
        touch(scrollTo(list, firstCover).bubbleLayout);
        SessionRun.idleUntil(() -> row(list, firstCover) != null
                && row(list, firstCover).asVideoHolder().progressBtn.getState() == VideoProgressButton.STATE.COMPLETE);
        assertEquals("downloaded", VideoProgressButton.STATE.COMPLETE, row(list, firstCover).asVideoHolder().progressBtn.getState());
        Intent[] played = new Intent[1];
        for (int i = 0; i < 3 && played[0] == null; i++) { // a touch while the finished download rebinds the row is lost: touched again
            touch(scrollTo(list, firstCover).bubbleLayout);
            SessionRun.idleUntil(() -> (played[0] = shadowOf(chat).getNextStartedActivity()) != null);
        }
        assertEquals("plays", "com.branoro.videorecord.record.VideoPlayerActivity", played[0].getComponent().getClassName());
        touch(scrollTo(list, picture).bubbleLayout);
        assertEquals(ImageViewerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        assertEquals("no tip on the good lines", toasts + 3, ShadowToast.shownToastCount());
    }
}
