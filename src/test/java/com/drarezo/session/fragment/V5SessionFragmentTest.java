package com.drarezo.session.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.drarezo.contacts.ContactsAndOrganizationTest.touch;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.branoro.TestHost;
import com.daimajia.swipe.SwipeLayout;
import com.branoro.map.en.R;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.core.ImReceiver;
import com.drarezo.session.activity.V5AidActivity;
import com.drarezo.session.activity.MuteAlertsActivity;
import com.drarezo.im.api.manager.SettingManager;
import com.drarezo.im.api.manager.UserManager;
import com.drarezo.widget.SettingOptionView;
import com.drarezo.util.BuildConfigHelper;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import com.drarezo.session.chat.V5ChatActivity;
import com.branoro.serviceno.ServiceChatActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import com.drarezo.im.api.MIMClient;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.MucOnThisRun;
import com.drarezo.session.SessionRun;
import com.drarezo.session.adapter.holder.SessionAdapterHolder;
import com.drarezo.main.HomeFragment;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.start.FromLauncher;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.server.StandInServers;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The session list shows the IM store's sessions with their unread counts; a tap opens the chat and marks it read.
 * A group or a service number received in its assistant moves into the assistant's folder. Each of a row's
 * swipe options reads on its colour, and Select starts choosing sessions.
 */
@RunWith(RobolectricTestRunner.class)
public class V5SessionFragmentTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start().addUser("alice", "secret-a", "alice", "100", "Alice")
                .addUser("bob", "secret-b", "bob", "200", "Bob").addServiceNo(7, "IT Desk", "I", 0, true)
                .addServiceNo(8, "HR", "H", 1, true).addServiceNo(9, "Canteen", "C", 0, true);
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @Before
    public void setUp() throws Exception {
        TestHost.launched();
        MucOnThisRun.point();
        SessionRun.freshStartup();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        MIMClient.disconnect();
    }

    private static IMMessage text(String sid, String from, String body, long time, String mid) {
        IMMessage message = new IMMessage();
        message.setSId(sid);
        message.setFId(from);
        message.setFName(from);
        message.setType(MessageType.MESSAGE_CHAT.getTypeValue());
        message.setSubType(MessageType.SubType.MESSAGE_CHAT_COMMON.getValue());
        message.setBody(body);
        message.setTimestamp(time);
        message.setMid(mid);
        return message;
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 340 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private V5SessionFragment host(int aidType) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        opened.add(controller);
        AppCompatActivity activity = controller.get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        controller.setup();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.container_session);
        activity.setContentView(container);
        V5SessionFragment fragment = new V5SessionFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putInt(V5SessionFragment.EXTRA_AID_TYPE, aidType);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.container_session, fragment).commitNow();
        return fragment;
    }

    private static TextView rowTitle(RecyclerView list, String title) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.message_item_title);
            if (t != null && title.contentEquals(t.getText())) {
                return t;
            }
        }
        return null;
    }

    @Test
    public void showsStoredSessionsAndATapOpensTheChatAndMarksItRead() throws Exception {
        // the first screen starts the app (and its IM store); the list is shown to a logged-in user,
        // and messages arriving then show up in it
        ActivityController<android.app.Activity> first = Robolectric.buildActivity(android.app.Activity.class).setup();
        opened.add(first);
        assertTrue(MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst().isSuccess());
        V5SessionFragment fragment = host(0);
        ImReceiver.receive(Arrays.asList(text("alice_bob", "bob", "one", 2000, "m1"),
                text("alice_bob", "bob", "two", 3000, "m2"),
                text("alice_carol", "carol", "hi", 4000, "m3")), true);
        idleUntil(() -> fragment.adapter.getItemCount() == 2);

        assertEquals(2, fragment.adapter.getItemCount());
        TextView bob = rowTitle(fragment.recyclerView, "bob");
        assertNotNull("bob's session is listed", bob);
        View row = (View) bob.getParent();
        while (row.getParent() != fragment.recyclerView) {
            row = (View) row.getParent();
        }
        assertEquals("two", ((TextView) row.findViewById(R.id.message_item_subtitle)).getText().toString());

        row.findViewById(R.id.item_layout).performClick();
        Intent chat = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(V5ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("alice_bob", chat.getStringExtra("sid"));
        assertEquals(2, chat.getIntExtra("lastUnread", -1));
        idleUntil(() -> {
            try {
                return SessionManager.get().query("alice_bob").getUnread() == 0;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertEquals(0, SessionManager.get().query("alice_bob").getUnread());
        assertEquals(1, SessionManager.get().query("alice_carol").getUnread());
    }

    @Test
    public void withThePcOnlineTheListOffersToMuteAlertsUntilThePcLeaves() throws Exception {
        opened.add(Robolectric.buildActivity(android.app.Activity.class).setup());
        assertTrue(MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst().isSuccess());
        idleUntil(() -> MIMClient.getStatus() == com.drarezo.im.api.type.StatusCode.LOGIN_SUCCESS);
        SettingManager.get().setMuteAlerts(false);
        V5SessionFragment fragment = host(0);
        MuteAlertsActivity mute;
        // Alice's PC client logs in beside the phone
        try (Socket pc = new Socket(BuildConfigHelper.imMsgHost(), BuildConfigHelper.imMsgPort())) {
            OutputStream out = pc.getOutputStream();
            out.write(("{\"sid\":\"user\",\"cid\":\"login\",\"sq\":\"pc\",\"data\":{\"username\":\"alice\",\"empId\":\"100\","
                    + "\"accessToken\":\"" + SessionRun.token("alice", "secret-a") + "\",\"appkey\":\"" + BuildConfigHelper.appKey()
                    + "\",\"os\":\"windows\"}}\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            idleUntil(() -> UserManager.get().isPcOnline() && pcHeader(fragment) != null);
            TextView header = pcHeader(fragment);
            assertNotNull("the list shows the PC header", header);
            assertEquals(fragment.getString(R.string.p_session_msg_notify_on_for_pc_login), header.getText().toString());

            View row = header;
            while (row.getParent() != fragment.recyclerView) {
                row = (View) row.getParent();
            }
            // a tap on the banner's words (the button in the row's middle), as a finger gives it
            float x = row.getLeft() + header.getLeft() + header.getWidth() / 2f, y = row.getTop() + header.getTop() + header.getHeight() / 2f;
            fragment.recyclerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            fragment.recyclerView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(fragment.requireActivity()).getNextStartedActivity();
            assertNotNull("a tap on the banner's words opens Mute alerts", started);
            assertEquals(MuteAlertsActivity.class.getName(), started.getComponent().getClassName());
            ActivityController<MuteAlertsActivity> controller = Robolectric.buildActivity(MuteAlertsActivity.class, started);
            opened.add(controller);
            mute = controller.setup().get();
            View alerts = mute.findViewById(com.branoro.connect.R.id.option_mute_alerts);
            assertEquals(mute.getString(R.string.p_session_phone_notify),
                    ((TextView) alerts.findViewById(R.id.setting_option_name)).getText().toString());
            View alertsSwitch = alerts.findViewById(R.id.setting_option_switch);
            assertTrue(alertsSwitch.isShown());
            alerts.findViewById(R.id.setting_option_name).performClick(); // a tap beside the switch changes nothing
            assertFalse(SettingManager.get().isMuteAlerts());
            // the banner's words follow the switch: off, on again, off
            for (int text : new int[]{R.string.p_session_msg_notify_off_for_pc_login, R.string.p_session_msg_notify_on_for_pc_login,
                    R.string.p_session_msg_notify_off_for_pc_login}) {
                alertsSwitch.performClick();
                String words = fragment.getString(text);
                idleUntil(() -> words.contentEquals(pcHeader(fragment).getText()));
                assertEquals(words, pcHeader(fragment).getText().toString());
            }
            assertTrue("alerts are muted while the PC is on", SettingManager.get().isMuteAlerts());
        }
        idleUntil(mute::isFinishing);
        assertTrue("the PC left: the screen closes", mute.isFinishing());
    }

    private static TextView pcHeader(V5SessionFragment fragment) {
        RecyclerView list = fragment.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        View button = list.findViewById(com.branoro.connect.R.id.button);
        return button != null && button.isShown() ? (TextView) button : null;
    }

    @Test
    public void aidFolderListsOnlyItsOwnSessions() throws Exception {
        ActivityController<V5AidActivity> controller = Robolectric.buildActivity(V5AidActivity.class,
                new Intent(TestHost.launched(), V5AidActivity.class).putExtra(V5AidActivity.EXTRA_TYPE, 2));
        opened.add(controller);
        V5AidActivity activity = controller.setup().get();
        V5SessionFragment fragment = (V5SessionFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.container_session);

        ImReceiver.receive(Arrays.asList(text("alice_bob", "bob", "one", 2000, "m1"),
                text("alice_dave", "dave", "folded", 3000, "m4")), true);
        com.drarezo.im.api.model.IMSession folded = SessionManager.get().query("alice_dave");
        folded.setAidType(2);
        SessionManager.get().save(folded);
        SessionManager.get().notifyChanged();
        idleUntil(() -> fragment.adapter.getItemCount() == 1);

        assertEquals(1, fragment.adapter.getItemCount());
        assertEquals("alice_dave", fragment.adapter.getItem(0).getSid());
        assertTrue(rowTitle(fragment.recyclerView, "dave") != null);
    }

    /** The first shown view holding the text, or null. */
    private static View shown(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = shown(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aGroupSetToReceiveInTheAssistantMovesIntoTheGroupAidFolder() throws Exception {
        opened.add(Robolectric.buildActivity(android.app.Activity.class).setup());
        assertTrue(MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst().isSuccess());
        idleUntil(() -> MIMClient.getStatus() == com.drarezo.im.api.type.StatusCode.LOGIN_SUCCESS);
        String app = BuildConfigHelper.appKey();
        String team = com.drarezo.im.api.manager.GroupManager.get().create(null, new String[]{"bob"}, new String[]{app},
                "alice", "Design", "").getTeam_id();
        SessionRun.peerRequest("bob", "200", "secret-b", "{\"sid\":\"msg\",\"cid\":\"send\",\"sq\":\"p9\",\"data\":{"
                + "\"mid\":\"local:9\",\"type\":1,\"subType\":1,\"sId\":\"" + team + "\",\"fId\":\"bob\",\"fApp\":\""
                + app + "\",\"toId\":\"" + team + "\",\"app_key\":\"" + app + "\",\"scene\":\"team\",\"body\":\"plan ready\"}}");
        V5SessionFragment fragment = host(0);
        idleUntil(() -> fragment.adapter.getItemCount() == 1);

        // the group's settings: quiet on, then "receive in the assistant" from the sheet
        ActivityController<com.drarezo.session.setting.GroupSettingActivity> settings = Robolectric.buildActivity(
                com.drarezo.session.setting.GroupSettingActivity.class, com.drarezo.session.setting.GroupSettingActivity
                        .intent(TestHost.launched()).sid(team).get());
        opened.add(settings);
        View screen = settings.setup().get().getWindow().getDecorView();
        SettingOptionView quiet = screen.findViewById(R.id.mute_switch);
        idleUntil(() -> screen.findViewById(R.id.group_mute_layout).getVisibility() == View.GONE); // the switch takes its state from the settings first
        quiet.setChecked(true);
        idleUntil(() -> screen.findViewById(R.id.group_mute_layout).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.group_mute_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String aid = fragment.getString(R.string.mc_rec_mode_aid);
        View sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        idleUntil(() -> shown(sheet, aid) != null);
        shown(sheet, aid).performClick();

        idleUntil(() -> fragment.adapter.getItemCount() == 1 && "group_aid".equals(fragment.adapter.getItem(0).getSid()));
        assertEquals("group_aid", fragment.adapter.getItem(0).getSid());
        assertNotNull("the folder row reads Group assistant", rowTitle(fragment.recyclerView, "Group assistant"));
        fragment.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        fragment.recyclerView.layout(0, 0, 480, 1600);
        fragment.recyclerView.findViewById(R.id.item_layout).performClick();
        Intent folder = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(V5AidActivity.class.getName(), folder.getComponent().getClassName());
        assertEquals(1, folder.getIntExtra("type", 0));
        SessionManager.get().clear(); // the store outlives the test in this JVM: the other tests count its rows
    }

    /** The row of the session sid, or null. */
    private static View row(V5SessionFragment list, String sid) {
        RecyclerView rows = list.recyclerView;
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 1600);
        for (int i = 0; i < rows.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = rows.getChildViewHolder(rows.getChildAt(i));
            if (holder instanceof SessionAdapterHolder && sid.equals(((SessionAdapterHolder) holder).sid)) {
                return ((SessionAdapterHolder) holder).itemLayout;
            }
        }
        return null;
    }

    /** A button as drawn: its text colour on the fill it mostly shows, readable (4.5:1 or more). */
    private static String look(TextView button) {
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(button.getWidth(), button.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        button.draw(new android.graphics.Canvas(drawn));
        int[] px = new int[drawn.getWidth() * drawn.getHeight()];
        drawn.getPixels(px, 0, drawn.getWidth(), 0, 0, drawn.getWidth(), drawn.getHeight());
        int fill = Arrays.stream(px).boxed().collect(java.util.stream.Collectors.groupingBy(p -> p, java.util.stream.Collectors
                .counting())).entrySet().stream().max(java.util.Map.Entry.comparingByValue()).get().getKey();
        assertTrue(button.getText() + " hard to read", ColorUtils.calculateContrast(button.getCurrentTextColor(), fill) >= 4.5);
        return Integer.toHexString(button.getCurrentTextColor()) + " on " + Integer.toHexString(fill);
    }

    /** The detail screen's receive-mode row, then the mode (normal, muted, assistant) in its dialog. */
    private static void chooseRecMode(android.app.Activity detail, int mode) {
        detail.findViewById(R.id.rec_mode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.ListView modes = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        modes.performItemClick(modes.getChildAt(mode), mode, mode);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aServiceNumberSetToTheAssistantMovesIntoItsFolderAndBackOut() throws Exception {
        android.app.Application app = FromLauncher.app();
        ActivityController<? extends android.app.Activity> main = FromLauncher.launch(app);
        if (!(main.get() instanceof MainActivity)) { // no one logged in yet in this process
            main = FromLauncher.login(app, main.get(), "alice", "secret-a");
            main = main.get() instanceof MainActivity ? main : FromLauncher.skipLock(app, main.get());
        }
        opened.add(main);
        idleUntil(() -> MIMClient.getStatus() == com.drarezo.im.api.type.StatusCode.LOGIN_SUCCESS);
        shadowOf(app).checkActivities(true);
        String key = BuildConfigHelper.appKey();
        // the service numbers 7, 8 and 9 each push Alice a text
        for (int sid = 7; sid <= 9; sid++) {
            SessionRun.peerRequest("bob", "200", "secret-b", "{\"sid\":\"msg\",\"cid\":\"send\",\"sq\":\"p" + sid + "\",\"data\":{"
                    + "\"mid\":\"local:" + sid + "\",\"type\":4,\"subType\":1,\"sId\":\"service_no_" + sid + "\",\"fId\":\"bob\",\"fApp\":\""
                    + key + "\",\"toId\":\"alice\",\"app_key\":\"" + key + "\",\"body\":\"{\\\"sid\\\":" + sid
                    + ",\\\"pushType\\\":\\\"text\\\",\\\"content\\\":\\\"Welcome " + sid + "\\\"}\"}}");
        }
        main.get().findViewById(R.id.tab_session).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        V5SessionFragment list = (V5SessionFragment) ((HomeFragment) ((MainActivity) main.get()).getSupportFragmentManager()
                .findFragmentById(R.id.main)).getCurrentFragment();
        idleUntil(() -> row(list, "service_no_9") != null && rowTitle(list.recyclerView, "Canteen") != null);
        // each row: the number's title, its push's text and its logo from the server's list
        for (String title : new String[]{"IT Desk", "HR", "Canteen"}) {
            assertNotNull(title + "'s row", rowTitle(list.recyclerView, title));
        }
        assertEquals("Welcome 7", ((TextView) row(list, "service_no_7").findViewById(R.id.message_item_subtitle)).getText().toString());
        assertTrue(SessionManager.get().query("service_no_8").getIcon().endsWith("/service/logo/8"));

        // its chat from the list, titled with its name; its detail screen from the avatar of its push
        row(list, "service_no_7").performClick();
        ActivityController<? extends android.app.Activity> chat = FromLauncher.next(app);
        opened.add(chat);
        TextView chatTitle = ((ServiceChatActivity) chat.get()).getToolbar().findViewById(android.R.id.text1);
        idleUntil(() -> "IT Desk".contentEquals(chatTitle.getText()));
        assertEquals("IT Desk", chatTitle.getText().toString());
        RecyclerView pushes = chat.get().findViewById(R.id.recycler_view);
        idleUntil(() -> pushes.getChildCount() == 1);
        pushes.getChildAt(0).findViewById(R.id.avatar).performClick();
        ActivityController<? extends android.app.Activity> detail = FromLauncher.next(app);
        opened.add(detail);
        TextView mode = detail.get().findViewById(R.id.tv_rec_mode);
        idleUntil(() -> detail.get().findViewById(R.id.rec_mode).isShown());
        assertEquals(app.getString(R.string.mc_rec_mode_normal), mode.getText().toString());

        // the mode it has already: nothing changes
        int toasts = ShadowToast.shownToastCount();
        chooseRecMode(detail.get(), 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(app.getString(R.string.mc_rec_mode_normal), mode.getText().toString());
        assertNotNull(row(list, "service_no_7"));

        chooseRecMode(detail.get(), 2);
        idleUntil(() -> row(list, "sn_aid") != null && row(list, "service_no_7") == null);
        assertEquals(app.getString(R.string.mc_rec_mode_aid), mode.getText().toString());
        assertEquals(app.getString(R.string.session_tip_add_sn_aid), ShadowToast.getTextOfLatestToast());
        assertNull("the number left the list for the folder", row(list, "service_no_7"));
        assertNotNull("the folder row reads Service account assistant", rowTitle(list.recyclerView, "Service account assistant"));
        row(list, "sn_aid").performClick();
        ActivityController<? extends android.app.Activity> folder = FromLauncher.next(app);
        opened.add(folder);
        assertEquals(V5AidActivity.class, folder.get().getClass());
        V5SessionFragment inFolder = (V5SessionFragment) ((V5AidActivity) folder.get()).getSupportFragmentManager()
                .findFragmentById(R.id.container_session);
        idleUntil(() -> row(inFolder, "service_no_7") != null);
        assertNotNull("the folder lists the number", row(inFolder, "service_no_7"));
        assertNotNull("under its title", rowTitle(inFolder.recyclerView, "IT Desk"));

        // back to normal: out of the folder, into the list
        chooseRecMode(detail.get(), 0);
        idleUntil(() -> row(list, "service_no_7") != null && row(list, "sn_aid") == null && inFolder.adapter.getItemCount() == 0);
        assertNotNull(row(list, "service_no_7"));
        assertNull(row(list, "sn_aid"));
        assertEquals(0, inFolder.adapter.getItemCount());
        assertEquals(app.getString(R.string.session_tip_remove_sn_aid), ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.mc_rec_mode_normal), mode.getText().toString());

        // a row's swipe options each read on their colour, and Select starts choosing sessions; Cancel at the
        // top of the page ends it (twice in a row; a touch beside Cancel changes nothing)
        View screen = main.get().getWindow().getDecorView();
        for (int round = 0; round < 2; round++) {
            View swipe = row(list, "service_no_8");
            while (!(swipe instanceof SwipeLayout)) {
                swipe = (View) swipe.getParent();
            }
            // a finger drawn from the row's right end leftwards, given to the list (laid out here as a phone's)
            int[] at = new int[2], origin = new int[2];
            swipe.getLocationInWindow(at);
            list.recyclerView.getLocationInWindow(origin);
            float x = at[0] - origin[0] + swipe.getWidth() - 10, y = at[1] - origin[1] + swipe.getHeight() / 2f;
            View root = list.recyclerView;
            root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int step = 1; step <= 4; step++) {
                root.dispatchTouchEvent(MotionEvent.obtain(0, 10 * step, MotionEvent.ACTION_MOVE, x - 100 * step, y, 0));
            }
            root.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x - 400, y, 0));
            shadowOf(Looper.getMainLooper()).idle();
            TextView select = swipe.findViewById(R.id.action_select);
            assertTrue("the swipe shows no options", select.isShown());
            for (int id : new int[]{R.id.remark_tv, R.id.sticky_top, R.id.action_select, R.id.action_delete}) {
                TextView option = swipe.findViewById(id);
                assertTrue(option.getText() + " hard to read",
                        ColorUtils.calculateContrast(option.getCurrentTextColor(), ((ColorDrawable) option.getBackground()).getColor()) >= 4.5);
            }
            FromLauncher.screenshot(list.recyclerView, "session-row-swipe-options");
            touch(list.recyclerView, select);
            View bar = main.get().findViewById(R.id.session_action_mode_bottom);
            assertTrue("Select does not start choosing sessions", bar != null && bar.isShown());
            SessionAdapterHolder box = (SessionAdapterHolder) list.recyclerView.findContainingViewHolder(row(list, "service_no_8"));
            assertTrue("the rows get their boxes", box.checkbox.isShown());
            View header = bar.getRootView().findViewById(R.id.session_action_more_header);
            View cancel = header.findViewById(R.id.action_cancel);
            cancel.getLocationInWindow(at);
            list.recyclerView.getLocationInWindow(origin);
            assertTrue("Cancel is not on the page's top", cancel.isShown() && at[0] >= 0
                    && at[0] + cancel.getWidth() <= screen.getWidth() && at[1] + cancel.getHeight() <= origin[1]);
            if (round == 0) {
                FromLauncher.screenshot(main.get(), "session-choosing-cancel-header");
                // Mark as read and Delete read off with none chosen; a read session chosen: Delete on, Mark as read
                // off; an unread one added: on; unchosen again: off, and a touch on it keeps the choice
                TextView remark = bar.findViewById(R.id.action_remark), delete = bar.findViewById(R.id.action_delete);
                String off = look(remark), on;
                assertEquals(off, look(delete));
                touch(screen, row(list, "service_no_7"));
                assertNotEquals("Delete looks off with a session chosen", off, on = look(delete));
                assertEquals(off, look(remark));
                touch(screen, row(list, "service_no_8"));
                assertEquals(on, look(remark));
                touch(screen, row(list, "service_no_8"));
                assertEquals("Mark as read stays on with only a read session chosen", off, look(remark));
                list.recyclerView.jumpDrawablesToCurrentState(); // the boxes drawn as they end up, not as they start to animate
                FromLauncher.screenshot(main.get(), "session-choosing-actions");
                touch(screen, remark);
                assertEquals("an off Mark as read acted", on, look(delete));
                // the unread one chosen again: a touch on Mark as read reads the two chosen (only) and empties the choice
                touch(screen, row(list, "service_no_8"));
                assertEquals(on, look(remark));
                touch(screen, remark);
                idleUntil(() -> list.adapter.getSessions().stream().noneMatch(s -> s.getUnread() > 0 && s.getSid().equals("service_no_8")));
                assertEquals(0, SessionManager.get().query("service_no_8").getUnread());
                assertEquals(0, SessionManager.get().query("service_no_7").getUnread());
                assertTrue("an unchosen session was read", SessionManager.get().query("service_no_9").getUnread() > 0);
                assertEquals(off, look(remark));
                assertEquals(off, look(delete));
                touch(screen, header); // beside Cancel
                assertTrue("still choosing", bar.isShown() && box.checkbox.isShown());
            }
            touch(screen, cancel);
            assertFalse("Cancel leaves the bottom bar", bar.isShown());
            assertFalse("Cancel leaves the boxes", ((SessionAdapterHolder) list.recyclerView
                    .findContainingViewHolder(row(list, "service_no_8"))).checkbox.isShown());
        }
        SessionManager.get().clear();
    }
}
