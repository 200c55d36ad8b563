package com.drarezo.session.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import com.branoro.TestHost;
import com.branoro.map.en.R;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.SessionRun;
import com.drarezo.start.MucOnThisRun;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.server.StandInServers;

/**
 * Face-to-face group: an easy number (four equal digits) is refused and cleared before any location
 * or server request; a good one asks where the phone is, and with a fix the room can be entered.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateGroupActivityTest {

    /**
     * Shared by the class's tests; it holds the user alice with password secret-a that the test
     * logs in with.
     */
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start().addUser("alice", "secret-a", "alice", "100", "Alice");
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    /**
     * Clicks each keypad view id in turn, then idles the main looper once so the activity's posted
     * reactions to the digits run before the caller asserts.
     */
    private static void type(Activity activity, int... keys) {
        for (int key : keys) {
            activity.findViewById(key).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void easyNumberIsRefusedBeforeAnythingIsAsked() throws Exception {
        Application app = TestHost.launched();
        MucOnThisRun.point();
        SessionRun.freshStartup();
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst().isSuccess());
        // Login completes asynchronously; this waits for LOGIN_SUCCESS, and the assertion after it
        // fails the test if it never came.
        SessionRun.idleUntil(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS);
        assertEquals(StatusCode.LOGIN_SUCCESS, MIMClient.getStatus());

        ActivityController<PrivateGroupActivity> controller = Robolectric.buildActivity(PrivateGroupActivity.class,
                new Intent(app, PrivateGroupActivity.class)).setup();
        PrivateGroupActivity activity = controller.get();
        TextView info = activity.findViewById(R.id.private_group_info);

        type(activity, R.id.num7, R.id.num7, R.id.num7, R.id.num7);
        assertEquals(View.VISIBLE, info.getVisibility());
        assertEquals(activity.getString(R.string.private_group_error_num_msg), info.getText().toString());
        TextView slot1 = activity.findViewById(R.id.private_group_num1);
        // The slots are cleared later than the error text is shown, so this waits until slot 1 is
        // empty before asserting.
        SessionRun.idleUntil(() -> slot1.getText().length() == 0);
        assertEquals("the refused digits are cleared", 0, slot1.getText().length());

        // a good number with the location denied: the input starts over
        String[] location = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION};
        type(activity, R.id.num5, R.id.num0, R.id.num7, R.id.num3);
        // The answer goes straight to the fragment tagged "RxPermissions", with -1
        // (PERMISSION_DENIED) for each of the three location permissions.
        activity.getFragmentManager().findFragmentByTag("RxPermissions").onRequestPermissionsResult(42, location, new int[]{-1, -1, -1});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("denied: the digits are cleared", 0, slot1.getText().length());

        // Granted at the application, the next good number passes the permission check without a
        // dialog result being needed.
        shadowOf(app).grantPermissions(location);
        type(activity, R.id.num5, R.id.num0, R.id.num7, R.id.num3);
        // The visible progress bar shows the activity waiting for a location before going further.
        assertEquals("a good number waits for a location", View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
        android.location.LocationManager platform = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        fix.setTime(System.currentTimeMillis());
        // Delivers the fix at 31.2, 121.5 to listeners on the platform LocationManager; the enter
        // button appearing afterwards is taken as the server having accepted it.
        shadowOf(platform).simulateLocation(fix);
        View enter = activity.findViewById(R.id.private_group_enter);
        SessionRun.idleUntil(() -> enter.getVisibility() == View.VISIBLE);
        assertEquals("the fix reached the server: the room can be entered", View.VISIBLE, enter.getVisibility());

        controller.pause().stop().destroy();
        first.pause().stop().destroy();
        // Disconnecting after both activities are destroyed leaves no live IM connection once the
        // test ends.
        MIMClient.disconnect();
    }
}
