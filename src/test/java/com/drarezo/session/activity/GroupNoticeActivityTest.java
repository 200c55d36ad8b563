/*
 * Checks the group notice screen against a live IM server: Alice creates a group, Bob applies over
 * his own socket, and Alice's notice list must show his application on top with its accept and
 * reject buttons. The @Before step logs Alice in before each test; bobsApplication then builds the
 * group and the notice screen and hands back the list. Accepting or rejecting must replace the
 * buttons with a status text, and the server's member list, fetched remotely, must include or
 * exclude Bob to match. Every opened screen is destroyed, and the IM client disconnected, after
 * each test.
 */
package com.drarezo.session.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.TestHost;
import com.branoro.map.en.R;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.im.core.ImSidDelimiter;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.SessionRun;
import com.drarezo.session.adapter.holder.GroupNoticeHolder;
import com.drarezo.start.MucOnThisRun;
import com.drarezo.util.BuildConfigHelper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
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

/**
 * Group notifications against the stand-in IM server: Bob applies to Alice's group, Alice's notice
 * screen lists the application, and her accept (or reject) reaches the server and marks the row.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupNoticeActivityTest {

    /**
     * Started once for the class; both tests create their own "Design" group on it, and Bob's
     * application names that group by its id.
     */
    private static StandInServers servers;
    /**
     * Each test's controllers, including the first plain Activity from the login, closed in
     * tearDown.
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

    /**
     * The same order as the other session tests: settings, freshStartup, first screen, then
     * password login, then a wait for the IM login.
     */
    @Before
    public void aliceLogsIn() throws Exception {
        TestHost.launched();
        MucOnThisRun.point();
        SessionRun.freshStartup();
        opened.add(Robolectric.buildActivity(android.app.Activity.class).setup());
        assertTrue(MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst().isSuccess());
        SessionRun.idleUntil(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS);
        // idleUntil never fails on its own, so this assert is what catches a login that did not
        // finish in time.
        assertEquals(StatusCode.LOGIN_SUCCESS, MIMClient.getStatus());
    }

    @After
    public void tearDown() {
        // A RuntimeException from one screen is printed and the loop goes on, so the later screens
        // and the disconnect are not skipped.
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        MIMClient.disconnect();
    }

    /** Alice's group; Bob applies to it from his client; Alice's notice screen with his row on top. */
    private RecyclerView bobsApplication(String[] teamId) throws Exception {
        // A group with no invited members, so Bob can only enter it through his application.
        TeamInfo team = GroupManager.get().create(null, new String[0], new String[0], "alice", "Design", "");
        // The id is handed back through the one-element array, since the method's return value is
        // already the list.
        teamId[0] = team.getTeam_id();
        // Bob's apply_team request names this team_id; peerRequest waits for the reply with sq
        // "a1".
        SessionRun.peerRequest("bob", "200", "secret-b", "{\"sid\":\"team\",\"cid\":\"apply_team\",\"sq\":\"a1\",\"data\":{"
                + "\"from\":\"bob\",\"fApp\":\"" + BuildConfigHelper.appKey() + "\",\"team_id\":\"" + teamId[0]
                + "\",\"nick_in_team\":\"Bob\",\"message\":\"\"}}");
        // The notice screen is opened on the sid that ImSidDelimiter builds from "team" and
        // "alice".
        ActivityController<GroupNoticeActivity> controller = Robolectric.buildActivity(GroupNoticeActivity.class,
                GroupNoticeActivity.intent(RuntimeEnvironment.getApplication())
                        .sid(ImSidDelimiter.createSidWithDelimiter("team", "alice")).get());
        opened.add(controller);
        GroupNoticeActivity notices = controller.setup().get();
        RecyclerView list = notices.mRecyclerView;
        // The && checks childCount first, so top is called only once a row exists; the wait ends
        // when the newest row's action text ends with "Design".
        SessionRun.idleUntil(() -> list.getChildCount() > 0 && top(list).tv_notice_action.getText().toString().endsWith("Design"));
        GroupNoticeHolder row = top(list);
        // The action text is mc_apply_join followed directly by the group name.
        assertEquals(notices.getString(R.string.mc_apply_join) + "Design", row.tv_notice_action.getText().toString());
        // view_operation holds the accept and reject buttons, which show only while the
        // application is undecided.
        assertEquals(View.VISIBLE, row.view_operation.getVisibility());
        return list;
    }

    private static boolean bobIsMember(String teamId) throws Exception {
        // Asks GroupManager with DataFetchType.REMOTE; returns true at the first member whose
        // account is "bob", and false for an empty or Bob-less list.
        for (Member member : GroupManager.get().getMembers(teamId, DataFetchType.REMOTE)) {
            if ("bob".equals(member.getAccount())) {
                return true;
            }
        }
        return false;
    }

    /** The newest notice (the list is newest first). */
    private static GroupNoticeHolder top(RecyclerView list) {
        // Child 0 is the first laid-out row, which is the newest notice only while the list keeps
        // its newest-first order.
        return (GroupNoticeHolder) list.getChildViewHolder(list.getChildAt(0));
    }

    @Test
    public void acceptAddsTheApplicantAndMarksTheRowAgreed() throws Exception {
        String[] teamId = new String[1];
        RecyclerView list = bobsApplication(teamId);

        top(list).tv_notice_accept.performClick();
        // The status text appears only once the answer has come back, so the wait covers the
        // request and the reload of the row.
        SessionRun.idleUntil(() -> top(list).tv_action.getVisibility() == View.VISIBLE);

        GroupNoticeHolder marked = top(list);
        // After acceptance the row shows mc_agree in place of the buttons.
        assertEquals(list.getContext().getString(R.string.mc_agree), marked.tv_action.getText().toString());
        assertEquals(View.GONE, marked.view_operation.getVisibility());
        // Membership is checked on the server, not just on the row.
        assertTrue("the server added Bob", bobIsMember(teamId[0]));
    }

    @Test
    public void rejectKeepsTheApplicantOutAndMarksTheRowDenied() throws Exception {
        String[] teamId = new String[1];
        RecyclerView list = bobsApplication(teamId);

        // The same flow as accept, through the reject button.
        top(list).tv_notice_reject.performClick();
        SessionRun.idleUntil(() -> top(list).tv_action.getVisibility() == View.VISIBLE);

        GroupNoticeHolder marked = top(list);
        // After rejection the row shows mc_deny; Bob must still be missing from the remote member
        // list.
        assertEquals(list.getContext().getString(R.string.mc_deny), marked.tv_action.getText().toString());
        assertFalse("Bob stays out", bobIsMember(teamId[0]));
    }
}
