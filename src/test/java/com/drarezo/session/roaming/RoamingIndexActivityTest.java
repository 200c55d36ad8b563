package com.drarezo.session.roaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.TestHost;
import com.branoro.map.en.R;
import com.drarezo.im.api.MIMClient;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.MucOnThisRun;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.search.fragment.RecordLoaderFragment;
import com.drarezo.search.adapter.RecordLoaderAdapter;
import com.drarezo.contacts.choose.ChooseActivityTest;
import org.robolectric.shadows.ShadowDialog;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.core.ImReceiver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import java.util.Arrays;
import com.drarezo.session.SessionRun;
import com.drarezo.session.chat.V5ChatActivity;
import com.squareup.timessquare.CalendarCellView;
import com.drarezo.util.BuildConfigHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import com.drarezo.start.FromLauncher;

import standin.server.StandInServers;

/**
 * Chat history search: what a peer wrote reaches the store, and a keyword finds the matching
 * records of that session; '_' in a keyword is a plain character, not a wildcard.
 */
@RunWith(RobolectricTestRunner.class)
public class RoamingIndexActivityTest {

    /**
     * Started in startServers and stopped in stopServers; every test logs in and sends with the
     * two accounts registered there.
     */
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        // Each account gets a login, a password, a uid, a numeric id and a display name. The tests
        // pass the same login, id and password to peerRequest to act as the peer.
        servers = StandInServers.start()
                .addUser("alice", "secret-a", "alice", "100", "Alice")
                .addUser("bob", "secret-b", "bob", "200", "Bob");
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    /**
     * Builds the raw send request that bob's client would issue for a text message in session
     * "alice_bob". n sets the sequence tag, the local mid and the timestamp. For example, n = 3
     * gives "sq":"p3", "mid":"local:3" and timestamp 3000. The body is spliced in as-is, so it
     * must not contain a quote or a backslash.
     */
    private static String send(String body, int n) {
        String app = BuildConfigHelper.appKey();
        return "{\"sid\":\"msg\",\"cid\":\"send\",\"sq\":\"p" + n + "\",\"data\":{\"mid\":\"local:" + n + "\",\"type\":1,"
                + "\"subType\":1,\"sId\":\"alice_bob\",\"fId\":\"bob\",\"fApp\":\"" + app + "\",\"toId\":\"alice\",\"app_key\":\""
                + app + "\",\"scene\":\"p2p\",\"body\":\"" + body + "\",\"timestamp\":" + (1000 * n) + "}}";
    }

    /**
     * Submits one keyword search and returns how many result rows the list adapter holds.
     * Completion is detected by the adapter's cursor object changing, so each search must deliver
     * a new cursor.
     */
    private static int search(RoamingIndexActivity activity, String keyword) throws Exception {
        EditText field = activity.searchView.getEditText();
        // Only the first search in a test needs the label tap; after it the field stays visible.
        if (!field.isShown()) { // the bar shows "Search" until touched
            ChooseActivityTest.touch(activity.searchView.findViewById(R.id.search_bar_label));
        }
        assertTrue("the bar's field takes the typing", field.isShown() && field.isFocused());
        field.setText(keyword);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The results fragment sits in frame_container, and its root view is the RecyclerView
        // whose adapter carries the cursor.
        RecordLoaderFragment results = (RecordLoaderFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        RecyclerView list = (RecyclerView) results.getView();
        // The cursor is captured after submitting but before waiting, so an old result cannot
        // satisfy the wait below.
        Object before = ((RecordLoaderAdapter) list.getAdapter()).getCursor(); // the search's records load off the main thread
        SessionRun.idleUntil(() -> ((RecordLoaderAdapter) list.getAdapter()).getCursor() != before);
        return list.getAdapter().getItemCount();
    }

    /**
     * Counts the messages stored for "alice_bob" via queryChatList(…, 15, 0, true). The checked
     * SQLException is rethrown unchecked so the method can be called inside an idleUntil lambda.
     */
    private static int stored() {
        try {
            return MessageManager.get().queryChatList("alice_bob", 15, 0, true).size();
        } catch (java.sql.SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void keywordFindsTheSessionsRecords() throws Exception {
        TestHost.launched();
        MucOnThisRun.point();
        SessionRun.freshStartup();
        // A bare Activity is set up before login, as the other tests in this file do, and it is
        // destroyed at the end of the test.
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        // All three messages are sent before alice logs in, so they reach her store only after
        // login. "500 boxes" and "code 5_0 ready" differ only where a single-character wildcard
        // would blur them.
        SessionRun.peerRequest("bob", "200", "secret-b", send("budget draft", 2));
        SessionRun.peerRequest("bob", "200", "secret-b", send("500 boxes", 3));
        SessionRun.peerRequest("bob", "200", "secret-b", send("code 5_0 ready", 4));
        // pwdLogin returns a stream; blockingFirst waits for its first result, which must report
        // success before the IM status is polled.
        assertTrue(MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst().isSuccess());
        SessionRun.idleUntil(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS);
        assertEquals(StatusCode.LOGIN_SUCCESS, MIMClient.getStatus());
        SessionRun.idleUntil(() -> stored() >= 3); // with the messages of the tests before it in this JVM

        // The screen is told which session (sid) and which peer (name, uid) to search.
        ActivityController<RoamingIndexActivity> controller = Robolectric.buildActivity(RoamingIndexActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RoamingIndexActivity.class).putExtra("sid", "alice_bob")
                        .putExtra("name", "Bob").putExtra("uid", "bob")).setup();
        RoamingIndexActivity activity = controller.get();

        ChooseActivityTest.touch(activity.searchView.findViewById(R.id.search_bar_label));
        activity.searchView.getEditText().setText("b"); // typed, not yet searched
        // Text typed into the field without the search action must leave the category layout
        // showing.
        assertTrue("the categories stay until a search", activity.categoryLayout.isShown());
        assertEquals(1, search(activity, "budget"));
        // Only "code 5_0 ready" matches. If '_' matched any one character, "500 boxes" would match
        // as well and the count would be 2.
        assertEquals(1, search(activity, "5_0"));
        // No stored body contains "lunch", so the adapter must end up empty. A new cursor still
        // arrives, so the wait inside search ends.
        assertEquals(0, search(activity, "lunch"));
        FromLauncher.screenshot(activity, "roaming-search-field-and-cancel");
        ChooseActivityTest.touch(activity.searchView.findViewById(R.id.search_cancel));
        // Tapping search_cancel ends the activity itself, not just the search.
        assertTrue("Cancel closes the search", activity.isFinishing());

        // The search screen is torn down before the first activity, and the client is disconnected
        // last.
        controller.pause().stop().destroy();
        first.pause().stop().destroy();
        MIMClient.disconnect();
    }

    /**
     * Builds a chat message with the file subtype in "alice_bob" from bob. Its body is JSON with
     * fileKey "key-"+mid, the given file name and fSize 2048. For example, file("f1",
     * "budget.xlsx", 1000) has key "key-f1" and timestamp 1000.
     */
    private static IMMessage file(String mid, String name, long time) {
        IMMessage message = new IMMessage();
        message.setSId("alice_bob");
        message.setFId("bob");
        message.setType(MessageType.MESSAGE_CHAT.getTypeValue());
        message.setSubType(MessageType.SubType.MESSAGE_CHAT_FILE.getValue());
        message.setBody("{\"fileKey\":\"key-" + mid + "\",\"fName\":\"" + name + "\",\"fSize\":2048}");
        message.setTimestamp(time);
        message.setMid(mid);
        return message;
    }

    /**
     * Depth-first, pre-order search returning the first EditText in the tree. Returns null when
     * the tree contains none.
     */
    public static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void groupFilesListsTheSessionsFilesAndFindsOneByName() throws Exception {
        TestHost.launched();
        MucOnThisRun.point();
        SessionRun.freshStartup();
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst().isSuccess());
        SessionRun.idleUntil(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS);
        // Both file messages go directly to ImReceiver.receive, without a server round trip,
        // before the file screen opens.
        ImReceiver.receive(Arrays.asList(file("f1", "budget.xlsx", 1000), file("f2", "notes.txt", 2000)), true);

        ActivityController<RoamingFileActivity> controller = Robolectric.buildActivity(RoamingFileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RoamingFileActivity.class).putExtra("sid", "alice_bob")).setup();
        RoamingFileActivity files = controller.get();
        // without a keyword the list holds the session's files
        SessionRun.idleUntil(() -> files.list.getAdapter().getItemCount() == 2);
        assertEquals(2, files.list.getAdapter().getItemCount());

        // The first EditText in the window is taken as the file search field.
        EditText search = editText(files.getWindow().getDecorView());
        search.setText("budget");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Only "budget.xlsx" contains the keyword, so the list shrinks from 2 rows to 1.
        SessionRun.idleUntil(() -> files.list.getAdapter().getItemCount() == 1);
        assertEquals(1, files.list.getAdapter().getItemCount());

        controller.pause().stop().destroy();
        first.pause().stop().destroy();
        MIMClient.disconnect();
    }

    /**
     * Depth-first search that clicks the first CalendarCellView marked as today and returns the
     * click's result. Returns false if no such cell exists.
     */
    private static boolean pickToday(View view) {
        if (view instanceof CalendarCellView && ((CalendarCellView) view).isToday()) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (pickToday(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Opens the date screen for sid, taps today's cell and returns the Intent of the activity it
     * then starts. Returns null if instead a dialog shows the no-record text, or if neither
     * happens within 500 rounds of 20 ms (about 10 s).
     */
    private static Intent openDay(String sid) throws Exception {
        ActivityController<RoamingDateActivity> controller = Robolectric.buildActivity(RoamingDateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RoamingDateActivity.class).putExtra("sid", sid)
                        .putExtra("name", "Bob").putExtra("uid", "bob")).setup();
        // The main looper is drained first so the calendar cells exist before pickToday walks the
        // tree.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pickToday(controller.get().getWindow().getDecorView()));
        Intent next = null;
        String none = controller.get().getString(R.string.p_session_roaming_no_day_record_tip); // the screen's answer to an empty day
        // The loop stops on whichever comes first: a started activity, a dialog showing the
        // no-record text, or the round limit.
        for (int i = 0; i < 500 && next == null && (ShadowDialog.getLatestDialog() == null
                || ChooseActivityTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), none) == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(controller.get()).getNextStartedActivity();
        }
        // The date screen is destroyed here, so callers receive only the Intent.
        controller.pause().stop().destroy();
        return next;
    }

    @Test
    public void aDayWithHistoryOpensTheChatReadOnlyAndAnEmptyDayDoesNot() throws Exception {
        TestHost.launched();
        MucOnThisRun.point();
        SessionRun.freshStartup();
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        SessionRun.peerRequest("bob", "200", "secret-b", send("today's note", 5));
        assertTrue(MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst().isSuccess());
        SessionRun.idleUntil(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS);

        Intent chat = openDay("alice_bob");
        // The started screen must be the chat activity, opened with readOnly set to true.
        assertEquals(V5ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getBooleanExtra("readOnly", false));
        // "alice_carol" has no messages, so no screen may start and openDay returns null.
        assertEquals(null, openDay("alice_carol"));

        first.pause().stop().destroy();
        MIMClient.disconnect();
    }
}
