/*
 * Runs ImageViewerActivity on a session's images. One test feeds three image messages straight
 * into the IM store and opens the viewer on the middle one. The other goes from the launcher: Bob
 * uploads and sends two pictures, Alice opens the chat and taps an image, then saves both through
 * the viewer's action sheet. The save helper answers the storage permission request the way the
 * system would. touch and shown drive the UI through real dispatch and visibility, and the content
 * resolver's captured output streams show what reached the gallery.
 */
package com.drarezo.session.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branoro.TestHost;
import com.branoro.map.en.R;
import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.api.request.From;
import com.drarezo.imfile.impl.HttpFileTransfer;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.im.core.ImReceiver;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.SessionRun;
import com.drarezo.start.FromLauncher;
import com.drarezo.start.MucOnThisRun;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.widget.dialog.McActionSheet;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import standin.server.StandInServers;

/** The image viewer pages through a session's images from the IM store, opening on the tapped one. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerActivityTest {

    /**
     * Started once for the class with alice and bob; the launcher test signs in against the same
     * servers.
     */
    private static StandInServers servers;
    /**
     * Only the first test sets first and controller; in the launcher test both stay null, and
     * tearDown skips them.
     */
    private ActivityController<?> first;
    private ActivityController<ImageViewerActivity> controller;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start().addUser("alice", "secret-a", "alice", "100", "Alice")
                .addUser("bob", "secret-b", "bob", "200", "Bob");
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @After
    public void tearDown() {
        // Arrays.asList accepts the null entries, so a test that never set a controller still
        // reaches the disconnect; the viewer closes before the first screen.
        for (ActivityController<?> c : Arrays.asList(controller, first)) {
            if (c != null) {
                c.pause().stop().destroy();
            }
        }
        MIMClient.disconnect();
    }

    /**
     * An incoming image in session "alice_bob" from bob, whose fileKey and fName come from mid:
     * image("i2", 2000) gives fileKey "key-i2" and fName "i2.jpg" with timestamp 2000.
     */
    private static IMMessage image(String mid, long time) {
        IMMessage message = new IMMessage();
        message.setSId("alice_bob");
        message.setFId("bob");
        message.setType(MessageType.MESSAGE_CHAT.getTypeValue());
        message.setSubType(MessageType.SubType.MESSAGE_CHAT_IMAGE.getValue());
        message.setBody("{\"fileKey\":\"key-" + mid + "\",\"fName\":\"" + mid + ".jpg\",\"fSize\":2048}");
        message.setTimestamp(time);
        message.setMid(mid);
        return message;
    }

    @Test
    public void opensOnTheTappedImageOfTheSession() throws Exception {
        TestHost.launched();
        MucOnThisRun.point();
        SessionRun.freshStartup();
        first = Robolectric.buildActivity(android.app.Activity.class).setup();
        assertTrue(MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst().isSuccess());
        SessionRun.idleUntil(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS);
        List<IMMessage> images = Arrays.asList(image("i1", 1000), image("i2", 2000), image("i3", 3000));
        // The three messages go straight into the IM store through ImReceiver, with no server
        // round trip.
        ImReceiver.receive(images, true);
        int tapped = MessageManager.get().queryByMid("i2").getId();

        controller = Robolectric.buildActivity(ImageViewerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImageViewerActivity.class)
                        .putExtra(ImageViewerActivity.SID_EXTRA, "alice_bob")
                        .putExtra(ImageViewerActivity.PATH_EXTRA, "mc://image?id=" + tapped)
                        .putExtra(ImageViewerActivity.START_SHARE_ELEMENT_EXTRA, "key-i2"));
        ImageViewerActivity viewer = controller.setup().get();
        // The adapter is set only after the session's images are loaded, so its presence marks the
        // end of loading.
        SessionRun.idleUntil(() -> viewer.viewPager.getAdapter() != null);

        assertEquals(3, viewer.viewPager.getAdapter().getCount());
        // The assertions expect the pages oldest first by timestamp, so "i2" sits at index 1 and
        // the counter reads index + 1 over the count, "2/3".
        assertEquals(1, viewer.viewPager.getCurrentItem());
        assertEquals("2/3", viewer.pagerNumber.getText().toString());
    }

    /** The shown view under root whose text is text, or null. */
    public static View shown(View root, String text) {
        // isShown needs the view and all its ancestors visible and attached; contentEquals
        // compares characters only, so styled text still matches plain text.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // The instanceof test in the loop condition skips the loop for leaf views.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger's tap: DOWN and UP at the view's centre, on its window's root. */
    public static void touch(View view) {
        // The centre in window coordinates: a view at (100, 200) sized 40 x 20 is tapped at (120,
        // 210).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Dispatching from the root sends the tap through the normal hit-testing and interception,
        // not straight to the view's click listener; UP follows DOWN 50 ms later at the same
        // point.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        for (int i = 0; i < 2; i++) { // time runs on and the window draws: scrolls and animations run out, tips stay
            // Two rounds of 600 ms move the main looper's clock on by 1.2 s in all, with a draw
            // after each round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            view.getRootView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        }
    }

    /** Bob uploads a w x h picture and sends it to Alice. */
    private static void bobSendsPicture(String name, int w, int h) throws Exception {
        // Written to the app's cache directory under name, so each picture is its own file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        BufferedImage picture = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        picture.getGraphics().fillRect(0, 0, w, h); // white
        ImageIO.write(picture, "png", file);
        // Uploaded to the IM bucket, with a progress callback that always returns true; the JSON
        // the upload returns becomes the message body once name, size and pixel size are added.
        JsonObject body = new HttpFileTransfer().upload(FileSDK.getBucket(From.IM), file, (done, total) -> true);
        body.addProperty("fName", name);
        body.addProperty("fSize", file.length());
        body.addProperty("width", w);
        body.addProperty("height", h);
        // The file name serves as sq, so each send waits for its own reply; the body goes in as a
        // quoted, escaped JSON string through JsonPrimitive, not as a nested object.
        SessionRun.peerRequest("bob", "200", "secret-b", "{\"sid\":\"msg\",\"cid\":\"send\",\"sq\":\"" + name
                + "\",\"data\":{\"type\":1,\"subType\":8,\"sId\":\"alice_bob\",\"fName\":\"Bob\",\"toId\":\"alice\",\"app_key\":\""
                + BuildConfigHelper.appKey() + "\",\"scene\":\"p2p\",\"body\":" + new JsonPrimitive(body.toString()) + "}}");
    }

    /**
     * The viewer's more button, then "Save image"; the storage permission, when asked, answered as
     * the system would: allowed only if the user allows and the app declares it. Whether it was asked.
     */
    private static boolean save(ImageViewerActivity viewer, boolean allow) throws Exception {
        // Drains the screens already started, so the next one read can only come from this save.
        while (shadowOf(viewer).getNextStartedActivityForResult() != null) {
            // screens started before (the viewer itself)
        }
        touch(viewer.findViewById(R.id.more_btn));
        // The sheet the more button opens, found by its fragment tag; its dialog window is
        // searched for the visible save row.
        McActionSheet sheet = (McActionSheet) viewer.getSupportFragmentManager().findFragmentByTag("McActionSheet");
        touch(shown(sheet.getDialog().getWindow().getDecorView(), viewer.getString(R.string.photo_view_action_more_save)));
        // A permission request shows up as a started activity for result; null means the save went
        // ahead without asking.
        ShadowActivity.IntentForResult asked = shadowOf(viewer).getNextStartedActivityForResult();
        if (asked != null) {
            String[] names = asked.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, names);
            // Granted only if the test allows it and the manifest lists the permission; if it is
            // not declared, a request the user allows still fails.
            boolean granted = allow && Arrays.asList(viewer.getPackageManager().getPackageInfo(viewer.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions).contains(names[0]);
            if (granted) {
                shadowOf(viewer.getApplication()).grantPermissions(names);
            }
            // The result carries the requested names and one code, 0 for granted and -1 for
            // denied, as PackageManager's PERMISSION_GRANTED and PERMISSION_DENIED.
            shadowOf(viewer).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra(
                    "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names).putExtra(
                    "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{granted ? 0 : -1}));
        }
        return asked != null;
    }

    /**
     * From the launcher: Bob sends Alice two pictures; in their chat she opens the first. The viewer's
     * Save asks for storage: refused, nothing is saved; allowed, it saves the picture, and then the
     * other one ("Saved to gallery" each time).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aColleaguesTwoPicturesAreSavedOnceStorageIsAllowed() throws Exception {
        Application app = FromLauncher.app();
        // Starts the app from the launcher and signs Alice in; get() returns the main screen.
        Activity main = FromLauncher.toMain(app, "alice", "secret-a").get();
        // The widths, 40 and 24, are what tell the two saved files apart at the end.
        bobSendsPicture("first.png", 40, 30);
        bobSendsPicture("second.png", 24, 18);
        touch(main.findViewById(R.id.tab_session));
        // Waits until a session row showing "Bob" is visible before tapping it.
        SessionRun.idleUntil(() -> shown(main.getWindow().getDecorView(), "Bob") != null);
        touch(shown(main.getWindow().getDecorView(), "Bob"));
        Activity chat = FromLauncher.next(app).get();
        View[] pictures = new View[1];
        // The lambda cannot assign a local, so the found view goes through a one-element array;
        // the wait needs the image both found and shown.
        SessionRun.idleUntil(() -> (pictures[0] = chat.findViewById(R.id.image)) != null && pictures[0].isShown());
        touch(pictures[0]);
        ImageViewerActivity viewer = (ImageViewerActivity) FromLauncher.next(app).get();
        SessionRun.idleUntil(() -> viewer.viewPager.getAdapter() != null);
        // Both pictures Bob sent are pages in the viewer.
        assertEquals(2, viewer.viewPager.getAdapter().getCount());
        ByteArrayOutputStream[] gallery = {new ByteArrayOutputStream(), new ByteArrayOutputStream()};
        for (int i = 0; i < 2; i++) {
            // Captures what is written to the gallery rows ".../1" and ".../2"; the checks at the
            // end expect the two saves to write to these two ids.
            shadowOf(viewer.getContentResolver()).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + (i + 1)), gallery[i]);
        }

        assertTrue("storage is asked for", save(viewer, false));
        // A refused request must leave the content resolver with no inserts.
        assertEquals("refused: nothing saved", 0, shadowOf(viewer.getContentResolver()).getInsertStatements().size());
        String saved = app.getString(R.string.p_session_save_to_gallery_success);
        for (int i = 0; i < 2; i++) {
            if (i > 0) { // the other picture
                // 1 - current switches the page between 0 and 1, so the second round saves the
                // picture not saved in the first.
                viewer.viewPager.setCurrentItem(1 - viewer.viewPager.getCurrentItem());
            }
            // Asked only in the first round: the earlier refusal means it asks again, and once
            // granted the second save does not ask.
            assertEquals("asked until allowed", i == 0, save(viewer, true));
            // Each save must show the success text in the newest dialog.
            SessionRun.idleUntil(() -> shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), saved) != null);
            assertNotNull(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), saved));
            FromLauncher.screenshot(viewer, "viewer-picture-" + (i + 1) + "-saved-to-gallery");
        }
        // One insert for each allowed save; the refused attempt adds none.
        assertEquals("refused once, then one save each", 2, shadowOf(viewer.getContentResolver()).getInsertStatements().size());
        int[] widths = new int[2];
        for (int i = 0; i < 2; i++) {
            widths[i] = BitmapFactory.decodeByteArray(gallery[i].toByteArray(), 0, gallery[i].size()).getWidth();
        }
        // Sorting makes the check independent of which picture was saved first: 24 from second.png
        // and 40 from first.png.
        Arrays.sort(widths);
        assertArrayEquals("both pictures, one each", new int[]{24, 40}, widths);
    }
}
