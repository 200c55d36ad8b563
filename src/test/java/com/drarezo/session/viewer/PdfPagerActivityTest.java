/*
 * Tests that start the PDF pager with a one-element URL array served by StandInServers, then
 * advance the main looper until the toolbar title reads "1/2". The first test also checks that the
 * action built from the package name resolves to PdfPagerActivity through the package manager. The
 * second test first serves bytes that are not a PDF and waits for a visible McEmptyLayout. It then
 * publishes the real PDF under the same name and clicks that layout to retry. Both tests poll by
 * mixing short real sleeps with simulated looper time, and shownError searches the window's view
 * tree for the error layout.
 */
package com.drarezo.session.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branoro.TestHost;
import com.drarezo.widget.McEmptyLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import standin.server.StandInServers;

/** The PDF pager, opened by its action as the document plugins do, loads the file and titles the page "n/count". */
@RunWith(RobolectricTestRunner.class)
public class PdfPagerActivityTest {

    /**
     * A minimal two-page document: the Pages object lists two Page objects and declares /Count 2,
     * which is where the "2" in the expected "1/2" title comes from. ISO-8859-1 turns each
     * character into exactly one byte.
     */
    private static final byte[] PDF = ("%PDF-1.4\n1 0 obj << /Type /Pages /Kids [2 0 R 3 0 R] /Count 2 >> endobj\n"
            + "2 0 obj << /Type /Page /Parent 1 0 R >> endobj\n3 0 obj << /Type /Page /Parent 1 0 R >> endobj\n%%EOF\n")
            .getBytes(StandardCharsets.ISO_8859_1);

    @Test
    public void loadsTheDocumentAndTitlesItsFirstPage() throws Exception {
        StandInServers servers = StandInServers.start();
        Application app = TestHost.launched();
        // the document's web address, on the stand-in web host
        String url = servers.publishFile("two.pdf", PDF, "application/pdf");
        // The intent names only an action, with no component, so resolving it exercises the
        // manifest's intent filter the way an outside caller would open the pager.
        Intent intent = new Intent(app.getPackageName() + ".PdfPagerActivity")
                .putExtra(PdfPagerActivity.URL_ARRAY, new String[]{url})
                .putExtra(PdfPagerActivity.TITLE_ARRAY, new String[]{"Two pages"});
        // resolveActivity returns null when no filter matches, and assertNotNull turns that into
        // the "the action opens a screen" failure.
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull("the action opens a screen", target);
        assertEquals(PdfPagerActivity.class.getName(), target.activityInfo.name);

        ActivityController<PdfPagerActivity> controller = Robolectric.buildActivity(PdfPagerActivity.class, intent);
        // setup() drives the activity through create, start, resume and visible, so the view tree
        // and toolbar exist before the title is read.
        PdfPagerActivity pager = controller.setup().get();
        TextView title = pager.getToolbar().findViewById(pager.getToolbarTitleId());
        // frames (the list's layout, the view's size Glide waits for) come as the clock moves
        for (int i = 0; i < 200 && !"1/2".contentEquals(title.getText()); i++) {
            // Up to 200 rounds, each with a 50 ms real sleep and 100 ms of looper time: about 10 s
            // of wall time and 20 s of simulated time. The loop then falls through to the
            // assertion, which reports whatever title was reached.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertEquals("1/2", title.getText().toString());
        controller.pause().stop().destroy();
        servers.stop();
    }

    /**
     * Depth-first search that returns the view itself if it is a visible McEmptyLayout, otherwise
     * the first match among its children in index order, otherwise null. Only the view's own
     * visibility is checked, so children of a hidden parent are still searched. A view that is not
     * a ViewGroup ends the loop at once.
     */
    private static McEmptyLayout shownError(View view) {
        if (view instanceof McEmptyLayout && view.getVisibility() == View.VISIBLE) {
            return (McEmptyLayout) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            McEmptyLayout found = shownError(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The address first serves no PDF: the page offers a retry, which shows the document once it is there. */
    @Test
    public void retryShowsTheDocumentWithoutTheError() throws Exception {
        StandInServers servers = StandInServers.start();
        Application app = TestHost.launched();
        // The content type says PDF but the bytes are not a PDF, so the first load fails and the
        // error layout appears.
        String url = servers.publishFile("late.pdf", "not yet".getBytes(StandardCharsets.ISO_8859_1), "application/pdf");
        ActivityController<PdfPagerActivity> controller = Robolectric.buildActivity(PdfPagerActivity.class,
                new Intent(app.getPackageName() + ".PdfPagerActivity").putExtra(PdfPagerActivity.URL_ARRAY, new String[]{url}));
        PdfPagerActivity pager = controller.setup().get();
        View root = pager.getWindow().getDecorView();
        // Waits with the same sleep-and-idle budget as the title loop until an error layout is
        // shown.
        for (int i = 0; i < 200 && shownError(root) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Publishing again under the same file name is what the retry then fetches from the
        // unchanged URL, now with the two-page document.
        servers.publishFile("late.pdf", PDF, "application/pdf");
        // If the wait above timed out with no error shown, shownError returns null and this call
        // throws, failing the test here.
        shownError(root).performClick();
        TextView title = pager.getToolbar().findViewById(pager.getToolbarTitleId());
        for (int i = 0; i < 200 && !"1/2".contentEquals(title.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertEquals("1/2", title.getText().toString());
        // After a successful retry, no visible McEmptyLayout may remain anywhere in the decor
        // view.
        assertNull("the error still covers the document", shownError(root));
        controller.pause().stop().destroy();
        servers.stop();
    }
}
