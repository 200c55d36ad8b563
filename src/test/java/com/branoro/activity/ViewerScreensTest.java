/*
 * Drives the picture, text, PDF and official-document viewers as real activities under Robolectric
 * and checks what each one shows on good input and on bad input. One StandInServers instance is
 * started for the whole class with a single account, and every test runs logged in as that account
 * and logs out afterwards. The tests write the files to view into the app's cache directory
 * themselves. Asynchronous loading is waited on with await, which pumps the main looper until a
 * condition holds. Each activity is torn down through pause, stop and destroy in a finally block,
 * so a failed assertion does not leave it running into the next test.
 */
package com.branoro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.drarezo.session.activity.ImageViewerActivityTest.shown;
import static com.drarezo.session.activity.ImageViewerActivityTest.touch;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.TestHost;
import com.branoro.bean.UserAppAccess;
import com.branoro.doc.DocumentDetailActivity;
import com.branoro.map.en.R;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.FromLauncher;
import com.drarezo.widget.dialog.McActionSheet;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.StandInServers;

/**
 * The viewers: pictures (page through, save to the gallery), a text file,
 * a PDF (page through), and an official document's main attachment shown as page images.
 */
// Native graphics: pictures decode as on a device (a file that is no picture gives none)
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewerScreensTest {

    /**
     * Static because it is started once in the BeforeClass method and shared by every test; the
     * official-document test also publishes documents on it.
     */
    private static StandInServers servers;
    private Application app;

    @BeforeClass
    public static void startServers() throws Exception {
        // Registers the only account; the username and password here must match the pwdLogin call
        // in setUp.
        servers = StandInServers.start().addUser("alice", "secret-a", "alice", "100", "Alice");
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @Before
    public void setUp() {
        // Each test gets a fresh host Application, and the login below blocks on its first result,
        // so every test starts with a session.
        app = TestHost.launched();
        MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst().check(true);
    }

    @After
    public void tearDown() {
        // Ends the session so the next test's login starts from logged out.
        MucSdk.getInstance().logout();
    }

    /**
     * Polls for up to 400 rounds of 25 ms, about ten seconds, and runs queued main-looper work
     * each round because the activities post their results there. It returns quietly on timeout,
     * so the assertion that follows each call is what reports a failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // One last idle, so work queued in the round that made the condition true has also run
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes a solid 40 by 30 PNG of the given colour; the gallery check later relies on both the
     * width and the colour.
     */
    private File picture(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Opens the viewer on the given pictures at page 1, swipes to page 2 and taps "save" in its "more" sheet. */
    private ActivityController<PicViewerActivity> openAndSave(String[] urls) throws Exception {
        // Grants the image view, save and watermark flags so the viewer offers the save action in
        // its sheet.
        UserAppAccess.refreshAccess(JsonParser.parseString("{\"IMAGE_ACCESS\":\"1\",\"IMAGE_SAVE_ACCESS\":\"1\",\"IMAGE_WATER_MARK\":\"1\"}"));
        Intent intent = new Intent(app.getPackageName() + ".PicViewerActivity").setClass(app, PicViewerActivity.class)
                .putExtra(PicViewerActivity.URLS_EXTRA, urls).putExtra(PicViewerActivity.POS_EXTRA, 0);
        // From here Robolectric makes starting an activity fail when the intent resolves to no
        // declared activity, instead of only recording it.
        shadowOf(app).checkActivities(true);
        ActivityController<PicViewerActivity> viewer = Robolectric.buildActivity(PicViewerActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.viewpager.widget.ViewPager) viewer.get().findViewById(R.id.photo_view_pager)).setCurrentItem(1);
        // With two URLs and the pager moved to index 1, the counter is one-based over the total:
        // index 1 of 2 reads 2/2.
        TextView counter = viewer.get().findViewById(R.id.pager_number);
        assertEquals("2/2", counter.getText().toString());

        View more = viewer.get().findViewById(R.id.photo_view_action_more);
        FromLauncher.assertLetterReads(more);
        touch(more);
        // Tapping more adds an McActionSheet fragment, which is found by the tag it is added
        // under.
        McActionSheet sheet = (McActionSheet) viewer.get().getSupportFragmentManager().findFragmentByTag("McActionSheet");
        // Taps the sheet entry whose text is the save label, so the page on screen, the second
        // one, is what gets saved.
        touch(shown(sheet.getDialog().getWindow().getDecorView(), app.getString(R.string.photo_view_action_more_save)));
        return viewer;
    }

    @Test
    public void picturesPageAndSaveToGallery() throws Exception {
        // Page one is white and page two is blue, so the colour of the saved pixel tells which
        // page was written.
        String[] urls = {picture("one.png", Color.WHITE).getAbsolutePath(), picture("two.png", Color.BLUE).getAbsolutePath()};
        // the viewer's own resolver numbers its first gallery entry 1; its bytes land here
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // Bytes the viewer writes to that gallery URI are collected in this buffer, and the decode
        // below reads them back.
        shadowOf(app.getContentResolver()).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), gallery);
        ActivityController<PicViewerActivity> viewer = openAndSave(urls);
        try {
            FromLauncher.screenshot(viewer.get(), "pic-viewer-more");
            // The expected toast names the gallery URI that the insert returned.
            String success = "Saved to " + Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
            // Waits on the prefix so any save toast ends the wait; String.valueOf turns a null
            // text, before any toast appears, into "null" instead of throwing.
            await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Saved"));
            assertEquals(success, ShadowToast.getTextOfLatestToast());
            List<ShadowContentResolver.InsertStatement> inserts = shadowOf(app.getContentResolver()).getInsertStatements();
            // The latest insert is taken as the save just made.
            ShadowContentResolver.InsertStatement saved = inserts.get(inserts.size() - 1);
            assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.getUri());
            // The gallery entry is declared as JPEG even though the source file was a PNG.
            assertEquals("image/jpeg", saved.getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
            Bitmap stored = BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size());
            // A width of 40 matches the picture written by picture(), so the stored image kept its
            // full width.
            assertEquals(40, stored.getWidth());
            // With a delta of 8, the red channel must be between 0 and 8: blue has a red value of
            // 0, while white's 255 would fail, which proves page two was saved.
            assertEquals("the page shown is saved", 0, Color.red(stored.getPixel(20, 15)), 8);
        } finally {
            viewer.pause().stop().destroy();
        }
    }

    /** The gallery can't take what was downloaded (not a picture): the user is told the save failed. */
    @Test
    public void pictureThatCannotBeSavedSaysSo() throws Exception {
        // Text bytes under a .png name; under native graphics these decode to no bitmap.
        File notPicture = new File(app.getCacheDir(), "broken.png");
        try (FileOutputStream out = new FileOutputStream(notPicture)) {
            out.write("not a picture".getBytes(StandardCharsets.US_ASCII));
        }
        // The same file backs both pages, so the second page that openAndSave saves is unreadable
        // as well.
        ActivityController<PicViewerActivity> viewer = openAndSave(new String[]{notPicture.getAbsolutePath(), notPicture.getAbsolutePath()});
        try {
            // The failure text is read from resources, so the check follows whatever the app
            // shows.
            String failed = app.getString(R.string.mc_hit_save_failed);
            await(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(failed, ShadowToast.getTextOfLatestToast());
        } finally {
            viewer.pause().stop().destroy();
        }
    }

    @Test
    public void textFileIsShown() throws Exception {
        File txt = new File(app.getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(txt)) {
            out.write("Agenda\nBudget".getBytes(StandardCharsets.UTF_8));
        }
        // TXT_URL takes a plain file path here, and only this first case passes a title.
        ActivityController<TxtDisplayActivity> viewer = Robolectric.buildActivity(TxtDisplayActivity.class,
                new Intent(app, TxtDisplayActivity.class).putExtra(TxtDisplayActivity.TXT_URL, txt.getAbsolutePath())
                        .putExtra(TxtDisplayActivity.TXT_TITLE, "notes")).setup();
        try {
            TextView content = viewer.get().findViewById(R.id.content);
            // The file is read asynchronously, so the view stays empty until the load finishes.
            await(() -> content.getText().length() > 0);
            assertEquals("Agenda\nBudget", content.getText().toString());
        } finally {
            viewer.pause().stop().destroy();
        }
        // a file that is gone: the screen says it failed
        viewer = Robolectric.buildActivity(TxtDisplayActivity.class, new Intent(app, TxtDisplayActivity.class)
                .putExtra(TxtDisplayActivity.TXT_URL, new File(app.getCacheDir(), "gone.txt").getAbsolutePath())).setup();
        try {
            // No file named gone.txt is ever written, so this load fails and tv_reload is the view
            // that becomes visible with the failure text.
            TextView reload = viewer.get().findViewById(R.id.tv_reload);
            await(() -> reload.getVisibility() == View.VISIBLE);
            assertEquals(app.getString(R.string.p_custom_fetch_doc_detail_failed), reload.getText().toString());
        } finally {
            viewer.pause().stop().destroy();
        }
    }

    @Test
    public void pdfPagesTurnAndWrap() throws Exception {
        // A hand-written minimal PDF with one Pages object whose Count is 2 and two Page objects;
        // the test expects the viewer to report two pages.
        File pdf = new File(app.getCacheDir(), "minutes.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            out.write(("%PDF-1.4\n1 0 obj << /Type /Pages /Count 2 >> endobj\n2 0 obj << /Type /Page >> endobj\n"
                    + "3 0 obj << /Type /Page >> endobj\n%%EOF\n").getBytes(StandardCharsets.US_ASCII));
        }
        // PdfDisplayActivity takes its file under the plain "path" extra.
        ActivityController<PdfDisplayActivity> viewer = Robolectric.buildActivity(PdfDisplayActivity.class,
                new Intent(app, PdfDisplayActivity.class).putExtra("path", pdf.getAbsolutePath())).setup();
        try {
            TextView amount = viewer.get().findViewById(R.id.tv_amount);
            TextView pageNo = viewer.get().findViewById(R.id.tv_pageno);
            // The next button becoming enabled is the sign that the document is open and its pages
            // are counted.
            await(() -> viewer.get().findViewById(R.id.bt_next).isEnabled());
            assertEquals("2", amount.getText().toString());
            assertEquals("1", pageNo.getText().toString());
            // the page fills the area between the title and the page bar, which reads "Page 1 of 2"
            android.view.ViewGroup container = viewer.get().findViewById(R.id.container);
            View toolbar = viewer.get().getToolbar();
            // More than half the window's height must go to the page area.
            assertTrue(container.getHeight() > viewer.get().getWindow().getDecorView().getHeight() / 2);
            // The container's first child, the page itself, must match the container in both width
            // and height.
            assertEquals(container.getWidth(), container.getChildAt(0).getWidth());
            assertEquals(container.getHeight(), container.getChildAt(0).getHeight());
            // The toolbar must have a height, and its bottom edge must sit at or above the
            // container's top, so the title never covers the page.
            assertTrue(toolbar.getHeight() > 0 && onScreenTop(toolbar) + toolbar.getHeight() <= onScreenTop(container));
            // wordsOf joins the shown labels around the page number, so page 1 of a two-page file
            // reads Page 1 of 2.
            assertEquals("Page 1 of 2", wordsOf((android.view.ViewGroup) pageNo.getParent()));
            // relayout is the reload panel, and it stays gone when the file opens.
            assertEquals(View.GONE, viewer.get().findViewById(R.id.relayout).getVisibility());
            assertEquals(app.getString(R.string.pdf_next), wordsOf((android.view.ViewGroup) viewer.get().findViewById(R.id.bt_next).getParent()));
            assertEquals(app.getString(R.string.pdf_previous), wordsOf((android.view.ViewGroup) viewer.get().findViewById(R.id.bt_pre).getParent()));
            viewer.get().findViewById(R.id.bt_next).performClick();
            assertEquals("2", pageNo.getText().toString());
            // Next on the last page wraps to the first: page 2 of 2 goes to 1.
            viewer.get().findViewById(R.id.bt_next).performClick();
            assertEquals("1", pageNo.getText().toString());
            // Previous on the first page wraps to the last: page 1 goes to 2.
            viewer.get().findViewById(R.id.bt_pre).performClick();
            assertEquals("2", pageNo.getText().toString());
        } finally {
            viewer.pause().stop().destroy();
        }
        // a file that is not a PDF: the reload panel says so instead of a blank page
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            // Overwrites the same path, so the name still ends in .pdf while the bytes are plain
            // text.
            out.write("minutes, typed as text".getBytes(StandardCharsets.US_ASCII));
        }
        ActivityController<PdfDisplayActivity> broken = Robolectric.buildActivity(PdfDisplayActivity.class,
                new Intent(app, PdfDisplayActivity.class).putExtra("path", pdf.getAbsolutePath())).setup();
        try {
            View reload = broken.get().findViewById(R.id.relayout);
            await(() -> reload.getVisibility() == View.VISIBLE);
            // A further idle lets layout run after the panel turns visible, because the height
            // check below needs a measured view.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(reload.isShown() && reload.getHeight() > 0);
            assertEquals(app.getString(R.string.viewer_pdf_open_failed), ((TextView) broken.get().findViewById(R.id.tv_reload_tip)).getText().toString());
            assertEquals(app.getString(R.string.web_reload), ((TextView) broken.get().findViewById(R.id.tv_reload)).getText().toString());
        } finally {
            broken.pause().stop().destroy();
        }
        // A failed open must not delete the path it was given.
        assertTrue("the caller's own file is kept", pdf.exists());
    }

    /**
     * Gives the view's top edge relative to its window, the second entry filled in by
     * getLocationInWindow.
     */
    private static int onScreenTop(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** The shown texts of a group's TextViews, in order, joined by spaces. */
    private static String wordsOf(android.view.ViewGroup group) {
        StringBuilder words = new StringBuilder();
        // Only direct children are looked at, so TextViews nested in a further group are not
        // collected.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && child.isShown()) {
                // Hidden TextViews are skipped, and a space goes only between texts, so shown
                // labels Page, 1, of and 2 give Page 1 of 2.
                words.append(words.length() > 0 ? " " : "").append(((TextView) child).getText());
            }
        }
        return words.toString();
    }

    @Test
    public void officialDocumentShowsMainAttachmentPages() throws Exception {
        // the converter hands each page out as a one-page PDF (quality=pdf)
        byte[] page = ("%PDF-1.4\n1 0 obj << /Type /Pages /Count 1 >> endobj\n2 0 obj << /Type /Page >> endobj\n%%EOF\n")
                .getBytes(StandardCharsets.US_ASCII);
        // Both documents are published under the same id, doc-9: the annex with one page and false
        // as its fifth argument, the main one with two pages and true. The test expects only the
        // main one's pages to be listed.
        servers.publishDocument("doc-9", "f-annex", "Annex", "docx", false, "en-US",
                        servers.publishFile("annex-1.pdf", page, "application/pdf"))
                .publishDocument("doc-9", "f-main", "Notice", "pdf", true, "en-US",
                        servers.publishFile("notice-1.pdf", page, "application/pdf"), servers.publishFile("notice-2.pdf", page, "application/pdf"));
        ActivityController<DocumentDetailActivity> detail = Robolectric.buildActivity(DocumentDetailActivity.class,
                new Intent(app, DocumentDetailActivity.class).putExtra("docId", "doc-9")).setup();
        try {
            RecyclerView pages = detail.get().findViewById(R.id.recycle_view);
            // The wait ends once the adapter holds two items, the main attachment's page count.
            await(() -> pages.getAdapter().getItemCount() == 2);
            // the main attachment's two pages, not the annex's one
            assertEquals(2, pages.getAdapter().getItemCount());
        } finally {
            detail.pause().stop().destroy();
        }

        // a document with no attachments: the loading goes and the failure is said
        ActivityController<DocumentDetailActivity> empty = Robolectric.buildActivity(DocumentDetailActivity.class,
                new Intent(app, DocumentDetailActivity.class).putExtra("docId", "doc-none")).setup();
        try {
            // doc-none is never published, so the detail fetch finds no attachments and the
            // failure toast is what ends the wait.
            await(() -> app.getString(R.string.p_custom_fetch_doc_detail_failed).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(app.getString(R.string.p_custom_fetch_doc_detail_failed), ShadowToast.getTextOfLatestToast());
            // After the failure the activity must no longer report that it is showing its loading
            // state.
            assertTrue(!empty.get().isShowing());
        } finally {
            empty.pause().stop().destroy();
        }
    }
}
