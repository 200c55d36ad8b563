package com.drarezo.session.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.core.graphics.ColorUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.drarezo.contacts.choose.ChooseActivity;
import com.drarezo.contacts.choose.ChooseActivityTest;
import com.drarezo.session.activity.ImageViewerActivityTest;
import com.drarezo.session.chat.ChatMessageKindsTest;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import java.io.File;
import org.robolectric.shadows.ShadowDialog;

import com.branoro.TestHost;
import com.branoro.bean.SettingBean;
import com.branoro.map.en.R;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.FromLauncher;
import com.drarezo.start.MucOnThisRun;
import com.drarezo.widget.dialog.McActionSheet;
import com.branoro.brcode.activity.CodeUtils;
import com.drarezo.scan.MideaScanCallback;
import com.drarezo.session.activity.GroupActivity;
import com.drarezo.session.activity.GroupJoinActivity;
import com.drarezo.session.activity.GroupMemberActivity;
import com.branoro.model.GroupMemberSortModel;
import com.branoro.utils.AppUtil;
import com.handmark.pulltorefresh.library.PullToRefreshStickyListHeadersListView;
import android.widget.ListAdapter;
import com.drarezo.session.SessionRun;
import com.drarezo.util.BuildConfigHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import androidx.recyclerview.widget.RecyclerView;
import com.drarezo.session.roaming.RoamingGroupMemberActivity;
import com.drarezo.session.roaming.RoamingIndexActivity;
import com.drarezo.session.roaming.RoamingRecordActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.stream.Collectors;

import standin.server.StandInServers;

/**
 * Group settings against the stand-in IM server: the owner may dismiss, manage and edit the group,
 * a plain member may only quit; the group's QR code, shared to a chat as a picture and that picture read
 * by the app's scanner, leads back to it.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingActivityTest {

    /**
     * Created once per class in startServers and stopped in stopServers.
     */
    private static StandInServers servers;
    /**
     * Every controller built by aliceLogsIn or open() for the current test, destroyed in insertion
     * order by tearDown.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServers() throws Exception {
        // All nine accounts follow the same pattern of login, password, uid, numeric id and
        // display name. dept "d1" is named "Design" and has no parent.
        servers = StandInServers.start()
                .addUser("alice", "secret-a", "alice", "100", "Alice")
                .addUser("bob", "secret-b", "bob", "200", "Bob")
                .addUser("carol", "secret-c", "carol", "300", "Carol")
                .addUser("dave", "secret-d", "dave", "400", "Dave")
                .addUser("erin", "secret-e", "erin", "500", "Erin")
                .addUser("frank", "secret-f", "frank", "600", "Frank")
                .addUser("gina", "secret-g", "gina", "700", "Gina")
                .addUser("hank", "secret-h", "hank", "800", "Hank")
                .addUser("ivy", "secret-i", "ivy", "900", "Ivy")
                .addDept("d1", null, "Design")
                .placeUser("alice", "d1")
                .placeUser("bob", "d1");
        // The other seven accounts join d1 as well, so all nine users share one department.
        for (String uid : new String[]{"carol", "dave", "erin", "frank", "gina", "hank", "ivy"}) {
            servers.placeUser(uid, "d1");
        }
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @Before
    public void aliceLogsIn() throws Exception {
        TestHost.launched();
        MucOnThisRun.point();
        SessionRun.freshStartup();
        // the app's first screen starts its IM client; the login connects it
        opened.add(Robolectric.buildActivity(android.app.Activity.class).setup());
        assertTrue(MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst().isSuccess());
        SessionRun.idleUntil(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS);
        assertEquals("IM login: " + MIMClient.getStatus().getCode(), StatusCode.LOGIN_SUCCESS, MIMClient.getStatus());
    }

    @After
    public void tearDown() {
        // Each controller is torn down separately, and a RuntimeException is only printed. This
        // way one failing screen does not stop the rest from being destroyed or the client from
        // disconnecting.
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        MIMClient.disconnect();
    }

    /**
     * The controller is added to opened before setup() runs, so tearDown also covers a screen
     * whose setup threw; any error from tearing that screen down is caught there.
     */
    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    /**
     * Opens settings for sid and returns once the member grid has at least one item and the group
     * name text is non-empty. Before that point, fields read by the tests may still be empty.
     */
    private GroupSettingActivity openSettings(String sid) throws Exception {
        GroupSettingActivity activity = open(GroupSettingActivity.class,
                GroupSettingActivity.intent(RuntimeEnvironment.getApplication()).sid(sid).get());
        SessionRun.idleUntil(() -> activity.memberRecyclerView.getAdapter().getItemCount() > 0 && activity.groupNameTV.length() > 0);
        return activity;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "h1000dp")
    public void ownerGetsDismissManageAndEditAndTheMemberCount() throws Exception {
        // The member list and app-key list are parallel, with one key per member. alice becomes
        // owner, "Design" is the name, and the first argument is null.
        TeamInfo team = GroupManager.get().create(null, new String[]{"bob"}, new String[]{BuildConfigHelper.appKey()},
                "alice", "Design", "");

        GroupSettingActivity settings = openSettings(team.getTeam_id());

        assertEquals("Design", settings.groupNameTV.getText().toString());
        assertEquals(settings.getString(R.string.p_session_group_setting_dismiss), settings.button.getText().toString());
        assertEquals(View.VISIBLE, settings.managerLayout.getVisibility());
        assertEquals(View.VISIBLE, settings.editLayout.getVisibility());
        // alice plus bob gives "2 members".
        assertEquals("2 members", settings.memberNumTV.getText().toString());
        // the member grid's add tile names itself and opens the chooser
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        RecyclerView grid = settings.memberRecyclerView;
        // The add tile is the grid's last adapter position, after every member.
        View add = grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.icon_iv);
        SessionRun.idleUntil(() -> ((android.widget.ImageView) add).getDrawable() != null);
        FromLauncher.assertLetterReads(add);
        ChooseActivityTest.touch(add);
        SessionRun.idleUntil(() -> shadowOf(settings).peekNextStartedActivity() != null);
        assertEquals(ChooseActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // the mute switch mutes the group and shows the named mode row
        View modeRow = settings.findViewById(R.id.group_mute_layout);
        SessionRun.idleUntil(() -> modeRow.getVisibility() == View.GONE);
        View mute = settings.findViewById(R.id.mute_switch).findViewById(R.id.setting_option_switch);
        assertTrue(mute.isShown());
        mute.performClick();
        SessionRun.idleUntil(modeRow::isShown);
        assertTrue(SettingBean.getInstance().inMuteOrAid(team.getTeam_id()));
        assertEquals(settings.getString(R.string.p_session_group_mute_mode),
                ((TextView) modeRow.findViewById(R.id.setting_option_name)).getText().toString());
        // its subtitle names the mode at once: Muted, then the one picked in the mode sheet
        TextView subtitle = modeRow.findViewById(R.id.setting_option_subtitle);
        // Walks the subtitle through Muted, Assistant and Muted. On the first pass, muting has
        // already shown "Muted", so nothing is tapped. The second pass opens the sheet and picks
        // position 1 ("Assistant"). The third pass picks position 0 ("Muted").
        for (String mode : new String[]{"Muted", "Assistant", "Muted"}) {
            if (!mode.contentEquals(subtitle.getText())) {
                modeRow.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                RecyclerView options = ((McActionSheet) settings.getSupportFragmentManager().findFragmentByTag("McActionSheet"))
                        .getDialog().findViewById(R.id.option_list);
                // The sheet's list is measured and laid out at a fixed 1000x2000 so its view
                // holders exist before one is clicked.
                options.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
                options.layout(0, 0, 1000, 2000);
                ((McActionSheet.ItemHolder) options.findViewHolderForAdapterPosition(mode.equals("Muted") ? 0 : 1)).option.performClick();
            }
            SessionRun.idleUntil(() -> mode.contentEquals(subtitle.getText()));
            assertEquals(mode, subtitle.getText().toString());
        }
        FromLauncher.screenshot(settings, "group-mute-mode");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void starredGroupsAreListedUnderGroupsAndUnstarringOneRemovesIt() throws Exception {
        String app = BuildConfigHelper.appKey();
        // Two groups, each holding alice and bob, hence the "(2)" after each name below.
        String design = GroupManager.get().create(null, new String[]{"bob"}, new String[]{app}, "alice", "Design", "").getTeam_id();
        String ops = GroupManager.get().create(null, new String[]{"bob"}, new String[]{app}, "alice", "Ops", "").getTeam_id();
        GroupSettingActivity designSettings = openSettings(design);
        // star waits for each toggle to reach the local list, so the off/on sequence leaves Design
        // starred.
        star(designSettings, design, true);
        // a mis-tap: off and on again
        star(designSettings, design, false);
        star(designSettings, design, true);
        GroupSettingActivity opsSettings = openSettings(ops);
        star(opsSettings, ops, true);
        // The header shows the number of starred groups, and each row shows its member count.
        // starredRows sorts the rows after the header, so Design precedes Ops.
        assertEquals(Arrays.asList("Starred groups (2)", "Design (2)", "Ops (2)"), starredRows("starred-groups"));

        star(opsSettings, ops, false);
        assertEquals(Arrays.asList("Starred groups (1)", "Design (2)"), starredRows(null));
        // After unstarring Ops, Design is the first entry in the server's category list.
        assertEquals(design, GroupManager.get().getRemoteCategoryGroupList().blockingFirst().get(0).getTeam_id());
    }

    /** Taps Star group; waits until the server took it (the star is kept on the phone after that). */
    private static void star(GroupSettingActivity settings, String sid, boolean on) throws Exception {
        // One click toggles the switch. The wait ends when the local category list contains sid
        // exactly when on is true.
        settings.starSwitch.findViewById(R.id.setting_option_switch).performClick();
        SessionRun.idleUntil(() -> GroupManager.get().getLocalCategoryGroupList().stream().anyMatch(t -> sid.equals(t.getTeam_id())) == on);
        assertEquals(on, settings.starSwitch.isChecked());
    }

    /** Contacts -> Groups, as the Contacts tab opens it: the Starred groups header and its rows, sorted. */
    private List<String> starredRows(String shot) throws Exception {
        // Each call opens a new GroupActivity, which opened also records for teardown.
        GroupActivity groups = open(GroupActivity.class, new Intent(RuntimeEnvironment.getApplication(), GroupActivity.class));
        RecyclerView list = (RecyclerView) groups.getSupportFragmentManager().findFragmentById(R.id.group_layout).getView();
        List<String> texts = new ArrayList<>();
        SessionRun.idleUntil(() -> {
            texts.clear();
            ArrayList<View> found = new ArrayList<>();
            list.findViewsWithText(found, ")", View.FIND_VIEWS_WITH_TEXT);
            found.forEach(v -> texts.add(((TextView) v).getText().toString()));
            return texts.stream().anyMatch(t -> t.startsWith("Groups I created"));
        });
        if (shot != null) {
            FromLauncher.screenshot(groups, shot);
        }
        List<String> rows = new ArrayList<>(texts.subList(0, texts.indexOf(texts.stream().filter(t -> t.startsWith("Groups I created")).findFirst().get())));
        // Only the rows after the header are sorted, so the header stays first.
        Collections.sort(rows.subList(1, rows.size()));
        return rows;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void backArrowLeadsTheBarAndGoesBack() throws Exception {
        String app = BuildConfigHelper.appKey();
        // Long enough to need an ellipsis in the collapsed bar. "Design" and "Ops" are short
        // enough not to.
        String kiln = "Riverside Ceramics Evening Glaze and Kiln Workshop Crew";
        for (String name : new String[]{"Design", "Ops", kiln}) {
            String sid = GroupManager.get().create(null, new String[]{"bob"}, new String[]{app}, "alice", name, "").getTeam_id();
            GroupSettingActivity settings = openSettings(sid);
            // the name and ID under the group's picture read on the bar's colour
            int bar = ((MaterialShapeDrawable) settings.appBarLayout.getBackground()).getFillColor().getDefaultColor();
            for (TextView word : new TextView[]{settings.groupNameTV, settings.groupIdTV}) {
                // Each text colour must reach a contrast ratio of at least 4.5 against the bar
                // fill.
                assertTrue(word.getText() + " hard to read", ColorUtils.calculateContrast(word.getCurrentTextColor(), bar) >= 4.5);
            }
            if ("Ops".equals(name)) {
                FromLauncher.screenshot(settings, "group-settings-white-name-and-id");
            }
            // scrolled up, the bar shows the arrow at its start and the group's name after it
            settings.appBarLayout.setExpanded(false, false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View arrow = settings.findViewById(R.id.toolbar_navigation_button);
            int[] at = new int[2];
            int[] titleAt = new int[2];
            arrow.getLocationInWindow(at);
            settings.toolbarTitle.getLocationInWindow(titleAt);
            assertEquals(name, settings.toolbarTitle.getText().toString());
            assertEquals(1f, settings.toolbarTitle.getAlpha(), 0.01f);
            assertTrue("arrow " + arrow.getWidth() + " wide", arrow.getWidth() > 0);
            assertTrue("arrow at " + at[0], at[0] < 5);
            // The title must start no earlier than the arrow's right edge, so the two never
            // overlap.
            assertTrue("title at " + titleAt[0], titleAt[0] >= at[0] + arrow.getWidth());
            // one line, cut with an ellipsis only where it is too long
            assertEquals(1, settings.toolbarTitle.getLineCount());
            // Only the kiln name has ellipsized characters on its single line.
            assertEquals(kiln.equals(name), settings.toolbarTitle.getLayout().getEllipsisCount(0) > 0);
            if (kiln.equals(name)) {
                FromLauncher.screenshot(settings, "group-settings-long-name");
            }

            View decor = settings.getWindow().getDecorView();
            // Taps the arrow's centre through the decor view, so the touch goes through normal hit
            // testing rather than calling performClick. DOWN is sent at time 0 and UP at time 10.
            float x = at[0] + arrow.getWidth() / 2f, y = at[1] + arrow.getHeight() / 2f;
            decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            decor.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("not closed", settings.isFinishing());
        }
    }

    @Test
    public void plainMemberMayOnlyQuit() throws Exception {
        // bob creates team "Ops" with alice as a member. The response's "team" field is a JSON
        // string, which is parsed a second time to read team_id.
        JsonObject created = SessionRun.peerRequest("bob", "200", "secret-b", "{\"sid\":\"team\",\"cid\":\"create_team\",\"sq\":\"p2\","
                + "\"data\":{\"name\":\"Ops\",\"accounts\":[\"alice\"],\"appkeys\":[\"" + BuildConfigHelper.appKey() + "\"]}}");
        String teamId = JsonParser.parseString(created.getAsJsonObject("data").get("team").getAsString())
                .getAsJsonObject().get("team_id").getAsString();
        // An exception from getTeam counts as "not stored yet", so polling continues instead of
        // failing.
        SessionRun.idleUntil(() -> {
            try {
                return GroupManager.get().getTeam(teamId, DataFetchType.LOCAL) != null;
            } catch (Exception e) {
                return false;
            }
        });
        assertNotNull("the joined notice stored the team", GroupManager.get().getTeam(teamId, DataFetchType.LOCAL));

        GroupSettingActivity settings = openSettings(teamId);
        assertEquals(settings.getString(R.string.p_session_group_setting_quit), settings.button.getText().toString());
        assertEquals(View.GONE, settings.managerLayout.getVisibility());
        assertEquals(View.GONE, settings.editLayout.getVisibility());
    }

    /** The set-admin mark of the member's row as the list lays it out, or null. */
    private static View markOf(View root, String name) {
        View row = ImageViewerActivityTest.shown(root, name);
        while (row != null && row.findViewById(R.id.checkbox) == null) {
            row = (View) row.getParent();
        }
        return row == null ? null : row.findViewById(R.id.checkbox);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void memberListShowsTheMembersByTheirOrganizationNames() throws Exception {
        TeamInfo team = GroupManager.get().create(null, new String[]{"bob"}, new String[]{BuildConfigHelper.appKey()},
                "alice", "Design", "");
        GroupMemberActivity members = openMembers(team.getTeam_id(), 2);
        ListAdapter adapter = members(members);
        // the owner first, then the members
        assertEquals("Alice", ((GroupMemberSortModel) adapter.getItem(0)).getSortModel().getName());
        assertEquals("Bob", ((GroupMemberSortModel) adapter.getItem(1)).getSortModel().getName());

        // set-admin mode: Bob's mark says member; a touch turns it to the admin mark, a slip's second
        // touch back, a third to admin again, and OK makes him one
        shadowOf(members).clickMenuItem(R.id.action_manager_set);
        View decor = members.getWindow().getDecorView();
        SessionRun.idleUntil(() -> markOf(decor, "Bob") != null && markOf(decor, "Bob").isShown());
        FromLauncher.assertLetterReads(markOf(decor, "Bob"));
        // The mark's picture before any touch is the member state; each later picture is compared
        // against it.
        Bitmap member = ChatMessageKindsTest.drawn(markOf(decor, "Bob"));
        // The loop expects admin, member, admin in turn. A mark that differs from the first
        // picture counts as admin.
        for (boolean admin : new boolean[]{true, false, true}) {
            ChooseActivityTest.touch(markOf(decor, "Bob"));
            FromLauncher.assertLetterReads(markOf(decor, "Bob"));
            assertEquals(admin, !ChatMessageKindsTest.drawn(markOf(decor, "Bob")).sameAs(member));
        }
        FromLauncher.screenshot(members, "group-members-set-admin-marks");
        ChooseActivityTest.touch(members.findViewById(R.id.ok));
        // The OK button hides once saving finishes, and only after that is the server's member
        // list checked.
        SessionRun.idleUntil(() -> members.findViewById(R.id.ok).getVisibility() == View.GONE); // saved: the list is back
        assertTrue("Bob is an admin", GroupManager.get().getMembers(team.getTeam_id(), DataFetchType.REMOTE).stream()
                .anyMatch(m -> "bob".equals(m.getAccount()) && m.isManager()));
    }

    /** Group settings -> Members, once the list holds the group's count members. */
    private GroupMemberActivity openMembers(String sid, int count) throws Exception {
        // Opens settings, taps the member row, and starts GroupMemberActivity from the recorded
        // intent. It then waits until the adapter holds count members.
        GroupSettingActivity settings = openSettings(sid);
        settings.findViewById(R.id.group_member_layout).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(GroupMemberActivity.class.getName(), intent.getComponent().getClassName());
        GroupMemberActivity members = open(GroupMemberActivity.class, intent);
        SessionRun.idleUntil(() -> members(members).getCount() == count);
        assertEquals(count, members(members).getCount());
        return members;
    }

    private static ListAdapter members(GroupMemberActivity members) {
        // The pull-to-refresh view wraps the real list, so the adapter is read from
        // getRefreshableView().
        return ((PullToRefreshStickyListHeadersListView) members.findViewById(R.id.group_member_list)).getRefreshableView().getAdapter();
    }

    /** Set-admin mode: touches each named member's mark, then OK; waits until the list is reloaded. */
    private static void setAdmins(GroupMemberActivity members, Runnable afterOk, String... names) throws Exception {
        shadowOf(members).clickMenuItem(R.id.action_manager_set);
        View decor = members.getWindow().getDecorView();
        // Only the first name's mark is awaited, because every row is laid out by then.
        SessionRun.idleUntil(() -> markOf(decor, names[0]) != null && markOf(decor, names[0]).isShown());
        for (String name : names) {
            ChooseActivityTest.touch(markOf(decor, name));
        }
        Object shown = members(members).getItem(0);
        ChooseActivityTest.touch(members.findViewById(R.id.ok));
        SessionRun.idleUntil(() -> members.findViewById(R.id.ok).getVisibility() == View.GONE);
        afterOk.run();
        SessionRun.idleUntil(() -> members(members).getItem(0) != shown);
    }

    /** The Owner/Admin note of the member's row as the list lays it out, or null. */
    private static TextView noteOf(View root, String name) {
        // Walks up from the view showing the name to the nearest ancestor containing note_tv.
        // Returns null if there is no such ancestor.
        View row = ImageViewerActivityTest.shown(root, name);
        while (row != null && row.findViewById(R.id.note_tv) == null) {
            row = (View) row.getParent();
        }
        return row == null ? null : row.findViewById(R.id.note_tv);
    }

    /** The member's note as drawn: its word on the fill it mostly shows, readable (3:1 or more); returns the fill. */
    private static int noteFill(View root, String name) {
        // Renders the note to a bitmap and picks its fill colour.
        TextView note = noteOf(root, name);
        assertTrue(name + "'s note shown", note != null && note.isShown());
        Bitmap drawn = ChatMessageKindsTest.drawn(note);
        int[] px = new int[drawn.getWidth() * drawn.getHeight()];
        drawn.getPixels(px, 0, drawn.getWidth(), 0, 0, drawn.getWidth(), drawn.getHeight());
        // Fully opaque pixels are counted per colour, and the most frequent colour is taken as the
        // fill. For example, if the badge colour covers 70% of them and the glyphs 30%, the badge
        // colour wins. The text colour must then reach a contrast ratio of at least 3 against that
        // fill.
        int fill = Arrays.stream(px).filter(p -> Color.alpha(p) == 255).boxed().collect(Collectors.groupingBy(p -> p,
                Collectors.counting())).entrySet().stream().max(Map.Entry.comparingByValue()).get().getKey();
        assertTrue(name + "'s " + note.getText() + " hard to read on " + Integer.toHexString(fill),
                ColorUtils.calculateContrast(note.getCurrentTextColor(), fill) >= 3.0);
        return fill;
    }

    /** Of the named members, those whose rows show the Admin note. */
    private static List<String> adminsShown(View root, String... names) {
        // Names come back in the order given, keeping only those whose visible note reads "Admin".
        List<String> admins = new ArrayList<>();
        for (String name : names) {
            TextView note = noteOf(root, name);
            if (note != null && note.isShown() && "Admin".contentEquals(note.getText())) {
                admins.add(name);
            }
        }
        return admins;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savedAdminsShowAtOnceAndAgreeWithTheServer() throws Exception {
        String app = BuildConfigHelper.appKey();
        String sid = GroupManager.get().create(null, new String[]{"bob", "carol", "dave"}, new String[]{app, app, app},
                "alice", "Design", "").getTeam_id();
        GroupMemberActivity members = openMembers(sid, 4);
        View decor = members.getWindow().getDecorView();
        SessionRun.idleUntil(() -> noteOf(decor, "Alice") != null && noteOf(decor, "Alice").isShown());
        // The owner's fill is kept so the admin fill can be shown to differ from it.
        int owner = noteFill(decor, "Alice");
        // the chat pool, busy with other work, sends the changes late; Dave's mark touched twice by a slip
        Semaphore busy = new Semaphore(0);
        // The task queued here blocks a chat-pool worker until busy is released, so the admin
        // changes are held behind it.
        AppUtil.chatPool().scheduleDirect(busy::acquireUninterruptibly);
        // While the worker is blocked, the rows must already show bob and carol as admins. Dave's
        // two touches cancel out. The loop then idles 30 × 30 ms = 900 ms before releasing the
        // worker.
        setAdmins(members, () -> {
            assertEquals(Arrays.asList("Bob", "Carol"), adminsShown(decor, "Bob", "Carol", "Dave"));
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            }
            busy.release();
        }, "Bob", "Carol", "Dave", "Dave");
        // After the delayed send and reload, the rows still show the same two admins.
        assertEquals(Arrays.asList("Bob", "Carol"), adminsShown(decor, "Bob", "Carol", "Dave"));
        int admin = noteFill(decor, "Bob");
        assertEquals(admin, noteFill(decor, "Carol"));
        assertNotEquals("Owner and Admin told apart", owner, admin);
        FromLauncher.screenshot(members, "group-saved-admins");

        // again: Bob back to member, Dave made admin
        setAdmins(members, () -> { }, "Bob", "Dave");
        assertEquals(Arrays.asList("Carol", "Dave"), adminsShown(decor, "Bob", "Carol", "Dave"));
        // The server's managers, sorted by account, must match the two admins the rows show.
        assertEquals(Arrays.asList("carol", "dave"), GroupManager.get().getMembers(sid, DataFetchType.REMOTE).stream()
                .filter(Member::isManager).map(Member::getAccount).sorted().collect(Collectors.toList()));
    }

    /** Each cell of the settings' member grid (avatars and "+") lies whole in the grid, and its picture in it. */
    private static void assertCellsWhole(RecyclerView grid, int cells) {
        // Checks that the grid has exactly cells children, that each lies within the grid's
        // bounds, and that each cell's picture has a positive width and fits inside its cell.
        assertEquals(cells, grid.getChildCount());
        for (int i = 0; i < cells; i++) {
            View cell = grid.getChildAt(i);
            View picture = cell.findViewById(R.id.icon_iv);
            assertTrue("cell " + i + " " + cell.getLeft() + "," + cell.getTop() + "-" + cell.getRight() + "," + cell.getBottom()
                    + " in " + grid.getWidth() + "x" + grid.getHeight(), cell.getLeft() >= 0 && cell.getTop() >= 0
                    && cell.getRight() <= grid.getWidth() && cell.getBottom() <= grid.getHeight());
            assertTrue("picture " + picture.getWidth() + "x" + picture.getHeight() + " in a " + cell.getWidth() + "x" + cell.getHeight()
                    + " cell", picture.getWidth() > 0 && picture.getRight() <= cell.getWidth() && picture.getBottom() <= cell.getHeight());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void memberGridDrawsEachCellWholeAndItsPlusAddsTwo() throws Exception {
        String app = BuildConfigHelper.appKey();
        String four = GroupManager.get().create(null, new String[]{"bob", "carol", "dave"}, new String[]{app, app, app},
                "alice", "Four", "").getTeam_id();
        // Four members plus the add tile give 5 cells.
        assertCellsWhole(openSettings(four).memberRecyclerView, 5);
        String seven = GroupManager.get().create(null, new String[]{"bob", "carol", "dave", "erin", "frank", "gina"},
                new String[]{app, app, app, app, app, app}, "alice", "Seven", "").getTeam_id();
        GroupSettingActivity settings = openSettings(seven);
        RecyclerView grid = settings.memberRecyclerView;
        // Seven members still give only 7 cells, and the child at index 6 is tapped as the add
        // tile.
        assertCellsWhole(grid, 7);
        FromLauncher.screenshot(settings, "group-member-grid");

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ChooseActivityTest.touch(grid.getChildAt(6));
        SessionRun.idleUntil(() -> shadowOf(settings).peekNextStartedActivity() != null);
        ChooseActivity chooser = open(ChooseActivity.class, shadowOf(settings).getNextStartedActivity());
        // Adding hank and ivy raises the count from 7 to 9, both on screen and on the server,
        // while the grid stays at 7 cells.
        ChooseActivityTest.confirm(chooser, "Hank", "Ivy");
        SessionRun.idleUntil(() -> "9 members".contentEquals(settings.memberNumTV.getText()));
        assertEquals("9 members", settings.memberNumTV.getText().toString());
        assertEquals(9, GroupManager.get().getMembers(seven, DataFetchType.REMOTE).size());
        assertCellsWhole(grid, 7);
    }

    @Test
    public void historyByMemberListsWhatTheChosenMemberWrote() throws Exception {
        TeamInfo team = GroupManager.get().create(null, new String[]{"bob"}, new String[]{BuildConfigHelper.appKey()},
                "alice", "Design", "");
        String app = BuildConfigHelper.appKey();
        // bob sends one team-scene message to the group before the history screen opens.
        SessionRun.peerRequest("bob", "200", "secret-b", "{\"sid\":\"msg\",\"cid\":\"send\",\"sq\":\"p9\",\"data\":{"
                + "\"mid\":\"local:9\",\"type\":1,\"subType\":1,\"sId\":\"" + team.getTeam_id() + "\",\"fId\":\"bob\",\"fApp\":\""
                + app + "\",\"toId\":\"" + team.getTeam_id() + "\",\"app_key\":\"" + app + "\",\"scene\":\"team\",\"body\":\"plan ready\"}}");

        RoamingIndexActivity index = open(RoamingIndexActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RoamingIndexActivity.class).putExtra("sid", team.getTeam_id()).putExtra("name", "Design"));
        // The member search button starts RoamingGroupMemberActivity, which is opened from the
        // recorded intent.
        index.findViewById(R.id.search_group_member_btn).performClick();
        RoamingGroupMemberActivity members = open(RoamingGroupMemberActivity.class, shadowOf(index).getNextStartedActivity());
        RecyclerView list = members.findViewById(com.branoro.wrap.R.id.list_view);
        SessionRun.idleUntil(() -> row(list, "Bob") != null);
        row(list, "Bob").performClick();

        Intent records = shadowOf(members).getNextStartedActivity();
        assertEquals(RoamingRecordActivity.class.getName(), records.getComponent().getClassName());
        // The records screen receives the chosen member's uid as "memberUid".
        assertEquals("bob", records.getStringExtra("memberUid"));
        RoamingRecordActivity record = open(RoamingRecordActivity.class, records);
        RecyclerView found = record.findViewById(R.id.list);
        // bob wrote a single message in the group, so exactly one record is listed.
        SessionRun.idleUntil(() -> found.getAdapter().getItemCount() == 1);
        assertEquals(1, found.getAdapter().getItemCount());
    }

    /** The tappable part of the list's row that shows the text, or null. */
    private static View row(RecyclerView list, String text) {
        // For each laid-out child, takes the first view that shows the text and climbs to the
        // nearest clickable ancestor, stopping at the child. Returns null if no child shows the
        // text.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            ArrayList<View> views = new ArrayList<>();
            child.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
            if (!views.isEmpty()) {
                View view = views.get(0);
                while (view != child && !view.hasOnClickListeners()) {
                    view = (View) view.getParent();
                }
                return view;
            }
        }
        return null;
    }

    @Test
    public void renameReachesTheServerAndClosesTheScreen() throws Exception {
        TeamInfo team = GroupManager.get().create(null, new String[]{"bob"}, new String[]{BuildConfigHelper.appKey()},
                "alice", "Design", "");
        GroupNameActivity rename = open(GroupNameActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GroupNameActivity.class).putExtra(GroupNameActivity.SID_EXTRA, team.getTeam_id()));
        // The field is filled from the stored team, so the test waits for "Design" before
        // replacing it.
        SessionRun.idleUntil(() -> "Design".contentEquals(rename.groupNameET.getText()));

        rename.groupNameET.setText("Design Team");
        shadowOf(rename).clickMenuItem(R.id.action_group_setting_save);
        SessionRun.idleUntil(rename::isFinishing);

        assertTrue("the info change closes the screen", rename.isFinishing());
        // The new name is read back from the server (REMOTE), not from the local store.
        assertEquals("Design Team", GroupManager.get().getTeam(team.getTeam_id(), DataFetchType.REMOTE).getName());
    }

    @Test
    public void applyingFromTheJoinScreenReachesTheServerAndWaitsForReview() throws Exception {
        // The group is created with join_mode "needVerify" and no members, so alice is an outsider
        // and must apply.
        JsonObject created = SessionRun.peerRequest("bob", "200", "secret-b", "{\"sid\":\"team\",\"cid\":\"create_team\",\"sq\":\"p3\","
                + "\"data\":{\"name\":\"Review\",\"join_mode\":\"needVerify\",\"accounts\":[],\"appkeys\":[]}}");
        String teamId = JsonParser.parseString(created.getAsJsonObject("data").get("team").getAsString())
                .getAsJsonObject().get("team_id").getAsString();
        GroupJoinActivity join = open(GroupJoinActivity.class, new Intent(RuntimeEnvironment.getApplication(), GroupJoinActivity.class)
                .putExtra("sid", teamId).putExtra("name", "Review"));
        View apply = join.findViewById(R.id.quit_or_apply);
        // The apply button gains its listener once the team is loaded; until then it cannot be
        // tapped.
        SessionRun.idleUntil(apply::hasOnClickListeners);
        assertEquals(View.GONE, join.findViewById(R.id.start_to_groupchat).getVisibility());
        assertEquals(View.VISIBLE, apply.getVisibility());
        assertEquals("Request to join the group", ((TextView) apply).getText().toString());

        apply.performClick();
        String waiting = join.getString(R.string.mc_join_group_wait_checking);
        // The wait ends once the latest dialog is showing with the wait-for-review message.
        SessionRun.idleUntil(() -> waiting.equals(dialogMessage()));

        assertEquals(waiting, dialogMessage());
    }

    private static String dialogMessage() {
        // Returns null when there is no dialog, when it is not showing, or when it has no message
        // view.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void groupQrCodeScansBackToTheGroupsJoinScreen() throws Exception {
        TeamInfo team = GroupManager.get().create(null, new String[]{"bob"}, new String[]{BuildConfigHelper.appKey()},
                "alice", "Design", "");
        GroupSettingActivity settings = openSettings(team.getTeam_id());

        settings.findViewById(R.id.group_setting_brcode).performClick();
        Intent qr = shadowOf(settings).getNextStartedActivity();
        assertEquals(GroupQrCodeActivity.class.getName(), qr.getComponent().getClassName());
        GroupQrCodeActivity code = open(GroupQrCodeActivity.class, qr);
        // The QR image is drawn asynchronously, so the test waits for a drawable.
        SessionRun.idleUntil(() -> code.qrcode.getDrawable() != null);
        assertNotNull("the code is drawn", code.qrcode.getDrawable());

        // shared through the share sheet: saved as a picture, sent to Bob through the chooser
        code.findViewById(R.id.share_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // In the share sheet dialog, the option labelled with mc_share_to_mission is the one
        // tapped.
        ChooseActivityTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                code.getString(R.string.mc_share_to_mission)).performClick();
        SessionRun.idleUntil(() -> shadowOf(code).peekNextStartedActivity() != null);
        Intent share = shadowOf(code).getNextStartedActivity();
        // The saved picture's path travels in the "qrCodePath" extra of the intent that opens the
        // chooser.
        String picture = share.getStringExtra("qrCodePath");
        ChooseActivity chooser = open(ChooseActivity.class, share);
        ChooseActivityTest.confirm(chooser, "Bob");
        SessionRun.idleUntil(chooser::isFinishing);
        assertTrue("the chooser closes", chooser.isFinishing());
        // bob asks the server for the last 5 messages of "alice_bob". The response must name the
        // picture's file.
        String history = "{\"sid\":\"msg\",\"cid\":\"history\",\"sq\":\"h1\",\"data\":{\"sid\":\"alice_bob\",\"count\":5}}";
        assertTrue("Bob has the picture", SessionRun.peerRequest("bob", "200", "secret-b", history).toString()
                .contains(new File(picture).getName()));

        // the picture, read as the scanner reads one picked from the album
        CodeUtils.analyzeBitmap(code, picture, new MideaScanCallback(code));
        SessionRun.idleUntil(() -> shadowOf(code).peekNextStartedActivity() != null);

        Intent join = shadowOf(code).getNextStartedActivity();
        assertNotNull("the scanner opened a screen", join);
        assertEquals(GroupJoinActivity.class.getName(), join.getComponent().getClassName());
        // The scanned code leads to the join screen of the same team.
        assertEquals(team.getTeam_id(), join.getStringExtra("sid"));

        // Alice is a member: the join screen offers her the chat, not a request
        GroupJoinActivity screen = open(GroupJoinActivity.class, join);
        TextView toChat = screen.findViewById(R.id.start_to_groupchat);
        SessionRun.idleUntil(toChat::hasOnClickListeners);
        assertEquals(View.VISIBLE, toChat.getVisibility());
        assertEquals("Go to group chat", toChat.getText().toString());
        // Because alice is already a member, only the go-to-chat button shows and the apply button
        // is gone.
        assertEquals(View.GONE, screen.findViewById(R.id.quit_or_apply).getVisibility());
    }
}
