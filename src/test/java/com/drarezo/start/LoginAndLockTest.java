/*
 * Robolectric tests of password login, device binding, language switching, session launches, face
 * liveness handling and the pattern lock, all run against StandInServers started once for the
 * class. The servers hold the users Alice and dave, and dave has login flags set. setUp launches
 * the app through TestHost, gives privacy consent and clears saved login info before each test.
 * Tests either type into LoginActivity through typeAndLogin, or log in directly through MucSdk
 * with loggedIn and then build a lock or settings screen. Outcomes are read from the shadow
 * application's next started activity, toasts, dialogs and MucSdk.canLogin, with waitFor advancing
 * the main looper. Liveness results are fed back through ShadowActivity.receiveResult.
 */
package com.drarezo.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.drarezo.contacts.ContactsAndOrganizationTest.touch;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.location.Location;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.andrognito.patternlockview.PatternLockView;
import com.branoro.ConnectApplication;
import com.branoro.TestHost;
import com.branoro.bean.ConfigBean;
import com.branoro.bean.SettingBean;
import com.branoro.common.sdk.util.URL;
import com.branoro.map.en.R;
import com.drarezo.main.activity.MainActivity;
import com.branoro.activity.TestMapActivity;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.core.MucRepository;
import com.drarezo.session.SessionRun;
import com.drarezo.start.activity.LockActivity;
import com.drarezo.start.activity.LoginActivity;
import com.drarezo.start.activity.LoginSelectActivity;
import com.branoro.activity.SettingLockActivity;
import com.branoro.fragment.McDialogFragment;
import com.drarezo.widget.SettingOptionView;
import com.livedetect.LiveDetectActivity;
import com.drarezo.start.activity.McLaunchActivity;
import com.drarezo.start.activity.SplashActivity;
import com.drarezo.start.bean.LockBean;
import com.drarezo.start.fragment.LanguageFragment;
import com.drarezo.util.LocaleHelper;

import androidx.fragment.app.FragmentActivity;
import com.drarezo.start.fragment.DeviceBindFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import standin.server.StandInServers;

/**
 * Password login against the stand-in login server, on to the lock set-up; a kept session goes from
 * the splash (and the launch relay) to the main screen; and the app lock:
 * setting a pattern, and unlocking with it (wrong, right, none left).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginAndLockTest {

    private static StandInServers servers;

    private Application app;

    @BeforeClass
    public static void startServers() throws Exception {
        // The binding test relies on dave's two login flags, set true here, to make his login ask
        // to bind the device and to force the lock.
        servers = StandInServers.start().addUser("Alice", "secret-a", "alice", "100", "Alice")
                .addUser("dave", "secret-d", "dave", "400", "Dave").setLoginFlags("dave", true, true);
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @Before
    public void setUp() throws Exception {
        app = TestHost.launched();
        MucOnThisRun.point();
        ConnectApplication.getInstance().agressPrivacyPolicy();
        // Clears any kept session, so every test starts logged out and must log in itself, for
        // example through typeAndLogin or loggedIn.
        MucSdk.clearLoginInfo();
    }

    /**
     * Polls up to 400 times, idling the main looper and then sleeping 25 ms, which gives about 10
     * s of real time. It does not fail on timeout; the caller's assertions report that. The final
     * idle runs tasks that were posted just as the condition turned true.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toastText() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Builds LoginActivity from the intent that LoginActivity.intent produces and idles so posted
     * setup work runs before typing. It ticks the terms box, because without it login is refused
     * with a toast, as loginNeedsTheTermsTicked shows. It returns right after the click, so
     * callers wait for the result themselves.
     */
    private ActivityController<LoginActivity> typeAndLogin(String user, String password) {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.intent(app).get()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Activity login = controller.get();
        ((EditText) login.findViewById(R.id.login_username_et)).setText(user);
        ((EditText) login.findViewById(R.id.login_password_et)).setText(password);
        ((CheckBox) login.findViewById(R.id.remember_protocol)).setChecked(true);
        login.findViewById(R.id.login).performClick();
        return controller;
    }

    @Test
    public void passwordLoginGoesOnToSetUpTheLock() throws Exception {
        // The padded " Alice " must still log in as the user added as "Alice", and uid() must then
        // report "alice", the third value given to addUser.
        ActivityController<LoginActivity> controller = typeAndLogin(" Alice ", "secret-a");
        waitFor(MucSdk::canLogin);
        assertTrue(MucSdk.canLogin());
        assertEquals("alice", MucSdk.uid());

        // A one-element array lets the lambda keep the intent it found, since a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull("login went on to the next screen", next[0]);
        // no pattern set yet and not skipped: the lock set-up tip comes first
        assertEquals(LockActivity.class.getName(), next[0].getComponent().getClassName());
        // A default of -1 means that a missing mode extra fails the comparison with TIP.
        assertEquals(LockActivity.TIP, next[0].getIntExtra(LockActivity.EXTRA_MODE, -1));
        // Login finishes itself after handing over to the next screen.
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    /** The login server asks to bind the device and forces the lock: agreed, the device is bound and the lock set-up can't be left. */
    @Test
    public void theBindPromptBindsTheDeviceThenTheForcedLockOpens() throws Exception {
        ActivityController<LoginActivity> controller = typeAndLogin("dave", "secret-d");
        // DeviceBindFragment is found by its TAG on the login screen. Its child fragment manager
        // is where the BindDialogFragment appears once the server asks to bind.
        FragmentManager bind = controller.get().getSupportFragmentManager().findFragmentByTag(DeviceBindFragment.TAG).getChildFragmentManager();
        waitFor(() -> !bind.getFragments().isEmpty());
        AlertDialog prompt = (AlertDialog) ((DeviceBindFragment.BindDialogFragment) bind.getFragments().get(0)).getDialog();
        // The positive button agrees to bind; the checks below then expect the server to have
        // recorded dave's device as bound.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertTrue(servers.isDeviceBound("dave"));
        assertEquals(LockActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getBooleanExtra(LockActivity.EXTRA_FORCE, false));
        ActivityController<LockActivity> lock = Robolectric.buildActivity(LockActivity.class, next[0]).setup();
        // With EXTRA_FORCE set, pressing back must leave the lock set-up open rather than finish
        // it.
        lock.get().onBackPressed();
        assertFalse(lock.get().isFinishing());
        lock.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickingALanguageOnTheLoginScreenSwitchesIt() throws Exception {
        // FromLauncher.app() also records this build's guide as seen, so launching goes to the
        // login screen instead of the guide.
        FromLauncher.app();
        ActivityController<? extends Activity> login = FromLauncher.launch(app);
        TextView label = login.get().findViewById(R.id.login_language);
        // The label starts as "EN" before a language is picked.
        assertEquals("EN", label.getText().toString());

        login.get().findViewById(R.id.layout_language).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LanguageFragment picker = (LanguageFragment) ((FragmentActivity) login.get()).getSupportFragmentManager()
                .findFragmentByTag(LanguageFragment.class.getName());
        // Picking Chinese stores "zh" and restarts the login screen, so the new instance is taken
        // from the next started activity instead of the old one.
        picker.getDialog().findViewById(R.id.language_cn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the login screen starts again in the new language
        assertEquals("zh", LocaleHelper.getLanguage(app));
        ActivityController<? extends Activity> again = FromLauncher.next(app);
        assertEquals("ZH", ((TextView) again.get().findViewById(R.id.login_language)).getText().toString());
        FromLauncher.screenshot(again.get(), "login-language");
        // Puts the locale back to English so later tests read English labels.
        LocaleHelper.setLocale(app, "en");
    }

    @Test
    public void aProcessStartedBeforeAnyLoginBindsTheLocationForTheUserWhoThenLogsIn() throws Exception {
        // no one has ever logged in on this device, and this process starts now
        MucRepository.removeInfo("last_emp_id", "last_uid");
        SessionRun.freshStartup();
        FromLauncher.app();
        ActivityController<MainActivity> main = FromLauncher.toMain(app, "alice", "secret-a");

        // Location permissions are granted before the page starts locating, so no permission
        // request stands in the way.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<? extends Activity> page = FromLauncher.open(new Intent(app, TestMapActivity.class));
        page.get().findViewById(R.id.start_location).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fix carries both wall-clock time and elapsed-realtime nanos, so it counts as a
        // complete Location when it is delivered.
        Location fix = new Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5);
        fix.setLongitude(113.9);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        String shown = ((TextView) page.get().findViewById(R.id.location_log)).getText().toString();
        // The page logs the delivered fix as JSON, and the latitude 22.5 set above must appear in
        // it.
        assertTrue(shown, shown.contains("\"latitude\":22.5"));
        page.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aWrongPasswordIsToldAndNothingOpens() throws Exception {
        ActivityController<LoginActivity> controller = typeAndLogin("alice", "wrong-pwd");
        // A toast is the only visible sign of a failed login, so the test waits for one before
        // checking.
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals(app.getString(R.string.p_start_password_error), toastText());
        assertFalse(MucSdk.canLogin());
        assertFalse(controller.get().isFinishing());

        // show (S) shows the typed password, hide (H) masks it again; each field's X empties it
        Activity login = controller.get();
        // touch, borrowed from ContactsAndOrganizationTest, dispatches a touch at a view within
        // this root. assertLetterReads checks that the button's white letter meets 4.5:1 contrast
        // on its fill.
        View root = login.getWindow().getDecorView(), show = login.findViewById(R.id.login_pwd_show);
        EditText user = login.findViewById(R.id.login_username_et), password = login.findViewById(R.id.login_password_et);
        FromLauncher.assertLetterReads(show);
        touch(root, show);
        assertEquals(HideReturnsTransformationMethod.getInstance(), password.getTransformationMethod());
        FromLauncher.assertLetterReads(show);
        FromLauncher.screenshot(login, "login-password-shown-hide-and-clears");
        // the button takes one touch each half second: the user touches again until it masks
        for (int i = 0; i < 40 && password.getTransformationMethod() != PasswordTransformationMethod.getInstance(); i++) {
            Thread.sleep(50);
            touch(root, show);
        }
        assertEquals(PasswordTransformationMethod.getInstance(), password.getTransformationMethod());
        FromLauncher.assertLetterReads(login.findViewById(R.id.login_pwd_clear));
        touch(root, login.findViewById(R.id.login_pwd_clear));
        assertEquals("", password.getText().toString());
        touch(root, user);
        user.append("x"); // a slip on the account: its X empties it
        touch(root, login.findViewById(R.id.login_user_clear));
        assertEquals("", user.getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void loginNeedsTheTermsTicked() {
        // Unlike typeAndLogin, this does not tick remember_protocol, so the click must not log in
        // and must show the privacy message.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.intent(app).get()).setup();
        Activity login = controller.get();
        ((EditText) login.findViewById(R.id.login_username_et)).setText("alice");
        ((EditText) login.findViewById(R.id.login_password_et)).setText("secret-a");
        login.findViewById(R.id.login).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(MucSdk.canLogin());
        assertEquals(app.getString(R.string.login_privacy_message), toastText());
        controller.pause().stop().destroy();
    }

    @Test
    public void aKeptSessionGoesFromTheSplashToTheMainScreen() throws Exception {
        // A session plus this build's version code recorded as seen lets the splash skip both
        // login and the guide.
        loggedIn();
        ConfigBean.getInstance().config("sys_version_code", URL.APP_BUILD);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();

        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void aUrlSchemeLaunchWithASessionOpensTheMainScreen() throws Exception {
        loggedIn();
        // A VIEW intent on the app's own URL scheme goes to McLaunchActivity. With a session
        // already kept, it relays to the main screen and finishes.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(R.string.url_scheme) + "://open"));
        ActivityController<McLaunchActivity> controller = Robolectric.buildActivity(McLaunchActivity.class, intent).setup();

        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    /** The face-liveness screen passes no face: face login logs nobody in; face lock, after the password, stays off. */
    @Test
    public void noFacePassesSoFaceLoginAndFaceLockFail() throws Exception {
        // With checkActivities(true), starting an activity that is missing from the manifest
        // throws, so the liveness screen must be declared.
        shadowOf(app).checkActivities(true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<LoginSelectActivity> select = Robolectric.buildActivity(LoginSelectActivity.class).setup();
        select.get().findViewById(R.id.tv_faceLogin).performClick();
        noFace(select.get());
        // The select screen stays open and nobody is logged in after the liveness screen's failing
        // answer.
        assertFalse(select.get().isFinishing() || MucSdk.canLogin());
        select.pause().stop().destroy();

        ActivityController<SettingLockActivity> lock = faceLockAfterThePassword();
        SettingOptionView face = lock.get().findViewById(R.id.setting_face);
        noFace(lock.get());
        // Neither the switch nor the stored setting may show the face lock as on.
        assertFalse(face.isChecked() || SettingBean.getInstance().isLockFaceEnable());
        lock.pause().stop().destroy();
    }

    /** A face that passes ends the face login's loading. */
    @Test
    public void aPassedFaceEndsTheFaceLoginsLoading() throws Exception {
        shadowOf(app).checkActivities(true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<LoginSelectActivity> select = Robolectric.buildActivity(LoginSelectActivity.class).setup();
        select.get().findViewById(R.id.tv_faceLogin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // isShowing reports the screen's loading state, which is on while the liveness check runs.
        assertTrue(select.get().isShowing());
        passedFace(select.get());
        assertFalse(select.get().isShowing());
        select.pause().stop().destroy();
    }

    /** A face that passes, whose photo the login server doesn't take, leaves the face lock off and its loading ended. */
    @Test
    public void aPassedFaceWhoseUploadFailsLeavesTheFaceLockOff() throws Exception {
        shadowOf(app).checkActivities(true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<SettingLockActivity> lock = faceLockAfterThePassword();
        SettingOptionView face = lock.get().findViewById(R.id.setting_face);
        passedFace(lock.get());
        // Waits for the failed photo upload to turn the stored face lock off before checking the
        // switch and the loading state.
        waitFor(() -> !SettingBean.getInstance().isLockFaceEnable());
        assertFalse(face.isChecked() || SettingBean.getInstance().isLockFaceEnable() || lock.get().isShowing());
        lock.pause().stop().destroy();
    }

    /** A face check left in the liveness screen, cancelled or backed out of, ends the face lock's loading. */
    @Test
    public void aLeftFaceCheckEndsTheFaceLocksLoading() throws Exception {
        shadowOf(app).checkActivities(true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<SettingLockActivity> lock = faceLockAfterThePassword();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lock.get().isShowing());
        noFace(lock.get());
        assertFalse(lock.get().isShowing());
        lock.pause().stop().destroy();

        lock = faceLockAfterThePassword();
        shadowOf(Looper.getMainLooper()).idle();
        // Second case: the answer the liveness screen gives when backed out of, isSuccess false
        // with the FACE_BACK code, also ends the loading.
        shadowOf(lock.get()).receiveResult(shadowOf(lock.get()).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("isSuccess", false).putExtra("errCode", lock.get().FACE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(lock.get().isShowing());
        lock.pause().stop().destroy();
    }

    /** The face lock's screen shows no fingerprint row, even with the gesture lock on and a fingerprint enrolled. */
    @Test
    public void theFaceLockShowsNoFingerprintRow() {
        loggedIn();
        SettingBean.getInstance().setLockPatternEnable(true);
        // A detected sensor and one enrolled fingerprint remove every reason to hide the row
        // except the face lock type.
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        ActivityController<SettingLockActivity> lock = Robolectric.buildActivity(SettingLockActivity.class, new Intent(app,
                SettingLockActivity.class).putExtra(SettingLockActivity.LOCK_TYPE, SettingLockActivity.TYPE_FACE)).setup();
        assertEquals(View.GONE, lock.get().findViewById(R.id.setting_fingerprint).getVisibility());
        // Turns the pattern lock back off so this setting does not carry into other tests.
        SettingBean.getInstance().setLockPatternEnable(false);
        lock.pause().stop().destroy();
    }

    /** Logged in, checks the face lock's switch and confirms the password, which opens the liveness screen. */
    private ActivityController<SettingLockActivity> faceLockAfterThePassword() {
        // Starts from a logged-in session, because the password typed below is checked against it.
        loggedIn();
        ActivityController<SettingLockActivity> lock = Robolectric.buildActivity(SettingLockActivity.class, new Intent(app,
                SettingLockActivity.class).putExtra(SettingLockActivity.LOCK_TYPE, SettingLockActivity.TYPE_FACE)).setup();
        ((SettingOptionView) lock.get().findViewById(R.id.setting_face)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        // The password prompt is the first McDialogFragment's dialog; get() throws if no such
        // fragment was added after checking the switch.
        AlertDialog password = (AlertDialog) lock.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof McDialogFragment).map(f -> ((McDialogFragment) f).getDialog()).findFirst().get();
        ((EditText) password.findViewById(R.id.input_password)).setText("secret-a");
        password.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return lock;
    }

    /** Answers the liveness screen the activity started, in its place, with a face that passed. */
    private static void passedFace(Activity caller) {
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the liveness request the activity started and answers it directly, without running
        // any detection, as a pass with imgUrl "face".
        ShadowActivity.IntentForResult detect = shadowOf(caller).getNextStartedActivityForResult();
        shadowOf(caller).receiveResult(detect.intent, Activity.RESULT_OK,
                new Intent().putExtra("isSuccess", true).putExtra("imgUrl", "face"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The liveness screen the activity started opens, and its answer goes back. */
    private static void noFace(Activity caller) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult detect = shadowOf(caller).getNextStartedActivityForResult();
        // Unlike passedFace, this actually runs the started screen, checks that it is
        // LiveDetectActivity, and returns whatever result code and intent that screen set.
        Activity opened = FromLauncher.open(detect.intent).get();
        assertEquals(LiveDetectActivity.class, opened.getClass());
        shadowOf(caller).receiveResult(detect.intent, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws a pattern on the lock view through its touch events; dots 0..8 row by row. */
    public static void draw(View lockView, int... dots) {
        // The view is split into a 3-by-3 grid. A dot's column is dot % 3 and its row is dot / 3,
        // and the touch lands at the cell's centre. For example, dot 5 gives column 2 and row 1,
        // so x = 2.5 cellW and y = 1.5 cellH.
        float cellW = lockView.getWidth() / 3f;
        float cellH = lockView.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            float x = (dots[i] % 3) * cellW + cellW / 2;
            float y = (dots[i] / 3) * cellH + cellH / 2;
            // The first dot gets ACTION_DOWN and every later dot ACTION_MOVE, with event times
            // rising by 1 ms. An empty dots array sends no events at all.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            lockView.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, x, y, 0));
            if (i == dots.length - 1) {
                // ACTION_UP at the last dot, 1 ms after it, ends the pattern.
                lockView.dispatchTouchEvent(MotionEvent.obtain(t, t + i + 1, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void loggedIn() {
        // blockingFirst waits on this thread for the first result of the password login.
        MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst();
        // the SDK's listeners (which keep the auto-login password) run on the main thread
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MucSdk.canLogin());
    }

    @Test
    public void aPatternIsSetByDrawingItTwice() {
        loggedIn();
        ActivityController<LockActivity> controller = Robolectric.buildActivity(LockActivity.class,
                LockActivity.intent(app).mode(LockActivity.SET).get()).setup();
        View lockView = controller.get().findViewById(R.id.patter_lock_view);

        // The first drawing is only recorded, not saved; the same pattern drawn a second time
        // confirms it.
        draw(lockView, 0, 1, 2, 5);
        assertFalse(SettingBean.getInstance().isLockPatternSet());
        draw(lockView, 0, 1, 2, 5);

        assertTrue(SettingBean.getInstance().isLockPatternSet());
        // The pattern is stored as its dot indexes joined together: 0, 1, 2, 5 gives "0125".
        assertEquals("0125", SettingBean.getInstance().getLockPattern());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    private ActivityController<LockActivity> lockScreen() {
        loggedIn();
        SettingBean setting = SettingBean.getInstance();
        // A known pattern, set and enabled, with the failure count reset so every test starts with
        // its full number of tries.
        setting.setLockPattern("0125");
        setting.setLockPatternSet(true);
        setting.setLockPatternEnable(true);
        LockBean.getInstance(app).resetPatternFailedTimes();
        return Robolectric.buildActivity(LockActivity.class,
                LockActivity.intent(app).mode(LockActivity.AUTH).force(true).get()).setup();
    }

    @Test
    public void theRightPatternUnlocksAfterAWrongOne() {
        ActivityController<LockActivity> controller = lockScreen();
        LockActivity lock = controller.get();
        View lockView = lock.findViewById(R.id.patter_lock_view);

        draw(lockView, 3, 4, 5);
        // One wrong pattern leaves 4 tries, and that number is formatted into the tip; this
        // implies 5 tries in all.
        assertEquals(app.getString(R.string.p_start_pattern_login_failed, 4),
                ((TextView) lock.findViewById(R.id.pattern_login_tip)).getText().toString());
        assertFalse(lock.isFinishing());

        draw(lockView, 0, 1, 2, 5);
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
        // A correct pattern finishes with RESULT_OK and EXTRA_UNLOCK set to true.
        assertTrue(shadowOf(lock).getResultIntent().getBooleanExtra(LockActivity.EXTRA_UNLOCK, false));
        controller.pause().stop().destroy();
    }

    @Test
    public void noTriesLeftDropsTheLockAndLogsOut() throws Exception {
        ActivityController<LockActivity> controller = lockScreen();
        View lockView = controller.get().findViewById(R.id.patter_lock_view);

        // Five wrong patterns use up every try from a fresh count, which leads to a dialog and to
        // logging out.
        for (int i = 0; i < 5; i++) {
            draw(lockView, 3, 4, 5);
        }
        waitFor(() -> !MucSdk.canLogin());

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(MucSdk.canLogin());
        controller.pause().stop().destroy();
    }
}
