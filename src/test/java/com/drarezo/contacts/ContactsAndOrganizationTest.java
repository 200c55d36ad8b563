package com.drarezo.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.branoro.ConnectApplication;
import com.branoro.TestHost;
import com.drarezo.contacts.activity.OrganizationActivity;
import com.drarezo.contacts.activity.V5VCardActivity;
import com.branoro.core.impl.Organization;
import com.branoro.database.OrgDatabaseHelper;
import com.branoro.map.en.R;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.MucOnThisRun;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

import standin.server.StandInServers;

/**
 * Against the stand-in organization server: the contact card, opened as the contacts list opens
 * it (the user's uid), shows the user the server gives, and following reaches the server; the
 * organization browser opens at the user's department and a department tapped opens in its
 * place, its path in the breadcrumb.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsAndOrganizationTest {

    private static StandInServers servers;

    private Application app;
    private ActivityController<? extends android.app.Activity> controller;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start()
                .addUser("alice", "secret-a", "alice", "100", "Alice")
                .addUser("bob", "secret-b", "bob", "200", "Bob")
                .addDept("1", null, "Head office")
                .addDept("2", "1", "Sales")
                .placeUser("alice", "1")
                .placeUser("bob", "2");
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    /** The organization SDK keeps its first init of the process; here it starts on this class's servers. */
    private static void forget(Class<?> type) throws Exception {
        Field instance = type.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Lets the main thread's delayed work (refresh animations) and the io threads run. */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    @Before
    public void setUp() throws Exception {
        app = TestHost.launched();
        forget(Organization.class);
        MucOnThisRun.point();
        MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst();
        // the login's organization setup fetches what the user may see
        for (int i = 0; i < 50 && !String.valueOf(ConnectApplication.getInstance().getContactAccessList()).contains("CONTACT_DEPART_INCLUDE"); i++) {
            idle();
        }
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        MucSdk.getInstance().logout();
        shadowOf(Looper.getMainLooper()).idle();
        OrgDatabaseHelper.getHelper(app).close();
        forget(Organization.class);
    }

    @Test
    public void cardShowsTheUserAndFollowReachesTheServer() throws Exception {
        ActivityController<V5VCardActivity> opened = Robolectric.buildActivity(V5VCardActivity.class,
                new Intent(app, V5VCardActivity.class).putExtra("uid", "bob")).setup();
        controller = opened;
        V5VCardActivity card = opened.get();
        TextView name = card.findViewById(R.id.tv_name);
        for (int i = 0; i < 50 && name.getText().length() == 0; i++) {
            idle();
        }
        assertEquals("Bob", name.getText().toString());

        Toolbar toolbar = card.findViewById(com.branoro.wrap.R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_follow, 0));
        for (int i = 0; i < 50 && !servers.follows("alice", "bob"); i++) {
            idle();
        }
        assertTrue(servers.follows("alice", "bob"));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    private View await(String text) throws Exception {
        View screen = controller.get().getWindow().getDecorView();
        for (int i = 0; i < 50 && find(screen, text) == null; i++) {
            idle();
            // lays the lists out (rows appear on layout)
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 1920);
        }
        View found = find(screen, text);
        assertTrue("shows " + text, found != null);
        return found;
    }

    @Test
    public void organizationOpensAtTheUsersDepartmentAndDrillsDown() throws Exception {
        controller = Robolectric.buildActivity(OrganizationActivity.class, new Intent(app, OrganizationActivity.class))
                .setup();
        await("Alice");
        View row = await("Sales");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();

        await("Bob");
        assertTrue(shows(controller.get().findViewById(R.id.node_title), "Sales"));
    }
}
