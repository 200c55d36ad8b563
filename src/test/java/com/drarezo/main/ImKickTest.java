package com.drarezo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.SessionRun;
import com.drarezo.start.FromLauncher;
import com.drarezo.start.activity.LoginActivity;
import com.drarezo.util.BuildConfigHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import standin.server.StandInServers;

/**
 * Being kicked off the IM server: the same account logs in on another phone, the stand-in IM
 * server kicks this one (user/kick), and the app, on its main screen, goes back to the main screen
 * with the kick (which MainScreenTest follows on to the logout and its dialog). Its own class: the
 * app's IM listeners are registered once per process, with the first test's application.
 */
@RunWith(RobolectricTestRunner.class)
public class ImKickTest {

    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start().addUser("Alice", "secret-a", "alice", "100", "Alice");
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @Test
    public void aSecondLoginOnAnotherPhoneLogsThisOneOutToTheLoginScreen() throws Exception {
        Application app = FromLauncher.app();
        ActivityController<MainActivity> controller = FromLauncher.toMain(app, "Alice", "secret-a");
        SessionRun.idleUntil(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS);
        assertEquals(StatusCode.LOGIN_SUCCESS, MIMClient.getStatus());
        shadowOf(app).clearNextStartedActivities();

        // the same account on another phone, one JSON object a line
        try (Socket phone = new Socket(BuildConfigHelper.imMsgHost(), BuildConfigHelper.imMsgPort())) {
            phone.setSoTimeout(5000);
            OutputStream out = phone.getOutputStream();
            out.write(("{\"sid\":\"user\",\"cid\":\"login\",\"sq\":\"p1\",\"data\":{\"username\":\"" + MucSdk.uid()
                    + "\",\"empId\":\"" + MucSdk.empId() + "\",\"accessToken\":\"" + MucSdk.accessToken() + "\",\"appkey\":\""
                    + BuildConfigHelper.appKey() + "\",\"os\":\"android\"}}\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            assertTrue(new BufferedReader(new InputStreamReader(phone.getInputStream(), StandardCharsets.UTF_8)).readLine()
                    .contains("\"isSuccess\":true"));

            Intent[] kicked = new Intent[1];
            SessionRun.idleUntil(() -> (kicked[0] = shadowOf(app).getNextStartedActivity()) != null);
            assertEquals(StatusCode.KICKED, MIMClient.getStatus());
            assertEquals(MainActivity.class.getName(), kicked[0].getComponent().getClassName());
            assertEquals("other_device", ((StatusCode) kicked[0].getSerializableExtra(MainActivity.EXTRA_KICKED)).getCode());

            // the main screen (single task) gets the kick: logged out, it says why; OK leads to the login screen
            controller.newIntent(kicked[0]);
            SessionRun.idleUntil(() -> controller.get().getSupportFragmentManager().findFragmentByTag("McDialogFragment") != null);
            AlertDialog dialog = (AlertDialog) ((DialogFragment) controller.get().getSupportFragmentManager()
                    .findFragmentByTag("McDialogFragment")).getDialog();
            assertFalse(MucSdk.canLogin());
            String why = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
            assertTrue(why, why.contains("another device"));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent logout = shadowOf(app).getNextStartedActivity();
            assertTrue(logout.getBooleanExtra(MainActivity.EXTRA_LOGOUT, false));
            controller.newIntent(logout);
            assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            assertTrue(controller.get().isFinishing());
        }
        MIMClient.disconnect();
        controller.pause().stop().destroy();
    }
}
