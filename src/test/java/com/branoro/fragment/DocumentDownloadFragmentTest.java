/*
 * Opens DocumentViewerActivity for a file already in app storage, once as docx and once as pdf,
 * and checks the button's label and what pressing it does. open builds the intent with the path,
 * title and type extras. It runs setup and then idles the main looper, so posted work such as
 * fragment transactions has run before any view lookup. Each controller is torn down in finally
 * before the next one is built.
 */
package com.branoro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.branoro.TestHost;
import com.branoro.activity.DocumentViewerActivity;
import com.branoro.map.en.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The document viewer with a file already on the device: nothing is downloaded; the button opens a
 * PDF in the in-app preview and hands any other type to another app.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentDownloadFragmentTest {

    private static ActivityController<DocumentViewerActivity> open(Application app, File file, String type) {
        Intent intent = new Intent(app, DocumentViewerActivity.class)
                .putExtra(DocumentViewerActivity.EXTRA_PATH, file.getAbsolutePath())
                .putExtra(DocumentViewerActivity.EXTRA_TITLE, "report")
                .putExtra(DocumentViewerActivity.EXTRA_TYPE, type);
        ActivityController<DocumentViewerActivity> controller = Robolectric.buildActivity(DocumentViewerActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void localFileOpensInPreviewOrAnotherApp() throws Exception {
        Application app = TestHost.launched();
        // The docx holds three arbitrary bytes. The pdf starts with a PDF header line.
        File docx = new File(app.getFilesDir(), "report.docx");
        File pdf = new File(app.getFilesDir(), "report.pdf");
        try (FileOutputStream out = new FileOutputStream(docx)) {
            out.write(new byte[]{1, 2, 3});
        }
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            out.write("%PDF-1.4\n".getBytes());
        }

        // A docx shows the viewer_open_way label and the preview tips text.
        ActivityController<DocumentViewerActivity> controller = open(app, docx, "docx");
        try {
            Button button = controller.get().findViewById(R.id.btn_download);
            assertEquals(app.getString(R.string.viewer_open_way), button.getText().toString());
            assertEquals(app.getString(R.string.document_preview_tips),
                    ((TextView) controller.get().findViewById(R.id.tv_preview_tips)).getText().toString());
            button.performClick();
            // The button starts a chooser that wraps an ACTION_VIEW intent whose data ends with
            // the file name.
            Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertTrue(view.getData().toString().endsWith("report.docx"));
        } finally {
            controller.pause().stop().destroy();
        }

        controller = open(app, pdf, "pdf");
        try {
            Button button = controller.get().findViewById(R.id.btn_download);
            // The pdf label comes from another module's R class.
            assertEquals(app.getString(com.branoro.wrap.R.string.open), button.getText().toString());
            button.performClick();
            // Idling lets the fragment transaction the click started commit before the container
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = controller.get().getSupportFragmentManager().findFragmentById(R.id.flContent);
            // The message argument prints the fragment actually found if the check fails.
            assertTrue(String.valueOf(shown), shown instanceof DocumentPreviewFragment);
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
