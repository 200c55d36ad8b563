package com.branoro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.branoro.TestHost;
import com.branoro.bean.SettingBean;
import com.branoro.fragment.McDialogFragment;
import com.branoro.map.en.R;
import com.drarezo.camera.RecordButton;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.LoginAndLockTest;
import com.drarezo.start.activity.LockActivity;
import com.drarezo.widget.SettingOptionView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import standin.server.StandInServers;

/**
 * The account screens of a logged-in user: edit the signature, account and safety opens the lock
 * settings, turning the gesture lock on asks for the password, scan-to-login claims the code and
 * confirms it, the location test screen shows the latest location, and the record button draws
 * its rings in the given colours.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Started once for the class. Tests read what the servers stored, such as a signature or a
     * login-code state, to see that a screen's request arrived.
     */
    private static StandInServers servers;
    private Application app;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start().addUser("alice", "secret-a", "alice", "100", "Alice");
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @Before
    public void setUp() {
        // launched writes appStatus 0 and binds the services, so every screen built below passes
        // the restart guard.
        app = TestHost.launched();
        // blockingFirst waits for the login on this thread, so MucSdk's ids and token are filled
        // in before MamSdk.refresh reads them.
        MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst().check(true);
        // as the app's login callback does (it does not get that far after a login made here)
        MamSdk.refresh(MucSdk.empId(), MucSdk.accessToken(), MucSdk.uid(), "secret-a");
    }

    @After
    public void tearDown() {
        // setUp logs in afresh each time, so logging out here keeps one test's session out of the
        // next.
        MucSdk.getInstance().logout();
    }

    /**
     * Polls up to 400 times, idling the main looper and sleeping 25 ms each time, which gives
     * background work about ten seconds. It does not fail when time runs out. The final idle runs
     * whatever the last answer posted, and the assertions after each call are what fail on a
     * timeout.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signatureIsSentAndHandedBack() throws Exception {
        // oldSignature "Hi" is 2 characters, so the counter shows 30 - 2 = 28 left.
        ActivityController<SignatureActivity> page = Robolectric.buildActivity(SignatureActivity.class,
                new Intent(app, SignatureActivity.class).putExtra("oldSignature", "Hi")).setup();
        try {
            TextView counter = page.get().findViewById(R.id.word_number);
            assertEquals("28/30", counter.getText().toString());
            ((EditText) page.get().findViewById(R.id.input)).setText("Busy today");
            // The ten characters of "Busy today" leave 20 of 30.
            assertEquals("20/30", counter.getText().toString());

            // The send item starts the request, and the screen finishes only once the server has
            // answered, which is what await waits for.
            shadowOf(page.get()).clickMenuItem(R.id.action_send);
            await(() -> page.get().isFinishing());

            assertEquals("Busy today", servers.signature("alice"));
            // The new text also goes back to the caller as RESULT_OK with EXTRA_SIGNATURE.
            assertEquals(Activity.RESULT_OK, shadowOf(page.get()).getResultCode());
            assertEquals("Busy today", shadowOf(page.get()).getResultIntent().getStringExtra(SignatureActivity.EXTRA_SIGNATURE));
        } finally {
            page.pause().stop().destroy();
        }
    }

    /**
     * Returns the dialog of the first McDialogFragment the lock screen holds. It is looked up
     * afresh on each call rather than kept. If no such fragment exists, the prompt never opened,
     * and an AssertionError says so.
     */
    private static AlertDialog passwordDialog(SettingLockActivity page) {
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof McDialogFragment) {
                return (AlertDialog) ((McDialogFragment) fragment).getDialog();
            }
        }
        throw new AssertionError("no password dialog");
    }

    @Test
    public void accountOpensLockSettingsWhereGestureLockNeedsThePassword() throws Exception {
        ActivityController<AccountAndSafeActivity> account = Robolectric.buildActivity(AccountAndSafeActivity.class).setup();
        Intent lockIntent;
        try {
            LinearLayout rows = account.get().findViewById(R.id.container);
            // The first row in the account screen's container opens the lock settings. Its started
            // intent is kept and used to open SettingLockActivity three times below.
            rows.getChildAt(0).performClick();
            lockIntent = shadowOf(account.get()).getNextStartedActivity();
            assertEquals(SettingLockActivity.class.getName(), lockIntent.getComponent().getClassName());
        } finally {
            account.pause().stop().destroy();
        }

        ActivityController<SettingLockActivity> lock = Robolectric.buildActivity(SettingLockActivity.class, lockIntent).setup();
        try {
            // Idles so anything the screen posted while starting has run before its rows are
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            SettingOptionView gesture = lock.get().findViewById(R.id.setting_lock);
            assertEquals(View.VISIBLE, gesture.getVisibility());
            // A fresh login has no gesture lock, so the row starts unchecked.
            assertFalse(gesture.isChecked());
            // the rows say what they are, the face row goes with its container, the gesture row is a switch
            assertEquals(app.getString(R.string.setting_lock_pattern), ((TextView) gesture.findViewById(R.id.setting_option_name)).getText().toString());
            assertFalse(lock.get().findViewById(R.id.setting_face).isShown());
            View gestureSwitch = gesture.findViewById(R.id.setting_option_switch);
            assertTrue(gestureSwitch.isShown());

            // Tapping the switch does not turn the lock on by itself. It opens the password
            // prompt, and a wrong password toasts tips_auth_fail and leaves the lock off.
            gestureSwitch.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = passwordDialog(lock.get());
            ((EditText) dialog.findViewById(R.id.input_password)).setText("wrong");
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(app.getString(R.string.tips_auth_fail), ShadowToast.getTextOfLatestToast());
            assertFalse(gesture.isChecked());

            // Checking the row in code opens the same prompt as a tap, so the password is asked
            // for again.
            gesture.setChecked(true);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = passwordDialog(lock.get());
            ((EditText) dialog.findViewById(R.id.input_password)).setText("secret-a");
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent draw = shadowOf(app).getNextStartedActivity();
            assertEquals(LockActivity.class.getName(), draw.getComponent().getClassName());
            // The right password starts LockActivity to draw a pattern, with EXTRA_MODE 3 as the
            // mode the test expects.
            assertEquals(3, draw.getIntExtra(LockActivity.EXTRA_MODE, -1));

            // drawn twice, the pattern shows the "Change" row at once; too short or differing, it does not
            shadowOf(app).checkActivities(true);
            // The settings screen is paused and stopped while the pattern screen covers it, then
            // restarted, so the checks afterwards see what it shows on coming back.
            lock.pause().stop();
            ActivityController<LockActivity> pattern = Robolectric.buildActivity(LockActivity.class, draw).setup();
            View dots = pattern.get().findViewById(R.id.patter_lock_view);
            View reset = lock.get().findViewById(R.id.setting_lock_reset);
            // Two dots are too few: the pattern screen toasts p_start_pattern_lock_set_3 and waits
            // for another try.
            LoginAndLockTest.draw(dots, 0, 1);
            assertEquals(app.getString(R.string.p_start_pattern_lock_set_3), ShadowToast.getTextOfLatestToast());
            // 0-1-2 followed by 3-4-5 differ, so nothing is stored and the Change row stays
            // hidden.
            LoginAndLockTest.draw(dots, 0, 1, 2);
            LoginAndLockTest.draw(dots, 3, 4, 5);
            assertEquals(View.GONE, reset.getVisibility());
            // The same four dots drawn twice confirm the pattern and finish the pattern screen.
            LoginAndLockTest.draw(dots, 0, 1, 2, 5);
            LoginAndLockTest.draw(dots, 0, 1, 2, 5);
            assertTrue(pattern.get().isFinishing());
            pattern.pause().stop().destroy();
            lock.restart().resume();
            shadowOf(Looper.getMainLooper()).idle();
            // Back on the settings screen, the lock is on and its Change row shows.
            assertTrue(gesture.isChecked() && reset.isShown());
            offAndOnAgain(gestureSwitch, reset);

            // the pattern changed (once after a mistyped password), off and on again turns it on as well
            reset.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            dialog = passwordDialog(lock.get());
            ((EditText) dialog.findViewById(R.id.input_password)).setText("secret-b");
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(app.getString(R.string.tips_auth_fail), ShadowToast.getTextOfLatestToast());
            reset.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            dialog = passwordDialog(lock.get());
            ((EditText) dialog.findViewById(R.id.input_password)).setText("secret-a");
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            draw = shadowOf(app).getNextStartedActivity();
            // A change opens the same draw mode 3 as the first set-up.
            assertEquals(3, draw.getIntExtra(LockActivity.EXTRA_MODE, -1));
            lock.pause().stop();
            pattern = Robolectric.buildActivity(LockActivity.class, draw).setup();
            dots = pattern.get().findViewById(R.id.patter_lock_view);
            // A different pattern, 3-4-5-8, drawn twice replaces the first one.
            LoginAndLockTest.draw(dots, 3, 4, 5, 8);
            LoginAndLockTest.draw(dots, 3, 4, 5, 8);
            assertTrue(pattern.get().isFinishing());
            pattern.pause().stop().destroy();
            lock.restart().resume();
            shadowOf(Looper.getMainLooper()).idle();
            offAndOnAgain(gestureSwitch, reset);
        } finally {
            lock.pause().stop().destroy();
        }
        // the screen opened anew shows it on, the stored lock asks at the next start; turned off there, anew it shows off
        ActivityController<SettingLockActivity> again = Robolectric.buildActivity(SettingLockActivity.class, lockIntent).setup();
        SettingOptionView gesture = again.get().findViewById(R.id.setting_lock);
        // A fresh screen built from the same intent must show the lock on, read from storage, in
        // step with SettingBean's enable and set flags.
        assertTrue(gesture.isChecked() && again.get().findViewById(R.id.setting_lock_reset).isShown());
        assertTrue(SettingBean.getInstance().isLockPatternEnable() && SettingBean.getInstance().isLockPatternSet());
        // Unchecking in code, with no password entered, turns the lock off, and the next fresh
        // screen shows it unchecked.
        gesture.setChecked(false);
        again.pause().stop().destroy();
        again = Robolectric.buildActivity(SettingLockActivity.class, lockIntent).setup();
        assertFalse(((SettingOptionView) again.get().findViewById(R.id.setting_lock)).isChecked());
        again.pause().stop().destroy();
    }

    /** Off, then on again on the same screen: with no password or new pattern, the lock and its "Change" row are on. */
    private void offAndOnAgain(View gestureSwitch, View reset) {
        // The first click turns the lock off, which hides the Change row and clears SettingBean's
        // enable flag.
        gestureSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(reset.isShown() || SettingBean.getInstance().isLockPatternEnable());
        // isLockPatternSet still holds, and the second click brings the lock back on straight
        // away, with no prompt and no new pattern.
        gestureSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((Checkable) gestureSwitch).isChecked() && reset.isShown());
        assertTrue(SettingBean.getInstance().isLockPatternEnable() && SettingBean.getInstance().isLockPatternSet());
    }

    @Test
    public void scanLoginClaimsTheCodeThenConfirms() throws Exception {
        // The server has to show the code first. A code it never showed is refused, which the
        // expired-code test relies on.
        servers.showLoginCode("qr-77");
        ActivityController<ScanLoginActivity> page = Robolectric.buildActivity(ScanLoginActivity.class,
                new Intent(app, ScanLoginActivity.class).putExtra("uuid", "qr-77")).setup();
        try {
            // Opening the screen is enough to claim the code for alice. await waits for the server
            // to record the claim before the buttons are checked.
            await(() -> "claimed by alice".equals(servers.loginCodeState("qr-77")));
            assertEquals("claimed by alice", servers.loginCodeState("qr-77"));
            // the screen asks, and its two buttons say what they do
            TextView confirm = page.get().findViewById(R.id.btn_mas_scan_login);
            TextView cancel = page.get().findViewById(R.id.btn_mas_scan_login_cancel);
            assertEquals(app.getString(R.string.confirm), confirm.getText().toString());
            assertEquals(app.getString(R.string.cancel), cancel.getText().toString());
            // Heights above zero show the buttons were laid out, not only attached.
            assertTrue(confirm.isShown() && confirm.getHeight() > 0 && cancel.isShown() && cancel.getHeight() > 0);
            // The prompt text is the first child of the buttons' parent.
            assertEquals(app.getString(R.string.scan_login_tips),
                    ((TextView) ((android.view.ViewGroup) confirm.getParent()).getChildAt(0)).getText().toString());

            // Confirm moves the code from claimed to confirmed, toasts scan_login_grant_success
            // and closes the screen.
            confirm.performClick();
            await(() -> page.get().isFinishing());
            assertEquals("confirmed by alice", servers.loginCodeState("qr-77"));
            assertEquals(app.getString(R.string.scan_login_grant_success), ShadowToast.getTextOfLatestToast());
        } finally {
            page.pause().stop().destroy();
        }
        // a second code, turned down: Cancel tells the server and closes the screen
        servers.showLoginCode("qr-78");
        ActivityController<ScanLoginActivity> other = Robolectric.buildActivity(ScanLoginActivity.class,
                new Intent(app, ScanLoginActivity.class).putExtra("uuid", "qr-78")).setup();
        try {
            await(() -> "claimed by alice".equals(servers.loginCodeState("qr-78")));
            // Cancel is clicked only after the claim has landed, so the server records the cancel
            // of a claimed code.
            other.get().findViewById(R.id.btn_mas_scan_login_cancel).performClick();
            await(() -> other.get().isFinishing());
            assertEquals("cancelled by alice", servers.loginCodeState("qr-78"));
        } finally {
            other.pause().stop().destroy();
        }
    }

    /** A code that no login page shows (expired, or used already): the server's refusal is shown. */
    @Test
    public void scanLoginOfAnExpiredCodeSaysWhyAndCloses() throws Exception {
        // qr-gone was never passed to showLoginCode, so the server refuses it and the screen
        // closes by itself.
        ActivityController<ScanLoginActivity> page = Robolectric.buildActivity(ScanLoginActivity.class,
                new Intent(app, ScanLoginActivity.class).putExtra("uuid", "qr-gone")).setup();
        try {
            await(() -> page.get().isFinishing());
            assertTrue(page.get().isFinishing());
            // shown, though the IM login of a slow start may toast after it
            assertTrue(ShadowToast.showedToast("QR code expired"));
        } finally {
            page.pause().stop().destroy();
        }
    }

    @Test
    public void locationTestScreenShowsTheLatestLocation() {
        // Granted before setup so the screen can ask for location updates when the start button is
        // tapped.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<TestMapActivity> page = Robolectric.buildActivity(TestMapActivity.class).setup();
        try {
            page.get().findViewById(R.id.start_location).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // A GPS fix with time, elapsed-realtime clock and accuracy set, handed to the location
            // manager as its latest location.
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(22.5);
            fix.setLongitude(113.9);
            fix.setAccuracy(5f);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idle();
            String shown = ((TextView) page.get().findViewById(R.id.location_log)).getText().toString();
            // The log shows the fix as JSON, so latitude and longitude appear as quoted keys with
            // the values set above. The whole text is the failure message.
            assertTrue(shown, shown.contains("\"latitude\":22.5") && shown.contains("\"longitude\":113.9"));

            // Stopping shows a toast whose text is compared literally.
            page.get().findViewById(R.id.stop_location).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("定位已停止", ShadowToast.getTextOfLatestToast());
        } finally {
            page.pause().stop().destroy();
        }
    }

    @Test
    public void recordButtonDrawsItsRings() {
        // Only inner_cycle_color is given. #FF0000FF is opaque blue in ARGB, the colour the inner
        // circle's paint must carry.
        RecordButton button = new RecordButton(app, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.inner_cycle_color, "#FF0000FF")
                .build());
        // Measured and laid out at exactly 200 by 200, so the drawing has a known size.
        button.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        button.layout(0, 0, 200, 200);
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        button.draw(canvas);

        // the outer ring, then the inner disc, both centred in the 200-pixel square
        assertEquals(2, shadowOf(canvas).getCirclePaintHistoryCount());
        ShadowCanvas.CirclePaintHistoryEvent outer = shadowOf(canvas).getDrawnCircle(0);
        ShadowCanvas.CirclePaintHistoryEvent inner = shadowOf(canvas).getDrawnCircle(1);
        // A centre x of 100 is half the 200-pixel width, and radii 80 and 60 are what the button
        // draws at this size.
        assertEquals(100f, outer.centerX, 0f);
        assertEquals(80f, outer.radius, 0f);
        assertEquals(60f, inner.radius, 0f);
        assertEquals(Color.BLUE, inner.paint.getColor());
    }
}
