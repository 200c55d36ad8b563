package com.drarezo.session.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.map.en.R;
import com.drarezo.contacts.choose.ChooseActivity;
import com.drarezo.contacts.choose.ChooseActivityTest;
import com.drarezo.search.V5SearchActivity;
import com.drarezo.widget.McSearchView;
import com.drarezo.main.HomeFragment;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.session.fragment.V5SessionFragment;
import com.drarezo.start.FromLauncher;

import com.branoro.TestHost;
import com.branoro.core.impl.Organization;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.im.core.ImReceiver;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.SessionRun;
import com.drarezo.start.MucOnThisRun;
import com.drarezo.util.BuildConfigHelper;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.Collections;

import standin.server.StandInServers;

/**
 * The 1:1 chat settings: the peer's position from the organization server; "sticky" pins the session; a new
 * group chat starts from the peer, picked once.
 */
@RunWith(RobolectricTestRunner.class)
public class V5ChatSettingActivityTest {

    private static StandInServers servers;
    private ActivityController<?> first;
    private ActivityController<V5ChatSettingActivity> controller;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start()
                .addUser("alice", "secret-a", "alice", "100", "Alice")
                .addUser("bob", "secret-b", "bob", "200", "Bob")
                .addUser("carol", "secret-c", "carol", "300", "Carol")
                .addUser("olga", "secret-o", "olga", "400", "Olga")
                .addDept("d1", null, "Design")
                .placeUser("alice", "d1").placeUser("bob", "d1").placeUser("carol", "d1").placeUser("olga", "d1")
                .setUserDetail("bob", "positionname", "Designer");
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : new ActivityController<?>[]{controller, first}) {
            if (c != null) {
                c.pause().stop().destroy();
            }
        }
        MIMClient.disconnect();
    }

    @Test
    public void showsThePeersPositionAndStickyPinsTheSession() throws Exception {
        TestHost.launched();
        MucOnThisRun.point();
        SessionRun.freshStartup();
        first = Robolectric.buildActivity(android.app.Activity.class).setup();
        assertTrue(MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst().isSuccess());
        SessionRun.idleUntil(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS);
        IMMessage hello = new IMMessage();
        hello.setSId("alice_bob");
        hello.setFId("bob");
        hello.setType(MessageType.MESSAGE_CHAT.getTypeValue());
        hello.setSubType(MessageType.SubType.MESSAGE_CHAT_COMMON.getValue());
        hello.setBody("hi");
        hello.setTimestamp(1000);
        hello.setMid("m1");
        ImReceiver.receive(Collections.singletonList(hello), true);

        controller = Robolectric.buildActivity(V5ChatSettingActivity.class, V5ChatSettingActivity
                .intent(RuntimeEnvironment.getApplication()).sid("alice_bob").uid("bob").name("Bob").appkey(BuildConfigHelper.appKey()).get());
        V5ChatSettingActivity settings = controller.setup().get();
        SessionRun.idleUntil(() -> "Designer".contentEquals(settings.description.getText()));
        assertEquals("Designer", settings.description.getText().toString());

        // the switch first shows the stored state (read off the main thread); then the user flips it
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        settings.stickySwitch.setChecked(true);
        SessionRun.idleUntil(() -> {
            try {
                return SessionManager.get().query("alice_bob").isTop();
            } catch (Exception e) {
                return false;
            }
        });
        assertTrue("the session is pinned", SessionManager.get().query("alice_bob").isTop());

        // a chat with no session yet (no message in it): sticky makes the peer's session, pinned
        ActivityController<V5ChatSettingActivity> carol = Robolectric.buildActivity(V5ChatSettingActivity.class, V5ChatSettingActivity
                .intent(RuntimeEnvironment.getApplication()).sid("alice_carol").uid("carol").name("Carol").appkey(BuildConfigHelper.appKey()).get());
        carol.setup();
        for (int i = 0; i < 10; i++) { // the stored state (none) is shown first
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        carol.get().stickySwitch.setChecked(true);
        SessionRun.idleUntil(() -> SessionManager.get().isSticky("alice_carol"));
        assertTrue("the new session is pinned", SessionManager.get().isSticky("alice_carol"));
        assertEquals("carol", SessionManager.get().query("alice_carol").getUid());
        carol.pause().stop().destroy();
        SessionManager.get().clear(); // the store outlives the test in this JVM
    }

    private static String send(String from, String empId, String password, String body) throws Exception {
        String app = BuildConfigHelper.appKey();
        return SessionRun.peerRequest(from, empId, password, "{\"sid\":\"msg\",\"cid\":\"send\",\"sq\":\"s" + from
                + "\",\"data\":{\"mid\":\"local:" + from + "\",\"type\":1,\"subType\":1,\"sId\":\"alice_" + from
                + "\",\"fId\":\"" + from + "\",\"fName\":\"" + from + "\",\"fApp\":\"" + app + "\",\"toId\":\"alice\",\"app_key\":\"" + app
                + "\",\"scene\":\"p2p\",\"body\":\"" + body + "\",\"timestamp\":1}}").toString();
    }

    /** Taps the main screen's list row of the chat with who. */
    private static void tapRow(V5SessionFragment list, String who) {
        RecyclerView rows = list.recyclerView;
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 1600);
        View row = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView t = rows.getChildAt(i).findViewById(R.id.message_item_title);
            if (t != null && who.contentEquals(t.getText())) {
                row = rows.getChildAt(i);
            }
        }
        row.findViewById(R.id.item_layout).performClick();
    }

    /** From the main screen's list: the chat with who, its settings, sticky set to top; back twice to the list. */
    private static void flipSticky(Application app, ActivityController<MainActivity> main, V5SessionFragment list, String who,
                                   boolean top) throws Exception {
        tapRow(list, who);
        main.pause();
        ActivityController<? extends Activity> chat = FromLauncher.next(app);
        main.stop();
        assertTrue(shadowOf(chat.get()).clickMenuItem(R.id.action_chat_setting));
        chat.pause();
        @SuppressWarnings("unchecked")
        ActivityController<V5ChatSettingActivity> settings = (ActivityController<V5ChatSettingActivity>) FromLauncher.next(app);
        chat.stop();
        for (int i = 0; i < 10 || i < 340 && settings.get().stickySwitch.isChecked() == top; i++) { // the switch first shows the stored state
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(!top, settings.get().stickySwitch.isChecked());
        settings.get().stickySwitch.performClick();
        SessionRun.idleUntil(() -> SessionManager.get().isSticky("alice_" + who) == top);
        assertEquals(top, SessionManager.get().isSticky("alice_" + who));
        settings.get().onBackPressed();
        settings.pause();
        chat.restart().start().resume();
        settings.stop().destroy();
        chat.get().onBackPressed();
        chat.pause();
        main.restart().start().resume();
        chat.stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String firstRow(V5SessionFragment list) {
        RecyclerView rows = list.recyclerView;
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 1600);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView t = rows.getChildAt(i).findViewById(R.id.message_item_title);
            if (t != null) {
                return t.getText().toString();
            }
        }
        return null;
    }

    @Test
    public void unStickingPutsTheChatBackInItsPlaceByTime() throws Exception {
        SessionRun.freshStartup();
        Application app = FromLauncher.app();
        send("bob", "200", "secret-b", "older");
        Thread.sleep(20);
        send("carol", "300", "secret-c", "newer");
        ActivityController<? extends Activity> start = FromLauncher.launch(app);
        if (!(start.get() instanceof MainActivity)) { // no one logged in yet in this process
            start = FromLauncher.login(app, start.get(), "alice", "secret-a");
            start = start.get() instanceof MainActivity ? start : FromLauncher.skipLock(app, start.get());
        }
        @SuppressWarnings("unchecked")
        ActivityController<MainActivity> main = (ActivityController<MainActivity>) start;
        first = main;
        main.get().findViewById(R.id.tab_session).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        V5SessionFragment list = (V5SessionFragment) ((HomeFragment) main.get().getSupportFragmentManager()
                .findFragmentById(R.id.main)).getCurrentFragment();
        SessionRun.idleUntil(() -> list.adapter.getItemCount() == 2);
        assertEquals("carol", firstRow(list));

        flipSticky(app, main, list, "bob", true);
        SessionRun.idleUntil(() -> "bob".equals(firstRow(list)));
        assertEquals("the stuck chat is on top", "bob", firstRow(list));

        flipSticky(app, main, list, "bob", false);
        SessionRun.idleUntil(() -> "carol".equals(firstRow(list)));
        assertEquals("un-stuck, the chat drops to its place by time", "carol", firstRow(list));
        assertEquals("alice_bob", list.adapter.getItem(1).getSid());
    }

    /** The colour the box is drawn in. */
    private static int drawn(CompoundButton box) {
        return ((GradientDrawable) box.getButtonDrawable().getCurrent()).getColor().getDefaultColor();
    }

    /** The box of the chooser's list row that shows who. */
    private static CompoundButton box(ChooseActivity chooser, String who) throws Exception {
        return ChooseActivityTest.row(chooser.getWindow().getDecorView(), who).findViewById(com.drarezo.contacts.R.id.checkbox);
    }

    /**
     * From the launcher, the chat with Bob -> Chat settings -> New group chat: Bob is one fixed item whichever list
     * shows him (Special contacts too: ticked), Carol one item whether ticked under Recent chats or Organisation; a group chat is not offered as a
     * member; the search's selection strip shows no remove button, takes Olga picked there, and sets its items side
     * by side; a fixed tick is drawn unlike a removable one.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void newGroupChatCountsEachColleagueOnceFromEitherList() throws Exception {
        SessionRun.freshStartup();
        Application app = FromLauncher.app();
        shadowOf(app).checkActivities(true);
        send("bob", "200", "secret-b", "hi");
        send("carol", "300", "secret-c", "hello");
        // Bob's group Loom Guild, with Alice and Carol in it, and a word from him there: a chat with a group
        String loom = JsonParser.parseString(SessionRun.peerRequest("bob", "200", "secret-b", "{\"sid\":\"team\",\"cid\":"
                + "\"create_team\",\"sq\":\"p1\",\"data\":{\"name\":\"Loom Guild\",\"accounts\":[\"alice\",\"carol\"],"
                + "\"appkeys\":[\"" + BuildConfigHelper.appKey() + "\",\"" + BuildConfigHelper.appKey() + "\"]}}")
                .getAsJsonObject("data").get("team").getAsString()).getAsJsonObject().get("team_id").getAsString();
        SessionRun.peerRequest("bob", "200", "secret-b", "{\"sid\":\"msg\",\"cid\":\"send\",\"sq\":\"g\",\"data\":{\"mid\":"
                + "\"local:g\",\"type\":1,\"subType\":1,\"sId\":\"" + loom + "\",\"toId\":\"" + loom + "\",\"app_key\":\""
                + BuildConfigHelper.appKey() + "\",\"scene\":\"team_g\",\"body\":\"hi all\"}}");
        ActivityController<? extends Activity> start = FromLauncher.launch(app);
        if (!(start.get() instanceof MainActivity)) { // no one logged in yet in this process
            start = FromLauncher.login(app, start.get(), "alice", "secret-a");
            start = start.get() instanceof MainActivity ? start : FromLauncher.skipLock(app, start.get());
        }
        first = start;
        for (String followed : new String[]{"bob", "carol"}) { // both followed: under Special contacts
            Organization.getInstance(app).getOrgClient()
                    .addContact(MucSdk.appKey(), MucSdk.uid(), followed, MucSdk.appKey(), null).blockingFirst();
        }
        start.get().findViewById(R.id.tab_session).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        V5SessionFragment list = (V5SessionFragment) ((HomeFragment) ((MainActivity) start.get()).getSupportFragmentManager()
                .findFragmentById(R.id.main)).getCurrentFragment();
        SessionRun.idleUntil(() -> list.adapter.getItemCount() == 3);

        // the chat with Bob -> Chat settings -> New group chat: Bob preselected and fixed
        tapRow(list, "bob");
        ActivityController<? extends Activity> chat = FromLauncher.next(app);
        assertTrue(shadowOf(chat.get()).clickMenuItem(R.id.action_chat_setting));
        ActivityController<? extends Activity> setting = FromLauncher.next(app);
        V5ChatSettingActivity settings = (V5ChatSettingActivity) setting.get();
        SessionRun.idleUntil(() -> settings.createGroupBtn.isShown());
        settings.createGroupBtn.performClick();
        ActivityController<? extends Activity> choose = FromLauncher.next(app);
        ChooseActivity chooser = (ChooseActivity) choose.get();
        TextView selected = chooser.findViewById(R.id.choose_selected);

        // a new group's members are people: Recent chats lists the two colleagues, not the group, and no groups entry
        ChooseActivityTest.row(chooser.getWindow().getDecorView(), chooser.getString(R.string.p_contacts_latest_chats_format, 2));
        assertFalse(chooser.findViewById(R.id.choose_entry_groups).isShown());

        // his Recent chats row is ticked and fixed; a tap there (a harmless mistake) adds him no second time
        assertTrue(box(chooser, "bob").isChecked() && !box(chooser, "bob").isEnabled());
        ChooseActivityTest.row(chooser.getWindow().getDecorView(), "bob").performClick();
        assertEquals("Selected: 1", selected.getText().toString());

        // under Special contacts he shows ticked and fixed as well, Carol unticked; a touch leaves him so, one item
        chooser.findViewById(R.id.choose_entry_special_contacts).performClick();
        assertTrue(box(chooser, "Bob").isChecked() && !box(chooser, "Bob").isEnabled() && !box(chooser, "Carol").isChecked());
        FromLauncher.screenshot(chooser, "special-contacts-fixed-colleague-ticked");
        ChooseActivityTest.touch(ChooseActivityTest.row(chooser.getWindow().getDecorView(), "Bob"));
        assertTrue(box(chooser, "Bob").isChecked());
        assertEquals("Selected: 1", selected.getText().toString());
        chooser.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        // Carol ticked under Recent chats shows ticked under Organisation; taps there untick and tick her, one item
        ChooseActivityTest.row(chooser.getWindow().getDecorView(), "carol").performClick();
        assertTrue(box(chooser, "carol").isChecked());
        assertEquals("Selected: 2", selected.getText().toString());
        // Bob's fixed tick is drawn unlike Carol's, which a tap undoes
        assertNotEquals(drawn(box(chooser, "bob")), drawn(box(chooser, "carol")));
        FromLauncher.screenshot(chooser, "chooser-fixed-tick");
        ChooseActivityTest.pick(chooser);
        assertTrue(box(chooser, "Carol").isChecked());
        ChooseActivityTest.row(chooser.getWindow().getDecorView(), "Carol").performClick();
        assertFalse(box(chooser, "Carol").isChecked());
        assertEquals("Selected: 1", selected.getText().toString());
        ChooseActivityTest.row(chooser.getWindow().getDecorView(), "Carol").performClick();
        assertTrue(box(chooser, "Carol").isChecked());
        assertEquals("Selected: 2", selected.getText().toString());

        // back to Recent chats, picked under Organisation, she shows ticked there; a tap unticks her, one item
        chooser.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(box(chooser, "carol").isChecked());
        ChooseActivityTest.row(chooser.getWindow().getDecorView(), "carol").performClick();
        assertEquals("Selected: 1", selected.getText().toString());
        ChooseActivityTest.row(chooser.getWindow().getDecorView(), "carol").performClick();
        assertEquals("Selected: 2", selected.getText().toString());
        ChooseActivityTest.pick(chooser);

        // the search's selection strip lists both, with no remove button it would not answer
        chooser.findViewById(com.drarezo.contacts.R.id.search).performClick();
        ActivityController<? extends Activity> searching = FromLauncher.next(app);
        V5SearchActivity search = (V5SearchActivity) searching.get();
        RecyclerView strip = search.findViewById(R.id.selected_list);
        assertEquals(2, strip.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            strip.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(strip.getLayoutManager().findViewByPosition(i).findViewById(R.id.remove_btn).isShown());
        }

        // Olga picked in the search joins the strip, whose items sit side by side, each sized to its avatar and name
        ((McSearchView) search.findViewById(R.id.search_view)).getEditText().setText("olg");
        ChooseActivityTest.row(search.getWindow().getDecorView(), "Olga").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Selected: 3", ((TextView) search.findViewById(R.id.selected_count)).getText().toString());
        assertEquals(3, strip.getAdapter().getItemCount());
        assertTrue(strip.getChildCount() > 1);
        for (int i = 0; i < strip.getChildCount(); i++) {
            assertTrue(strip.getChildAt(i).getWidth() < strip.getWidth());
        }
        FromLauncher.screenshot(search, "chooser-search-strip");
        for (ActivityController<?> c : Arrays.asList(searching, choose, setting, chat)) {
            c.pause().stop().destroy();
        }
        SessionManager.get().delete(loom); // the store outlives the test in this JVM
    }
}
