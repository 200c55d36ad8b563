/*
 * Drives GroupActivity and DepartGroupActivity under Robolectric against servers started once for
 * the class with the users alice and bob. Each test first logs Alice in through MucSdk and waits
 * until the IM client reports LOGIN_SUCCESS, then opens a screen. Bob acts only through
 * SessionRun.peerRequest, on his own socket connection with his own token. Rows are found by
 * laying the RecyclerView out at a fixed size and searching its views. Every controller a test
 * builds goes into opened, so tearDown can destroy it before disconnecting the IM client.
 */
package com.drarezo.session.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.TestHost;
import com.branoro.map.en.R;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.SessionRun;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.start.MucOnThisRun;
import com.drarezo.util.BuildConfigHelper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServers;

/** The group list: the groups the user owns and joined, from the IM server; a group made meanwhile opens its chat. The department groups: the user's department, its group made and listed. */
@RunWith(RobolectricTestRunner.class)
public class GroupActivityTest {

    /**
     * Shared by both tests; a department added in one test is added to this same instance.
     */
    private static StandInServers servers;
    /**
     * Holds every controller a test builds, including the first plain Activity, so tearDown closes
     * all of them; JUnit makes a new instance per test, so the list starts empty each time.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start()
                .addUser("alice", "secret-a", "alice", "100", "Alice")
                .addUser("bob", "secret-b", "bob", "200", "Bob");
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @After
    public void tearDown() {
        // Each screen is paused, stopped and destroyed in the order it was opened; a
        // RuntimeException from one is only printed, so the remaining screens still close and the
        // disconnect still runs.
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        // Leaves the IM client disconnected, so the next test's login starts from the same state.
        MIMClient.disconnect();
    }

    /**
     * Depth-first search that returns the first TextView whose text starts with text + " (": for
     * "Ops", the row "Ops (2)" matches, while "Ops team (2)" and "Opsx (1)" do not.
     */
    private static TextView find(View view, String text) {
        // a group row reads "name (members)"
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text + " (")) {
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
     * Measuring and laying out at 480 x 1600 before each search binds the adapter's current items
     * into child views, so a poll sees rows that arrived since the last check; returns null until
     * the named row exists.
     */
    private static TextView row(RecyclerView list, String name) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return find(list, name);
    }

    /**
     * The order matters: the host and MUC settings are set first, freshStartup clears the
     * once-per-process start-up flag, and only then does the first screen run start-up against
     * this run's servers.
     */
    private void logInAlice() throws Exception {
        TestHost.launched();
        MucOnThisRun.point();
        SessionRun.freshStartup();
        // Setting up a plain Activity is the first screen, which runs the start-up that
        // freshStartup made due again.
        opened.add(Robolectric.buildActivity(android.app.Activity.class).setup());
        assertTrue(MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst().isSuccess());
        // idleUntil gives up after at most 340 rounds of about 30 ms without failing, so the
        // assert that follows is what reports a login that never finished.
        SessionRun.idleUntil(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS);
        assertEquals(StatusCode.LOGIN_SUCCESS, MIMClient.getStatus());
    }

    @Test
    public void listsJoinedAndOwnGroupsAndANewGroupOpensItsChat() throws Exception {
        logInAlice();
        // Bob creates the group "Ops" with Alice as a member; peerRequest returns only once the
        // server answers the request whose sq is "p1".
        SessionRun.peerRequest("bob", "200", "secret-b", "{\"sid\":\"team\",\"cid\":\"create_team\",\"sq\":\"p1\","
                + "\"data\":{\"name\":\"Ops\",\"accounts\":[\"alice\"],\"appkeys\":[\"" + BuildConfigHelper.appKey() + "\"]}}");
        // Waits until the group reaches Alice's GroupManager; an exception from getTeams counts as
        // not yet, so polling goes on instead of failing.
        SessionRun.idleUntil(() -> {
            try {
                return !GroupManager.get().getTeams().isEmpty();
            } catch (Exception e) {
                return false;
            }
        });

        // The list is opened only after Alice already belongs to "Ops", so that group must come in
        // with the screen's first load.
        ActivityController<GroupActivity> controller = Robolectric.buildActivity(GroupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupActivity.class));
        opened.add(controller);
        GroupActivity groups = controller.setup().get();
        // The view of the fragment at R.id.group_layout is itself the RecyclerView, which is what
        // the cast relies on.
        RecyclerView list = (RecyclerView) groups.getSupportFragmentManager().findFragmentById(R.id.group_layout).getView();
        SessionRun.idleUntil(() -> row(list, "Ops") != null);
        assertNotNull("the joined group is listed", row(list, "Ops"));

        // Alice creates "Design" with Bob while the list is showing; the returned team_id is what
        // the chat intent's "sid" extra must carry.
        TeamInfo design = GroupManager.get().create(null, new String[]{"bob"}, new String[]{BuildConfigHelper.appKey()},
                "alice", "Design", "");
        SessionRun.idleUntil(() -> row(list, "Design") != null);
        assertNotNull("the new group is listed", row(list, "Design"));
        // The chat is read from the GroupActivity's own shadow, so it must be started by this
        // screen.
        Intent chat = shadowOf(groups).getNextStartedActivity();
        assertNotNull("the new group's chat opened", chat);
        assertEquals(V5ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(design.getTeam_id(), chat.getStringExtra("sid"));
    }

    /** The department group screen as the "+" menu opens it; its first row, laid out. */
    private DepartGroupActivity openDepartGroups() {
        // Recorded in opened like every other screen, so tearDown closes it.
        ActivityController<DepartGroupActivity> controller = Robolectric.buildActivity(DepartGroupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DepartGroupActivity.class));
        opened.add(controller);
        return controller.setup().get();
    }

    /**
     * Uses the same fixed 480 x 1600 layout as row; returns null while the list has no rows, which
     * the polls below rely on.
     */
    private static View firstRow(DepartGroupActivity screen) {
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.getChildAt(0);
    }

    @Test
    public void createsTheGroupOfTheUsersDepartmentAndListsIt() throws Exception {
        // Department "10", named Sales, holds both users and is set up before Alice logs in.
        servers.addDept("10", null, "Sales").placeUser("alice", "10").placeUser("bob", "10");
        logInAlice();
        DepartGroupActivity screen = openDepartGroups();
        SessionRun.idleUntil(() -> firstRow(screen) != null);
        View row = firstRow(screen);
        assertNotNull("the user's department is listed", row);
        assertEquals("Sales", ((TextView) row.findViewById(R.id.depart_name)).getText().toString());
        // The create button shows while the department has no group yet.
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_create).getVisibility());

        row.findViewById(R.id.btn_create).performClick();
        // The click ends with the screen finishing; only after that is the started chat read, from
        // the application's shadow.
        SessionRun.idleUntil(screen::isFinishing);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the new group's chat opened", chat);
        assertEquals(V5ChatActivity.class.getName(), chat.getComponent().getClassName());
        String teamId = chat.getStringExtra("sid");
        // Bob's own get_teams answer must contain the new team_id, which shows on the server side
        // that the department's other user was added.
        assertTrue("the department's users are in the group", SessionRun.peerRequest("bob", "200", "secret-b",
                "{\"sid\":\"team\",\"cid\":\"get_teams\",\"sq\":\"p1\",\"data\":{}}").toString()
                .contains("\"team_id\":\"" + teamId + "\""));

        // A second screen for the same department; the wait needs btn_view visible, that is, the
        // row now shows the existing group instead of the create button.
        DepartGroupActivity again = openDepartGroups();
        SessionRun.idleUntil(() -> firstRow(again) != null
                && firstRow(again).findViewById(R.id.btn_view).getVisibility() == View.VISIBLE);
        firstRow(again).findViewById(R.id.btn_view).performClick();
        // The chat must carry the same team id that the create step opened.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the listed group opens its chat", view);
        assertEquals(teamId, view.getStringExtra("sid"));
    }
}
