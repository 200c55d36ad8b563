/*
 * Sends files through ChatBean's chat-file observable and checks that each refusal emits nothing
 * and leaves a toast. Collecting with toList and blockingGet waits until the observable completes,
 * and the looper idle that follows lets the posted toast appear before it is read.
 */
package com.branoro.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.branoro.map.en.R;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;

/**
 * Sending a file in chat: a file larger than the user's limit, or one that is no longer on the
 * device, is refused with a word to the user and nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatBeanTest {

    @After
    public void tearDown() {
        // Clears the access flags so the one-megabyte limit does not carry over into other tests.
        UserAppAccess.refreshAccess(JsonParser.parseString("{}"));
    }

    private static List<Boolean> send(Application app, File file) {
        List<Boolean> sent = ChatBean.getInstance().chatFileObservable(app, "alice_bob", "bob", file.getPath(), "appA")
                .toList().blockingGet();
        shadowOf(Looper.getMainLooper()).idle();
        return sent;
    }

    @Test
    public void oversizedAndMissingFilesAreRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A FILE_LIMIT of 1 against a file of 1024 × 1024 + 1 = 1048577 bytes, one byte over a
        // megabyte.
        UserAppAccess.refreshAccess(JsonParser.parseString("{\"FILE_LIMIT\":\"1\"}"));
        File big = new File(app.getCacheDir(), "slides.pdf");
        try (RandomAccessFile out = new RandomAccessFile(big, "rw")) {
            // setLength gives the file this size without writing any content.
            out.setLength(1024 * 1024 + 1);
        }

        assertTrue(send(app, big).isEmpty());
        // The limit message is filled in with the file name and the limit, 1.
        assertEquals(String.format(app.getString(R.string.send_file_limit_msg), "slides.pdf", 1),
                ShadowToast.getTextOfLatestToast());

        // gone.pdf is never created, so the missing-file branch is taken.
        assertTrue(send(app, new File(app.getCacheDir(), "gone.pdf")).isEmpty());
        assertEquals(app.getString(R.string.file_err_not_found), ShadowToast.getTextOfLatestToast());
    }
}
