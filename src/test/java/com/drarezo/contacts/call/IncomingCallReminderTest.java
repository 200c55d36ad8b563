/*
 * Checks the incoming-call reminder consent and the caller overlay on a bare AppCompat host
 * activity, against servers started once for the class. Each test attaches IncomingCallFragment to
 * the host, answers the consent dialog, and then changes the permission and overlay state through
 * Robolectric shadows to see when the reminder counts as on. The ringing-call test runs under
 * ConnectApplication: it logs in, syncs the organization through OrganizationActivity's menu, and
 * then sends phone-state broadcasts. It finds the overlay among the window manager's views. setUp
 * clears the stored consent answer and resets the reminder before every test, so each test starts
 * as a first start.
 */
package com.drarezo.contacts.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.branoro.ConnectApplication;
import com.branoro.TestHost;
import com.branoro.core.impl.Organization;
import com.branoro.map.en.R;
import com.drarezo.contacts.activity.OrganizationActivity;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.MucOnThisRun;
import com.drarezo.util.McPreferences;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServers;

/**
 * The incoming-call reminder consent, as the main screen attaches it when the build offers caller
 * info: asked once; agreeing asks for the phone permissions, and the reminder counts as on only
 * while the phone state, call log and overlay permissions are all granted. Then a ringing call from
 * a colleague's number shows the colleague in the overlay window until the call ends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IncomingCallReminderTest {

    /**
     * Started once in startServers and shared by every test; stopped in stopServers.
     */
    private static StandInServers servers;

    /**
     * A fresh host activity for each test, built in setUp and destroyed in tearDown.
     */
    private ActivityController<AppCompatActivity> controller;

    @BeforeClass
    public static void startServers() throws Exception {
        // Bob is placed in Sales, which sits under Head office, and gets a mobile detail; the
        // ringing-call test expects exactly this name and department for that number.
        servers = StandInServers.start()
                .addUser("alice", "secret-a", "alice", "100", "Alice")
                .addUser("bob", "secret-b", "bob", "200", "Bob")
                .addDept("1", null, "Head office")
                .addDept("2", "1", "Sales")
                .placeUser("alice", "1")
                .placeUser("bob", "2")
                .setUserDetail("bob", "mobile", "13800000002");
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @Before
    public void setUp() {
        // Set before anything is attached and cleared in tearDown, so the value holds only while
        // this class's tests run.
        System.setProperty("config.fCallerInfo", "true");
        // Preferences must be initialised with the application before getDefault is used on the
        // next line.
        McPreferences.Companion.init(RuntimeEnvironment.getApplication());
        // a first start: the consent was never answered
        McPreferences.getDefault().remove("show_call_reminder_alert");
        // Runs before every test, so reminder state left by an earlier test does not carry into
        // the next one.
        IncomingCallFragment.disableCallReminder();
        // Only the test configured with ConnectApplication gets a ConnectApplication; the others
        // run on a plain Application and skip this.
        if (RuntimeEnvironment.getApplication() instanceof ConnectApplication) {
            // the app's bound services answer before its screens open
            TestHost.launched();
        }
        // The theme is set between build and setup because setup runs onCreate, and an AppCompat
        // activity needs an AppCompat theme before its views inflate.
        controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppStyle);
        controller.setup();
    }

    @After
    public void tearDown() {
        // Mirrors setup's lifecycle in reverse and clears the property set in setUp.
        controller.pause().stop().destroy();
        System.clearProperty("config.fCallerInfo");
    }

    /**
     * Attaches the fragment, then idles the main looper so any dialog it posts is shown. It
     * returns the latest dialog, which is null when nothing was shown since the last
     * ShadowDialog.reset.
     */
    private AlertDialog consent() {
        IncomingCallFragment.attach(controller.get());
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void agreeingAsksForThePermissionsAndTheReminderNeedsAllThree() {
        AlertDialog alert = consent();
        assertTrue(alert.isShowing());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AppCompatActivity activity = controller.get();
        // the permission requests run from the fragment agreeing adds
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(IncomingCallFragment.class.getSimpleName()));
        // No permission is granted yet, so agreeing alone leaves the reminder off.
        assertFalse(IncomingCallFragment.isEnableCallReminder(activity));
        // Granting the two runtime permissions is not enough while overlays are refused; the
        // reminder turns on only once the overlay setting is true as well.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CALL_LOG);
        ShadowSettings.setCanDrawOverlays(false);
        assertFalse(IncomingCallFragment.isEnableCallReminder(activity));
        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(IncomingCallFragment.isEnableCallReminder(activity));

        // answered once: the next start asks no more
        ShadowDialog.reset();
        IncomingCallFragment.attach(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void disagreeingLeavesTheReminderOffAndIsNotAskedAgain() {
        // All three permissions are granted before declining, so the result shows that the answer
        // alone keeps the reminder off.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CALL_LOG);
        ShadowSettings.setCanDrawOverlays(true);
        consent().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(IncomingCallFragment.isEnableCallReminder(controller.get()));
        ShadowDialog.reset();
        // consent() returns null here because the stored answer stops a second dialog.
        assertNull(consent());
    }

    /**
     * Five rounds, each advancing 100 ms of looper time and sleeping 30 ms of real time, which
     * lets background threads make progress between main-looper runs.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    /** The phone state broadcast the system sends (the number only to an app that may read the call log). */
    private static void phoneState(String state, String number) {
        // The main looper is idled after sending so registered receivers have run before the
        // caller asserts on windows.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The windows added besides the activities' own. */
    private static List<View> windows() {
        // The list is copied so that removeIf does not change the shadow's own list. Views without
        // tv_department (such as the activities' decor views) are dropped, which leaves only the
        // caller overlay.
        ShadowWindowManagerImpl manager = Shadow.extract(RuntimeEnvironment.getApplication()
                .getSystemService(Context.WINDOW_SERVICE));
        List<View> views = new ArrayList<>(manager.getViews());
        views.removeIf(view -> view.findViewById(R.id.tv_department) == null);
        return views;
    }

    @Test
    @Config(application = ConnectApplication.class)
    public void aRingingCallFromAColleagueShowsNameAndDepartmentUntilTheCallEnds() throws Exception {
        // logged in, the organization synced from the server's packages as the organization screen's menu does it
        Application app = RuntimeEnvironment.getApplication();
        // Clears the Organization singleton so getInstance builds a new one for this test's login
        // instead of reusing one from an earlier test in the same JVM.
        Field instance = Organization.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
        MucOnThisRun.point();
        // blockingFirst waits until the login call has answered.
        MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst();
        shadowOf(Looper.getMainLooper()).idle();
        // Polls up to 100 times until the access list names CONTACT_DEPART_INCLUDE; String.valueOf
        // turns a null list into "null", so polling continues instead of throwing.
        for (int i = 0; i < 100 && !String.valueOf(ConnectApplication.getInstance().getContactAccessList()).contains("CONTACT_DEPART_INCLUDE"); i++) {
            idle();
        }
        ActivityController<OrganizationActivity> organization = Robolectric.buildActivity(OrganizationActivity.class,
                new Intent(app, OrganizationActivity.class)).setup();
        // The sync menu item opens a confirm dialog; its positive button starts the sync.
        shadowOf(organization.get()).clickMenuItem(R.id.action_synchronous);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment progress;
        // Waits while the progress fragment is still present and added; the loop ends when the
        // fragment is gone or removed, or after 100 rounds.
        for (int i = 0; i < 100 && (progress = organization.get().getSupportFragmentManager()
                .findFragmentByTag("OrgProgressFragment")) != null && progress.isAdded(); i++) {
            idle();
        }
        organization.pause().stop().destroy();

        consent().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Permissions are granted only after the consent is answered, in the same order as the
        // first test.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG);
        ShadowSettings.setCanDrawOverlays(true);

        // a number that is nobody's in the organization shows nothing
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "13900000009");
        assertTrue(windows().isEmpty());

        // Bob's mobile from startServers: exactly one overlay appears, showing his name and his
        // Sales department.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "13800000002");
        List<View> shown = windows();
        assertEquals(1, shown.size());
        assertEquals("Bob", ((TextView) shown.get(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Sales", ((TextView) shown.get(0).findViewById(R.id.tv_department)).getText().toString());
        assertTrue(shown.get(0).isShown());

        // Idle with no number ends the call, and the overlay window is removed.
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
        assertTrue(windows().isEmpty());
    }
}
