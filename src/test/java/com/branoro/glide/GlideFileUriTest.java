/*
 * Writes a small file to the app's cache and asks the app's Glide module for it as a File through
 * a file Uri. The test polls the returned future while idling the main looper until Glide finishes
 * or 10 s pass, then compares the result's canonical path with the source file's.
 */
package com.branoro.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.bumptech.glide.request.FutureTarget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** A picked file Uri is loaded as a File through the app's Glide module (GlideApp). */
@RunWith(RobolectricTestRunner.class)
public class GlideFileUriTest {

    @Test
    public void fileUriLoadsAsThatFile() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        File file = new File(context.getCacheDir(), "picked.txt");
        // The file has to exist with content before the load starts, since Glide resolves the Uri
        // when the request runs.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("hello".getBytes("UTF-8"));
        }

        // submit() returns a future filled on Glide's own threads. Its main-thread steps only run
        // while the test idles the looper, so get() is not called until isDone().
        FutureTarget<File> target = GlideApp.with(context).asFile().load(Uri.fromFile(file)).submit();
        // This caps the wait at 10 s of real time; a load still pending then fails the isDone
        // assertion instead of hanging.
        long deadline = System.currentTimeMillis() + 10000;
        while (!target.isDone() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertTrue(target.isDone());
        // Both sides are canonicalised, so the same file reached through different path spellings
        // still compares equal.
        assertEquals(file.getCanonicalPath(), target.get().getCanonicalPath());
    }
}
