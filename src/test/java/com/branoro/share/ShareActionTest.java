/*
 * Tests ShareAction for each McShareType by reading the intent Robolectric records as started,
 * plus the McShareActivity panel. setUp launches the TestHost app, empties FileProvider's static
 * root cache, and resumes a plain host activity; tearDown destroys that activity. install
 * registers fake packages, with or without a signing certificate. picture writes a small PNG into
 * the cache dir. nextStarted polls for intents that appear only after an image loads. Depending on
 * the path, the shared intent is recorded either on the application or on the host activity, so
 * each test reads the matching shadow.
 */
package com.branoro.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.branoro.TestHost;
import com.branoro.map.en.R;
import com.branoro.model.ShareInfo;
import com.drarezo.share.McShareActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

/** Sharing a link, picture, text or file from a screen to each target the code offers, and the share panel. */
@RunWith(RobolectricTestRunner.class)
public class ShareActionTest {
    /** The WeChat app's signing certificate, which the WeChat open SDK checks before it hands a request over. */
    private static final String WECHAT_CERT =
            "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302"
            + "383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355"
            + "040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564"
            + "313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f"
            + "706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a17"
            + "0d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f"
            + "6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f"
            + "6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e742047"
            + "75616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e06035504"
            + "03130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb13"
            + "23670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859"
            + "e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c37355"
            + "0ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c"
            + "8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad"
            + "341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93e"
            + "ce5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    /**
     * Application from TestHost.launched(); its package manager and started-activity record are
     * what install and the assertions use.
     */
    private Application app;
    /**
     * Plain Activity that every share call takes as its screen; it is rebuilt for each test.
     */
    private ActivityController<Activity> host;

    @Before
    public void setUp() throws Exception {
        app = TestHost.launched();
        // FileProvider keeps the roots of the first Application it saw; each test has a new data dir
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // setup() drives create, start and resume, so host.get() is a resumed activity.
        host = Robolectric.buildActivity(Activity.class).setup();
    }

    @After
    public void tearDown() {
        host.pause().stop().destroy();
    }

    private void install(String packageName, Signature signature) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // A null signature installs the package with no signatures, which is enough for targets
        // checked only by package name.
        info.signatures = signature == null ? null : new Signature[]{signature};
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void linkToWeChatMomentsReachesWeChat() {
        // Installs the chat package with the certificate above, so the SDK's signature check finds
        // a match.
        install("com.tencent.mm", new Signature(WECHAT_CERT));
        new ShareAction(McShareType.WEIXIN_MOMENTS).shareLink(host.get(), "https://news.invalid/a", "Title", "Sub", null);

        // This path starts its intent through the application context, so the application's shadow
        // holds it, not the activity's.
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        assertEquals("https://news.invalid/a", sent.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals("Title", sent.getStringExtra("_wxobject_title"));
        assertEquals(1, sent.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
    }

    /**
     * 60×40 solid-blue PNG at cache/poster.png; each call overwrites the same file.
     */
    private File picture() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(app.getCacheDir(), "poster.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Waits for the picture to load and the share to reach the screen's next started activity. */
    private Intent nextStarted(android.content.ContextWrapper where) throws InterruptedException {
        // Up to 400 rounds with a 25 ms sleep (about 10 s). Each round idles the main looper so a
        // finished image load can post its share. It returns null on timeout, and the caller's
        // next dereference then throws.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Checked by identity: app reads the application's shadow, and any other wrapper reads
            // the host activity's shadow, not where's own.
            Intent next = where == app ? shadowOf(app).getNextStartedActivity() : shadowOf(host.get()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(25);
        }
        return null;
    }

    @Test
    public void pictureToWeChatChatCarriesItsBytes() throws Exception {
        install("com.tencent.mm", new Signature(WECHAT_CERT));
        new ShareAction(McShareType.WEIXIN).shareImage(host.get(), picture().getAbsolutePath());

        Intent sent = nextStarted(app);
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        assertEquals(0, sent.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        // The picture travels as bytes in the intent, not as a path.
        assertTrue(sent.getByteArrayExtra("_wximageobject_imageData").length > 0);
    }

    @Test
    public void linkToQQReachesQQ() {
        // No QQ package is installed, and the intent is still recorded on the activity.
        new ShareAction(McShareType.QQ).shareLink(host.get(), "https://news.invalid/b", "Title", "Sub", null);

        Intent sent = shadowOf(host.get()).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        Uri uri = sent.getData();
        // The link and summary travel in the data URI's query, under the /to_fri path.
        assertEquals("/to_fri", uri.getPath());
        assertEquals("https://news.invalid/b", uri.getQueryParameter("targetUrl"));
        assertEquals("Sub", uri.getQueryParameter("summary"));
    }

    @Test
    public void linkToThirdAppsGoesToTheirPackageOrTellsWhy() {
        // Both packages are installed without signatures, since these targets are matched by
        // package only.
        install("com.facebook.katana", null);
        install("com.zing.zalo", null);
        new ShareAction(McShareType.FACEBOOK).shareLink(host.get(), "https://news.invalid/c", "Title", "Sub", null);
        Intent facebook = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, facebook.getAction());
        assertEquals("com.facebook.katana", facebook.getPackage());
        assertEquals("https://news.invalid/c", facebook.getStringExtra(Intent.EXTRA_TEXT));

        new ShareAction(McShareType.ZALO).shareLink(host.get(), "https://news.invalid/d", "Title", "Sub", null);
        assertEquals("com.zing.zalo", shadowOf(host.get()).getNextStartedActivity().getPackage());

        new ShareAction(McShareType.INSTAGRAM).shareLink(host.get(), "https://news.invalid/e", "Title", "Sub", null);
        // Idling lets the posted toast show, so ShadowToast can read it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.share_instagram_link_unsupported), ShadowToast.getTextOfLatestToast());
        // Instagram is refused for links with a toast, and nothing is started.
        assertEquals(null, shadowOf(host.get()).getNextStartedActivity());

        shadowOf(app.getPackageManager()).removePackage("com.zing.zalo");
        new ShareAction(McShareType.ZALO).shareLink(host.get(), "https://news.invalid/f", "Title", "Sub", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.share_app_not_installed), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(host.get()).getNextStartedActivity());
    }

    @Test
    public void textFileAndPictureGoToSystemChooser() throws Exception {
        ShareAction system = new ShareAction(McShareType.SYSTEM);
        system.shareTextBySystem(host.get(), "hello");
        // The started intent is a chooser; the real send is its EXTRA_INTENT.
        Intent text = shadowOf(host.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", text.getType());
        assertEquals("hello", text.getStringExtra(Intent.EXTRA_TEXT));

        File pdf = new File(app.getFilesDir(), "minutes.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            // Writes only a PDF header line; the file exists, and its type is asserted below.
            out.write("%PDF-1.4\n".getBytes());
        }
        system.shareFileBySystem(host.get(), pdf.getAbsolutePath());
        Intent chooser = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent file = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", file.getType());
        // The stream URI ends with the file's own name.
        assertTrue(file.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("minutes.pdf"));

        system.shareImageBySystem(host.get(), picture().getAbsolutePath());
        // The image share goes through nextStarted because it is started only after the picture
        // loads; the URI ends in .jpg although the source is poster.png.
        Intent image = nextStarted(host.get()).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", image.getType());
        assertTrue(image.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(".jpg"));
    }

    @Test
    public void sharePanelHandsReloadBackAndCloses() {
        Bundle extras = new Bundle();
        // A share target that carries only the title, subtitle and the link; category 1 and
        // minimize false are passed as extras.
        extras.putParcelable("shareInfo", new ShareInfo("Title", "Sub", null, null, null, "https://app.invalid/x", null, 0, null));
        extras.putInt("category", 1);
        extras.putBoolean("minimize", false);
        // The action is the app's package name plus ".share", set on an explicit McShareActivity
        // intent.
        ActivityController<McShareActivity> panel = Robolectric.buildActivity(McShareActivity.class,
                new Intent(app.getPackageName() + ".share").setClass(app, McShareActivity.class).putExtras(extras)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment tagged McShareFragment has the RecyclerView as its root view.
        RecyclerView grid = (RecyclerView) panel.get().getSupportFragmentManager().findFragmentByTag("McShareFragment").getView();
        // Measuring 1080 wide exactly and up to 1920 high, then laying out, makes the RecyclerView
        // create its child views; without it getChildCount would be 0.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        View reload = null;
        // Keeps the last child whose name text equals mc_share_reload; if none matches, reload
        // stays null and performClick throws.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(com.branoro.connect.R.id.name);
            if (app.getString(R.string.mc_share_reload).contentEquals(name.getText())) {
                reload = grid.getChildAt(i);
            }
        }
        // Six items in the panel for this shareInfo and category.
        assertEquals(6, grid.getAdapter().getItemCount());
        reload.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Choosing reload sets reload=true in the result intent and finishes the panel.
        assertTrue(shadowOf(panel.get()).getResultIntent().getBooleanExtra("reload", false));
        assertTrue(panel.get().isFinishing());
        panel.pause().stop().destroy();
    }
}
