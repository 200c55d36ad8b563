/*
 * Exercises the me tab and the screens it opens under Robolectric, against StandInServers holding
 * one user placed in one department with set mail, mobile, gender, employee number and employment
 * status. Each test logs that user in by password before it runs and logs out after. Some tests
 * host screens directly; the launcher tests log out first and go through FromLauncher to a full
 * MainActivity, switching tabs by touches on the bottom bar. Results that come from the network or
 * background work are awaited with waitFor, which sleeps and advances the looper clock; assertions
 * then check the screen, the intents started, the local user record or what the servers received.
 */
package com.drarezo.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branoro.ConnectApplication;
import com.branoro.TestHost;
import com.branoro.activity.CropImageActivity;
import com.branoro.activity.ModuleWebActivity;
import com.branoro.fragment.McDialogFragment;
import com.branoro.map.en.R;
import com.drarezo.favorites.FavoritesActivity;
import com.branoro.brcode.activity.CaptureActivity;
import com.branoro.commonui.util.WebHelper;
import com.branoro.core.impl.Organization;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.model.OrganizationUser;
import com.drarezo.contacts.activity.V5VCardActivity;
import com.tencent.tmf.scan.api.ValueCallback;
import com.drarezo.me.activity.AboutActivity;
import com.drarezo.me.activity.FeedbackActivity;
import com.drarezo.me.activity.MyQrCodeActivity;
import com.drarezo.me.activity.MyStateActivity;
import com.drarezo.me.activity.V5MeActivity;
import com.drarezo.me.activity.SettingActivity;
import com.drarezo.me.activity.SettingMessageActivity;
import com.drarezo.me.fragment.V5MeFragment;
import com.drarezo.im.api.MIMClient;
import com.drarezo.main.HomeFragment;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.start.FromLauncher;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.widget.SettingOptionView;
import com.drarezo.widget.dialog.McActionSheet;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Collections;
import java.util.Optional;
import java.util.function.BooleanSupplier;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import standin.server.StandInServers;

/**
 * The me tab and the screens it opens, for a user logged in at the stand-in login server: the tab
 * shows the user and opens favourites and settings, and (from the launcher) no mail row without mail access and a company page once per touch on
 * Wallet; settings names the current language, opens
 * the new-message settings and clears the cache; the new-message settings keep a change; about shows the version and opens the developer
 * dialog after ten quick taps on the icon; my info shows the organization's details of the user and takes
 * an avatar from the album through the crop screen (cancelled once), then a second one from the camera,
 * each of which shows there and the last on the me tab; my
 * state saves the signature at the server, my QR code holds the user's card (the scanner opens it), feedback reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MeScreensTest {

    /**
     * Started once before all tests and stopped once after them, so access changes made on it last
     * until reset.
     */
    private static StandInServers servers;
    private Application app;

    @BeforeClass
    public static void startServers() throws Exception {
        // The my-info test expects gender "2" shown as Female and empstatus "1" shown as On leave.
        servers = StandInServers.start().addUser("alice", "secret-a", "alice", "100", "Alice")
                .addDept("d1", null, "Sales").placeUser("alice", "d1")
                .setUserDetail("alice", "mail", "alice@example.org").setUserDetail("alice", "mobile", "5550100")
                .setUserDetail("alice", "gender", "2").setUserDetail("alice", "employeenumber", "E-100")
                .setUserDetail("alice", "empstatus", "1");
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @Before
    public void setUp() {
        app = TestHost.launched();
        // The login is awaited here so each test starts logged in; tearDown logs out again.
        MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst().check(true);
    }

    @After
    public void tearDown() {
        MucSdk.getInstance().logout();
    }

    private static void idle() {
        // idleFor moves the looper clock forward by 200 ms and runs every task due in that time,
        // including delayed posts that plain idle() would leave waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static String startedClass(android.app.Activity activity) {
        // Takes the next started intent off the shadow's record, so two calls in a row return two
        // different starts.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void meTabShowsUserAndOpensFavoritesAndSettings() {
        // A bare AppCompatActivity hosts the fragment; commitNow adds it at once, so its view
        // exists for the next lines.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        V5MeFragment me = new V5MeFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        idle();

        assertEquals("Alice", ((TextView) me.getView().findViewById(R.id.me_name)).getText().toString());
        me.getView().findViewById(R.id.me_favorite).performClick();
        assertEquals(FavoritesActivity.class.getName(), startedClass(host.get()));
        me.getView().findViewById(R.id.me_setting).performClick();
        assertEquals(SettingActivity.class.getName(), startedClass(host.get()));
        host.pause().stop().destroy();
    }

    /** A finger's tap on the middle of the view, given on the window's root. */
    private static void touch(android.app.Activity activity, View view) {
        // Same centre arithmetic as a finger's tap; events go to the decor view so hit-testing
        // decides the target, then the looper advances 200 ms for the click handling.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View root = activity.getWindow().getDecorView();
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void meTabFromTheLauncherShowsNoMailRowWithoutMailAccess() throws Exception {
        // the app has started once (its push client set up) when the user logs out
        Robolectric.buildActivity(AppCompatActivity.class).setup().pause().stop().destroy();
        // Logged out here so that FromLauncher can log in again after the access change.
        MucSdk.getInstance().logout();
        // Mail access is switched off before the launch, so the app reads it at login; it is set
        // back to "1" at the end of the test.
        servers.setAccess("alice", "EMAIL_ACCESS", "0");
        Application app = FromLauncher.app();
        ActivityController<MainActivity> main = FromLauncher.toMain(app, "alice", "secret-a");
        View tabs = main.get().findViewById(com.branoro.wrap.R.id.bottom_navigation);
        // a slip onto Contacts first, then Me
        touch(main.get(), tabs.findViewById(R.id.tab_contacts));
        touch(main.get(), tabs.findViewById(R.id.tab_me));
        // The view of the page the home fragment currently shows, here the me tab.
        View me = ((HomeFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.main)).getCurrentFragment().getView();
        assertEquals(View.GONE, me.findViewById(R.id.me_mail).getVisibility());
        // Only the mail row goes; the wallet, favourites and settings rows are still shown.
        for (int row : new int[]{R.id.me_wallet, R.id.me_favorite, R.id.me_setting}) {
            assertTrue(me.findViewById(row).isShown());
        }
        FromLauncher.screenshot(main.get(), "me-tab-without-mail-row");
        touch(main.get(), me.findViewById(R.id.me_favorite));
        assertEquals(FavoritesActivity.class.getName(), startedClass(main.get()));
        // the header's QR button names itself and opens the user's own code
        FromLauncher.assertLetterReads(me.findViewById(R.id.me_qrcode));
        touch(main.get(), me.findViewById(R.id.me_qrcode));
        // The QR button starts MyQrCodeActivity for the logged-in user's uid.
        Intent qr = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(MyQrCodeActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals("alice", qr.getStringExtra("uid"));
        servers.setAccess("alice", "EMAIL_ACCESS", "1");
        main.pause().stop().destroy();
    }

    /**
     * From the launcher, after a slip onto Contacts: each touch on the Wallet row opens the company
     * information page once, under the code's title; back returns to the Me tab, twice.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void walletOpensTheCompanyPageOncePerTouch() throws Exception {
        // Same launch as the mail test, but with mail access left as it is.
        Robolectric.buildActivity(AppCompatActivity.class).setup().pause().stop().destroy();
        MucSdk.getInstance().logout();
        Application app = FromLauncher.app();
        ActivityController<MainActivity> main = FromLauncher.toMain(app, "alice", "secret-a");
        View tabs = main.get().findViewById(com.branoro.wrap.R.id.bottom_navigation);
        touch(main.get(), tabs.findViewById(R.id.tab_contacts));
        touch(main.get(), tabs.findViewById(R.id.tab_me));
        HomeFragment home = (HomeFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.main);
        // drawn once, the pager has scrolled to the tab
        FromLauncher.screenshot(main.get(), "me-tab-wallet-row");
        // Two visits: the second shows the row still opens exactly one page after a return from
        // the first.
        for (int visit = 1; visit <= 2; visit++) {
            // the row takes one click a second
            Thread.sleep(1100);
            touch(main.get(), home.getCurrentFragment().getView().findViewById(R.id.me_wallet));
            // The activity the touch started, as a controller the test drives itself.
            ActivityController<? extends android.app.Activity> opened = FromLauncher.next(app);
            // Main is paused and stopped as it would be behind the page; the null check then
            // proves a single touch queued no second start.
            main.pause().stop();
            assertNull("one page per touch", shadowOf(app).getNextStartedActivity());
            // The page is a ModuleWebActivity whose web view is checked for the company
            // information address.
            ModuleWebActivity page = (ModuleWebActivity) opened.get();
            // the title the row's code gives the page
            String title = page.getIntent().getStringExtra(WebHelper.TITLE_EXTRA);
            assertFalse(title.isEmpty());
            // The toolbar shows exactly the title carried in the intent's extra.
            assertEquals(title, ((TextView) page.getToolbar().findViewById(page.getToolbarTitleId())).getText().toString());
            assertEquals("https://server.example/company/info", shadowOf(page.getWebView()).getLastLoadedUrl());
            if (visit == 1) {
                FromLauncher.screenshot(page, "wallet-company-information-page");
            }
            // Back on the page must finish it; the page is then destroyed and main restarted and
            // resumed, as when returning to it.
            page.onBackPressed();
            idle();
            assertTrue("back closes the page", page.isFinishing());
            opened.pause().stop().destroy();
            main.restart().resume();
            idle();
            // After the return the me tab is still selected and its page is still the
            // V5MeFragment.
            assertEquals(R.id.tab_me, ((com.google.android.material.bottomnavigation.BottomNavigationView) tabs).getSelectedItemId());
            assertTrue(home.getCurrentFragment() instanceof V5MeFragment);
        }
        main.pause().stop().destroy();
    }

    @Test
    public void settingsShowLanguageOpenMessageSettingsAndClearCache() throws Exception {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        // The row names the app's language (English here) from the languages the app offers.
        TextView language = settings.findViewById(R.id.language).findViewById(R.id.setting_option_subtitle);
        // The language row's subtitle under this configuration reads English.
        assertEquals("English", language.getText().toString());

        settings.findViewById(R.id.new_message).performClick();
        assertEquals(SettingMessageActivity.class.getName(), startedClass(settings));

        // A 4096-byte file in the cache directory that clearing the cache must remove.
        File cached = new File(settings.getCacheDir(), "page.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        idle(); // ButterKnife takes one click per main-thread turn
        // Clearing asks first; the dialog's positive button is pressed through the
        // McDialogFragment found by dialog().
        settings.findViewById(R.id.clear_cache).performClick();
        idle();
        ((AlertDialog) dialog(settings).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls for up to 200 rounds of 50 ms until the file is gone, since the deletion may end
        // after the click returns.
        for (int i = 0; i < 200 && cached.exists(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertFalse("clear cache empties the cache directory", cached.exists());
        controller.pause().stop().destroy();
    }

    /** The switches show the user's saved message settings, and a change is still there on return. */
    @Test
    public void messageSettingsKeepTheirChange() throws Exception {
        ((ConnectApplication) app).connectIm();
        // Waits up to 10 s for the IM connection to log in; the message settings are read through
        // it.
        for (int i = 0; i < 200 && MIMClient.getStatus() != StatusCode.LOGIN_SUCCESS; i++) {
            Thread.sleep(50);
        }
        idle();
        // The finally block disconnects IM even when an assertion fails, so later tests don't
        // start connected.
        try {
            assertEquals(StatusCode.LOGIN_SUCCESS, MIMClient.getStatus());
            ActivityController<SettingMessageActivity> first = Robolectric.buildActivity(SettingMessageActivity.class).setup();
            SettingOptionView notice = first.get().findViewById(R.id.message_notice_option);
            boolean before = notice.isChecked();
            // The show option is visible exactly when the notice switch is on; toggling the switch
            // must flip its visibility.
            assertEquals(before, first.get().findViewById(R.id.message_show_option).isShown());
            notice.toggle();
            idle();
            assertEquals(!before, first.get().findViewById(R.id.message_show_option).isShown());
            boolean plain = ((SettingOptionView) first.get().findViewById(R.id.message_show_option)).isChecked();
            // recreate() builds the same activity again; both switches must come back as left.
            first.recreate();
            assertEquals(!before, ((SettingOptionView) first.get().findViewById(R.id.message_notice_option)).isChecked());
            assertEquals(plain, ((SettingOptionView) first.get().findViewById(R.id.message_show_option)).isChecked());
            first.pause().stop().destroy();

            // A separate new activity also reads the changed notice setting, so it was saved, not
            // only kept in state.
            ActivityController<SettingMessageActivity> again = Robolectric.buildActivity(SettingMessageActivity.class).setup();
            assertEquals(!before, ((SettingOptionView) again.get().findViewById(R.id.message_notice_option)).isChecked());
            again.pause().stop().destroy();
        } finally {
            MIMClient.disconnect();
        }
    }

    @Test
    public void aboutShowsVersionAndTenTapsOpenDeveloperDialog() {
        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
        AboutActivity about = controller.get();
        // The version text must contain the app's version string.
        assertTrue(((TextView) about.findViewById(R.id.version)).getText().toString().contains("5.5.0.220507001"));

        // Nine taps in a row without idling between them open nothing; the tenth opens the
        // developer dialog.
        for (int i = 0; i < 9; i++) {
            about.findViewById(R.id.icon).performClick();
        }
        idle();
        assertFalse(hasDialog(about));
        about.findViewById(R.id.icon).performClick();
        idle();
        assertTrue("ten taps open the developer dialog", hasDialog(about));
        controller.pause().stop().destroy();
    }

    /**
     * The first McDialogFragment among the activity's fragments, or null when none is added.
     */
    private static McDialogFragment dialog(AppCompatActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof McDialogFragment) {
                return (McDialogFragment) fragment;
            }
        }
        return null;
    }

    private static boolean hasDialog(AppCompatActivity activity) {
        return dialog(activity) != null;
    }

    /**
     * Up to 200 rounds of a 50 ms sleep plus a 200 ms looper advance, stopping once the condition
     * holds. It never fails by itself; callers assert afterwards.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myInfoShowsTheOrganizationsDetailsOfTheUser() throws Exception {
        ActivityController<V5MeActivity> controller = Robolectric.buildActivity(V5MeActivity.class).setup();
        V5MeActivity info = controller.get();
        // The details load after the screen opens; mail filled in marks the details as arrived.
        // The phone is awaited on its own below.
        waitFor(() -> text(info, R.id.my_info_mail).length() > 0);

        assertEquals("Alice", text(info, R.id.my_info_name));
        assertEquals("alice", text(info, R.id.my_info_account));
        assertEquals("alice@example.org", text(info, R.id.my_info_mail));
        assertEquals("E-100", text(info, R.id.my_info_employee));
        assertEquals("Female", text(info, R.id.my_info_sex));
        assertEquals("On leave", text(info, R.id.my_info_emp_status));
        waitFor(() -> text(info, R.id.my_info_phone).contains("5550100"));
        assertEquals("5550100", text(info, R.id.my_info_phone));

        // the avatar from the album goes through the crop screen; cancelled there, nothing is uploaded
        Intent crop = pickFromAlbum(info, "content://media/external/images/media/1");
        assertEquals(CropImageActivity.class.getName(), app.getPackageManager().resolveActivity(crop, 0).activityInfo.name);
        // The crop screen is built from a copy of the intent, so the intent handed back with the
        // result is left untouched.
        ActivityController<CropImageActivity> cancelled = Robolectric.buildActivity(CropImageActivity.class, new Intent(crop)).setup();
        cancelled.get().findViewById(R.id.crop_cancel).performClick();
        assertTrue(cancelled.get().isFinishing());
        // The cancelled crop's result code and intent go back to the info screen as its activity
        // result.
        shadowOf(info).receiveResult(crop, shadowOf(cancelled.get()).getResultCode(), shadowOf(cancelled.get()).getResultIntent());
        idle();
        // After the cancel, the local user record has no photo address.
        assertNull(photo());
        cancelled.pause().stop().destroy();

        // picked again and cropped: the centred square, 500x500, reaches the server and shows here and on the me tab
        crop = pickFromAlbum(info, "content://media/external/images/media/2");
        ActivityController<CropImageActivity> cropper = Robolectric.buildActivity(CropImageActivity.class, new Intent(crop)).setup();
        // Cropping is confirmed this time; the crop screen finishes once the cropped image is
        // ready.
        cropper.get().findViewById(R.id.crop_done).performClick();
        waitFor(cropper.get()::isFinishing);
        shadowOf(info).receiveResult(crop, shadowOf(cropper.get()).getResultCode(), shadowOf(cropper.get()).getResultIntent());
        ImageView head = info.findViewById(R.id.my_info_head);
        waitFor(() -> shows(head, Color.BLUE));
        // Fetched from the photo address the app stored for the user, which the servers serve.
        Bitmap uploaded = uploaded();
        assertEquals(500, uploaded.getWidth());
        assertEquals(500, uploaded.getHeight());
        // The 300x200 picture is blue from x = 50 to 250; its centred 200x200 square is all blue,
        // so even the corner pixel (3, 3) of the 500x500 upload is blue and not green.
        assertTrue("the green sides are cut off", Color.blue(uploaded.getPixel(3, 3)) > 200 && Color.green(uploaded.getPixel(3, 3)) < 60);
        assertTrue("the profile shows the new avatar", shows(head, Color.BLUE));
        cropper.pause().stop().destroy();

        // a second change in the same visit, from the camera: its photo reaches the crop screen, the server and the profile
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Intent camera = choose(info, 0, "Take a photo");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The app names where the camera must write; the picture is written under that URI's last
        // path segment in the external cache directory.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(new File(info.getExternalCacheDir(), output.getLastPathSegment()))) {
            out.write(picture(Color.RED));
        }
        // RESULT_OK with no data, as the photo is already at the output location.
        shadowOf(info).receiveResult(camera, android.app.Activity.RESULT_OK, null);
        idle();
        // The camera result makes the info screen start the crop screen with the new photo.
        crop = shadowOf(info).getNextStartedActivity();
        cropper = Robolectric.buildActivity(CropImageActivity.class, new Intent(crop)).setup();
        cropper.get().findViewById(R.id.crop_done).performClick();
        waitFor(cropper.get()::isFinishing);
        shadowOf(info).receiveResult(crop, shadowOf(cropper.get()).getResultCode(), shadowOf(cropper.get()).getResultIntent());
        waitFor(() -> shows(head, Color.RED));
        assertTrue("the profile shows the second avatar", shows(head, Color.RED));
        // The centre pixel (250, 250) of the stored upload must now be red: the second avatar
        // replaced the first at the server.
        int middle = uploaded().getPixel(250, 250);
        assertTrue("the server holds the second avatar", Color.red(middle) > 200 && Color.blue(middle) < 60);
        cropper.pause().stop().destroy();
        controller.pause().stop().destroy();

        // A fresh me tab must load the latest avatar, red, into its header.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        V5MeFragment me = new V5MeFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        ImageView tabHead = me.getView().findViewById(R.id.me_head);
        waitFor(() -> shows(tabHead, Color.RED));
        assertTrue("the me tab shows the new avatar", shows(tabHead, Color.RED));
        host.pause().stop().destroy();
    }

    /** The address of the user's avatar the app keeps, or null. */
    private String photo() {
        // Looks the user up in the app's local store by uid and app key; null when there is no
        // such user or no photo.
        return Optional.ofNullable(OrgDaoFactory.getUserDao(app).searchUserByUid("alice", MucSdk.appKey())).map(OrganizationUser::getPhoto).orElse(null);
    }

    private Bitmap uploaded() throws Exception {
        // Reads the image over the network from the stored address and decodes it.
        try (InputStream in = new URL(photo()).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** A 300x200 PNG: green sides, a square of the colour in the middle. */
    private static byte[] picture(int middle) {
        // Green background with a rectangle from x = 50 to 250 over the full 200 height, a 200x200
        // square in the middle; PNG is lossless, so the colours survive exactly.
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        new Canvas(picture).drawColor(Color.GREEN);
        Paint paint = new Paint();
        paint.setColor(middle);
        new Canvas(picture).drawRect(50, 0, 250, 200, paint);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    /**
     * Answers the album, picked from the avatar's sheet, with a picture (a blue square in the middle) at the
     * given address; returns the intent the picker starts next.
     */
    private Intent pickFromAlbum(V5MeActivity info, String address) throws Exception {
        // The album option needs read access to storage granted first.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent pick = choose(info, 1, "Choose from album");
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri uri = Uri.parse(address);
        // Opening this URI through the content resolver returns the blue picture.
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(picture(Color.BLUE)));
        // Answers the pick with the URI as the result data.
        shadowOf(info).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(uri));
        // Waits until the info screen has started its next activity, the crop screen, after
        // reading the picture.
        waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
        return shadowOf(info).getNextStartedActivity();
    }

    /** Taps the avatar and the option of its sheet at the position, which shows the label; the intent started. */
    private Intent choose(V5MeActivity info, int position, String label) {
        idle();
        // Tapping the header opens the option sheet, found by its fragment tag.
        info.findViewById(R.id.header).performClick();
        idle();
        McActionSheet sheet = (McActionSheet) info.getSupportFragmentManager().findFragmentByTag("McActionSheet");
        RecyclerView options = sheet.getDialog().findViewById(R.id.option_list);
        // The list gets a fixed 1000x2000 size and is laid out, since a RecyclerView creates and
        // binds view holders only during layout.
        options.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 1000, 2000);
        McActionSheet.ItemHolder option = (McActionSheet.ItemHolder) options.findViewHolderForAdapterPosition(position);
        // The label check ties the position to the expected option before it is clicked.
        assertEquals(label, option.option.getText().toString());
        option.itemView.performClick();
        idle();
        return shadowOf(info).getNextStartedActivity();
    }

    /** Whether the image's middle is of the colour (red or blue). */
    private static boolean shows(ImageView image, int color) {
        // False until a bitmap drawable is set, which also covers the placeholder shown before
        // loading.
        if (!(image.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The centre pixel must be within 60 of the colour in red and blue and have green under
        // 60: blue (0, 0, 255) matches (10, 5, 240), while a green (0, 255, 0) pixel fails.
        int middle = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Math.abs(Color.red(middle) - Color.red(color)) < 60 && Math.abs(Color.blue(middle) - Color.blue(color)) < 60
                && Color.green(middle) < 60;
    }

    @Test
    public void myStateSavesTheSignatureAtTheServer() throws Exception {
        // The "state" extra fills the edit box with the current signature.
        Intent intent = new Intent(app, MyStateActivity.class).putExtra("state", "busy");
        ActivityController<MyStateActivity> controller = Robolectric.buildActivity(MyStateActivity.class, intent).setup();
        MyStateActivity state = controller.get();
        EditText edit = state.findViewById(R.id.state_edit);
        assertEquals("busy", edit.getText().toString());
        edit.setText("in a meeting");
        state.findViewById(R.id.state_save).performClick();
        // Saving finishes the screen once the server has answered.
        waitFor(state::isFinishing);

        assertTrue("saving closes the screen", state.isFinishing());
        // Read back from the server through the organization client, not from the screen.
        assertEquals("in a meeting", Organization.getInstance(app).getOrgClient()
                .getPersonalExtInfoObservable(MucSdk.appKey(), MucSdk.uid()).blockingFirst().getData().getSign());
        controller.pause().stop().destroy();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void myQrCodeHoldsTheUsersCardWhichTheScannerOpens() throws Exception {
        Intent intent = new Intent(app, MyQrCodeActivity.class).putExtra("uid", "alice");
        ActivityController<MyQrCodeActivity> controller = Robolectric.buildActivity(MyQrCodeActivity.class, intent).setup();
        ImageView image = controller.get().findViewById(R.id.qrcode_image);
        // The toolbar title of the QR screen.
        assertEquals("My QR code", ((TextView) controller.get().getToolbar().findViewById(android.R.id.text1)).getText().toString());
        waitFor(() -> image.getDrawable() != null);

        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The drawn code is decoded from its pixels with the ZXing QR reader.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String card = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // The card holds an X-IDENTIFY line of the package name, "chat", the uid and the app key,
        // joined by "#".
        assertTrue(card, card.contains("X-IDENTIFY:" + app.getPackageName() + "#chat#alice#" + MucSdk.appKey()));
        controller.pause().stop().destroy();

        // scanned by the app's scanner, the code opens the user's card
        ActivityController<CaptureActivity> scanner = Robolectric.buildActivity(CaptureActivity.class,
                CaptureActivity.intent(app, 0)).setup();
        // Idled so the scanner's fragment in its container is attached; the decoded text is then
        // given straight to its ValueCallback, as a scan result would be.
        idle();
        ((ValueCallback<String>) scanner.get().getSupportFragmentManager()
                .findFragmentById(com.branoro.brcode.addition.R.id.fl_zxing_container)).onResult(card);
        idle();
        // The scanned card opens the contact card screen for the same uid and app key.
        Intent opened = shadowOf(scanner.get()).getNextStartedActivity();
        assertEquals(V5VCardActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("alice", opened.getStringExtra("uid"));
        assertEquals(MucSdk.appKey(), opened.getStringExtra("appkey"));
        scanner.pause().stop().destroy();
    }

    @Test
    public void feedbackReachesTheServer() throws Exception {
        ActivityController<FeedbackActivity> controller = Robolectric.buildActivity(FeedbackActivity.class).setup();
        FeedbackActivity feedback = controller.get();
        // Submitting with nothing typed keeps the screen open.
        feedback.findViewById(R.id.feedback_submit).performClick();
        idle();
        assertFalse("empty feedback is not sent", feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.feedback_edit)).setText("the menu is too small");
        feedback.findViewById(R.id.feedback_submit).performClick();
        waitFor(feedback::isFinishing);
        // The servers hold exactly the one message this test sent for the user.
        assertEquals(Collections.singletonList("the menu is too small"), servers.feedback("alice"));
        controller.pause().stop().destroy();
    }
}
